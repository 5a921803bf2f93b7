/*
 * Declares a Dagger AndroidInjector for TransactionDetailsActivity, plus a nested Factory whose
 * create returns one for a given instance.
 */
package app.di;

import br.com.cylafen.features.sales.TransactionDetailsActivity;

import dagger.android.AndroidInjector;

public interface TransactionDetailsActivityInjector extends AndroidInjector<TransactionDetailsActivity> {
    interface TransactionDetailsActivityInjectorFactory extends AndroidInjector.Factory<TransactionDetailsActivity> {
    }
}
