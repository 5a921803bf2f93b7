/*
 * Types a Dagger AndroidInjector for AnticipatePreviewDialog; the nested Factory creates one for a
 * given instance.
 */
package app.di;

import anticipation.AnticipatePreviewDialog;

import dagger.android.AndroidInjector;

public interface ScreenInjector extends AndroidInjector<AnticipatePreviewDialog> {
    interface ScreenInjectorFactory extends AndroidInjector.Factory<AnticipatePreviewDialog> {
    }
}
