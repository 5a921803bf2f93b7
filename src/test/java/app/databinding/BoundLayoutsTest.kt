package app.databinding

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.component.CylaFenComponentImpl
import br.com.cylafen.CylaFen
import br.com.cylafen.DataBinderMapperImpl
import br.com.cylafen.features.recurrentPayment.PaymentLinkActivity
import br.com.cylafen.features.remoteTransaction.RemoteTransactionActivity
import br.com.cylafen.features.simulator.SaleSimulatorActivity
import br.com.cylafen.features.split.SplitActivity
import br.com.saudeservice.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout that the binding mapper knows inflates into its binding, in a themed activity,
 * with its views found; where the binding has a view model, the app's factory makes one, it is
 * set and the bindings run.
 */
@RunWith(RobolectricTestRunner::class)
class BoundLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingAndBindsItsViewModel() {
        val app = RuntimeEnvironment.getApplication() as CylaFen
        val factory = (app.requireAppComponent() as CylaFenComponentImpl).viewModelFactory
        // These hold navigation hosts whose fragments need their own activity: that activity inflates them.
        val hosts = mapOf(
            R.layout.activity_payment_link to PaymentLinkActivity::class.java,
            R.layout.activity_remote_transaction to RemoteTransactionActivity::class.java,
            R.layout.activity_sale_simulator to SaleSimulatorActivity::class.java,
            R.layout.activity_split to SplitActivity::class.java
        )
        // Their bindings read what their screen gives the view model first (the sale, the supplier,
        // the state, the list's adapter): the job tests run them; here they are inflated only.
        val fedByTheirScreen = setOf(
            R.layout.activity_finished_sale, R.layout.activity_transaction_approve, R.layout.activity_transaction_cancel,
            R.layout.fragment_add_split, R.layout.fragment_anticipation, R.layout.fragment_split_details,
            R.layout.fragment_supplier_details_header, R.layout.fragment_supplier_list
        )
        val layouts = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        val failed = (0 until layouts.size()).map { layouts.keyAt(it) }.filter { layout ->
            // A screen of its own for each layout, closed again before its next frame.
            val screen = Robolectric.buildActivity(hosts[layout] ?: AppCompatActivity::class.java)
                .also { it.get().setTheme(R.style.AppTheme) }.setup()
            runCatching {
                val activity: Activity = screen.get()
                val binding = if (layout in hosts) DataBindingUtil.getBinding<ViewDataBinding>(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
                    else DataBindingUtil.setContentView<ViewDataBinding>(activity, layout)!!
                if (layout in fedByTheirScreen) return@runCatching
                binding.lifecycleOwner = activity as AppCompatActivity
                binding.javaClass.methods.firstOrNull { it.name == "setViewModel" && ViewModel::class.java.isAssignableFrom(it.parameterTypes[0]) }?.let { setter ->
                    @Suppress("UNCHECKED_CAST")
                    setter.invoke(binding, ViewModelProvider(activity as ViewModelStoreOwner, factory).get(setter.parameterTypes[0] as Class<ViewModel>))
                    binding.executePendingBindings()
                }
            }.onFailure { println(app.resources.getResourceEntryName(layout) + ": " + generateSequence(it) { e -> e.cause }.last()) }
                .also { screen.pause().stop().destroy() }.isFailure
        }.map { app.resources.getResourceEntryName(it) }
        assertEquals(74, layouts.size())
        assertEquals(emptyList<String>(), failed)
    }
}
