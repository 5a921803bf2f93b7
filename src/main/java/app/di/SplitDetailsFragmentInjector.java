/*
 * Types a Dagger AndroidInjector for SplitDetailsFragment; its nested Factory's create returns one
 * for a given instance.
 */
package app.di;

import br.com.cylafen.features.split.SplitDetailsFragment;

import dagger.android.AndroidInjector;

public interface SplitDetailsFragmentInjector extends AndroidInjector<SplitDetailsFragment> {
    interface SplitDetailsFragmentInjectorFactory extends AndroidInjector.Factory<SplitDetailsFragment> {
    }
}
