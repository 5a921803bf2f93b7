/*
 * Declares the Dagger AndroidInjector for InstallmentResultFragment; its nested Factory builds an
 * injector for each instance passed to create.
 */
package app.di;

import br.com.cylafen.features.simulator.InstallmentResultFragment;

import dagger.android.AndroidInjector;

public interface InstallmentResultFragmentInjector extends AndroidInjector<InstallmentResultFragment> {
    interface InstallmentResultFragmentInjectorFactory extends AndroidInjector.Factory<InstallmentResultFragment> {
    }
}
