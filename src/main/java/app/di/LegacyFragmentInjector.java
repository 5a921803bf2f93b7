/*
 * Declares a Dagger AndroidInjector for PendingOrdersFragment, and a nested Factory whose create
 * builds one for a given instance.
 */
package app.di;

import app.orderdetails.PendingOrdersFragment;

import dagger.android.AndroidInjector;

public interface LegacyFragmentInjector extends AndroidInjector<PendingOrdersFragment> {
    interface LegacyFragmentInjectorFactory extends AndroidInjector.Factory<PendingOrdersFragment> {
    }
}
