package br.com.cylafen.features.main

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.cards.PinpadFragment
import app.dashboard.PinpadViewModel
import app.databinding.TutorialBinding
import br.com.cylafen.CylaFen
import br.com.saudeservice.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The main screen: the Sales, Management and Profile dashboards under a bottom navigation, the
 * destinations their cards open, and the screens that notifications and other screens ask for
 * through boolean extras.
 */
class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: TutorialBinding

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as CylaFen).requireAppComponent()
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.bottom_bar_nav), navController)
        if (savedInstanceState == null) openSelected(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openSelected(intent)
    }

    /** Opens the destination that a boolean extra asks for. */
    private fun openSelected(intent: Intent) {
        val destination = when {
            intent.getBooleanExtra("br.com.cylafen.INTENT_HISTORY_SELECTED", false) -> R.id.to_historyFragment
            intent.getBooleanExtra("br.com.cylafen.INTENT_NEW_SALE_SELECTED", false) -> R.id.to_newSaleFragmentt
            intent.getBooleanExtra("br.com.cylafen.INTENT_RECEIVABLE_SELECTED", false) -> R.id.to_receivablesFragment
            intent.getBooleanExtra("br.com.cylafen.INTENT_ANTICIPATION_SUCCESS", false) -> R.id.to_receivablesFragment
            intent.getBooleanExtra("br.com.cylafen.INTENT_CONTACT_SELECTED", false) -> R.id.to_contactFragment
            else -> return
        }
        navigate(destination, null)
    }

    /** Destinations still missing from the graph are skipped. */
    private fun navigate(action: Int, args: Bundle?) {
        if (navController.currentDestination?.getAction(action) != null || navController.graph.getAction(action) != null) {
            navController.navigate(action, args)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Bluetooth was turned on for the pinpad card: its paired devices are offered.
            1 -> if (resultCode == Activity.RESULT_OK) {
                val devices = BluetoothAdapter.getDefaultAdapter()?.bondedDevices.orEmpty()
                ViewModelProvider(this, viewModelFactory).get(PinpadViewModel::class.java).options.value
                    ?.filterIsInstance<PinpadFragment>()?.forEach { it.showBluetoothDevices(devices) }
            }
            // The simulator hands its sale value on to a new sale.
            2 -> if (resultCode == Activity.RESULT_OK && data != null) {
                navigate(R.id.to_newSaleFragmentt, bundleOf("br.com.cylafen.BUNDLE_SALE_VALUE" to data.getSerializableExtra("br.com.cylafen.INTENT_SALE_VALUE")))
            }
            // The payment-link and remote-transaction screens close with 3 when the user asks to
            // talk to the consultant.
            4, 5 -> if (resultCode == 3) navigate(R.id.to_contactFragment, null)
        }
    }
}
