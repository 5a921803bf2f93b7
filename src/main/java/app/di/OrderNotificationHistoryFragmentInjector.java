/*
 * Declares a Dagger AndroidInjector for OrderNotificationHystoryFragment, with a nested Factory
 * whose create builds an injector for each instance it receives.
 */
package app.di;

import br.com.cylafen.features.recurrentPayment.notification.OrderNotificationHystoryFragment;

import dagger.android.AndroidInjector;

public interface OrderNotificationHistoryFragmentInjector extends AndroidInjector<OrderNotificationHystoryFragment> {
    interface OrderNotificationHistoryFragmentInjectorFactory extends AndroidInjector.Factory<OrderNotificationHystoryFragment> {
    }
}
