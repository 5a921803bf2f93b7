/*
 * Gives PaymentLinkHistoryFragment a Dagger AndroidInjector type whose inject fills its members,
 * plus a nested Factory that creates one per instance.
 */
package app.di;

import br.com.cylafen.features.recurrentPayment.manager.PaymentLinkHistoryFragment;

import dagger.android.AndroidInjector;

public interface PaymentLinkHistoryFragmentInjector extends AndroidInjector<PaymentLinkHistoryFragment> {
    interface PaymentLinkHistoryFragmentInjectorFactory extends AndroidInjector.Factory<PaymentLinkHistoryFragment> {
    }
}
