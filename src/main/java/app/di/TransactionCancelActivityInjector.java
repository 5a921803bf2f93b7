/*
 * Gives TransactionCancelActivity a Dagger AndroidInjector type; its nested Factory builds an
 * injector for whichever instance create receives.
 */
package app.di;

import br.com.cylafen.features.transactionProcess.TransactionCancelActivity;

import dagger.android.AndroidInjector;

public interface TransactionCancelActivityInjector extends AndroidInjector<TransactionCancelActivity> {
    interface TransactionCancelActivityInjectorFactory extends AndroidInjector.Factory<TransactionCancelActivity> {
    }
}
