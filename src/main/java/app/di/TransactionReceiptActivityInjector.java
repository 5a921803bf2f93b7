/*
 * Types the Dagger AndroidInjector for TransactionReceiptActivity, with a nested Factory that
 * builds an injector for each instance passed to create.
 */
package app.di;

import br.com.cylafen.features.sales.TransactionReceiptActivity;

import dagger.android.AndroidInjector;

public interface TransactionReceiptActivityInjector extends AndroidInjector<TransactionReceiptActivity> {
    interface TransactionReceiptActivityInjectorFactory extends AndroidInjector.Factory<TransactionReceiptActivity> {
    }
}
