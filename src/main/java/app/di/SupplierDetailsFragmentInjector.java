/*
 * Declares the Dagger AndroidInjector for SupplierDetailsFragment, and a nested Factory that
 * builds an injector for each instance.
 */
package app.di;

import br.com.cylafen.features.split.manage.SupplierDetailsFragment;

import dagger.android.AndroidInjector;

public interface SupplierDetailsFragmentInjector extends AndroidInjector<SupplierDetailsFragment> {
    interface SupplierDetailsFragmentInjectorFactory extends AndroidInjector.Factory<SupplierDetailsFragment> {
    }
}
