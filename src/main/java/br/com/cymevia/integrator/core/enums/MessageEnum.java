/*
 * Classifies text messages from a payment terminal flow by regular expression, mapping each to an
 * integrator state, a result and an operation status. Each constant carries a pattern plus some of
 * those three values, and the constructor it uses decides which are set; the rest stay null.
 * getByPattern scans the constants in declaration order and returns the first one whose pattern
 * occurs in the message, ignoring case. Because of this scan order, a constant's position decides
 * which one wins when several patterns fit the same text.
 */
package br.com.cymevia.integrator.core.enums;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum MessageEnum {
	/**
	 * NONE has no pattern, so getByPattern skips it and returns null rather than NONE when nothing
	 * matches; its state is also null.
	 */
	NONE (IntegratorResultEnum.RESULT_NONE, OperationStatusEnum.ERROR),

	INSERT_OR_SWIPE_CARD (IntegratorStateEnum.INSERT_CARD, "INSIRA OU PASSE O CARTAO"),
	/**
	 * Without the MULTILINE flag, ^ and $ anchor the whole message, so this fits only when "RETIRE
	 * O CARTAO" is the entire text; any extra text falls through to later constants.
	 */
	REMOVE_CARD (IntegratorStateEnum.REMOVE_CARD, "^RETIRE O CARTAO$"),

	CARD_NOT_INSERTED_PROPERLY (IntegratorStateEnum.CARD_ERROR, "CARTAO COM ERRO OU MAL INSERIDO"),
	INVALID_MODE (IntegratorStateEnum.CARD_ERROR, "MODO INVALIDO, PASSE O CARTAO"),
	CARD_NOT_ACCEPTED (IntegratorStateEnum.CARD_ERROR, "CARTAO NAO ACEITO"),
	/**
	 * The pipe separates alternatives, so either phrase found anywhere in the message selects this
	 * constant.
	 */
	CARD_READ_ERROR (IntegratorStateEnum.CARD_ERROR, "ERRO DE LEITURA|ERRO NO CARTAO"),
	CARD_INVALID (IntegratorStateEnum.CARD_ERROR, "CARTAO INVALIDO"),
	/**
	 * Matching ignores case, so "OPERACAO INVALIDA" fits too, and the final unescaped dot accepts
	 * any character.
	 */
	INVALID_OPERATION (IntegratorStateEnum.CARD_ERROR, "Operacao invalida."),

	/**
	 * This text needs the trailing ", ou <DIGITAR>"; a message offering only SIM and NAO misses it
	 * and falls through to ABORT_CONFIRMATION.
	 */
	ABORT_OPTION (IntegratorStateEnum.AWAITING_ABORT_OPTION, "<SIM> CANCELAR, <NAO> LER, ou <DIGITAR>"),
	ABORT_CONFIRMATION (IntegratorStateEnum.AWAITING_ABORT_CONFIRMATION, "<SIM> CANCELAR, ou <NAO> LER"),

	/**
	 * VESPAGUE_USER below has the same pattern; the scan stops here first, so that text yields
	 * VSPAGUE_USER.
	 */
	VSPAGUE_USER (IntegratorStateEnum.PROCESSING, "^Usuario de acesso$"),
	VSPAGUE_PASSWORD (IntegratorStateEnum.PROCESSING, "^Senha de acesso$"),
	TRANSACTION_DATE (IntegratorStateEnum.PROCESSING, "Data Transacao"),
	DOCUMENT_NUMBER (IntegratorStateEnum.PROCESSING, "^Numero do Documento$"),
	TRANSACTION_VALUE_ON_CANCEL (IntegratorStateEnum.PROCESSING, "^Valor da Transacao$"),
	/**
	 * CANCELATION_VALUE has the same pattern but comes later, so "Valor Cancelamento" resolves to
	 * this constant.
	 */
	TRANSACTION_VALUE_TO_CANCEL (IntegratorStateEnum.PROCESSING, "^Valor Cancelamento$"),

	CANCEL_CONFIRMATION (IntegratorStateEnum.AWAITING_CANCEL_OPTION, "Confirma o cancelamento desta transacao"),
	REPRINT_OPTION (IntegratorStateEnum.AWAITING_REPRINT_OPTION, "^Reimprimir$"),

	CANCELATION_APPROVED (IntegratorStateEnum.CANCELLATION_APPROVED, "CANCELAMENTO OK"),

	ENTER_CARD_NUMBER (IntegratorStateEnum.AWAITING_CARD_NUMBER, "Digite o numero do cartao"),

	VESPAGUE_USER (IntegratorStateEnum.PROCESSING, "^Usuario de acesso$"),
	VESPAGUE_PASS (IntegratorStateEnum.PROCESSING, "^Senha de acesso$"),
	PRODUCT (IntegratorStateEnum.PROCESSING, "Produto"),
	/**
	 * The whole message must be exactly "Valor", so "Valor do Saque" reaches WITHDRAW_VALUE and
	 * "Valor invalido" reaches INVALID_VALUE.
	 */
	TRANSACTION_VALUE (IntegratorStateEnum.PROCESSING, "^Valor$"),
	/**
	 * The first alternative must be the whole message; the second may appear anywhere within it.
	 */
	PAYMENT_MEAN (IntegratorStateEnum.PROCESSING, "^Forma de Pagamento$|Financiado pelo"),
	INSTALLMENTS_NUMBER (IntegratorStateEnum.PROCESSING, "^Parcelas$"),
	CANCELATION_VALUE (IntegratorStateEnum.PROCESSING, "^Valor Cancelamento$"),
	
	/**
	 * The parentheses are escaped, so they match the literal "(MM/AA)" rather than forming a
	 * group.
	 */
	CARD_EXPIRE_DATE (IntegratorStateEnum.AWAITING_EXPIRE_DATE, "^Validade do Cartao \\(MM/AA\\)$"),
	CARD_LAST_FOUR (IntegratorStateEnum.AWAITING_LAST_FOUR, "^Quatro ultimos digitos$"),
	INVALID_LAST_FOUR_DIGITS (IntegratorStateEnum.INVALID_LAST_FOUR, "Quatro ultimos digitos invalido"),
	SECURITY_CODE (IntegratorStateEnum.AWAITING_SECURITY_CODE, "^Codigo de Seguranca$"),
	AWAITING_PASSWORD (IntegratorStateEnum.AWAITING_PASSWORD_NON_ABORTABLE, "AGUARDE A SENHA"),
	
	/**
	 * The three dots are regex wildcards, so "Processando a transacao" alone lacks the space and
	 * three characters after it, skips this constant and reaches PROCESSING_TRANSACTION; both map
	 * to AUTHORIZING.
	 */
	AUTHORIZING (IntegratorStateEnum.AUTHORIZING, "SOLICITANDO AUTORIZACAO, AGUARDE ...|Processando a transacao ..."),
	PROCESSING_CHIP_CARD (IntegratorStateEnum.AUTHORIZING, "Processando o cartao com CHIP"),
	PROCESSING_TRANSACTION (IntegratorStateEnum.AUTHORIZING, "Processando a transacao"),
	
	WITHDRAW_VALUE (IntegratorStateEnum.AWAITING_WITHDRAW, "Valor do Saque"),
	BOARDING_FEE (IntegratorStateEnum.AWAITING_BOARDING_FEE, "Taxa de Embarque"),
	SERVICE_TAX (IntegratorStateEnum.AWAITING_SERVICE_TAX, "Taxa de Servico"),
	/**
	 * "APROVADA " needs the trailing space while the digits after it are optional, so "aprovada
	 * 123456" matches because case is ignored.
	 */
	APPROVED (IntegratorStateEnum.TRANSACTION_APPROVED, "(?:APROVADA \\d*)|(:?Transacao aprovada)"),
	TRANSACTION_COMPLETED (IntegratorStateEnum.TRANSACTION_COMPLETED, "Transacao concluida com sucesso"),
	
	/**
	 * Built with the three-argument constructor, so the integrator state is null and only the
	 * result and status apply.
	 */
	INVALID_INSTALLMENTS_NUMBER (IntegratorResultEnum.RESULT_INVALID_INSTALLMENTS_NUMBER, OperationStatusEnum.ERROR, "NUMERO DE PARC. INVALIDO|EXCEDE PARCELAS"),
	INVALID_DATA (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_INVALID_DATA, OperationStatusEnum.ERROR, "Dados invalidos"),
	INVALID_SECURITY_CODE (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_INVALID_SECURITY_CODE, OperationStatusEnum.ERROR, "COD.SEG.INVAL|CODIGO DE SEGURANCA INVALIDO"),
	INVALID_VALUE (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_INVALID_VALUE, OperationStatusEnum.ERROR, "Valor invalido"),
	INVALID_FORMAT (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_INVALID_FORMAT, OperationStatusEnum.ERROR, "Formato invalido"),
	/**
	 * Because "." excludes line breaks, "(?:.|\n)*?" is used to span lines, so the reason may sit
	 * on a later line than "Transacao cancelada". A bare "Transacao cancelada" fits none of these
	 * alternatives and reaches CANCELED_BY_APP, which is ABORTED rather than ERROR.
	 */
	TRANSACTION_CANCELED (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_TRANSACTION_CANCELED, OperationStatusEnum.ERROR, "(?:Transacao cancelada(?:.|\n)*?)Pacote recebido diferente do esperado|(?:Transacao cancelada(?:.|\n)*?)Excecao durante o processamento da transacao|(?:Transacao cancelada(?:.|\n)*?)Sequencial recebido \\(.*\\) diferente do esperado \\(.*\\)|Transacao cancelada pela automacao"),
	NOT_CONNECTED (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_NOT_CONNECTED, OperationStatusEnum.ERROR, "Nao conectado"),

	// ABORTED states
	CANCELED_BY_APP (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_ABORTED_BY_APP, OperationStatusEnum.ABORTED, "(?:^Transacao cancelada$)|(?:Transacao cancelada(?:.|\n)*?)Retorno recebido \\(.*\\) diferente do esperado \\(.*\\)"),
	TRY_AGAIN (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_TRY_AGAIN, OperationStatusEnum.ABORTED, "TENTE DE NOVO|TEMPO DE ESPERA|TENTE MAIS TARDE"),
	CARD_REMOVED (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_CARD_REMOVED, OperationStatusEnum.ABORTED, "CARTAO REMOVIDO|LIGUE EMISSOR"),
	CANCELED_BY_CLIENT (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_ABORTED_BY_CUSTOMER, OperationStatusEnum.ABORTED, "Operacao cancelada pelo cliente"),
	/**
	 * Checked before NOT_ALLOWED, so "OPERACAO NAO PERMITIDA" yields this ABORTED entry instead of
	 * FAILED; TYPED_SALE_NOT_ALLOWED takes "DIGITACAO NAO PERMITIDA" the same way.
	 */
	CANCELED_BY_OPERATOR (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_ABORTED_BY_OPERATOR, OperationStatusEnum.ABORTED, "OPERACAO NAO PERMITIDA"),
	/**
	 * The first alternative holds a literal newline, so it needs the two phrases on consecutive
	 * lines.
	 */
	CHIP_CARD_INSERT_CARD (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_CHIP_CARD_INSERT_CARD, OperationStatusEnum.ABORTED, "CARTAO COM CHIP\nINSIRA O CARTAO|Cartao com chip. Insira o cartao"),
	/**
	 * Here ".*" does not cross a line break, so both words must be on the same line.
	 */
	OUTDATED_PARAMETERS (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_INTERNAL_ERROR, OperationStatusEnum.ABORTED, "PARAMETROS.*DESATUALIZADOS"),
	TYPED_SALE_NOT_ALLOWED (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_TYPED_OPERATION_NOT_ALLOWED, OperationStatusEnum.ABORTED, "DIGITACAO NAO PERMITIDA"),

	// FAILED states
	NOT_ALLOWED (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_NOT_ALLOWED, OperationStatusEnum.FAILED, "NAO PERMITIDA"),
	/**
	 * DENIED also lists "NAO AUTORIZADA", but this constant comes first, so that text yields
	 * RESULT_NOT_AUTHORIZED.
	 */
	NOT_AUTHORIZED (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_NOT_AUTHORIZED, OperationStatusEnum.FAILED, "NAO AUTORIZADA"),
	/**
	 * Checked before DENIED, whose "Transacao negada pela rede" its text also holds.
	 */
	DENIED_USE_CHIP (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_DENIED_USE_CHIP, OperationStatusEnum.FAILED, "INSIRA CHIP(?:.|\n)*?Transacao negada pela rede."),
	/**
	 * "^NEGADA" fits only at the very start of the whole message; the other alternatives may
	 * appear anywhere.
	 */
	DENIED (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_DENIED, OperationStatusEnum.FAILED, "^NEGADA|Transacao negada pela rede|Transacao Rejeitada|ATENCAO Mensagem inexistente|NAO AUTORIZADA|LIG0800|DIA EXCEDIDO|TRS NEGADA"),
	/**
	 * Shares RESULT_DENIED and FAILED with DENIED, so callers can tell them apart only by the
	 * constant itself.
	 */
	BANK_OFFLINE (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_DENIED, OperationStatusEnum.FAILED, "BCO.FORA DO AR"),
	INVALID_PASSWORD (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_INVALID_PASSWORD, OperationStatusEnum.FAILED, "SENHA INVALID|PROBLEMA SENHA"),
	BLOCKED_BY_REPETITION (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_BLOCKED_BY_REPETITION, OperationStatusEnum.FAILED, "TRANSACAO JA EFETUADA"),

	/**
	 * The status is NONE, which is neither success nor failure.
	 */
	TRANSACTION_NOT_FOUND (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_TRANSACTION_NOT_FOUND, OperationStatusEnum.NONE, "TRANSACAO NAO (?:LOCALIZADA|encontrada) NO LOG"),
	PENDENCIES_NOT_FOUND (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_TRANSACTION_NOT_FOUND, OperationStatusEnum.NONE, "Nao ha transacoes pendentes para este terminal"),

	/**
	 * Declared last, so any earlier pattern also found in the same message takes precedence.
	 */
	MIN_INSTALLMENT_VALUE_INVALID (IntegratorStateEnum.OPERATION_FINISHED, IntegratorResultEnum.RESULT_MIN_INSTALLMENT_VALUE_INVALID, OperationStatusEnum.ABORTED, "VALOR MINIMO DA PARCELA INVALIDO");

	/**
	 * Each field is set only by the constructor a constant uses, and the ones it does not take
	 * stay null.
	 */
	private IntegratorResultEnum integratorResult;
	private OperationStatusEnum operationStatus;
	private String pattern;
	private IntegratorStateEnum integratorState;

	/**
	 * Used only by NONE, which gets neither a pattern nor a state.
	 */
	private MessageEnum(IntegratorResultEnum integratorResult, OperationStatusEnum operationStatus) {
		this.integratorResult = integratorResult;
		this.operationStatus = operationStatus;
	}

	/**
	 * The loop follows declaration order and compiles each non-null pattern case-insensitively on
	 * every call.
	 */
	public static MessageEnum getByPattern(String message) {
		for (MessageEnum me : MessageEnum.values()) {
			if (me.getPattern() != null) {
				Matcher matcher = Pattern.compile(me.getPattern(), Pattern.CASE_INSENSITIVE).matcher(message);
				// A constant wins whether its pattern covers the whole message or only part of it.
				if (matcher.matches() || matcher.find()) {
					return me;
				}
			}
		}
		// Reached when no pattern fits; callers receive null, not NONE.
		return null;
	}

	public IntegratorResultEnum getIntegratorResult() {
		return this.integratorResult;
	}

	/**
	 * Returns null for constants built without a state, such as NONE and
	 * INVALID_INSTALLMENTS_NUMBER.
	 */
	public IntegratorStateEnum getIntegratorState() {
		return this.integratorState;
	}

	public OperationStatusEnum getOperationStatus() {
		return this.operationStatus;
	}

	public String getPattern() {
		return this.pattern;
	}

	/**
	 * Used by prompt and progress messages, leaving the result and status null.
	 */
	private MessageEnum(IntegratorStateEnum integratorState, String pattern) {
		this.integratorState = integratorState;
		this.pattern = pattern;
	}

	private MessageEnum(IntegratorResultEnum integratorResult, OperationStatusEnum operationStatus, String pattern) {
		this.integratorResult = integratorResult;
		this.operationStatus = operationStatus;
		this.pattern = pattern;
	}

	/**
	 * Used by messages that end an operation, setting all four fields.
	 */
	private MessageEnum(IntegratorStateEnum integratorState, IntegratorResultEnum integratorResult, OperationStatusEnum operationStatus, String pattern) {
		this.integratorState = integratorState;
		this.integratorResult = integratorResult;
		this.operationStatus = operationStatus;
		this.pattern = pattern;
	}
}
