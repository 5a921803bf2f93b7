/*
 * Types a Dagger AndroidInjector for PasswordRecoveringBottomSheet, with a nested Factory that
 * creates one for a given instance.
 */
package app.di;

import app.auth.PasswordRecoveringBottomSheet;

import dagger.android.AndroidInjector;

public interface LegacyActivityInjector extends AndroidInjector<PasswordRecoveringBottomSheet> {
    interface LegacyActivityInjectorFactory extends AndroidInjector.Factory<PasswordRecoveringBottomSheet> {
    }
}
