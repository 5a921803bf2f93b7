/*
 * Gives ManagementDashboardFragment a Dagger AndroidInjector type; the nested Factory creates an
 * injector for each instance handed to create.
 */
package app.di;

import br.com.cylafen.features.dashboards.ManagementDashboardFragment;

import dagger.android.AndroidInjector;

public interface ManagementDashboardFragmentInjector extends AndroidInjector<ManagementDashboardFragment> {
    interface ManagementDashboardFragmentInjectorFactory extends AndroidInjector.Factory<ManagementDashboardFragment> {
    }
}
