/*
 * Implements the Integrator entry points for VSPague by building a fresh background and foreground
 * communicator pair per operation and running the foreground workflow on the caller's thread. A
 * sequential counter is written into each operation's data and updated from the returned result,
 * so consecutive operations continue the numbering. The notify methods hand user input to the
 * background communicator and wake it through its monitor, while confirmation and none wake the
 * foreground one. Admin tools, reprint, go-back and card-type notification throw
 * UnsupportedOperationException.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.ApproveListener;
import br.com.cymevia.integrator.CancelListener;
import br.com.cymevia.integrator.Integrator;
import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.IntegratorStateListener;
import br.com.cymevia.integrator.core.data.CancelTransactionData;
import br.com.cymevia.integrator.core.data.InitData;
import br.com.cymevia.integrator.core.data.PendingTransactionData;
import br.com.cymevia.integrator.core.data.ReprintData;
import br.com.cymevia.integrator.core.data.TransactionData;
import br.com.cymevia.integrator.core.enums.ConfirmationEnum;
import br.com.cymevia.integrator.sitef.enums.CreditCardTypeEnum;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Integrador para a integração VSPague
 *
 */
public class VsPagueIntegrator implements Integrator {

	/**
	 * Replaced at the start of each approve, cancel or resolve call; initialize does not set them.
	 */
	private BackgroundCommunicator backgroundCommunicator;
	private ForegroundCommunicator foregroundCommunicator;
	
	/**
	 * Message sequence carried from one operation to the next, starting at 0.
	 */
	private Integer sequential = 0;
	
	private InitData initData;
	
	/**
	 * Treats a null counter as 0.
	 */
	private Integer getSequential() {
		if(sequential == null)
			sequential = 0;
		return sequential;
	}
	
	/**
	 * Ignores null so a result without a sequential leaves the counter as it was.
	 */
	private void setSequential(Integer sequential) {
		if(sequential != null)
			this.sequential = sequential;
	}
	
	/**
	 * Does nothing before the first operation has built a background communicator; an IOException
	 * from abort is logged, not propagated.
	 */
	@Override
	public void abortOperation() {
		//Caso nenhum comunicador extra esteja sendo usada
		if(backgroundCommunicator == null)
			return;
		try{ backgroundCommunicator.abort(); }
		catch (IOException e) { 
			Logger.getLogger(getClass().getSimpleName()).error(e); 
		}
	}
	
	@Override
	public IntegratorResult adminTools(TransactionData transaction,
			IntegratorStateListener listener) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public IntegratorResult approveTransaction(TransactionData transaction,
			ApproveListener listener) {
		transaction.setSequential(getSequential());
		// The background communicator is built first because the foreground one takes it, cast
		// back to its concrete type.
		backgroundCommunicator = new ApproveBackgroundCommunicator(transaction, listener);
		foregroundCommunicator = new ApproveForegroundCommunicator(
				transaction, (ApproveBackgroundCommunicator) backgroundCommunicator, listener);
		
		IntegratorResult result = foregroundCommunicator.executeWorkflow();
		// Keeps the sequential the workflow ended on; a resolve seeded with 4 returns 5, so the
		// next operation is seeded with 5.
		setSequential(result.getSequential());
		return result;
	}
	@Override
	public IntegratorResult cancelTransaction(
			CancelTransactionData cancelData, CancelListener listener) {
		cancelData.setSequential(getSequential());
		backgroundCommunicator = new CancelBackgroundCommunicator(cancelData, listener);
		foregroundCommunicator = new CancelForegroundCommunicator(
				cancelData, (CancelBackgroundCommunicator) backgroundCommunicator, listener);
		
		IntegratorResult result = foregroundCommunicator.executeWorkflow();
		setSequential(result.getSequential());
		return result;
	}
	
	@Override
	public IntegratorResult initialize(
			InitData initData) {
		// Builds no background communicator, so the background notify methods stay no-ops if this
		// is the only call made.
		this.initData = initData;
		InitializeForegroundCommunicator initializeForegroundCommunicator = 
				new InitializeForegroundCommunicator(initData, getSequential());
		IntegratorResult result = initializeForegroundCommunicator.executeWorkflow();
		setSequential(result.getSequential());
		return result;
	}
	
	@Override
	public void notify(String value) {
		//Caso nenhum comunicador extra esteja sendo usada
		if(backgroundCommunicator == null)
			return;
		// The value is stored before waking the communicator so the resumed thread can pick it up.
		backgroundCommunicator.setSendValue(value);
		backgroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public void notifyAbort() {
		//Caso nenhum comunicador extra esteja sendo usada
		if(backgroundCommunicator == null)
			return;
		// The abort flag is set before the wake-up so the resumed thread sees it.
		backgroundCommunicator.setIsAborted(true);
		backgroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public void notifyConfirmation(Boolean confirmed) {
		// Needs a foreground communicator, which exists only after an approve, cancel or resolve
		// call; the flag is set before the wake-up.
		foregroundCommunicator.setIsConfirmed(confirmed);
		foregroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public void notifyGoBack() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void notifyNone() {
		// Wakes the foreground communicator without passing any value.
		foregroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public IntegratorResult reprintVoucher(ReprintData data) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public IntegratorResult resolvePendecy(PendingTransactionData transaction) {
		// The resolve workflow works from one past this value.
		transaction.setSequential(getSequential());
		backgroundCommunicator = new ResolvePendencyBackgroundCommunicator(transaction);
		foregroundCommunicator = new ResolvePendencyForegroundCommunicator(
				transaction, 
				(ResolvePendencyBackgroundCommunicator) backgroundCommunicator);
		IntegratorResult result = foregroundCommunicator.executeWorkflow();
		setSequential(result.getSequential());
		return result;
	}
	
	@Override
	public void notify(Date value) {
		//Caso nenhum comunicador extra esteja sendo usada
		if(backgroundCommunicator == null)
			return;
		// Same store-then-wake order as the String variant, here for a date.
		backgroundCommunicator.setSendValue(value);
		backgroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public void notify(Integer value) {
		//Caso nenhum comunicador extra esteja sendo usada
		if(backgroundCommunicator == null)
			return;
		backgroundCommunicator.setSendValue(value);
		backgroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public void notify(BigDecimal value) {
		//Caso nenhum comunicador extra esteja sendo usada
		if(backgroundCommunicator == null)
			return;
		backgroundCommunicator.setSendValue(value);
		backgroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public void notify(AbortOptionEnum option) {
		//Caso nenhum comunicador extra esteja sendo usada
		if(backgroundCommunicator == null)
			return;
		backgroundCommunicator.setSendValue(option);
		backgroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public void notify(ConfirmationEnum option) {
		//Caso nenhum comunicador extra esteja sendo usada
		if(backgroundCommunicator == null)
			return;
		backgroundCommunicator.setSendValue(option);
		backgroundCommunicator.monitor.threadNotify();
	}
	
	@Override
	public void notify(CreditCardTypeEnum mode) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void close() {
		//Do nothing
	}
	
}
