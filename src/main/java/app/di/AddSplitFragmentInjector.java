/*
 * Declares a Dagger AndroidInjector for AddSplitFragment, with a nested Factory whose create
 * builds one for a given instance.
 */
package app.di;

import br.com.cylafen.features.split.AddSplitFragment;

import dagger.android.AndroidInjector;

public interface AddSplitFragmentInjector extends AndroidInjector<AddSplitFragment> {
    interface AddSplitFragmentInjectorFactory extends AndroidInjector.Factory<AddSplitFragment> {
    }
}
