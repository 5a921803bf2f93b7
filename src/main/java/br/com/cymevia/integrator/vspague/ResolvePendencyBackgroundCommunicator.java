/*
 * Finds one pending transaction over a background socket session and confirms it, or closes the
 * session if it is not found. After reading the first message, it sends the user and then the
 * password, asks for the first pending entry, and steps through the following entries until one
 * matches the transaction's document number and calendar day. The found flag, updated by each
 * check, decides between confirming and closing. The previous NSU and date stop the stepping when
 * the same entry comes back twice.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.core.data.PendingTransactionData;
import br.com.cymevia.integrator.core.enums.MessageEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;

import java.io.IOException;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ResolvePendencyBackgroundCommunicator extends BackgroundCommunicator {
	
	/**
	 * Together with previousNsu, this remembers the last entry stepped past, so isLastTransaction
	 * can tell that the next option returned the same entry.
	 */
	private String previousDate;
	private String previousNsu;
	private Socket socket;
	/**
	 * transactionFound rewrites this on every call, so it reflects only the most recently checked
	 * message.
	 */
	private Boolean found = Boolean.FALSE;
	private PendingTransactionData transaction;
	
	public ResolvePendencyBackgroundCommunicator(PendingTransactionData transaction) {
		this.transaction = transaction;
	}
	
	/**
	 * True only when both the NSU and the date equal the remembered values. Both start null, so
	 * the first entry never counts as a repeat.
	 */
	private boolean isLastTransaction(BackgroundData data) {
		if(previousNsu != null && previousNsu.equals(data.getTransacaoNsu())){
			if(previousDate != null && previousDate.equals(data.getTransacaoData())){
				return true;
			}
		}
		return false;
	}

	private BackgroundData roundTripClose(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException{
		write(BackgroundData.buildInfo(PendencyOptionEnum.CLOSE.getDescription()));
		return read();
	}
	
	private BackgroundData roundTripConfirmTransaction(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException{
		write(BackgroundData.buildInfo(PendencyOptionEnum.CONFIRM.getDescription()));
		return read();
	}
	
	/**
	 * Sends nothing if the current message already matches. Otherwise it clears the remembered
	 * entry and asks for the first one.
	 */
	private BackgroundData roundTripFirst(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException{
		if(!transactionFound(data)){
			previousNsu = null;
			previousDate = null;
			write(BackgroundData.buildInfo(PendencyOptionEnum.FIRST.getDescription()));
			data = read();
		}
		return data;
	}
	
	private BackgroundData roundTripNext(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException{
		while(!transactionFound(data)) {
			// Steps on only while the next option is offered and the entry differs from the
			// previous one, so the loop ends at the end of the list or when an entry repeats.
			if(data.getAutomacaoColetaOpcao().contains(PendencyOptionEnum.NEXT.getDescription()) && !isLastTransaction(data)) {
				previousNsu = data.getTransacaoNsu();
				previousDate = data.getTransacaoData();
				write(BackgroundData.buildInfo(PendencyOptionEnum.NEXT.getDescription()));
				data = read();
			} else {
				break;
			}
		}
		return data;
	}
	
	private BackgroundData roundTripVsPaguePassword(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException{
		write(BackgroundData.buildInfo(transaction.getVspaguePassword(), "*****"));
        return read();
	}
	
	private BackgroundData roundTripVsPagueUser(BackgroundData data) throws IntegratorException, VSPagueRelayException, IOException{
		write(BackgroundData.buildInfo(transaction.getVspagueUser()));
        return read();
	}
		
	/**
	 * Parses the entry time with the pattern dd/MM/yyyy HH:mm:ss.SSS and compares only year, month
	 * and day in the default time zone. For example, an entry at 23:59 matches a transaction from
	 * 08:00 on the same day. Unparsable text returns false.
	 */
	private Boolean sameDate(BackgroundData data){
		Date date;
		try {
			date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.getDefault()).parse(data.getTransacaoData());
			if(transaction.getDate()==null || date==null) return false;
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(transaction.getDate());
			int year1 = cal1.get(Calendar.YEAR);
			int month1 = cal1.get(Calendar.MONTH);
			int day1 = cal1.get(Calendar.DAY_OF_MONTH);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(date);
			int year2 = cal2.get(Calendar.YEAR);
			int month2 = cal2.get(Calendar.MONTH);
			int day2 = cal2.get(Calendar.DAY_OF_MONTH);
			
			if ((year1 == year2) && (month1 == month2) && (day1 == day2)) {
			    return true;
			}
		} catch (ParseException e) {
		}
		return false;
	}
	
	/**
	 * A match needs a non-null document number equal to the entry's NSU and the same calendar day.
	 */
	private boolean transactionFound(BackgroundData data){
		if(this.transaction.getDocNumber()!=null && this.transaction.getDocNumber().equals(data.getTransacaoNsu())){
			if(sameDate(data)){
				found = true;
			}else{
				found = false;
			}
		}else{
			found = false;
		}
		return found;
	}
	
	@Override
	public void executeWorkflow(Socket socket) throws IntegratorException, VSPagueRelayException, IOException {
		this.socket = socket;
		configureSocket(socket);
		
        BackgroundData data = read();
        data = roundTripVsPagueUser(data);
        data = roundTripVsPaguePassword(data);
        data = roundTripFirst(data);
        data = roundTripNext(data);
        
        // found holds the result of the last check made in roundTripFirst or roundTripNext.
        if(found){
        	data = roundTripConfirmTransaction(data);
        	// The final confirmation is written only when the reply to the confirm option reports
        	// a completed transaction.
        	if(data.getMessageValue() == MessageEnum.TRANSACTION_COMPLETED){
        		write(BackgroundData.buildConfirm());
        	}
        }else{
        	data = roundTripClose(data);
        }
	}

	@Override
	public Socket getSocket() {
		return socket;
	}
	
}
