/*
 * Holds one card transaction as a row of the TRANSACTION_BUFFER table: client contact data, the
 * integrator's transaction fields, receipts, messages and flow identifiers. A buffer is filled
 * either by the full constructor, which marks it OPEN and INCOMPLETE, or later by
 * updateTransactionData when an IntegratorResult arrives; both paths share that one method.
 * Enum-valued columns are stored as plain integers: type and state as ordinals, status as the
 * enum's id. Identity for equals and hashCode depends only on the id column.
 */
package br.com.cylafen.data.local.deprecated.entity;

import br.com.cylafen.CylaFen;
import br.com.cylafen.data.enums.TransactionBufferStateEnum;
import br.com.cylafen.data.enums.TransactionBufferTypeEnum;
import br.com.cylafen.data.enums.TransactionStatusEnum;
import br.com.cylafen.data.local.deprecated.NotNull;
import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.core.data.TransactionResult;

import app.extensions.PreferencesKt;
import app.extensions.TextFormatKt;

import app.extensions.FormatUtils;

import java.util.Date;

import org.droidpersistence.annotation.Column;
import org.droidpersistence.annotation.PrimaryKey;
import org.droidpersistence.annotation.Table;

@Table(name = "TRANSACTION_BUFFER")
public class TransactionBuffer {

	/**
	 * Until the id is set it stays 0, and equals compares only this field, so two buffers both at
	 * id 0 compare equal.
	 */
	@PrimaryKey(autoIncrement = true)
	@Column(name = "ID")
	private long id;

	/**
	 * Stores TransactionBufferTypeEnum.ordinal(), so reordering that enum's constants changes the
	 * meaning of rows already saved.
	 */
	@NotNull
	@Column(name = "TYPE")
	private Integer type;

	/**
	 * Stores TransactionBufferStateEnum.ordinal(); toString indexes values() with it, so it must
	 * be non-null and a valid ordinal.
	 */
	@NotNull
	@Column(name = "STATE")
	private Integer state;

	/**
	 * Written only by setClientPhone in the "(area)xxxx-rest" layout, never as raw input.
	 */
	@Column(name = "CLIENT_PHONE")
	private String clientPhone;

	@Column(name = "CLIENT_DOCUMENT")
	private String clientDocument;

	@Column(name = "CLIENT_NAME")
	private String clientName;

	/**
	 * Holds TransactionStatusEnum.id() rather than an ordinal, and toString maps it back through
	 * getById.
	 */
	@Column(name = "TRANSACTION_STATUS")
	private Integer transactionStatus;

	@Column(name = "GATEWAY_MESSAGE")
	private String gatewayMessage;

	@Column(name = "MESSAGE")
	private String message;

	@NotNull
	@Column(name = "REFERENCE_NUMBER")
	private String referenceNumber;

	/**
	 * Kept as already formatted currency text from FormatUtils.formatCurrency, not as a number.
	 */
	@Column(name = "TRANSACTION_VALUE")
	private String transactionValue;

	@Column(name = "TRANSACTION_METHOD")
	private String transactionMethod;

	@Column(name = "INSTALLMENT_NUMBER")
	private Integer installmentNumber;

	@Column(name = "CARD_BIN")
	private String cardBin;

	@Column(name = "STORE_NUMBER")
	private String storeNumber;

	@Column(name = "TERMINAL_NUMBER")
	private String terminalNumber;

	@Column(name = "DATE")
	private Date date;

	@Column(name = "MERCHANT_CODE")
	private String merchantCode;

	@Column(name = "DOC_NUMBER")
	private String docNumber;

	@Column(name = "VESPAGUE_CODE")
	private String vespagueCode;

	@Column(name = "CLIENT_PORT")
	private String clientPort;

	@Column(name = "ACQUIRER")
	private Integer acquirer;

	@Column(name = "CARD_NETWORK")
	private Integer cardNetwork;

	@Column(name = "CARD_TYPE")
	private Integer cardType;

	@Column(name = "AUTHORIZATION_NUMBER")
	private String authorizationNumber;

	@Column(name = "RECEIPT_MERCHANT")
	private String receiptMerchant;

	@Column(name = "RECEIPT_CUSTOMER")
	private String receiptCustomer;

	/**
	 * This field and flowAcquirer hold the id of the result's flow object, or 0 when the result
	 * has none.
	 */
	@Column(name = "FLOW_CARD_NETWORK")
	private Integer flowCardNetwork;

	@Column(name = "FLOW_ACQUIRER")
	private Integer flowAcquirer;

	public TransactionBuffer() {

	}

	@Override
	public boolean equals(Object other) {
		return other instanceof TransactionBuffer && ((TransactionBuffer) other).getId() == id;
	}

	public Integer getAcquirer() {
		return acquirer;
	}

	public String getAuthorizationNumber() {
		return authorizationNumber;
	}

	public String getCardBin() {
		return cardBin;
	}

	public Integer getCardNetwork() {
		return cardNetwork;
	}

	public Integer getCardType() {
		return cardType;
	}

	public String getClientDocument() {
		return clientDocument;
	}

	public String getClientName() {
		return clientName;
	}

	public String getClientPhone() {
		return clientPhone;
	}

	public String getClientPort() {
		return clientPort;
	}

	public Date getDate() {
		// Returns a copy, so a caller changing the returned Date does not alter the stored value.
		return date == null ? null : new Date(date.getTime());
	}

	public String getDocNumber() {
		return docNumber;
	}

	public Integer getFlowAcquirer() {
		return flowAcquirer;
	}

	public Integer getFlowCardNetwork() {
		return flowCardNetwork;
	}

	public String getGatewayMessage() {
		return gatewayMessage;
	}

	public long getId() {
		return id;
	}

	public Integer getInstallmentNumber() {
		return installmentNumber;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public String getMessage() {
		return message;
	}

	public String getReceiptCustomer() {
		return receiptCustomer;
	}

	public String getReceiptMerchant() {
		return receiptMerchant;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public Integer getState() {
		return state;
	}

	public String getStoreNumber() {
		return storeNumber;
	}

	public String getTerminalNumber() {
		return terminalNumber;
	}

	public String getTransactionMethod() {
		return transactionMethod;
	}

	public Integer getTransactionStatus() {
		return transactionStatus;
	}

	public String getTransactionValue() {
		return transactionValue;
	}

	public Integer getType() {
		return type;
	}

	public String getVespagueCode() {
		return vespagueCode;
	}

	@Override
	public int hashCode() {
		// Folds the high bits of id into the int by shifting 17; it stays consistent with equals
		// because both depend only on id. For id 1 it gives 1 ^ 0 = 1.
		return (int) (id ^ (id >>> 17));
	}

	public void setAcquirer(Integer acquirer) {
		this.acquirer = acquirer;
	}

	public void setAuthorizationNumber(String authorizationNumber) {
		this.authorizationNumber = authorizationNumber;
	}

	public void setCardBin(String cardBin) {
		this.cardBin = cardBin;
	}

	public void setCardNetwork(Integer cardNetwork) {
		this.cardNetwork = cardNetwork;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public void setClientDocument(String clientDocument) {
		this.clientDocument = clientDocument;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	/**
	 * Splits phone after its fourth character: area "11" and phone "98765432" give
	 * "(11)9876-5432". A phone shorter than four characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public void setClientPhone(String areaCode, String phone) {
		this.clientPhone = "(" + areaCode + ")" +
				phone.substring(0, 4) +
				"-" +
				phone.substring(4);
	}

	public void setClientPort(String clientPort) {
		this.clientPort = clientPort;
	}

	public void setDate(Date date) {
		// Stores a copy so that later changes to the caller's Date do not reach this buffer.
		this.date = date == null ? null : new Date(date.getTime());
	}

	public void setDocNumber(String docNumber) {
		this.docNumber = docNumber;
	}

	public void setFlowAcquirer(Integer flowAcquirer) {
		this.flowAcquirer = flowAcquirer;
	}

	public void setFlowCardNetwork(Integer flowCardNetwork) {
		this.flowCardNetwork = flowCardNetwork;
	}

	public void setGatewayMessage(String gatewayMessage) {
		this.gatewayMessage = gatewayMessage;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInstallmentNumber(Integer installmentNumber) {
		this.installmentNumber = installmentNumber;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setReceiptCustomer(String receiptCustomer) {
		this.receiptCustomer = receiptCustomer;
	}

	public void setReceiptMerchant(String receiptMerchant) {
		this.receiptMerchant = receiptMerchant;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setStoreNumber(String storeNumber) {
		this.storeNumber = storeNumber;
	}

	public void setTerminalNumber(String terminalNumber) {
		this.terminalNumber = terminalNumber;
	}

	public void setTransactionMethod(String transactionMethod) {
		this.transactionMethod = transactionMethod;
	}

	public void setTransactionStatus(Integer transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public void setTransactionValue(String transactionValue) {
		this.transactionValue = transactionValue;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setVespagueCode(String vespagueCode) {
		this.vespagueCode = vespagueCode;
	}

	@Override
	public String toString() {
		// getState() is unboxed as an array index here, so a buffer with a null state throws
		// NullPointerException when printed.
		return "Buffer da transacao " + getReferenceNumber() + ".\n Estado: " +
				TransactionBufferStateEnum.values()[getState()].name() + "\n Status: " +
				TransactionStatusEnum.getById(getTransactionStatus()).name() + "\n Valor: " +
				getTransactionValue();
	}

	/**
	 * Refreshes the buffer in place from an integrator result; fields with no new data keep their
	 * earlier values, except clientDocument and the flow ids.
	 */
	public void updateTransactionData(final IntegratorResult result,
									  final String clientName,
									  final String clientDocument,
									  final String areaCode,
									  final String phone,
									  final TransactionBufferStateEnum state,
									  final TransactionStatusEnum status,
									  final CylaFen instance) {

		// State and status are always overwritten, so passing null for either throws
		// NullPointerException.
		setState(state.ordinal());
		setTransactionStatus(status.id());

		// A null name keeps the name already stored rather than clearing it.
		if (clientName != null) {
			setClientName(clientName);
		}

		TransactionResult tr = result.getTransaction();

		// Without a transaction in the result, every transaction field below keeps its value from
		// an earlier call.
		if (tr != null) {

			this.setReferenceNumber(tr.getReferenceNumber());
			this.setTransactionValue(FormatUtils.formatCurrency(tr.getTransactionValue()));
			this.setDocNumber(tr.getDocNumber());
			this.setVespagueCode(tr.getVespagueCode());
			this.setAuthorizationNumber(tr.getAuthorizationNumber());
			this.setAcquirer(tr.getAcquirer());
			this.setCardNetwork(tr.getCardNetwork());
			this.setReceiptMerchant(tr.getReceiptMerchant());
			this.setReceiptCustomer(tr.getReceiptCustomer());
			this.setCardType(tr.getCardType());
			this.setDate(tr.getDate());
			this.setMerchantCode(tr.getMerchantCode());
			this.setTerminalNumber(tr.getTerminalNumber());
			this.setStoreNumber(tr.getStoreNumber());
			this.setCardBin(tr.getCardBIN());
			this.setInstallmentNumber(tr.getInstallmentNumber());
			this.setTransactionMethod(tr.getTransactionMethod());
		}

		// Unlike the name, the document is always overwritten, even with null.
		this.setClientDocument(clientDocument);

		// The phone is rebuilt only when both parts pass isNotNullOrEmpty; otherwise any earlier
		// phone stays.
		if (TextFormatKt.isNotNullOrEmpty(areaCode) && TextFormatKt.isNotNullOrEmpty(phone)) {
			this.setClientPhone(areaCode, phone);
		}

		this.setMessage(result.getMessage());
		this.setGatewayMessage(result.getGatewayMessage());
		// The port comes from an int preference with 60906 as its default and is stored as text.
		this.setClientPort(String.valueOf(
				PreferencesKt.getIntPreference(instance, "br.com.cylafen.PREFERENCE_INTEGRATOR_CLIENT_PORT", 60906)));

		// When the result has no flow card network, the field is reset to 0 instead of being kept.
		if (tr != null && tr.getFlowCardNetwork() != null) {
			setFlowCardNetwork(tr.getFlowCardNetwork().getId());
		} else {
			setFlowCardNetwork(0);
		}

		// Same fallback for the acquirer: 0 when the transaction or its flow acquirer is absent.
		if (tr != null && tr.getFlowAcquirer() != null) {
			setFlowAcquirer(tr.getFlowAcquirer().getId());
		} else {
			setFlowAcquirer(0);
		}

	}

	/**
	 * Builds a new buffer by passing the transaction through the same path used for later updates,
	 * marked OPEN and INCOMPLETE.
	 */
	public TransactionBuffer(final TransactionResult transactionResult,
							 final String clientName,
							 final String clientDocument,
							 final String areaCode,
							 final String phone,
							 final TransactionBufferTypeEnum type,
							 final CylaFen instance) {

		// Wraps transactionResult in an IntegratorResult whose first argument is null, so the
		// message fields come from that wrapper.
		this.updateTransactionData(new IntegratorResult(null, transactionResult), clientName, clientDocument, areaCode,
				phone, TransactionBufferStateEnum.OPEN, TransactionStatusEnum.INCOMPLETE, instance);
		// Type is set only here, after the update, because updateTransactionData never touches it.
		setType(type.ordinal());
	}

}
