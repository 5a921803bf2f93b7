/*
 * Declares a Dagger AndroidInjector for SplitActivity, with a nested Factory building one per
 * instance.
 */
package app.di;

import br.com.cylafen.features.split.SplitActivity;

import dagger.android.AndroidInjector;

public interface SplitActivityInjector extends AndroidInjector<SplitActivity> {
    interface SplitActivityInjectorFactory extends AndroidInjector.Factory<SplitActivity> {
    }
}
