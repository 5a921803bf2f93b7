/*
 * Implements IPinPad by forwarding each call to the shared CliSiTefI.
 */
package br.com.jaldazo.sitef.android;

import br.com.jaldazo.sitef.android.modules.IPinPad;

public final class ModulePinPad implements IPinPad {
  private CliSiTefI clisitefi;

  public ModulePinPad(CliSiTefI clisitefi) {
    this.clisitefi = clisitefi;
  }

  /*
   * Detects the presence of the PinPad.
   */
  @Override
  public boolean isPresent() throws Exception {
    boolean isPresent = false;
    int ret;

    ret = clisitefi.verificaPresencaPinPad();
    // Maps verificaPresencaPinPad: 0 means absent and 1 means present. Any other value, such as
    // -1, is thrown as an Exception that carries it.
    switch (ret) {
      case 0:
        isPresent = false;
        break;
      case 1:
        isPresent = true;
        break;
      default:
        throw new Exception("IPinPad.isPresent err [" + ret + "]");
    }
    return isPresent;
  }

  @Override
  public int readYesNo(String message) {
    return clisitefi.leSimNaoPinPad(message);
  }
  
  @Override
  public int setDisplayMessage(String message) {
    // The one-argument form delegates with persInt false.
    return setDisplayMessage(message, false);
  }

  @Override
  public int setDisplayMessage(String message, boolean persInt) {
    if (persInt) {
      return clisitefi.escreveMensagemPermanentePinPad(message);
    } else {
      return clisitefi.escreveMensagemPermanentePinPad(message);
    }    
  }
}
