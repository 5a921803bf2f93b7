/*
 * Implements IBarcode by forwarding the barcode type query and field validation to the shared
 * CliSiTefI, returning its results unchanged.
 */
package br.com.jaldazo.sitef.android;

import br.com.jaldazo.sitef.android.modules.IBarcode;

public final class ModuleBarcode implements IBarcode {

  private CliSiTefI clisitefi;

  public ModuleBarcode(CliSiTefI clisitefi) {
    this.clisitefi = clisitefi;
  }

  @Override
  public int getBarcodeType() {
    return clisitefi.getTipoCodigoEmBarras();
  }

  @Override
  public int validate(String parameter) {
    return clisitefi.validaCampoCodigoEmBarras(parameter);
  }
}
