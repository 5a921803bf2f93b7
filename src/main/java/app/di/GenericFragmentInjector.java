/*
 * Declares a Dagger AndroidInjector for ReceivablesByDayFragment, plus a nested Factory that
 * creates an injector for a given instance.
 */
package app.di;

import app.receivables.ReceivablesByDayFragment;

import dagger.android.AndroidInjector;

public interface GenericFragmentInjector extends AndroidInjector<ReceivablesByDayFragment> {
    interface GenericFragmentInjectorFactory extends AndroidInjector.Factory<ReceivablesByDayFragment> {
    }
}
