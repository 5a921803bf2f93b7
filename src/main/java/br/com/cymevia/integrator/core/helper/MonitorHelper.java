package br.com.cymevia.integrator.core.helper;

/**
 * Lets an integrator thread wait for an answer given from another thread. Waits and wake-ups use
 * the owner's own monitor, so a caller may wait inside synchronized (owner). A wake-up given before
 * the wait is kept for it.
 */
public class MonitorHelper {

    private final Object owner;
    private boolean signalled;

    public MonitorHelper(Object owner) {
        this.owner = owner;
    }

    public void threadWait() {
        // A caller that already holds the owner's monitor raised its prompt under that lock, so
        // no answer to it can have come yet: a signal left from before is dropped.
        boolean promptRaisedUnderLock = Thread.holdsLock(owner);
        synchronized (owner) {
            if (promptRaisedUnderLock) {
                signalled = false;
            }
            while (!signalled) {
                try {
                    owner.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            signalled = false;
        }
    }

    public void threadNotify() {
        synchronized (owner) {
            signalled = true;
            owner.notifyAll();
        }
    }
}
