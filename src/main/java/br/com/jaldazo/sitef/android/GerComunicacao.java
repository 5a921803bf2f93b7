/*
 * Exchanges one message through an IComunicacaoExterna driver. enviaRecebeMensagem converts the
 * JCliSiTefI buffer with PinPadCtrl.AscToBcd and sends it. It then reads a two-byte little-endian
 * length and keeps reading until that many bytes, header included, have arrived, and stores the
 * converted reply back in the buffer. A failed header read or an exception sets the continue flag
 * to -1. The setters store the IP, port and Parametros entries.
 */
package br.com.jaldazo.sitef.android;

import android.content.Context;

import br.com.jaldazo.sitef.JCliSiTefI;

public final class GerComunicacao {

  private int porta = 4096;
  private int tipoComunicacao = COMUNICACAO_INDEFINIDA;
  private String ip = "";
  private final Parametros listaParametros;
  private IComunicacaoExterna driver = null;
  private final JCliSiTefI clisitefi;
  private final Context context;

  /**
   * Each message goes both to pinPadBTExecuta with code 80 and to the CliSiTefI log.
   */
  private void log(String msg) {
    clisitefi.pinPadBTExecuta(80, msg);
    CliSiTefI.log("GerComunicacao", msg);
  }

  public final int conecta() {
    int retorno = -1;

    driver = null;
    log("conecta: " + retorno);
    return retorno;
  }

  public GerComunicacao(JCliSiTefI clisitefi, Context context) {
    this.context = context;
    this.clisitefi = clisitefi;
    listaParametros = new Parametros();
  }

  /**
   * Returns -1 when no driver is set, otherwise the driver's result. The driver is dropped either
   * way.
   */
  public final int desconecta() {
    int retorno = -1;
    if (driver != null) {
      retorno = driver.desconecta();
    }
    driver = null;
    return retorno;
  }

  public final int enviaRecebeMensagem() {
    if (driver == null) {
      return -1;
    }

    try {
      byte[] bufferTx = PinPadCtrl.AscToBcd(clisitefi.getBuffer());
      driver.envia(bufferTx, 0, bufferTx.length);
      
      final int MAX = 20000;
      byte[] bufferRx = new byte[MAX];
      int offset = 0;
      // The two header bytes get up to two read attempts. Fewer than two after that sets the
      // continue flag to -1 and returns -1.
      offset += driver.recebe(bufferRx, offset, 2 - offset);
      
      if (offset != 2) {
        offset += driver.recebe(bufferRx, offset, 2 - offset);
      }
      if (offset != 2) {
        clisitefi.setContinuaNavegacao(-1);
        return -1;
      }
      
      // Little-endian length: bytes 0x10, 0x02 give 0x0210 = 528. It is compared with offset,
      // which counts the two header bytes.
      int tamBuffer = (int)(bufferRx[1] & 0xFF) << 8 | (int)(bufferRx[0] & 0xFF);
      
      // Each read is capped at MAX - offset so bufferRx cannot overflow. The header stays in
      // bufferRx and is converted along with the rest.
      do {
        int byteRx = driver.recebe(bufferRx, offset, MAX - offset);  
        offset += byteRx;
      } while (offset < tamBuffer);
      
      String req = PinPadCtrl.BcdToAsc(bufferRx, 0, offset);
      clisitefi.setBuffer(req);  
      
    } catch (Exception e) {
      // After an exception the continue flag is -1, but the method still returns 0.
      clisitefi.setContinuaNavegacao(-1);
      CliSiTefI.logStackTrace(e);
    }

    return 0;
  }

  public final void setIP(String ip) {
    this.ip = ip;
  }

  public final void setParametros(String chave, String valor) {
    listaParametros.setParametro(chave, valor);
  }

  public final void setPorta(int porta) {
    this.porta = porta;
  }

  public final void setTipoComunicacao(String tipo) {
      tipoComunicacao = COMUNICACAO_INDEFINIDA;
  }

  private static final int COMUNICACAO_INDEFINIDA = 0;
}
