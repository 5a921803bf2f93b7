package br.com.jaldazo.sitef.android.modules;

/**
 * Stand-in for modules.IBarcode of the SiTef Android client library (not available here): the
 * barcode calls its CliSiTef facade offers.
 */
public interface IBarcode {

  int getBarcodeType();

  int validate(String parameter);
}
