/*
 * Backs the pinpad setting screen. At construction it reads the stored connection ordinal, name
 * and MAC address from preferences and seeds the checked option and the shown name. The screen
 * passes the paired Bluetooth set, picks one by index, then confirms Bluetooth, USB or skip;
 * confirming saves through the repository or clears the preferences.
 */
package app.settings

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.clearPinpadPreferences
import app.extensions.getIntPreference
import app.extensions.getStringPreference
import app.repository.UserRepository
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.PinpadTypeEnum
import br.com.saudeservice.R

/**
 * Pinpad connection choice: the stored choice is shown first, and the confirmed one is saved
 * through the repository.
 */
@SuppressLint("MissingPermission")
class PinpadSettingViewModel(
    private val app: CylaFen,
    private val userRepository: UserRepository
) : BaseViewModel() {
    var cameFromLogin = false

    private val checkedOption = MutableLiveData<Int>()
    private val pinpadName = MutableLiveData<String>()

    private var pairedDevices: List<BluetoothDevice> = emptyList()
    /**
     * A device with no name is listed by its address, so list positions match pairedDevices.
     */
    val deviceNames: List<String>
        get() = pairedDevices.map { it.name ?: it.address }

    /**
     * This is read once at construction, so a later save does not change what onSkipOptionAdded
     * sees.
     */
    private val storedConnection = app.getIntPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION")
    private var selectedName: String? = app.getStringPreference("br.com.cylafen.PREFERENCE_PINPAD_NAME")
    private var selectedMacAddress: String? = app.getStringPreference("br.com.cylafen.PREFERENCE_PINPAD_MAC_ADDRESS")

    init {
        // -1 means nothing was stored. A stored Bluetooth device also shows its name.
        if (storedConnection != -1) {
            checkedOption.value = storedConnection
            if (storedConnection == PinpadTypeEnum.BLUETOOTH.ordinal && !selectedName.isNullOrEmpty())
                pinpadName.value = selectedName
        }
    }

    fun selectedOption(): LiveData<Int> = checkedOption

    fun selectedPinpadName(): LiveData<String> = pinpadName

    fun setPairedDevices(devices: Set<BluetoothDevice>) {
        pairedDevices = devices.toList()
    }

    /**
     * index must be a position in the last set passed to setPairedDevices; otherwise the list
     * lookup throws. The chosen device's address becomes the MAC to save.
     */
    fun selectDevice(index: Int) {
        val device = pairedDevices[index]
        selectedName = device.name ?: device.address
        selectedMacAddress = device.address
        pinpadName.value = deviceNames[index]
    }

    fun selectBluetooth() {
        // Saves the name and MAC from the last selectDevice, or the stored ones if none was
        // picked; either may be null.
        userRepository.savePinpadBluetooth(selectedName, selectedMacAddress)
    }

    fun selectUsb() {
        userRepository.savePinpadUsb()
    }

    fun skipPinpad() {
        app.clearPinpadPreferences()
    }

    /**
     * With no stored connection the added "None" option starts checked.
     */
    fun onSkipOptionAdded() {
        if (storedConnection == -1) checkedOption.value = R.id.skip
    }
}
