/*
 * Declares the Dagger AndroidInjector for ProductOptionFragment, and a nested Factory whose create
 * returns one for a given instance.
 */
package app.di;

import br.com.cylafen.features.simulator.ProductOptionFragment;

import dagger.android.AndroidInjector;

public interface ProductOptionFragmentInjector extends AndroidInjector<ProductOptionFragment> {
    interface ProductOptionFragmentInjectorFactory extends AndroidInjector.Factory<ProductOptionFragment> {
    }
}
