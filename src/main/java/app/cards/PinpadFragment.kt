/*
 * Presents a card for choosing how the pinpad connects and, for the Bluetooth choice, which paired
 * device to use. A click opens a list of pinpad types. Picking Bluetooth lists the bonded devices
 * when the adapter is on, or asks the system to turn it on when it is off. Any other choice calls
 * onRefresh on the listener. Picking a device passes its name and address to onFilterChanged. The
 * card's text follows the pinpadType LiveData, which is observed once, when the card is first
 * created.
 */
package app.cards

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController

import app.dashboard.DashboardListener

import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.data.enums.PinpadTypeEnum
import br.com.saudeservice.R

import org.apache.log4j.Logger

@Suppress("unused")
class PinpadFragment(
    private val viewModel: DashboardListener,
    private val pinpadType: LiveData<String>
) : CardPresenter<PinpadFragment.PinpadCardView>() {

    private var cardView: PinpadCardView? = null
    /**
     * Resolved on first use from the default adapter; null means the device reports no Bluetooth
     * support, which showPinpadTypeDialog checks.
     */
    private val bluetoothAdapter by lazy(BluetoothAdapterSupplier)
    override fun getNavigation() = NavigationItems.PinpadSettings
    /**
     * Looked up once and then kept. It is first read from the pinpadType observer, which
     * createCard registers only after cardView is assigned.
     */
    private val pinpadTypeView by lazy { cardView?.findViewById<TextView>(R.id.text_pinpad_type) }

    override fun onClick(controller: NavController?) {
        showPinpadTypeDialog()
    }

    fun showBluetoothDevices(pairedDevices: Set<BluetoothDevice>) {
        activity?.let {
            // With no bonded devices there is nothing to list, so the user is told so and sent to
            // the system Bluetooth settings instead.
            if (pairedDevices.isEmpty()) {
                Toast.makeText(
                    it,
                    R.string.no_bluetooth_bonded_devices_found,
                    Toast.LENGTH_LONG
                ).show()
                Intent().apply {
                    action = Settings.ACTION_BLUETOOTH_SETTINGS
                    it.startActivity(this)
                }
                return
            }
            val bluetoothNameList = ArrayList<String>()
            val macAddressList = ArrayList<String>()

            // Both lists are filled in the same order, so a dialog position picks the matching
            // name and address. A device without a name is shown by its address, and the missing
            // name is logged.
            pairedDevices.forEach { device ->
                bluetoothNameList.add(device.name ?: device.address)
                macAddressList.add(device.address)
                device.name
                    ?: Logger.getLogger(it.javaClass.simpleName)
                        .error("Não foi possível obter o nome do dispositivo")
            }
            AlertDialog.Builder(it).apply {
                setTitle(it.getString(R.string.bluetooth_paired_devices))
                setAdapter(
                    ArrayAdapter<String>(it, R.layout.dialog_select_item_cylafen, bluetoothNameList)
                ) { _, position ->
                    onBluetoothDeviceSelected(bluetoothNameList, macAddressList, position)
                }
                setNeutralButton(it.resources.getString(R.string.open_bluetooth_settings)) { _, _ ->
                    onOpenBluetoothSettingsClicked()
                }
                show()
            }

        }
    }

    fun showPinpadTypeDialog() {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(it.getString(R.string.pinpad_type))
            val pinpadTypeAdapter = ArrayAdapter<String>(it, R.layout.dialog_select_item_cylafen)
            for (item in PinpadTypeEnum.values()) {
                pinpadTypeAdapter.add(item.toString())
            }
            // Without an adapter the first entry is removed, so the dialog offers one type fewer
            // than the enum has.
            if (bluetoothAdapter == null) {
                pinpadTypeAdapter.remove(pinpadTypeAdapter.getItem(0))
            }

            builder.setAdapter(pinpadTypeAdapter) { _, position ->
                onPinpadTypeSelected(pinpadTypeAdapter, it, position)
            }
            builder.show()
        }
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): PinpadCardView? {
        if (cardView != null) return cardView
        activity?.let {
            cardView = PinpadCardView(it)
            pinpadType.observe(lifecycleOwner, ::showPinpadTypeText)
        }
        return cardView
    }

    /**
     * Uses the dialog position on the parallel lists; for example, position 1 yields the second
     * device's name together with that device's address.
     */
    private fun onBluetoothDeviceSelected(
        bluetoothNameList: ArrayList<String>,
        macAddressList: ArrayList<String>,
        position: Int
    ) {
        viewModel.onFilterChanged(
            bluetoothNameList[position],
            macAddressList[position]
        )
    }

    private fun onOpenBluetoothSettingsClicked() {
        openBluetoothSettings()
    }

    private fun onPinpadTypeSelected(
        pinpadTypeAdapter: ArrayAdapter<String>,
        activity: Activity?,
        position: Int
    ) {
        // The choice is matched by its text, comparing the adapter item with the toString of
        // BLUETOOTH.
        if (pinpadTypeAdapter.getItem(position) == PinpadTypeEnum.BLUETOOTH.toString()) {
            if (bluetoothAdapter!!.isEnabled) {
                val pairedDevices = bluetoothAdapter!!.bondedDevices
                showBluetoothDevices(pairedDevices)
            } else {
                // When Bluetooth is off, the system enable request is started with request code 1,
                // and no device list is shown in this call.
                activity?.startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    1
                )
            }
        } else {
            viewModel.onRefresh()
        }
    }

    /**
     * Receives each pinpadType value; null clears the text.
     */
    private fun showPinpadTypeText(pinpadType: String?) {
        pinpadTypeView?.text = pinpadType
    }

    private fun openBluetoothSettings() {
        activity?.let {
            Intent().apply {
                action = Settings.ACTION_BLUETOOTH_SETTINGS
                it.startActivity(this)
            }
        }
    }

    companion object {
        /**
         * Serves as the lazy initializer for bluetoothAdapter and returns the system default
         * adapter.
         */
        private object BluetoothAdapterSupplier : () -> BluetoothAdapter? {
            override fun invoke(): BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        }
    }

    inner class PinpadCardView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.pinpad_settings_card_view, this)
        }
    }

}
