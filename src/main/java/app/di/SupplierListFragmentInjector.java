/*
 * Gives SupplierListFragment a Dagger AndroidInjector type, with a nested Factory that creates one
 * per instance.
 */
package app.di;

import br.com.cylafen.features.split.manage.SupplierListFragment;

import dagger.android.AndroidInjector;

public interface SupplierListFragmentInjector extends AndroidInjector<SupplierListFragment> {
    interface SupplierListFragmentInjectorFactory extends AndroidInjector.Factory<SupplierListFragment> {
    }
}
