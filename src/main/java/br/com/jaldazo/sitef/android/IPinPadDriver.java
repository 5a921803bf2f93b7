package br.com.jaldazo.sitef.android;

/**
 * Contract for a pinpad link. The PINPAD_TIPO_ and TIPO_CONEXAO_ constants are separate sets whose
 * values overlap, so keep each with its own field. TIPO_CONEXAO_ skips 0x03. read must not be
 * given a maxLength larger than the buffer.
 */
public interface IPinPadDriver {

    /**
     * Tipo do pinpad é (ainda) desconhecido.
     */
    public final static int PINPAD_TIPO_NENHUM     = 0x00;

    /**
     * Detecta automaticamente o tipo de pinpad.
     */
    public final static int PINPAD_TIPO_AUTO       = 0x01;

    /**
     * Pinpads conectados por Bluetooth.
     */
    public final static int PINPAD_TIPO_BLUETOOTH  = 0x02;

    /**
     * Pinpads conectados USB/serial genérico.
     */
    public final static int PINPAD_TIPO_USB        = 0x03;

    /**
     * Pinpad Apos.
     */
    public final static int PINPAD_TIPO_APOS       = 0x04;



    /**
     * Conexão nenhuma ou desconhecida.
     */
    public final static int TIPO_CONEXAO_NENHUM    = 0x00;

    /**
     * Conexão serial USB.
     */
    public final static int TIPO_CONEXAO_SERIAL_USB= 0x01;

    /**
     * Conexão Bluetooth serial.
     */
    public final static int TIPO_CONEXAO_BLUETOOTH = 0x02;

    /**
     * Conexão Apos.
     */
    public final static int TIPO_CONEXAO_APOS      = 0x04;

    /**
     * Inicia o pinpad
     * @return true se Ok
     */
    public boolean start();

    /**
     * Termina a execução do pinpad.
     */
    public void terminate();

    /**
     * Escreve o máximo de {@code minLength} bytes no pinpad.
     * @param dados {@code byte[]} com os dados a serem transmitidos
     * @param minLength O número de bytes a transmitir para o pinpad.
     * @return Número de bytes efetivamente transmitidos.
     */
    public int write(byte dados[], int minLength);

    /**
     * Lê o máximo de {@code maxLength} bytes do pinpad.
     * @param bufferRead Buffer para guardas os bytes lidos do pinpad
     * @param offset posição inicial para guardar os bytes lidos
     * @param maxLength Número máximo de bytes a serem lidos. DEVE SER IGUAL OU MENOR
     *        no tamanho do buffer.
     * @return o número real de caracteres lidos.
     */
    public int read(byte[] bufferRead, int offset, int maxLength);

    /**
     * Realiza um flush (descarga) no buffer de recepção, descartando
     * todos os dados lidos até o momento.
     */
    public void flush();
}
