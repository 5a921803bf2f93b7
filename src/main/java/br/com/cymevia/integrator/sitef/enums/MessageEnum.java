/*
 * Classifies free-text terminal messages into constants by regular expression. Each constant gives
 * the integrator state the message implies and, for some, an outcome ResultDTO or a format name.
 * The static block compiles every pattern except UNKNOWN_MESSAGE's into an array that lines up
 * with values() shifted by one. getByMessagePattern walks that array in declaration order and
 * returns the first constant whose pattern is found in the message. Because the first hit wins,
 * the order of constants is part of the behavior, and specific messages must come before broader
 * patterns that would also match them.
 */
package br.com.cymevia.integrator.sitef.enums;

import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.helper.ResultDTO;

import java.util.regex.Pattern;

public enum MessageEnum {

    /**
     * Must remain the first constant: the static block and getByMessagePattern both skip index 0,
     * and its null pattern could not be compiled. It is the fallback for unmatched text and
     * carries an unexpected-error result.
     */
    UNKNOWN_MESSAGE(null, IntegratorStateEnum.PROCESSING, new ResultDTO(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR, OperationStatusEnum.ERROR)),
    INSERT_OR_SWIPE_CARD("(INSIRA OU PASSE O CARTAO NA LEITORA)", IntegratorStateEnum.INSERT_CARD),
    /**
     * Matching is case-insensitive and accepts surrounding text, so "Aguarde, em processamento..."
     * resolves here.
     */
    PROCESSING("(AGUARDE, EM PROCESSAMENTO)", IntegratorStateEnum.PROCESSING),
    AWAITING_PASSWORD("(DIGITE A SENHA)|(AGUARDE A SENHA)|(SOLICITE A SENHA)|(SOLICITE A DIGITACAO DA SENHA)", IntegratorStateEnum.AWAITING_PASSWORD),
    REMOVE_CARD("RETIRE O CARTAO DA LEITORA", IntegratorStateEnum.REMOVE_CARD),
    APPROVED("(TRANSACAO OK)", IntegratorStateEnum.OPERATION_SUCCESS),
    CONNECTING("(Conectando Servidor)", IntegratorStateEnum.CONNECTING),
    /**
     * DOTALL lets .* span line breaks, so a leading ".*" absorbs a multi-line lead-in before the
     * key phrase.
     */
    CARD_ERROR_SWIPE_CARD("(PASSE O CARTAO\\. FUNC CHIP INATIVA)|(.*MODO INVALIDO\\. RETIRE E PASSE O CARTAO)", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    CHIP_CARD_INSERT_CARD("(CARTAO COM CHIP\\. INSIRA O CARTAO)|(CARTAO COM CHIP\\. MODO INVALIDO)", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    CARD_EXPIRATION_DATE_ERROR(".*DATA DE VENCIMENTO INVALIDA", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    CARD_ERROR_MALFUNCTION(".*CARTAO COM ERRO OU MAL INSERIDO", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    /**
     * A String third argument selects the format constructor. The name is stored as given and read
     * back through getFormat.
     */
    DATE_REQUIRED(".*((FORNECA A DATA DO PRE-DATADO)|(BOM PARA)).*", IntegratorStateEnum.AWAITING_FULL_DATE, "formatDateTimeToDDMMYYYY"),
    INVALID_CARD_NUMBER(".*CARTAO INVALIDO", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    CARD_NOT_CONFIGURED("CARTAO NAO CONFIGURADO", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    CALL_ISSUING_BANK("LIGUE CARTAO", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    /**
     * A ResultDTO third argument selects the result constructor, so this constant has a result but
     * no format. No constant sets both.
     */
    INVALID_MIN_INSTALLMENT_VALUE("VALOR MINIMO DA PARCELA INVALIDO", IntegratorStateEnum.AWAITING_USER_CONFIRMATION, new ResultDTO(IntegratorResultEnum.RESULT_MIN_INSTALLMENT_VALUE_INVALID, OperationStatusEnum.ERROR)),
    INVALID_SECURITY_CODE(".*CODIGO SEGURANCA INVALIDO", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    CARD_LAST_FOUR("FORNECA OS 4 DIGITOS FINAIS DO CARTAO", IntegratorStateEnum.AWAITING_LAST_FOUR),
    SECURITY_CODE(".*CODIGO DE SEGURANCA DO CARTAO", IntegratorStateEnum.AWAITING_SECURITY_CODE, "formatSecurityCode"),
    AWAITING_CARD_NUMBER(".*(FORNECA O NUMERO DO CARTAO)", IntegratorStateEnum.AWAITING_CARD_NUMBER_ALLOW_BACK),
    AWAITING_EXPIRE_DATE(".*(FORNECA A DATA DE VENCIMENTO DO CARTAO.*)", IntegratorStateEnum.AWAITING_EXPIRE_DATE),
    AWAITING_FIRST_INSTALLMENT_DATE(".*FORNECA A DATA DA PRIMEIRA PARCELA.*", IntegratorStateEnum.AWAITING_FULL_DATE, "formatDateTimeToDDMMYYYY"),
    AWAITING_TRANSACTION_DATE(".*DATA DA TRANSACAO.*\\(DDMMAAAA\\)", IntegratorStateEnum.AWAITING_FULL_DATE, "formatDateTimeToDDMMYYYY"),
    TRANSACTION_NOT_AUTHORIZED(".*(NAO AUTORIZ.)", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    BLOCKED_BY_REPETITION("TRANSACAO JA EFETUADA", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    TRANSACTION_NOT_ALLOWED(".*(OPERACAO NAO PERMITIDA)", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    SITEF_CONNECTION_PROBLEM(".*SEM CONEXAO SITEF", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    SITEF_INVALID_STORE(".*NAO EXISTE CONF.", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    /**
     * With MULTILINE, $ matches at a line end. "OPERACAO CANCELADA" therefore stops here, while
     * "OPERACAO CANCELADA?" fails the $ and falls through to TRANSACTION_CANCELLED_CONFIRMATION.
     */
    TRANSACTION_CANCELLED(".*(OPERACAO CANCELADA)$", IntegratorStateEnum.TRANSACTION_FAILED),
    TYPING_NOT_ALLOWED("DIGITACAO NAO PERMITIDA", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    EXPIRED_CARD(".*CARTAO VENCIDO", IntegratorStateEnum.TRANSACTION_FAILED),
    PINPAD_ERROR(".*ERRO PINPAD", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    CARD_REMOVED(".*CARTAO REMOVIDO", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    /**
     * This constant is checked before the next one, so text containing "CONFIRMA CANCELAMENTO?"
     * resolves here to AWAITING_CANCEL_OPTION.
     */
    TRANSACTION_CANCEL_CONFIRMATION(".*(CONFIRMA CANCELAMENTO\\?)", IntegratorStateEnum.AWAITING_CANCEL_OPTION),
    TRANSACTION_CANCELLED_CONFIRMATION("(.*OPERACAO CANCELADA\\?)|(^CONFIRMA CANCELAMENTO\\?)", IntegratorStateEnum.AWAITING_ABORT_CONFIRMATION),
    AWAITING_BOARDING_FEE(".*FORNECA A TAXA DE EMBARQUE", IntegratorStateEnum.AWAITING_BOARDING_FEE),
    AWAITING_SERVICE_TAX(".*FORNECA A TAXA DE SERVICO", IntegratorStateEnum.AWAITING_SERVICE_TAX),
    INSTALLMENTS_NUMBER(".*FORNECA O NUMERO DE PARCELAS", IntegratorStateEnum.AWAITING_INSTALLMENTS_NUMBER),
    AWAITING_CASH_VALUE(".*((FORNECA O VALOR DA ENTRADA)|(FORNECA O VALOR A SER CONSULTADO))", IntegratorStateEnum.AWAITING_CASH_VALUE),
    AWAITING_SUPERVISOR_CODE(".*FORNECA O CODIGO DO SUPERVISOR", IntegratorStateEnum.AWAITING_SUPERVISOR_CODE),
    AWAITING_REPRINT_CONFIRMATION(".*CONF.REIMPRESSAO", IntegratorStateEnum.AWAITING_CONFIRMATION_OPTION),
    AWAITING_DOC_NUMBER(".*((FORNECA O DOCUMENTO A SER RE-IMPRESSO)|(FORNECA O NUMERO DO DOCUMENTO A SER CANCELADO)|(NUMERO DO DOC)|(FORNECA O CODIGO DE AUTORIZACAO)).*", IntegratorStateEnum.AWAITING_DOC_NUMBER),
    AWAITING_CARD_RETRY(".*ERRO DE LEITURA. TENTAR NOVAMENTE\\?", IntegratorStateEnum.AWAITING_CONFIRMATION_OPTION),
    /**
     * SAQUE must close a line to match, so "VALOR DO SAQUE" matches but "SAQUE" followed by more
     * text on its line does not.
     */
    AWAITING_WITHDRAW_VALUE(".*(SAQUE)$", IntegratorStateEnum.AWAITING_WITHDRAW),
    EXCEEDS_FEE(".*EXCEDE TAXA", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    DIFFERENT_CARD_FROM_TRANSACTION(".*CARTAO DIFERENTE COMPRA ORIGINAL", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    TRANSACTION_VALUE(".*(DIGITE O VALOR DA TRANSACAO)", IntegratorStateEnum.AWAITING_CASH_VALUE),
    CANCEL_TRANSACTION_VALUE(".*FORNECA O VALOR DA TRANSACAO A SER CANCELADA", IntegratorStateEnum.AWAITING_CASH_VALUE),
    PRE_AUTHORIZATION_VALUE(".*FORNECA O VALOR DA PRE-AUTORIZACAO", IntegratorStateEnum.AWAITING_CASH_VALUE),
    /**
     * Declared before the generic AWAITING_MENU_OPTION pattern "1:.*;2:.*", which would also match
     * this numbered list, so reprint prompts get their own state.
     */
    AWAITING_REPRINT_OPTION(".*1:VIA LOJISTA;2:VIA PORTADOR;3:TODOS;", IntegratorStateEnum.AWAITING_REPRINT_OPTION),
    REPRINT_COPY(".*VIA A SER REIMPRESSA", IntegratorStateEnum.AWAITING_REPRINT_OPTION),
    SELECT_PAYMENT_TYPE(".*SELECIONE A FORMA DE PAGAMENTO", IntegratorStateEnum.AWAITING_MENU_OPTION),
    SELECT_AWARD_REDEMPTION_TYPE(".*SELECIONE O TIPO DE RESGATE", IntegratorStateEnum.AWAITING_MENU_OPTION),
    SELECT_CANCELLATION_TYPE(".*SELECIONE O TIPO DE CANCELAMENTO", IntegratorStateEnum.AWAITING_MENU_OPTION),
    SELECT_CREDIT_CARD_TYPE(".*SELECIONE O TIPO DO CARTAO DE CREDITO", IntegratorStateEnum.TYPED_OR_CARD),
    /**
     * Also precedes the generic menu pattern, so "1:MAGNETICO/CHIP;2:DIGITADO;" maps to
     * TYPED_OR_CARD rather than AWAITING_MENU_OPTION.
     */
    TYPED_OR_CARD(".*1:MAGNETICO/CHIP;2:DIGITADO;", IntegratorStateEnum.TYPED_OR_CARD),
    SELECT_DESIRED_OPTION(".*SELECIONE A OPCAO DESEJADA", IntegratorStateEnum.AWAITING_MENU_OPTION),
    REPRINT_VOUCHER_TYPE(".*TIPO DO COMPROVANTE A SER RE-IMPRESSO", IntegratorStateEnum.AWAITING_MENU_OPTION),
    SELECT_CARD(".*SELECIONE CARTAO", IntegratorStateEnum.AWAITING_MENU_OPTION),
    VALUE_TO_CANCEL(".*(VALOR DO CANCELAMENTO)", IntegratorStateEnum.AWAITING_CASH_VALUE),
    DOC_UNAVAILABLE("(?:CUPOM INEXISTENTE)|(?:DOC INEXISTENTE)", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    TRANSACTION_NOT_FOUND("(Transacao nao localizada.*Continua\\?)|(Transacao nao encontrada na log)", IntegratorStateEnum.AWAITING_CONFIRMATION_OPTION, new ResultDTO(IntegratorResultEnum.RESULT_TRANSACTION_NOT_FOUND, OperationStatusEnum.ERROR)),
    VALUE_OUT_OF_BOUNDS("Valor fora do limite", IntegratorStateEnum.AWAITING_CONFIRMATION_OPTION, new ResultDTO(IntegratorResultEnum.RESULT_MIN_INSTALLMENT_VALUE_INVALID, OperationStatusEnum.ABORTED)),
    /**
     * Catches any numbered option list with entries 1 and 2 that no earlier constant claimed.
     */
    AWAITING_MENU_OPTION("1:.*;2:.*", IntegratorStateEnum.AWAITING_MENU_OPTION),
    AWAITING_AWARD_REDEMPTION_AMOUNT(".*RESGATAR?", IntegratorStateEnum.AWAITING_AMOUNT_VALUE),
    CIELO_AWARDS("VOCE GANHOU", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    TIMEOUT_TRY_AGAIN("TENTE DE NOVO-TO", IntegratorStateEnum.AWAITING_USER_CONFIRMATION),
    AWAITING_TEST_CONFIRMATION(".*Confirma o teste de comunicacao com o Servidor.*", IntegratorStateEnum.AWAITING_CONFIRMATION_OPTION),
    ACTIVE_SITEF("Servidor Ativo", IntegratorStateEnum.AWAITING_USER_CONFIRMATION);

    private final String pattern;
    private final IntegratorStateEnum state;
    private final ResultDTO result;
    private final String format;
    /**
     * Holds one slot per constant except UNKNOWN_MESSAGE; slot i holds the compiled pattern of
     * values()[i + 1].
     */
    private static final Pattern[] patterns = new Pattern[MessageEnum.values().length - 1];

    static {
        // Runs after all constants are built and after patterns is assigned, because both appear
        // earlier in the class text.
        Pattern[] patternsArray = patterns;
        int index = 0;

        // UNKNOWN_MESSAGE (index 0) has no pattern and is skipped
        for (int i = 1; i < MessageEnum.values().length; i++) {
            String pattern = MessageEnum.values()[i].getPattern();
            // Compiling once here leaves each lookup with matching only. The flags give
            // case-insensitive matching that includes non-ASCII letters, line-wise ^ and $, and a
            // dot that matches newlines.
            patternsArray[index++] = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.MULTILINE | Pattern.DOTALL);
        }
    }

    MessageEnum(String pattern, IntegratorStateEnum state) {
        this.pattern = pattern;
        this.state = state;
        this.result = null;
        this.format = null;
    }

    MessageEnum(String pattern, IntegratorStateEnum state, String format) {
        this.pattern = pattern;
        this.state = state;
        this.result = null;
        this.format = format;
    }

    MessageEnum(String pattern, IntegratorStateEnum state, ResultDTO result) {
        this.pattern = pattern;
        this.state = state;
        this.result = result;
        this.format = null;
    }

    /**
     * Walks patterns while index tracks the constant at values()[index], starting at 1 to skip
     * UNKNOWN_MESSAGE. For example, "TRANSACAO OK" misses the first four patterns and returns
     * APPROVED. values() returns a fresh copy of the array on each call.
     */
    public static MessageEnum getByMessagePattern(String message) {
        int index = 1;

        for (Pattern pattern : patterns) {
            MessageEnum me = MessageEnum.values()[index++];
            // find() accepts a match anywhere in the message, so unanchored patterns such as
            // "LIGUE CARTAO" also hit longer texts that contain the phrase.
            if (pattern.matcher(message).find()) {
                return me;
            }
        }

        // Reached when no pattern is found. Callers then get PROCESSING as the state and an
        // unexpected-error result.
        return MessageEnum.UNKNOWN_MESSAGE;
    }

    public String getFormat() {
        return format;
    }

    public String getPattern() {
        return pattern;
    }

    public ResultDTO getResult() {
        return result;
    }

    public IntegratorStateEnum getState() {
        return state;
    }
}
