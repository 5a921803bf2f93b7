/*
 * Declares a Dagger AndroidInjector that fills UserProfileDashboardFragment's injected members,
 * and a nested Factory whose create builds one per instance.
 */
package app.di;

import br.com.cylafen.features.dashboards.UserProfileDashboardFragment;

import dagger.android.AndroidInjector;

public interface UserProfileDashboardFragmentInjector extends AndroidInjector<UserProfileDashboardFragment> {
    interface UserProfileDashboardFragmentInjectorFactory extends AndroidInjector.Factory<UserProfileDashboardFragment> {
    }
}
