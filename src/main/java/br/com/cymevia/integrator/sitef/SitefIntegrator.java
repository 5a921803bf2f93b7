/*
 * Runs card operations through the SiTef client library on a terminal. A public operation stores
 * its TransactionData and a fresh TransactionOutDTO in fields, then calls executeWorkflow. That
 * method loops on the library: treatBufferInfo saves converted data and updates CommunicationData,
 * and treatCommand either answers the prompt itself or hands it to a listener and blocks until a
 * notify method supplies returnValue. After a successful run, most operations call
 * executeFinalizaWorkflow to confirm or reverse. Operations share the mutable fields, so
 * concurrent operations on one instance would overwrite each other's state. initialize must run
 * first because it is where cliSiTef is obtained.
 */
package br.com.cymevia.integrator.sitef;

import br.com.cymevia.integrator.ApproveListener;
import br.com.cymevia.integrator.CancelListener;
import br.com.cymevia.integrator.Integrator;
import br.com.cymevia.integrator.IntegratorEnum;
import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.IntegratorState;
import br.com.cymevia.integrator.IntegratorStateListener;
import br.com.cymevia.integrator.core.data.AdministrationData;
import br.com.cymevia.integrator.core.data.CancelTransactionData;
import br.com.cymevia.integrator.core.data.InitData;
import br.com.cymevia.integrator.core.data.PendingTransactionData;
import br.com.cymevia.integrator.core.data.ReprintData;
import br.com.cymevia.integrator.core.data.TransactionData;
import br.com.cymevia.integrator.core.data.TransactionResult;
import br.com.cymevia.integrator.core.enums.AcquirerEnum;
import br.com.cymevia.integrator.core.enums.ConfirmationEnum;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.enums.TransactionMethodEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;
import br.com.cymevia.integrator.core.exceptions.IntegratorPrintException;
import br.com.cymevia.integrator.core.helper.DateHelper;
import br.com.cymevia.integrator.core.helper.MonitorHelper;
import br.com.cymevia.integrator.core.helper.ResultDTO;
import br.com.cymevia.integrator.sitef.enums.ClientInitializeEnum;
import br.com.cymevia.integrator.sitef.enums.CommandEnum;
import br.com.cymevia.integrator.sitef.enums.CreditCardTypeEnum;
import br.com.cymevia.integrator.sitef.enums.FieldTypeEnum;
import br.com.cymevia.integrator.sitef.enums.FinalizeEnum;
import br.com.cymevia.integrator.sitef.enums.MessageEnum;
import br.com.cymevia.integrator.sitef.enums.ReturnCodeEnum;
import br.com.cymevia.integrator.sitef.enums.SitefIntegratorFunctionEnum;
import br.com.cymevia.integrator.sitef.enums.SubAcquirerDataEnum;
import br.com.cymevia.integrator.vspague.AbortOptionEnum;
import br.com.jaldazo.sitef.android.CliSiTefI;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.log4j.Logger;

public class SitefIntegrator implements Integrator {

	private final Logger logger = Logger.getLogger(getClass().getSimpleName());
	/**
	 * Pairs the thread blocked in waitDataEntry or on a print confirmation with the notify
	 * callbacks; both sides call it while synchronized on this instance.
	 */
	private final MonitorHelper monitor = new MonitorHelper(this);

	/**
	 * Assigned only in configure, so every workflow method depends on initialize having run first.
	 */
	private CliSiTefI cliSiTef;
	/**
	 * Used for one security code prompt and then set to null, so a repeated prompt goes to manual
	 * entry instead of resending it.
	 */
	private String cardCVV;
	/**
	 * Sent with its slashes removed; cleared when the library reports an expiration date error so
	 * the rejected date is not offered again.
	 */
	private String cardExpirationDate;
	/**
	 * Read by adminTools to decide whether to finalize with CONFIRM after announcing the receipt.
	 */
	private boolean confirmationRequired;
	/**
	 * Sent with each continuaFuncaoSiTefInterativo call: 0 to continue, -1 after an error or
	 * abort, 1 after notifyGoBack; executeWorkflow resets it to 0 after every send, so a -1 or 1
	 * applies to one round only.
	 */
	private int continua;
	/**
	 * Cleared at the start of executeWorkflow and set by its catch blocks; approve and cancel may
	 * later replace it with a print error, and a non-null value takes priority in their returned
	 * result.
	 */
	private IntegratorException error;
	/**
	 * Answer supplied by the notify methods, as a String, Date, Integer or BigDecimal;
	 * waitDataEntry converts it into the reply buffer, and the print-confirmation steps compare it
	 * with "1".
	 */
	private Object returnValue;
	private TransactionData transaction;
	/**
	 * Starts as CHIP in approveTransaction and is changed by card-number, security-code and
	 * last-four prompts and by notify(CreditCardTypeEnum); its description is copied into the
	 * approved result.
	 */
	private TransactionMethodEnum transactionMethod;
	/**
	 * Receives reflectively saved field values during the workflow and is turned into a
	 * TransactionResult on success.
	 */
	private TransactionOutDTO transactionOutDTO;

	/**
	 * Returns true when the prompt needs no user input, and false when the listener must be asked.
	 * It builds the answer from single-value rules, then menu rules, then message-specific rules,
	 * all appended to one builder. For example, an installments prompt with 3 installments gives
	 * "3".
	 */
	private boolean automaticChoices(CommunicationData communicationData, StringBuilder choices, TransactionData transaction) throws IntegratorException {
		StringBuilder automaticChoices = new StringBuilder();
		// A failed state returns true without touching choices, so the caller sends the library's
		// buffer back unchanged and never waits for input.
		if (IntegratorStateEnum.TRANSACTION_FAILED.equals(communicationData.getState())) {
			return true;
		}
		// Menu sales are driven by the user, so nothing is answered automatically.
		if (transaction.getIsMenuSale()) {
			return false;
		}
		automaticSingleValueChoices(communicationData, transaction, automaticChoices);
		automaticMenuChoices(communicationData, transaction, automaticChoices);
		switch (communicationData.getCurrentMessage()) {
			case AWAITING_REPRINT_OPTION:
				// The reprint option exists only on ReprintData, so other transaction kinds leave
				// this prompt unanswered.
				if (this.transaction instanceof ReprintData && ((ReprintData) this.transaction).getReprintOptionEnum() != null) {
					automaticChoices.append(((ReprintData) this.transaction).getReprintOptionEnum().getOption());
				}
				break;
			case AWAITING_EXPIRE_DATE:
				// A value such as "12/27" is sent as "1227".
				if (cardExpirationDate != null) {
					automaticChoices.append(cardExpirationDate.replace("/", ""));
				}
				break;
			case SECURITY_CODE:
				// Reaching a security code prompt without a typed card number marks the read as
				// magnetic stripe; a TYPED method is kept.
				if (!TransactionMethodEnum.TYPED.equals(transactionMethod)) {
					transactionMethod = TransactionMethodEnum.MAG_STRIPE;
				}
				if (cardCVV != null) {
					automaticChoices.append(cardCVV);
					cardCVV = null;
				}
				break;
			case CARD_EXPIRATION_DATE_ERROR:
				this.cardExpirationDate = null;
				break;
			case AWAITING_CARD_NUMBER:
				// Marks the card as typed, which the later security-code and last-four cases keep.
				transactionMethod = TransactionMethodEnum.TYPED;
				break;
			case CARD_LAST_FOUR:
				if (!TransactionMethodEnum.TYPED.equals(transactionMethod)) {
					transactionMethod = TransactionMethodEnum.MAG_STRIPE;
				}
				break;
		}
		// setLength followed by replace leaves choices holding exactly the automatic answer,
		// discarding whatever text the library had put in the buffer.
		if (automaticChoices.length() > 0) {
			choices.setLength(automaticChoices.length());
			choices.replace(0, automaticChoices.length(), automaticChoices.toString());
			return true;
		}
		return false;
	}

	/**
	 * Answers a menu by matching the option list against the transaction's data. The menu is
	 * identified by the previous message (its title) and the options come from the current message
	 * value split on ";". The reply is the 1-based position, so a match at index 1 of three
	 * options sends "2".
	 */
	private void automaticMenuChoices(CommunicationData communicationData, TransactionData transaction, StringBuilder repplyBuilder) throws IntegratorException {
		if (communicationData.getPreviousMessage() != null) {
			String[] options = communicationData.getCurrentMessageValue().split(";");
			switch (communicationData.getPreviousMessage()) {
				case SELECT_PAYMENT_TYPE:
					// The card type's payment mean is tried first; otherwise the acquirer's
					// financed mean is used when there is more than one installment, and its
					// immediate mean when there is one. With 3 installments, for example, the
					// financed mean is searched.
					int index = findIndex(options, transaction.getCardType().getSitefPaymentMean());
					if (index == -1) {
						index = findIndex(
							options,
							(transaction.getInstallments() > 1) ? transaction.getAcquirer().getSitefPaymentMean().getFinanced() : transaction.getAcquirer().getSitefPaymentMean().getImmediatePayment()
						);
					}
					if (index == -1) {
						throw new IntegratorException(IntegratorResultEnum.RESULT_INVALID_PAYMENT_MEAN.name(), OperationStatusEnum.ERROR);
					}
					repplyBuilder.append(index + 1);
					break;
				case SELECT_CARD:
					// The product name depends on the integrator, acquirer and test flag; no match
					// aborts with an invalid-card-network error.
					index = findIndex(options, transaction.getCardNetwork().getProduct(IntegratorEnum.SITEF, transaction.getAcquirer(), transaction.getTest()));
					if (index == -1) {
						throw new IntegratorException(IntegratorResultEnum.RESULT_INVALID_CARD_NETWORK.name(), OperationStatusEnum.ERROR);
					}
					repplyBuilder.append(index + 1);
					break;
				case SELECT_CANCELLATION_TYPE:
					repplyBuilder.append(findIndex(options, transaction.getCardType().getSitefCancellationType()) + 1);
					break;
				case SELECT_DESIRED_OPTION:
					// Reimprimir
					repplyBuilder.append(findIndex(options, "REIMPRESSAO DE COMPROVANTE") + 1);
					break;
				case REPRINT_VOUCHER_TYPE:
					// Prefers an option naming the acquirer and falls back to the one containing
					// "ESPECIFICA"; if neither is present, the reprint fails with an error.
					index = findIndex(options, transaction.getAcquirer().name());
					if (index == -1) {
						index = findIndex(options, "ESPECIFICA");
					}
					if (index == -1) {
						throw new IntegratorException(IntegratorResultEnum.RESULT_VOUCHER_REPRINT_ERROR.name(), OperationStatusEnum.ERROR);
					}
					repplyBuilder.append(index + 1);
					break;
			}
		}
	}

	/**
	 * Appends fixed or transaction-derived answers for prompts that take a single typed value;
	 * prompts not listed here append nothing.
	 */
	private void automaticSingleValueChoices(CommunicationData communicationData, TransactionData transaction, StringBuilder choices) {
		String value;
		switch (communicationData.getCurrentMessage()) {
			case AWAITING_BOARDING_FEE:
				choices.append("0");
				break;
			case AWAITING_SERVICE_TAX:
				choices.append("0");
				break;
			case AWAITING_WITHDRAW_VALUE:
				choices.append("0");
				break;
			case AWAITING_SUPERVISOR_CODE:
				choices.append("1234");
				break;
			case DATE_REQUIRED:
				choices.append("");
				break;
			case INSTALLMENTS_NUMBER:
				choices.append(transaction.getInstallments().toString());
				break;
			case PRE_AUTHORIZATION_VALUE:
			case TRANSACTION_VALUE:
			case VALUE_TO_CANCEL:
			case CANCEL_TRANSACTION_VALUE:
				// Amounts are rounded to two decimals, so 10.005 is sent as "10.01" and 7 as
				// "7.00".
				choices.append(transaction.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString());
				break;
			case ACTIVE_SITEF:
			case AWAITING_TEST_CONFIRMATION:
				choices.append("0");
				break;
			case AWAITING_TRANSACTION_DATE:
				// Valid only when the transaction is AdministrationData; otherwise the cast throws
				// ClassCastException, which executeWorkflow reports as an unexpected error.
				choices.append(DateHelper.formatDate(((AdministrationData) transaction).getDate(), "ddMMyyyy"));
				break;
			case AWAITING_DOC_NUMBER:
				value = transaction.getDocNumber();
				// For this acquirer only the last six characters are sent, so "0012345678" becomes
				// "345678"; a value shorter than six characters makes substring throw.
				if (transaction.getAcquirer().equals(AcquirerEnum.CIELO)) {
					choices.append(value.substring(value.length() - 6));
				} else {
					choices.append(value);
				}
				break;
		}
	}

	private String buildInitTransactionLog(int function, String value, String transactionId) {
		String message = "--------------------------------\n";
		message += "Inicia transação\n";
		message += "Funcao = " + function;
		message += "\nValor = " + value;
		message += "\nOperacao = " + transactionId;
		return message;
	}

	/**
	 * Logs the return code and the pending command and field type, each as its number alongside
	 * the enum resolved from it.
	 */
	private String buildReceivedDataLog(int emv) {
		String message = "--------------------------------\n";
		message += "Recebido\n";
		message += "retorno = (" + emv + ") " + ReturnCodeEnum.get(emv);
		message += "\ncomando = (" + cliSiTef.getProximoComando() + ") " + CommandEnum.get(cliSiTef.getProximoComando());
		message += "\ntipoCampo = (" + cliSiTef.getTipoCampo() + ") " + FieldTypeEnum.get(cliSiTef.getTipoCampo());
		message += "\ntamMinimo = " + cliSiTef.getTamanhoMinimo() + " tamMaximo = " + cliSiTef.getTamanhoMaximo();
		message += "\nbuffer = " + cliSiTef.getBuffer();
		return message;
	}

	private String buildSentDataLog(String buffer) {
		String message = "--------------------------------\n";
		message += "Enviado\n";
		message += "Continua = " + continua;
		message += "\nbuffer = " + buffer;
		return message;
	}

	/**
	 * Obtains the library singleton and calls its configure function, retrying once on an
	 * exception. If the second attempt also throws, it finalizes with no operation data and
	 * returns an unexpected-error result. Otherwise the return code is mapped through
	 * ClientInitializeEnum, and an unmapped code keeps the default unexpected-error result.
	 */
	private IntegratorResult configure(InitData data) {
		cliSiTef = CliSiTefI.getInstance();
		int resultParams;
		// Outside test mode the given host is replaced with the loopback address before it is used
		// and logged.
		if (!data.getTest()) {
			data.setServerHost("127.0.0.1");
		}
		String sitefParams = getAditionalParams(data);
		String message = "configuraIntSiTefInterativoEx";
		message += "\nhost: " + data.getServerHost();
		message += "\nloja: " + data.getStoredId();
		message += "\nterminal: " + data.getTerminalId();
		message += "\nparametros adicionais: " + sitefParams;
		logger.info(message);

		try {
			resultParams = cliSiTef.configuraIntSiTefInterativoEx(data.getServerHost(), data.getStoredId(), data.getTerminalId(), sitefParams);
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
			logger.warn("Erro ao configurar o Sitef. Tentando novamente...");
			try {
				resultParams = cliSiTef.configuraIntSiTefInterativoEx(data.getServerHost(), data.getStoredId(), data.getTerminalId(), sitefParams);
			} catch (Exception e1) {
				logger.error(e1.getMessage(), e1);
				executeFinalizaWorkflow((short) 0, null, null, null);
				return new IntegratorResult.Builder()
					.message(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.name())
					.operationStatus(OperationStatusEnum.ERROR)
					.build();
			}
		}

		logger.info("configuraIntSiTefInterativoEx = " + resultParams);
		// The versions are logged only when obtemVersao returns 0.
		if (cliSiTef.obtemVersao() == 0) {
			logger.info("Versao: " + cliSiTef.getVersaoCliSiTef());
			logger.info("Versao: " + cliSiTef.getVersaoCliSiTefI());
		}
		IntegratorResult result = new IntegratorResult.Builder()
			.message(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.name())
			.operationStatus(OperationStatusEnum.ERROR)
			.build();
		ClientInitializeEnum resultEnum = ClientInitializeEnum.get(resultParams);
		if (resultEnum != null) {
			ResultDTO dto = resultEnum.getResult();
			result = new IntegratorResult.Builder()
				.message(dto.getResult().toString())
				.operationStatus(dto.getStatus())
				.build();
		}
		if (!ClientInitializeEnum.INITIALIZATION_SUCCESS.equals(resultEnum)) {
			logger.warn(resultEnum);
		}
		return result;
	}

	/**
	 * Turns a listener answer into the reply text. The converter name comes from the field type
	 * first, then from the message. It is invoked as a static SitefConverters method whose
	 * parameter type is the answer's runtime class, so a BigDecimal answer needs a BigDecimal
	 * overload. If the lookup or call throws, the answer's plain toString is used. A null answer
	 * becomes "".
	 */
	private String convertFromAutomation(Object returnValue, FieldTypeEnum fieldType, MessageEnum currentMessage) {
		if (returnValue == null) {
			returnValue = "";
		}
		String methodName;
		String value = returnValue.toString();
		if (fieldType != null && fieldType.getFormat() != null) {
			methodName = fieldType.getFormat();
		} else if (currentMessage != null && currentMessage.getFormat() != null) {
			methodName = currentMessage.getFormat();
		} else {
			methodName = null;
		}
		if (methodName != null) {
			try {
				value = SitefConverters.class.getMethod(methodName, returnValue.getClass()).invoke(null, returnValue).toString();
			} catch (Exception e) {
			}
		}
		return value;
	}

	/**
	 * Finalizes the current operation with the given option, then keeps answering while the
	 * library returns 10000. Each round sends the library's buffer back with continua 0, appending
	 * the one-time password when the OTP field is being collected. The log shows "***" for rounds
	 * that carry the password.
	 */
	private void executeFinalizaWorkflow(short confirm, String transactionOperationNumber, String date, String time) {
		int retorno = cliSiTef.finalizaTransacaoSiTefInterativoEx(confirm, transactionOperationNumber, date, time, null);
		StringBuilder buffer = new StringBuilder();
		buffer.append(cliSiTef.getBuffer());
		// 10000: the library asks the automation to continue
		while (retorno == 10000) {
			continua = 0;
			boolean otpSent = false;
			CommandEnum command = CommandEnum.get(cliSiTef.getProximoComando());
			if (CommandEnum.COLLECT_SIZEABLE_VALUE.equals(command) && FieldTypeEnum.GSURF_OTP.getField().equals(cliSiTef.getTipoCampo())) {
				buffer.append(transaction.getOneTimePassword());
				otpSent = true;
			}
			logger.info(buildSentDataLog(otpSent ? "***" : buffer.toString()));
			retorno = cliSiTef.continuaFuncaoSiTefInterativo(buffer.toString(), continua);
			logger.info(buildReceivedDataLog(retorno));
			buffer.setLength(0);
			buffer.append(cliSiTef.getBuffer());
		}
	}

	/**
	 * Runs one library function to completion and returns its final code, which callers treat as
	 * success when it is 0. The buffer from the start call is sent back untouched once, and only
	 * that answer's command, field type and sizes feed the loop. Each loop round interprets the
	 * buffer, answers the command, then sends the buffer with continua. Errors do not leave the
	 * loop: they set continua to -1 and error, and the loop ends only when the library stops
	 * returning 10000.
	 */
	private int executeWorkflow(IntegratorStateListener listener, String value, SitefIntegratorFunctionEnum function, String date, String time) {
		error = null;
		String transactionOperationNumber = transaction.getReferenceNumber();
		StringBuilder buffer = new StringBuilder();
		CommunicationData communicationData = new CommunicationData(function);
		logger.info(buildInitTransactionLog(function.getId(), value, transactionOperationNumber));
		int retorno = cliSiTef.iniciaFuncaoSiTefInterativo(function.getId(), value, transactionOperationNumber, date, time, "", "");
		logger.info("retorno IniciaFuncaoSiTefInterativo = " + retorno);
		continua = 0;
		buffer.append(cliSiTef.getBuffer());
		int tipoCampo = 0;
		int comando = 0;
		short tamMinimo = 0;
		short tamMaximo = 0;
		if (retorno == 10000) {
			logger.info(buildSentDataLog(cliSiTef.getBuffer()));
			retorno = cliSiTef.continuaFuncaoSiTefInterativo(buffer.toString(), continua);
			logger.info(buildReceivedDataLog(retorno));
			comando = cliSiTef.getProximoComando();
			tipoCampo = cliSiTef.getTipoCampo();
			tamMinimo = cliSiTef.getTamanhoMinimo();
			tamMaximo = cliSiTef.getTamanhoMaximo();
			buffer.setLength(0);
			buffer.append(cliSiTef.getBuffer());
		}
		while (retorno == 10000) {
			try {
				String message = buffer.toString();
				treatBufferInfo(tipoCampo, message, communicationData, tamMinimo, tamMaximo);
				treatCommand(transaction, listener, CommandEnum.get(comando), buffer, communicationData);
			} catch (IntegratorException e) {
				logger.warn(e);
				continua = -1;
				error = e;
			} catch (Exception e) {
				logger.error(e);
				continua = -1;
				error = new IntegratorException(IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.name(), OperationStatusEnum.ERROR);
			}
			// Holding the lock while sending and resetting continua keeps the synchronized notify
			// and abort callbacks from changing continua between the send and the reset.
			synchronized (this) {
				// The log masks OTP replies entirely and partly masks card numbers and security
				// codes; the library always receives the unmasked buffer.
				logger.info(buildSentDataLog(FieldTypeEnum.GSURF_OTP.equals(communicationData.getFieldType()) ? "***" : maskBuffer(buffer.toString(), communicationData.getState())));
				retorno = cliSiTef.continuaFuncaoSiTefInterativo(buffer.toString(), continua);
				logger.info(buildReceivedDataLog(retorno));
				comando = cliSiTef.getProximoComando();
				tipoCampo = cliSiTef.getTipoCampo();
				tamMinimo = cliSiTef.getTamanhoMinimo();
				tamMaximo = cliSiTef.getTamanhoMaximo();
				buffer.setLength(0);
				buffer.append(cliSiTef.getBuffer());
				continua = 0;
			}
		}
		return retorno;
	}

	/**
	 * Returns the index of the first entry containing text, ignoring case, or -1 when text is
	 * null, empty or not found. For example, "parcelado" in ["1:Credito a vista", "2:Credito
	 * parcelado"] returns 1.
	 */
	private int findIndex(String[] array, String text) {
		if (text != null && !text.isEmpty()) {
			for (int i = 0; i < array.length; i++) {
				if (array[i].toUpperCase(Locale.US).contains(text.toUpperCase(Locale.US))) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Builds the additional-parameter string: pin pad type (Bluetooth with its MAC address, or
	 * USB), external communication type outside test mode, then one formatted entry per
	 * sub-acquirer field, all wrapped in square brackets.
	 */
	private String getAditionalParams(InitData data) {
		String sitefParams = "";
		if (data.getBluetoothMacAddress() != null) {
			sitefParams += String.format("TipoPinPad=ANDROID_BT;PinPad.MAC=%s;", data.getBluetoothMacAddress());
		} else {
			sitefParams += "TipoPinPad=ANDROID_USB;";
		}
		if (!data.getTest()) {
			sitefParams += "TipoComunicacaoExterna=GSURF.SSL;";
		}
		sitefParams += "DadosSubAdquirencia=";
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.FANTASY_NAME, data.getFantasyName());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.ADDRESS, data.getAddress());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.CITY, data.getCity());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.UF, data.getUf());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.COUNTRY, data.getCountry());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.ZIPCODE, data.getZipCode());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.MCC, data.getMcc());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.DOCUMENT, data.getDocument());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.PHONE, data.getPhone());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.SOFTWARE_DESCRIPTOR, data.getBillName());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.EMAIL, data.getEmail());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.FULL_MERCHANT_NAME, data.getFullMerchantName());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.TYPE, data.getType());
		sitefParams += SitefConverters.formatSubAcquirerParam(SubAcquirerDataEnum.MERCHANT_CODE, data.getMerchantCode());
		if (sitefParams.length() > 0) {
			sitefParams = "[" + sitefParams + "]";
		} else {
			sitefParams = null;
		}
		return sitefParams;
	}

	/**
	 * "cardNumber" becomes "setCardNumber"; Locale.US keeps the upper-casing independent of the
	 * device's locale.
	 */
	private String getFieldSetterName(String name) {
		return ("set" + String.valueOf(name.charAt(0)).toUpperCase(Locale.US) + (name.length() > 0 ? name.substring(1, name.length()) : ""));
	}

	/**
	 * Masks the log copy only. In the card-number state, the first run of 13 to 16 digits keeps
	 * its first six and last four, so "4111111111111111" becomes "411111******1111". In the
	 * security-code state, the first run of three or four digits becomes "***".
	 */
	private String maskBuffer(String buffer, IntegratorStateEnum state) {
		if (IntegratorStateEnum.AWAITING_CARD_NUMBER_ALLOW_BACK.equals(state)) {
			buffer = buffer.replaceFirst("(\\d{6})\\d{3,6}(\\d{4})", "$1******$2");
		} else if (IntegratorStateEnum.AWAITING_SECURITY_CODE.equals(state)) {
			buffer = buffer.replaceFirst("\\d{3,4}", "***");
		}
		return buffer;
	}

	/**
	 * Resolves the field type from its code and optionally converts the buffer with the
	 * SitefConverters method named by that type. When the type names a save target and the value
	 * is non-null, it calls the matching TransactionOutDTO setter. The setter is found by exact
	 * parameter type, so its parameter must match the value's runtime class. CommunicationData is
	 * updated even when the code maps to no field type.
	 */
	private void treatBufferInfo(int tipoCampo, String buffer, CommunicationData communicationData, short tamMinimo, short tamMaximo) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		FieldTypeEnum fieldType = FieldTypeEnum.get(tipoCampo);
		if (fieldType != null) {
			Object value;
			if (fieldType.getConvert() != null) {
				value = SitefConverters.class.getMethod(fieldType.getConvert(), String.class).invoke(null, buffer);
			} else {
				value = buffer;
			}
			if (fieldType.getSave() != null && value != null) {
				TransactionOutDTO.class.getMethod(getFieldSetterName(fieldType.getSave()), value.getClass()).invoke(transactionOutDTO, value);
			}
		}
		communicationData.updateIntegratorState(fieldType, buffer, tamMinimo, tamMaximo);
		logger.info(communicationData.getCurrentMessage().name());
	}

	/**
	 * Answers the library's current command by writing the reply into buffer, possibly after
	 * waiting for the listener. Commands not handled here leave the library's buffer in place, and
	 * that buffer is sent back unchanged. validateMessageResult can throw here, which ends the
	 * collection with continua -1.
	 */
	private void treatCommand(TransactionData transaction, IntegratorStateListener listener, CommandEnum command, StringBuilder buffer, CommunicationData communicationData) throws IntegratorException {
		switch (command) {
			case SHOW_MESSAGE_OPERATOR:
			case SHOW_MESSAGE_CLIENT:
			case SHOW_MESSAGE_BOTH:
				if (listener != null) {
					listener.onStateChanged(new IntegratorState.Builder()
						.communicationData(communicationData)
						.build());
				}
				break;
			case REMOVE_MESSAGE_OPERATOR:
			case REMOVE_MESSAGE_CLIENT:
			case REMOVE_MESSAGE_BOTH:
				if (listener != null) {
					listener.onStateChanged(new IntegratorState.Builder()
						.communicationData(communicationData)
						.build());
				}
				break;
			case REMOVE_MENU_TITLE:
				// Clearing the title stops automaticMenuChoices from matching a later menu against
				// the old title.
				communicationData.setPreviousMessage(null);
				communicationData.setPreviousMessageValue("");
				break;
			case SHOW_MESSAGE_AWAIT_YES_OR_NO_CONFIRMATION:
				if (listener != null) {
					// Unrecognised messages and menu sales are shown as a plain confirmation
					// request; known messages may instead end the operation through
					// validateMessageResult.
					if (MessageEnum.UNKNOWN_MESSAGE.equals(communicationData.getCurrentMessage()) || transaction.getIsMenuSale()) {
						communicationData.setState(IntegratorStateEnum.AWAITING_CONFIRMATION_OPTION);
					} else {
						validateMessageResult(communicationData.getCurrentMessage(), communicationData.getCurrentMessageValue());
					}
					waitDataEntry(listener, buffer, communicationData);
				} else {
					// Without a listener only an automatic answer is possible; otherwise the
					// buffer goes back as the library sent it.
					automaticChoices(communicationData, buffer, transaction);
				}
				break;
			case MENU_OPTIONS:
				if (!automaticChoices(communicationData, buffer, transaction)) {
					if (!transaction.getIsMenuSale()) {
						// For menus the title, not the option list, decides whether the menu maps
						// to a terminal result.
						validateMessageResult(communicationData.getPreviousMessage(), communicationData.getPreviousMessageValue());
					}
					waitDataEntry(listener, buffer, communicationData);
				}
				break;
			case SHOW_MESSAGE_AWAIT_KEY_CONFIRMATION:
				if (!automaticChoices(communicationData, buffer, transaction)) {
					if (MessageEnum.UNKNOWN_MESSAGE.equals(communicationData.getCurrentMessage()) || transaction.getIsMenuSale()) {
						communicationData.setState(IntegratorStateEnum.AWAITING_USER_CONFIRMATION);
					} else {
						validateMessageResult(communicationData.getCurrentMessage(), communicationData.getCurrentMessageValue());
					}
					waitDataEntry(listener, buffer, communicationData);
				}
				break;
			case INTERRUPT_COLLECT_PROCESS_CONFIRMATION:
				// error is already set only when an earlier round failed, so the interruption is
				// answered with -1 in that case.
				if (error != null) {
					continua = -1;
				}
				break;
			case BACKGROUND_COLLECT_VALUE:
				if (FieldTypeEnum.GSURF_OTP.equals(communicationData.getFieldType())) {
					buffer.setLength(0);
					buffer.append(transaction.getOneTimePassword());
				}
				break;
			case COLLECT_SIZEABLE_VALUE:
				// The one-time password replaces the buffer and is never shown to the listener.
				if (FieldTypeEnum.GSURF_OTP.equals(communicationData.getFieldType())) {
					buffer.setLength(0);
					buffer.append(transaction.getOneTimePassword());
				} else {
					if (!automaticChoices(communicationData, buffer, transaction)) {
						validateMessageResult(communicationData.getCurrentMessage(), communicationData.getCurrentMessageValue());
						waitDataEntry(listener, buffer, communicationData);
					}
				}
				break;
			case COLLECT_CASH_VALUE:
				if (FieldTypeEnum.GSURF_OTP.equals(communicationData.getFieldType())) {
					buffer.setLength(0);
					buffer.append(transaction.getOneTimePassword());
				} else {
					if (!automaticChoices(communicationData, buffer, transaction)) {
						validateMessageResult(communicationData.getCurrentMessage(), communicationData.getCurrentMessageValue());
						waitDataEntry(listener, buffer, communicationData);
					} else {
						// The state is set only after an automatic answer, so listeners still see
						// this state in later notifications.
						communicationData.setState(IntegratorStateEnum.AWAITING_CASH_VALUE);
					}
				}
				break;
		}
	}

	/**
	 * Messages that carry a ResultDTO end the operation: an IntegratorException is thrown with the
	 * result name, its status and the displayed message text.
	 */
	private void validateMessageResult(MessageEnum message, String value) throws IntegratorException {
		ResultDTO result = message.getResult();
		if (result != null) {
			throw new IntegratorException(result.getResult().name(), result.getStatus(), value);
		}
	}

	/**
	 * With a listener, clears the previous answer, publishes the state and blocks until a notify
	 * method wakes it. The converted answer then replaces the buffer. A go-back answer is null and
	 * is sent as "", together with continua 1. Without a listener the operation is aborted
	 * instead.
	 */
	private void waitDataEntry(IntegratorStateListener listener, StringBuilder buffer, CommunicationData communicationData) {
		if (listener != null) {
			synchronized (this) {
				returnValue = null;
				listener.onStateChanged(new IntegratorState.Builder()
					.communicationData(communicationData)
					.build());
				// The notify methods also synchronize on this instance, and each ends this wait by
				// calling monitor.threadNotify.
				monitor.threadWait();
			}
			String value = convertFromAutomation(returnValue, communicationData.getFieldType(), communicationData.getCurrentMessage());
			if (value != null) {
				buffer.setLength(value.length());
				buffer.replace(0, value.length(), value);
			}
		} else {
			abortOperation();
		}
	}

	@Override
	public synchronized void abortOperation() {
		this.continua = -1;
		this.returnValue = "";
	}

	@Override
	public IntegratorResult adminTools(TransactionData transaction, IntegratorStateListener listener) {
		this.transaction = transaction;
		transactionOutDTO = new TransactionOutDTO();
		boolean hasReturnMessage = true;
		confirmationRequired = true;
		String valueStr = transaction.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString();
		transactionOutDTO.setAmmount(valueStr);
		SitefIntegratorFunctionEnum function = SitefIntegratorFunctionEnum.ADMIN_TRANSACTIONS;
		String date = DateHelper.formatDate(DateHelper.now(), "yyyyMMdd");
		String time = DateHelper.formatDate(DateHelper.now(), "HHmmss");
		int status = executeWorkflow(listener, valueStr, function, date, time);
		TransactionResult transactionResult = new TransactionResult(transaction.getReferenceNumber());
		if (status == 0) {
			transactionResult = new TransactionResult(transactionOutDTO, transaction);
			if ((transactionResult.getReceiptCustomer() == null || transactionResult.getReceiptCustomer().isEmpty())
				&& (transactionResult.getReceiptMerchant() == null || transactionResult.getReceiptMerchant().isEmpty())) {
				hasReturnMessage = false;
			}
			if (confirmationRequired && hasReturnMessage) {
				synchronized (this) {
					listener.onStateChanged(new IntegratorState.Builder()
						.state(IntegratorStateEnum.AWAITING_PRINT_CONFIRMATION)
						.transaction(transactionResult)
						.build());
				}
				executeFinalizaWorkflow(FinalizeEnum.CONFIRM.getId(), transaction.getReferenceNumber(), date, time);
			} else if (hasReturnMessage) {
				listener.onStateChanged(new IntegratorState.Builder()
					.state(IntegratorStateEnum.PRINT)
					.transaction(transactionResult)
					.build());
			}
		}
		return new IntegratorResult.Builder()
			.retorno(status)
			.transaction(transactionResult)
			.build();
	}

	@Override
	public IntegratorResult approveTransaction(TransactionData transaction, ApproveListener listener) {
		this.transaction = transaction;
		transactionOutDTO = new TransactionOutDTO();
		transactionMethod = TransactionMethodEnum.CHIP;
		String value = transaction.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString();
		transactionOutDTO.setAmmount(value);
		SitefIntegratorFunctionEnum function = (transaction.getIsMenuSale() != null && transaction.getIsMenuSale()) ? SitefIntegratorFunctionEnum.MENU : transaction.getCardType().getSitefFunction();
		String date = DateHelper.formatDate(DateHelper.now(), "yyyyMMdd");
		String time = DateHelper.formatDate(DateHelper.now(), "HHmmss");
		int status = executeWorkflow(listener, value, function, date, time);
		TransactionResult transactionResult = new TransactionResult(transaction.getReferenceNumber());
		if (status == 0) {
			transactionResult = new TransactionResult(transactionOutDTO, transaction);
			transactionResult.setTransactionMethod(transactionMethod.getDescription());
			synchronized (this) {
				listener.onStateChanged(new IntegratorState(IntegratorStateEnum.AWAITING_PRINT_CONFIRMATION, transactionResult));
				if (!transaction.getIsMenuSale()) {
					// Menu sales do not wait, so returnValue still holds the last prompt answer;
					// the condition below also excludes them.
					monitor.threadWait();
				}
			}
			short finalizeOption = FinalizeEnum.CONFIRM.getId();
			if ("1".equals(returnValue) && !transaction.getIsMenuSale()) {
				error = new IntegratorPrintException(IntegratorResultEnum.RESULT_VOUCHER_PRINT_ERROR.name(), OperationStatusEnum.ABORTED);
				logger.warn(error);
				finalizeOption = FinalizeEnum.REVERSE.getId();
			}
			executeFinalizaWorkflow(finalizeOption, transaction.getReferenceNumber(), date, time);
		}
		if (error != null) {
			return new IntegratorResult.Builder()
				.operationStatus(error.getStatus())
				.message(error.getMessage())
				.gatewayMessage(error.getGatewayMessage())
				.transaction(transactionResult)
				.build();
		}
		return new IntegratorResult.Builder()
			.retorno(status)
			.transaction(transactionResult)
			.build();
	}

	@Override
	public IntegratorResult cancelTransaction(CancelTransactionData transaction, CancelListener listener) {
		this.transaction = transaction;
		transactionOutDTO = new TransactionOutDTO();
		String value = transaction.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString();
		transactionOutDTO.setAmmount(value);
		SitefIntegratorFunctionEnum function = SitefIntegratorFunctionEnum.TRANSACTION_CANCEL;
		String date = DateHelper.formatDate(DateHelper.now(), "yyyyMMdd");
		String time = DateHelper.formatDate(DateHelper.now(), "HHmmss");
		int status = executeWorkflow(listener, value, function, date, time);
		TransactionResult transactionResult = new TransactionResult(transaction.getReferenceNumber());
		if (status == 0) {
			transactionResult = new TransactionResult(transactionOutDTO, transaction);
			synchronized (this) {
				listener.onStateChanged(new IntegratorState(IntegratorStateEnum.AWAITING_PRINT_CONFIRMATION, transactionResult));
				monitor.threadWait();
			}
			short finalizeOption = FinalizeEnum.CONFIRM.getId();
			if ("1".equals(returnValue)) {
				error = new IntegratorPrintException(IntegratorStateEnum.OPERATION_SUCCESS_PRINT_FAILED.name(), OperationStatusEnum.ABORTED);
				logger.warn(error);
			}
			executeFinalizaWorkflow(finalizeOption, transaction.getReferenceNumber(), date, time);
		}
		if (error != null) {
			return new IntegratorResult.Builder()
				.operationStatus(error.getStatus())
				.message(error.getMessage())
				.gatewayMessage(error.getGatewayMessage())
				.transaction(transactionResult)
				.build();
		}
		return new IntegratorResult.Builder()
			.retorno(status)
			.transaction(transactionResult)
			.build();
	}

	@Override
	public IntegratorResult initialize(InitData data) {
		IntegratorResult result = configure(data);
		cliSiTef.escreveMensagemPermanentePinPad(data.getPinPadMessage());
		String date = DateHelper.formatDate(DateHelper.now(), "yyyyMMdd");
		String time = DateHelper.formatDate(DateHelper.now(), "HHmmss");
		// executeWorkflow reads the reference number and OTP prompts read the password from the
		// transaction field, so a placeholder transaction is needed before any check runs; the
		// random reference may be negative.
		transaction = new TransactionData("", 0);
		transaction.setReferenceNumber(String.valueOf(new Random().nextInt()));
		transaction.setOneTimePassword(data.getOneTimePassword());
		// A USB pin pad must report presence as 1; a Bluetooth one is checked by running the
		// pin-pad information function, which must return 0.
		if (data.getBluetoothMacAddress() == null) {
			int resultPinPad = cliSiTef.verificaPresencaPinPad();
			logger.info("verificaPresencaPinPad = " + resultPinPad);
			if (resultPinPad != 1) {
				logger.warn(result.getMessage());
				return new IntegratorResult.Builder()
					.message(IntegratorResultEnum.RESULT_PIN_PAD_BADLY_CONNECTED.toString())
					.operationStatus(OperationStatusEnum.ERROR)
					.build();
			}
		} else if (executeWorkflow(null, "0", SitefIntegratorFunctionEnum.PINPAD_INFORMATION, date, time) != 0) {
			logger.warn(result.getMessage());
			return new IntegratorResult.Builder()
				.message(IntegratorResultEnum.RESULT_PIN_PAD_BADLY_CONNECTED.toString())
				.operationStatus(OperationStatusEnum.ERROR)
				.build();
		}
		if (executeWorkflow(null, "0", SitefIntegratorFunctionEnum.SITEF_COMMUNICATION_TEST, date, time) != 0) {
			logger.warn(result.getMessage());
			return new IntegratorResult.Builder()
				.message(IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.toString())
				.operationStatus(OperationStatusEnum.ERROR)
				.build();
		}
		return result;
	}

	@Override
	public synchronized void notify(String returnValue) {
		this.returnValue = returnValue;
		monitor.threadNotify();
	}

	@Override
	public synchronized void notifyAbort() {
		abortOperation();
		monitor.threadNotify();
	}

	@Override
	public synchronized void notifyConfirmation(Boolean isConfirmed) {
		// true becomes "0" and false becomes "1", the value approve and cancel treat as a failed
		// print.
		returnValue = isConfirmed ? "0" : "1";
		monitor.threadNotify();
	}

	@Override
	public synchronized void notifyGoBack() {
		returnValue = null;
		// continua 1 is sent with an empty reply, because the null answer converts to "".
		continua = 1;
		monitor.threadNotify();
	}

	@Override
	public synchronized void notifyNone() {
		// Wakes the workflow with an empty reply and leaves continua unchanged.
		returnValue = "";
		monitor.threadNotify();
	}

	@Override
	public IntegratorResult reprintVoucher(ReprintData transaction) {
		this.transaction = transaction;
		transactionOutDTO = new TransactionOutDTO();
		String date = DateHelper.formatDate(DateHelper.now(), "yyyyMMdd");
		String time = DateHelper.formatDate(DateHelper.now(), "HHmmss");
		int retorno = executeWorkflow(null, "0", SitefIntegratorFunctionEnum.VOUCHER_REPRINT, date, time);
		if (retorno == 0) {
			TransactionResult transactionResult = new TransactionResult(transactionOutDTO, this.transaction);
			return new IntegratorResult.Builder()
				.operationStatus(OperationStatusEnum.SUCCESS)
				.transaction(transactionResult)
				.build();
		} else if (error != null) {
			return new IntegratorResult.Builder()
				.operationStatus(error.getStatus())
				.message(error.getMessage())
				.gatewayMessage(error.getGatewayMessage())
				.build();
		}
		return new IntegratorResult.Builder()
			.operationStatus(OperationStatusEnum.ERROR)
			.build();
	}

	@Override
	public IntegratorResult resolvePendecy(PendingTransactionData transaction) {
		int retorno;
		Date transactionDate = transaction.getDate();
		retorno = cliSiTef.finalizaTransacaoSiTefInterativoEx(
			FinalizeEnum.CONFIRM.getId(),
			transaction.getReferenceNumber(),
			DateHelper.formatDate(transactionDate, "yyyyMMdd"),
			DateHelper.formatDate(transactionDate, "HHmmss"),
			null
		);
		logger.info("Retorno=" + retorno);
		while (retorno == 10000) {
			retorno = cliSiTef.continuaFuncaoSiTefInterativo("", 0);
			logger.info("Buffer=" + "");
			logger.info("Retorno=" + retorno);
		}
		if (retorno == 0) {
			return new IntegratorResult.Builder()
				.operationStatus(OperationStatusEnum.SUCCESS)
				.build();
		} else {
			return new IntegratorResult.Builder()
				.operationStatus(OperationStatusEnum.FAILED)
				.build();
		}
	}

	@Override
	public void close() {
	}

	@Override
	public synchronized void notify(Date returnValue) {
		this.returnValue = returnValue;
		monitor.threadNotify();
	}

	@Override
	public synchronized void notify(Integer returnValue) {
		this.returnValue = returnValue;
		monitor.threadNotify();
	}

	@Override
	public synchronized void notify(BigDecimal returnValue) {
		this.returnValue = returnValue;
		monitor.threadNotify();
	}

	@Override
	public synchronized void notify(AbortOptionEnum abortOption) {
		switch (abortOption) {
			case YES:
				returnValue = "0";
				break;
			default:
				returnValue = "1";
				break;
		}
		monitor.threadNotify();
	}

	@Override
	public synchronized void notify(ConfirmationEnum confirmationEnum) {
		// YES becomes "0" and any other value "1", matching notifyConfirmation.
		switch (confirmationEnum) {
			case YES:
				returnValue = "0";
				break;
			default:
				returnValue = "1";
				break;
		}
		monitor.threadNotify();
	}

	@Override
	public synchronized void notify(CreditCardTypeEnum creditCardTypeEnum) {
		returnValue = creditCardTypeEnum.getId().toString();
		if (CreditCardTypeEnum.TYPED.equals(creditCardTypeEnum)) {
			transactionMethod = TransactionMethodEnum.TYPED;
		} else {
			transactionMethod = TransactionMethodEnum.CHIP;
		}
		monitor.threadNotify();
	}

}
