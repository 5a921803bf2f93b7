/*
 * Runs the resolve-pendency workflow on the caller's thread by connecting to the transaction's
 * host and port and sending a start message. It then writes an EXECUTE request for ADM_PENDENCY
 * and hands the open socket to the background communicator, which drives the exchange until it
 * returns or throws. The final response is read and wrapped as a success result. Exceptions become
 * failure or error results. Once connected, the finally block finishes and disconnects whatever
 * the outcome.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.core.data.PendingTransactionData;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.MessageEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;

import java.io.IOException;

/**
 * A comunicação realizada pela main thread do integrador
 * para a realização da tarefa "Resolver pendência".
 * Tem como função primária comando o socket e a realização do
 * workflow estabelecido para a execução da tarefa. 
 *
 */
public class ResolvePendencyForegroundCommunicator extends ForegroundCommunicator{
	
	private PendingTransactionData transaction;
	
	private ResolvePendencyBackgroundCommunicator backgroundCommunicator;
	
	public ResolvePendencyForegroundCommunicator(
			PendingTransactionData transaction, 
			ResolvePendencyBackgroundCommunicator backgroundCommunicator) {
		this.transaction = transaction;
		this.backgroundCommunicator = backgroundCommunicator;
	}
	
	@Override
	public IntegratorResult executeWorkflow() {
		IntegratorResult result;
		// Starts one past the transaction's sequential, so a transaction holding 4 works with 5,
		// and 5 is what the result hands back to the caller.
		sequential = transaction.getSequential() + 1;
		// A connect failure returns from here, before the second try block, so finish and
		// disconnect are not called for a socket that never opened.
		try {
			connect(transaction.getHost(), transaction.getPort());
		}catch (IOException e) {
			log.warn(e);
			return IntegratorResult.buildErrorResult(
					IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.toString(), 
					e.getMessage(),
					transaction.getReferenceNumber());
		}
		try {
			start(transaction.getPinPadRequired());
			write(new ForegroundData(
					VsPagueConstants.CLIENT_VERSION, 
					ApplicationReturnEnum.RUN_SERVICE, 
					ServiceEnum.EXECUTE, 
					TransactionEnum.ADM_PENDENCY));
			
			//Deixa o processamento em paralelo começar
			try { backgroundCommunicator.executeWorkflow(socket); }
			catch (Exception e) {
				// The background exception's message is parsed as an incoming reply and run
				// through validate, so a pendencies-not-found answer becomes an
				// IntegratorException handled below; if it validates, the flow still reads the
				// final response.
				validate(formatIncoming(e.getMessage(), new ForegroundData()));
			}
			//Lê a resposta da transação
			ForegroundData foregroundData = read();
			//Retornando a mensagem de operação bem sucedida
			result = new IntegratorResult(OperationStatusEnum.SUCCESS,
				IntegratorResultEnum.RESULT_OPERATION_SUCCESSFUL.toString(),
				foregroundData.getMensagem(), null);
		}catch(IntegratorException e) {
			log.warn(e);
			result = IntegratorResult.buildFailureResult(
				e.getMessage(),
				e.getGatewayMessage(), 
				transaction.getReferenceNumber(),
				e.getStatus());
		}catch (IOException e) {
			log.error(e);
			result = IntegratorResult.buildErrorResult(
				IntegratorResultEnum.RESULT_GATEWAY_CONNECTION_ERROR.toString(), 
				e.getMessage(),
				transaction.getReferenceNumber());
		}catch(Exception e){
			e.printStackTrace();
			log.fatal(e);
			result = IntegratorResult.buildErrorResult(
				IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.toString(), 
				e.getMessage(), transaction.getReferenceNumber());
		}finally {
			finish();
			disconnect();
		}
		// Each catch branch assigns result, so it is set here whichever path was taken.
		result.setSequential(sequential);
		return result;
	}

	/**
	 * Extends the parent checks: a SUCCESS_WITHOUT_CONFIRMATION return code with the
	 * PENDENCIES_NOT_FOUND message is thrown as an IntegratorException with that message's result
	 * code, status and text, which executeWorkflow reports as a failure.
	 */
	@Override
	public void validate(ForegroundData data) throws IntegratorException {
		super.validate(data);
		MessageEnum messageValue = data.getMessageValue();
		//Se a mensagem de retorno for pendencias não encontradas, dispara uma exception
		if(data.getReturnCode() == ClientReturnEnum.SUCCESS_WITHOUT_CONFIRMATION && 
				messageValue == MessageEnum.PENDENCIES_NOT_FOUND)
			throw new IntegratorException(messageValue.getIntegratorResult().toString(), 
					messageValue.getOperationStatus(), 
					data.getMensagem());
	}
}
