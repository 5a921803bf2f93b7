/*
 * Transport used by GerComunicacao, where recebe returns the number of bytes it placed at
 * bufferOffset.
 */
package br.com.jaldazo.sitef.android;

public interface IComunicacaoExterna {
    public int conecta(String ip, int port, Parametros listaParametros);
    public int desconecta();
    public int envia(byte[] dados, int bufferOffset, int length);
    public int recebe(byte[] dados, int bufferOffset, int length);
}
