/*
 * Declares the Dagger AndroidInjector for NewSaleFragment, with a nested Factory that builds one
 * for a given instance.
 */
package app.di;

import br.com.cylafen.features.newSales.NewSaleFragment;

import dagger.android.AndroidInjector;

public interface NewSaleFragmentInjector extends AndroidInjector<NewSaleFragment> {
    interface NewSaleFragmentInjectorFactory extends AndroidInjector.Factory<NewSaleFragment> {
    }
}
