package br.com.jaldazo.sitef.android.modules;

/**
 * Stand-in for modules.IPinPad of the SiTef Android client library (not available here): the
 * pinpad calls its CliSiTef facade offers.
 */
public interface IPinPad {

  boolean isPresent() throws Exception;

  int readYesNo(String message);

  int setDisplayMessage(String message);

  int setDisplayMessage(String message, boolean persInt);
}
