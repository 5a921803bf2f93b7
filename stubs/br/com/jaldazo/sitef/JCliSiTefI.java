package br.com.jaldazo.sitef;

import br.com.jaldazo.sitef.android.CliSiTefI;

/**
 * Stand-in for JCliSiTefI of the SiTef client library (not available here): the exchange buffer
 * and continue flag shared with the automation, and the Bluetooth pinpad hook that
 * GerComunicacao logs through. CliSiTefI builds on it.
 */
public class JCliSiTefI {

  private String buffer = "";
  private int continuaNavegacao;

  public String getBuffer() {
    return buffer;
  }

  public void setBuffer(String buffer) {
    this.buffer = buffer == null ? "" : buffer;
  }

  public int getContinuaNavegacao() {
    return continuaNavegacao;
  }

  public void setContinuaNavegacao(int continuaNavegacao) {
    this.continuaNavegacao = continuaNavegacao;
  }

  /**
   * Command 80 writes the text to the library log; the stand-in's pinpad runs no other command
   * (-3, invalid function).
   */
  public int pinPadBTExecuta(int command, String data) {
    if (command == 80) {
      CliSiTefI.log("PinPadBT", data);
      return 0;
    }
    return -3;
  }
}
