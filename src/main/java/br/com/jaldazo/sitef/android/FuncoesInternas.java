/*
 * Runs the step loop of an interactive transaction on a background thread and delivers each step
 * to the listener on the Android main thread. processoIterativo starts a thread that calls
 * continuaFuncaoSiTefInterativo repeatedly. On each 10000 result with a listener set, the thread
 * posts onData and then blocks while espera is true, until continueTransaction or abortTransaction
 * clears espera and notifies it. When the loop ends with a listener set, a posted task sets
 * processoI to null and calls onTransactionResult. After that, continue and abort return -1.
 */
package br.com.jaldazo.sitef.android;

import android.os.Handler;
import android.os.Looper;

public final class FuncoesInternas {
  /**
   * Pushed through setContinuaNavegacao only when a step finds rodando false, which happens after
   * abortTransaction.
   */
  private volatile int continueStatus = 0;
  private int result = 0;
  /**
   * When false, the next loop step first applies continueStatus. abortTransaction clears it so its
   * status takes effect on that step.
   */
  private volatile boolean rodando = false;
  /**
   * The worker waits while this is true. continue and abort clear it under the worker thread's
   * monitor before notifying.
   */
  private boolean espera = true;
  private int currentStage= 0;
  private final CliSiTefI clisitefi;
  private ICliSiTefListener listener;
  private Thread processoI = null;

  /**
   * continueStatus and rodando are set before the worker is woken, so its next step calls
   * setContinuaNavegacao with the abort status before continuaFuncaoSiTefInterativo.
   */
  public synchronized int abortTransaction(int continueStatus) {
    if (processoI != null) {
      this.continueStatus = continueStatus;
      rodando = false;
      // Locks the same Thread object the worker waits on. notifyAll without holding it throws
      // IllegalMonitorStateException.
      synchronized (processoI) {
        espera = false;
        processoI.notifyAll();
      }
      return 0;
    } else {
      return -1;
    }
  }

  public synchronized int continueTransaction(String parameter) {
    if (processoI != null) {
      // The buffer and continue flag 0 are set before the wake-up, so the worker's next
      // continuaFuncaoSiTefInterativo sees the caller's input.
      clisitefi.setBuffer(parameter);
      clisitefi.setContinuaNavegacao(0);
      synchronized (processoI) {
        espera = false;
        processoI.notifyAll();
      }
      return 0;
    } else {
      return -1;
    }
  }

  public FuncoesInternas(CliSiTefI clisitefi, ICliSiTefListener listener) {
    this.clisitefi = clisitefi;
    this.listener = listener;
    rodando = false; // de per se não está rodando ainda
    espera = false;  // de per se não é para esperar pela resposta do usuário
    continueStatus = 0;

  }

  public ICliSiTefListener getListener() {
    return listener;
  }

  /**
   * Only retorno 10000 starts a worker. Any other value goes straight to onTransactionResult with
   * the previously stored stage. retorno is returned unchanged in both cases.
   */
  public synchronized int processoIterativo(int currentStage, int retorno) {
    if (retorno == 10000) {
      this.currentStage = currentStage;
      processoI = new Thread() {

        // Here this is the anonymous Thread, that is processoI. The while loop re-checks espera
        // after each wake-up.
        private void esperaFimColeta() throws InterruptedException {
          synchronized (this) {
            while (espera) {
              wait();
            }
          }
        }

        @Override
        public void run() {
          try {
            do {
              if (!rodando) {
                rodando = true;
                clisitefi.setContinuaNavegacao(continueStatus);
              }
              result = clisitefi.continuaFuncaoSiTefInterativo();
              // With no listener, a 10000 result does not wait, and the loop steps again at once.
              if ((result == 10000) && (listener != null)) {
                // espera is set before onData is posted, so a continueTransaction that runs before
                // the wait begins is not lost: esperaFimColeta then sees false and returns.
                espera = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                  @Override
                  public void run() {
                    // The getters are read when the posted task runs on the main thread, not at
                    // the moment the step finished.
                    listener.onData(FuncoesInternas.this.currentStage,
                        clisitefi.getProximoComando(),
                        clisitefi.getTipoCampo(),
                        clisitefi.getTamanhoMinimo(),
                        clisitefi.getTamanhoMaximo(),
                        clisitefi.getBuffer().getBytes());
                  }
                });
                esperaFimColeta();
              }
            } while (result == 10000);
            if (listener != null) {
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                  // processoI is cleared under the same lock continue and abort hold, so they
                  // return -1 from then on.
                  synchronized (FuncoesInternas.this) {
                    if (processoI != null) {
                      CliSiTefI.log("FuncoesInternas", "Anulando a Thread:" + FuncoesInternas.this.currentStage);
                      processoI = null;
                    }
                  }
                  listener.onTransactionResult(FuncoesInternas.this.currentStage, result);
                }
              });
            }
          } catch (Exception ex) {
          }
        }
      };
      continueStatus = 0;
      // rodando is true when the thread starts, so the first step skips setContinuaNavegacao.
      // continueStatus is reset so a stale abort value is not reused.
      rodando = true;
      processoI.start();
    } else {
      listener.onTransactionResult(this.currentStage, retorno);
    }

    return retorno;
  }

  /**
   * @param listener the listener to set
   */
  public void setListener(ICliSiTefListener listener) {
    this.listener = listener;
  }
}
