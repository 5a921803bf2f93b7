/*
 * Types a Dagger AndroidInjector whose inject fills AllOrdersFragment's injected members, with a
 * nested Factory that builds one per instance.
 */
package app.di;

import br.com.cylafen.features.recurrentPayment.manager.AllOrdersFragment;

import dagger.android.AndroidInjector;

public interface AllOrdersFragmentInjector extends AndroidInjector<AllOrdersFragment> {
    interface AllOrdersFragmentInjectorFactory extends AndroidInjector.Factory<AllOrdersFragment> {
    }
}
