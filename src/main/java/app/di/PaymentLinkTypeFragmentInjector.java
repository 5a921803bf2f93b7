/*
 * Types a Dagger AndroidInjector for PaymentLinkTypeFragment; the nested Factory builds an
 * injector for whichever instance is passed to create.
 */
package app.di;

import br.com.cylafen.features.recurrentPayment.PaymentLinkTypeFragment;

import dagger.android.AndroidInjector;

public interface PaymentLinkTypeFragmentInjector extends AndroidInjector<PaymentLinkTypeFragment> {
    interface PaymentLinkTypeFragmentInjectorFactory extends AndroidInjector.Factory<PaymentLinkTypeFragment> {
    }
}
