package br.com.cymevia.integrator.vspague;

import java.util.ArrayList;
import java.util.List;

public class BackgroundData extends SocketData {

    private String automacaoColetaMascara;
    private String automacaoColetaMensagem;
    private String automacaoColetaOpcao;
    private String automacaoColetaSequencial;
    private String automacaoColetaTipo;

    @ParamIgnore
    private String obfuscatedInfo;
    @ParamIgnore
    private List<String> options;
    @ParamIgnore
    private ClientReturnEnum returnCode;

    private String transacao;
    private String transacaoData;
    private String transacaoNsu;
    private String automacaoColetaRetorno;
    private String automacaoColetaInformacao;

    /**
     * Builds an answer frame with information and retorno. Like the single-argument constructor,
     * it assigns the fields directly, so returnCode stays null.
     */
    public BackgroundData(String informacao, String retorno) {
        this.automacaoColetaInformacao = informacao;
        this.automacaoColetaRetorno = retorno;
    }

    public BackgroundData(Builder builder) {

        // Order matters. setAutomacaoColetaRetorno derives returnCode, then setReturnCode
        // overwrites it with the builder's value, which is null unless returnCode was given. A
        // null or non-numeric retorno makes Integer.valueOf throw, so build() needs
        // automacaoColetaRetorno.
        this.setAutomacaoColetaRetorno(builder.automacaoColetaRetorno);
        this.setReturnCode(builder.returnCode);
        this.setAutomacaoColetaMensagem(builder.automacaoColetaMensagem);
        this.setAutomacaoColetaSequencial(builder.automacaoColetaSequencial);
        this.setAutomacaoColetaTipo(builder.automacaoColetaTipo);
        this.setAutomacaoColetaInformacao(builder.automacaoColetaInformacao);
        this.setObfuscatedInfo(builder.obfuscatedInfo);
        // Always runs, so a built frame has an options list even with no option given. In that
        // case the list holds one empty string.
        this.setAutomacaoColetaOpcao(builder.automacaoColetaOpcao);
        this.setAutomacaoColetaMascara(builder.automacaoColetaMascara);
        this.setTransacaoNsu(builder.transacaoNsu);
        this.setTransacaoData(builder.transacaoData);
        this.setTransacao(builder.transacao);
    }

    /**
     * Sets only the retorno string. returnCode stays null because the field is assigned directly,
     * not through the setter.
     */
    public BackgroundData(String value) {
        this.automacaoColetaRetorno = value;
    }

    public BackgroundData() {

    }

    /**
     * Outgoing frame whose retorno is the CANCEL_TRANSACTION id; BackgroundCommunicator.abort
     * sends it.
     */
    public static BackgroundData buildCancel() {
        return new BackgroundData(ApplicationReturnEnum.CANCEL_TRANSACTION.getId().toString());
    }

    /**
     * Plain acknowledgement carrying the CONFIRM_TRANSACTION id and no information. The cancel
     * workflow sends it to move past prompts and as its final frame.
     */
    public static BackgroundData buildConfirm() {
        return new BackgroundData(ApplicationReturnEnum.CONFIRM_TRANSACTION.getId().toString());
    }

    public static BackgroundData buildInfo(String value) {
        return buildInfo(value, null);
    }

    /**
     * The value goes out as information, with CONFIRM_TRANSACTION as retorno; obfuscatedInfo is
     * what the log shows in its place.
     */
    public static BackgroundData buildInfo(String value, String obfuscatedInfo) {
        BackgroundData data = new BackgroundData(value, ApplicationReturnEnum.CONFIRM_TRANSACTION.getId().toString());
        data.setObfuscatedInfo(obfuscatedInfo);
        return data;
    }

    public String getAutomacaoColetaInformacao() {
        return this.automacaoColetaInformacao;
    }

    public String getAutomacaoColetaMascara() {
        return this.automacaoColetaMascara;
    }

    public String getAutomacaoColetaMensagem() {
        return this.automacaoColetaMensagem;
    }

    public void setAutomacaoColetaMensagem(String value) {
        this.automacaoColetaMensagem = value;
        // Every set also hands the message to the inherited updateIntegratorData.
        updateIntegratorData(value);
    }

    public String getAutomacaoColetaOpcao() {
        return this.automacaoColetaOpcao;
    }

    public void setAutomacaoColetaOpcao(String value) {

        // Null counts as empty, and double quotes are stripped before splitting on ';'. For
        // example, "A";"B" becomes A;B and options [A, B]. An empty value gives one empty option,
        // and a trailing ';' adds nothing because String.split drops trailing empty strings.
        this.automacaoColetaOpcao = (value == null ? "" : value).replaceAll("\"", "");

        options = new ArrayList<String>();
        String[] str = automacaoColetaOpcao.split(";");
        for (String opt : str) {
            options.add(opt);
        }
    }

    public void setAutomacaoColetaInformacao(String value) {
        this.automacaoColetaInformacao = value;
    }

    public void setAutomacaoColetaMascara(String value) {
        this.automacaoColetaMascara = value;
    }

    public String getAutomacaoColetaRetorno() {
        return this.automacaoColetaRetorno;
    }

    public void setAutomacaoColetaRetorno(String value) {
        this.automacaoColetaRetorno = value;
        // returnCode is recomputed from the numeric id; Integer.valueOf throws
        // NumberFormatException for null or non-digit text.
        returnCode = ClientReturnEnum.getById(Integer.valueOf(this.automacaoColetaRetorno));
    }

    public String getAutomacaoColetaSequencial() {
        return this.automacaoColetaSequencial;
    }

    public void setAutomacaoColetaSequencial(String value) {
        this.automacaoColetaSequencial = value;
    }

    public String getAutomacaoColetaTipo() {
        return this.automacaoColetaTipo;
    }

    public void setAutomacaoColetaTipo(String value) {
        this.automacaoColetaTipo = value;
    }

    public String getObfuscatedInfo() {
        return obfuscatedInfo;
    }

    public void setObfuscatedInfo(String obfuscatedInfo) {
        this.obfuscatedInfo = obfuscatedInfo;
    }

    public List<String> getOptions() {
        return options;
    }

    public ClientReturnEnum getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ClientReturnEnum returnCode) {
        this.returnCode = returnCode;
    }

    public String getTransacao() {
        return transacao;
    }

    public void setTransacao(String transacao) {
        this.transacao = transacao;
    }

    public String getTransacaoData() {
        return transacaoData;
    }

    public void setTransacaoData(String transacaoData) {
        this.transacaoData = transacaoData;
    }

    @Override
    public void setSequential(Integer value) {
        // Writes straight into automacaoColetaSequencial as text, so 8 becomes "8". A null value
        // throws NullPointerException.
        this.automacaoColetaSequencial = value.toString();
    }

    public String getTransacaoNsu() {
        return transacaoNsu;
    }

    public void setTransacaoNsu(String transacaoNsu) {
        this.transacaoNsu = transacaoNsu;
    }

    /**
     * Every field defaults to null. build() passes them all through the BackgroundData setters, so
     * the retorno rule above applies.
     */
    public static class Builder {
        private String automacaoColetaMascara;
        private String automacaoColetaMensagem;
        private String automacaoColetaOpcao;
        private String automacaoColetaSequencial;
        private String automacaoColetaTipo;
        private String transacaoData;
        private String transacaoNsu;
        private String transacao;
        private String automacaoColetaRetorno;

        private String automacaoColetaInformacao;
        private String obfuscatedInfo;
        private ClientReturnEnum returnCode;

        public Builder automacaoColetaInformacao(String automacaoColetaInformacao) {
            this.automacaoColetaInformacao = automacaoColetaInformacao;
            return this;
        }

        public Builder automacaoColetaMascara(String automacaoColetaMascara) {
            this.automacaoColetaMascara = automacaoColetaMascara;
            return this;
        }

        public Builder automacaoColetaMensagem(String automacaoColetaMensagem) {
            this.automacaoColetaMensagem = automacaoColetaMensagem;
            return this;
        }

        public Builder automacaoColetaOpcao(String automacaoColetaOpcao) {
            this.automacaoColetaOpcao = automacaoColetaOpcao;
            return this;
        }

        public Builder automacaoColetaRetorno(String automacaoColetaRetorno) {
            this.automacaoColetaRetorno = automacaoColetaRetorno;
            return this;
        }

        public Builder automacaoColetaSequencial(String automacaoColetaSequencial) {
            this.automacaoColetaSequencial = automacaoColetaSequencial;
            return this;
        }

        public Builder automacaoColetaTipo(String automacaoColetaTipo) {
            this.automacaoColetaTipo = automacaoColetaTipo;
            return this;
        }

        public BackgroundData build() {
            return new BackgroundData(this);
        }

        public Builder obfuscatedInfo(String obfuscatedInfo) {
            this.obfuscatedInfo = obfuscatedInfo;
            return this;
        }

        public Builder returnCode(ClientReturnEnum returnCode) {
            this.returnCode = returnCode;
            return this;
        }

        public Builder transacao(String transacao) {
            this.transacao = transacao;
            return this;
        }

        public Builder transacaoData(String transacaoData) {
            this.transacaoData = transacaoData;
            return this;
        }

        public Builder transacaoNsu(String transacaoNsu) {
            this.transacaoNsu = transacaoNsu;
            return this;
        }
    }
}
