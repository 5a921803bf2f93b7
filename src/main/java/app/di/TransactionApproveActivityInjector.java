/*
 * Declares the Dagger AndroidInjector for TransactionApproveActivity, with a nested Factory whose
 * create returns an injector for each instance passed in.
 */
package app.di;

import br.com.cylafen.features.transactionProcess.TransactionApproveActivity;

import dagger.android.AndroidInjector;

public interface TransactionApproveActivityInjector extends AndroidInjector<TransactionApproveActivity> {
    interface TransactionApproveActivityInjectorFactory extends AndroidInjector.Factory<TransactionApproveActivity> {
    }
}
