/*
 * Declares a Dagger AndroidInjector for ReceivablesByTransactionFragment, with a nested Factory
 * that builds one per instance.
 */
package app.di;

import app.receivables.ReceivablesByTransactionFragment;

import dagger.android.AndroidInjector;

public interface SecondaryFragmentInjector extends AndroidInjector<ReceivablesByTransactionFragment> {
    interface SecondaryFragmentInjectorFactory extends AndroidInjector.Factory<ReceivablesByTransactionFragment> {
    }
}
