package br.com.jaldazo.sitef.android;

/**
 * Stand-in for PinPadCtrl of the SiTef Android client library (not available here): the packing
 * of a text of hex digits into BCD bytes (two digits a byte) and back, as GerComunicacao uses it.
 */
public final class PinPadCtrl {

  private PinPadCtrl() {
  }

  public static byte[] AscToBcd(String text) {
    String digits = (text.length() % 2 == 0) ? text : "0" + text;
    byte[] bcd = new byte[digits.length() / 2];
    for (int i = 0; i < bcd.length; i++) {
      bcd[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
    }
    return bcd;
  }

  public static String BcdToAsc(byte[] bcd, int offset, int length) {
    StringBuilder text = new StringBuilder();
    for (int i = offset; i < offset + length; i++) {
      text.append(String.format("%02X", bcd[i] & 0xFF));
    }
    return text.toString();
  }
}
