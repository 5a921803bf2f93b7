package br.com.jaldazo.sitef.android;

/**
 * Stand-in for ICliSiTefListener of the SiTef Android client library (not available here): the
 * callbacks of its CliSiTef facade, as that facade calls them.
 */
public interface ICliSiTefListener {

  void onData(int stage, int command, int fieldId, int minLength, int maxLength, byte[] input);

  void onTransactionResult(int stage, int resultCode);
}
