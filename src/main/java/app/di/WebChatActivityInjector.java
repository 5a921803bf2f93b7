/*
 * Gives WebChatActivity a Dagger AndroidInjector type, with a nested Factory that creates one for
 * a given instance.
 */
package app.di;

import br.com.cylafen.features.contact.WebChatActivity;

import dagger.android.AndroidInjector;

public interface WebChatActivityInjector extends AndroidInjector<WebChatActivity> {
    interface WebChatActivityInjectorFactory extends AndroidInjector.Factory<WebChatActivity> {
    }
}
