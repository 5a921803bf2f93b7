/*
 * Gives HistoryFragment a Dagger AndroidInjector type, and a nested Factory whose create returns
 * one for a given instance.
 */
package app.di;

import br.com.cylafen.features.history.HistoryFragment;

import dagger.android.AndroidInjector;

public interface HistoryFragmentInjector extends AndroidInjector<HistoryFragment> {
    interface HistoryFragmentInjectorFactory extends AndroidInjector.Factory<HistoryFragment> {
    }
}
