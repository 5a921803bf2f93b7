/*
 * Types a Dagger AndroidInjector that fills OrderDetailsFragment's injected members, plus a nested
 * Factory creating one per instance.
 */
package app.di;

import br.com.cylafen.features.recurrentPayment.manager.OrderDetailsFragment;

import dagger.android.AndroidInjector;

public interface OrderDetailsFragmentInjector extends AndroidInjector<OrderDetailsFragment> {
    interface OrderDetailsFragmentInjectorFactory extends AndroidInjector.Factory<OrderDetailsFragment> {
    }
}
