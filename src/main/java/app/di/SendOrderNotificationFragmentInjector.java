/*
 * Declares the Dagger AndroidInjector for SendOrderNotificationFragment, plus a nested Factory
 * whose create returns an injector for each instance it receives.
 */
package app.di;

import br.com.cylafen.features.recurrentPayment.notification.SendOrderNotificationFragment;

import dagger.android.AndroidInjector;

public interface SendOrderNotificationFragmentInjector extends AndroidInjector<SendOrderNotificationFragment> {
    interface SendOrderNotificationFragmentInjectorFactory extends AndroidInjector.Factory<SendOrderNotificationFragment> {
    }
}
