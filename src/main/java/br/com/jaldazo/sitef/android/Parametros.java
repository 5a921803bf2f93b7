/*
 * Holds two named settings, CaminhoCertificado (default "certificado.pfx") and SenhaCertificado
 * (default empty). A null or unknown key reads as an empty string.
 */
package br.com.jaldazo.sitef.android;

public class Parametros {
    private String caminhoCertificado = "certificado.pfx";
    private String senhaCertificado = "";

    public String getParametro(String parametro) {

        if (parametro == null) {
            return "";
        }

        if (parametro.equals("CaminhoCertificado")) {
            return caminhoCertificado;
        }
        if (parametro.equals("SenhaCertificado")) {
            return senhaCertificado;
        }
        return "";
    }

    /**
     * Returns -1 only for a null key and 0 otherwise, unknown keys included. An empty value is
     * ignored for CaminhoCertificado but stored for SenhaCertificado. o must be non-null for
     * either known key.
     */
    public int setParametro(String chave, Object o) {

        if (chave == null) {
            return -1;
        }
        
        if (chave.equals("CaminhoCertificado") && o.toString().length() > 0) {
            caminhoCertificado = o.toString();
        }
        if (chave.equals("SenhaCertificado")) {
            senhaCertificado = o.toString();
        }
        return 0;
    }
}
