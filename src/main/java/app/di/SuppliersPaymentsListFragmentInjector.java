/*
 * Types a Dagger AndroidInjector whose inject fills SuppliersPaymentsListFragment's members, plus
 * a nested Factory that creates one per instance.
 */
package app.di;

import br.com.cylafen.features.split.manage.SuppliersPaymentsListFragment;

import dagger.android.AndroidInjector;

public interface SuppliersPaymentsListFragmentInjector extends AndroidInjector<SuppliersPaymentsListFragment> {
    interface SuppliersPaymentsListFragmentInjectorFactory extends AndroidInjector.Factory<SuppliersPaymentsListFragment> {
    }
}
