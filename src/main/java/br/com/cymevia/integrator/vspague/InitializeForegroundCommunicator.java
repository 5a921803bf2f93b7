/*
 * Connects to the host and port in InitData and starts the session, retrying for as long as the
 * attempt fails with SocketException. On success it reports a sequence number one above the number
 * it was given.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.IntegratorResult;
import br.com.cymevia.integrator.core.data.InitData;
import br.com.cymevia.integrator.core.enums.IntegratorResultEnum;
import br.com.cymevia.integrator.core.enums.OperationStatusEnum;
import br.com.cymevia.integrator.core.exceptions.IntegratorException;

import java.net.SocketException;

public class InitializeForegroundCommunicator extends ForegroundCommunicator {

	/**
	 * 30 attempts with WAIT_TIME milliseconds between failures means at most 29 pauses of 2 s,
	 * about 58 s of waiting.
	 */
	private final Integer CONNECTION_ATTEMPTS = 30;
	private final Integer WAIT_TIME = 2000;
	private InitData initData;

	public InitializeForegroundCommunicator(InitData initData, Integer previousSequential) {
		this.initData = initData;
		sequential = previousSequential + 1;
	}
	
	@Override
	public IntegratorResult executeWorkflow() {		
		for (int i = 0; i < CONNECTION_ATTEMPTS; i++) {
			try {
				connect(initData.getHost(), initData.getPort());
				start(initData.getPinPadRequired());
			} catch (IntegratorException e) {
				log.info(e);
				return new IntegratorResult(OperationStatusEnum.ERROR, e.getMessage());
			} catch (SocketException e) {
				// Disconnects before the next attempt, so the next connect is made on a closed
				// link.
				disconnect();
				
				if (i == CONNECTION_ATTEMPTS - 1) {
					log.fatal(e);
					return new IntegratorResult(OperationStatusEnum.ERROR, IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.toString());
				}
				
				try {
					Thread.sleep(WAIT_TIME);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				continue;
			} catch (Exception e) {
				log.fatal(e);
				return new IntegratorResult(OperationStatusEnum.ERROR, IntegratorResultEnum.RESULT_UNEXPECTED_ERROR.toString());
			}

			// Reached only when connect and start both returned without an exception.
			break;
		}
		
		return new IntegratorResult(OperationStatusEnum.SUCCESS, sequential);
	}

}
