/*
 * Gives SplashActivity a Dagger AndroidInjector type; the nested Factory creates one for a given
 * instance.
 */
package app.di;

import br.com.cylafen.features.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivityInjector extends AndroidInjector<SplashActivity> {
    interface SplashActivityInjectorFactory extends AndroidInjector.Factory<SplashActivity> {
    }
}
