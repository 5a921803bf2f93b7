/*
 * Declares a Dagger AndroidInjector for OrderInfoFragment; its nested Factory's create returns one
 * for a given instance.
 */
package app.di;

import br.com.cylafen.features.recurrentPayment.OrderInfoFragment;

import dagger.android.AndroidInjector;

public interface OrderInfoFragmentInjector extends AndroidInjector<OrderInfoFragment> {
    interface OrderInfoFragmentInjectorFactory extends AndroidInjector.Factory<OrderInfoFragment> {
    }
}
