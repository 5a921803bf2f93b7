/*
 * Declares a Dagger AndroidInjector for SuppliersFragment; the nested Factory builds one for a
 * given instance.
 */
package app.di;

import br.com.cylafen.features.split.SuppliersFragment;

import dagger.android.AndroidInjector;

public interface SuppliersFragmentInjector extends AndroidInjector<SuppliersFragment> {
    interface SuppliersFragmentInjectorFactory extends AndroidInjector.Factory<SuppliersFragment> {
    }
}
