/*
 * Lets the user pick a pinpad connection type from a radio group built from PinpadTypeEnum, where
 * each button's id is its enum ordinal, plus an extra "none" option outside the login flow. Radio
 * check changes only record the current and previous ids. Tapping the Bluetooth option reverts the
 * check and instead routes through enabling Bluetooth, the system settings or a paired-device
 * dialog. Bluetooth becomes checked and relabelled with the device name when the view model's
 * selectedPinpadName emits. Confirm maps the checked id to a view model call and finishes, first
 * opening MainActivity when the screen was reached from login.
 */
package br.com.cylafen.features.settings

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.res.IdResources
import app.settings.PinpadSettingViewModel
import br.com.cylafen.data.enums.PinpadTypeEnum
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton

class PinpadSettingActivity : BaseActivity<PinpadSettingViewModel>(PinpadSettingViewModel::class) {

    override val layoutId: Int = R.layout.activity_pinpad_setting

    private val radioGroup: RadioGroup by lazy {
        findViewById(IdResources.radio_group_pinpad)
    }

    private val confirmButton: Button by lazy {
        findViewById(IdResources.button_confirm)
    }

    /**
     * Null on devices without Bluetooth; populateOptions removes the Bluetooth option in that
     * case, so the Bluetooth click handler only runs with a non-null adapter.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private var bluetoothRadioButton: AppCompatRadioButton? = null

    /**
     * The ids before and after the latest check change, kept so a Bluetooth tap can undo itself.
     */
    private var previouslyCheckedId = RadioGroup.NO_ID
    private var checkedId = RadioGroup.NO_ID

    override fun initView(savedInstanceState: Bundle?) {
        // Read before populateOptions, which uses cameFromLogin to decide whether to add the
        // "none" option.
        viewModel.cameFromLogin = intent.getBooleanExtra("CAME_FROM_LOGIN", false)

        populateOptions()
        radioGroup.setOnCheckedChangeListener {  _, checkedId -> onPinpadTypeChanged(checkedId) }

        if (viewModel.cameFromLogin)
            showSkipButton()

        confirmButton.setOnClickListener { onConfirmClick() }

        viewModel.selectedOption().observe(this) { checkedOption ->
            return@observe onCheckedOptionChanged(checkedOption)
        }

        viewModel.selectedPinpadName().observe(this) { selectedPinpad ->
            return@observe onSelectedPinpadChanged(selectedPinpad)
        }
    }

    // region Events
    private fun onPinpadTypeChanged(newCheckedId: Int) {
        // Example: USB checked, then Bluetooth tapped gives previouslyCheckedId = USB ordinal and
        // checkedId = Bluetooth ordinal.
        previouslyCheckedId = checkedId
        checkedId = newCheckedId
    }

    private val bluetoothClickListener = View.OnClickListener { onBluetoothRadioClick() }

    /**
     * The radio group has already checked Bluetooth when this runs; the when puts back the earlier
     * state (none, or the other option). Only an earlier Bluetooth check is left in place.
     */
    private fun onBluetoothRadioClick() {
        when {
            previouslyCheckedId == RadioGroup.NO_ID -> radioGroup.clearCheck()
            previouslyCheckedId != PinpadTypeEnum.BLUETOOTH.ordinal -> radioGroup.check(previouslyCheckedId)
        }

        // Bluetooth off leads to the system enable request; its answer arrives in
        // onActivityResult.
        if (bluetoothAdapter.isEnabled) {
            val pairedDevices = bluetoothAdapter.bondedDevices

            // With nothing bonded there is no device to list, so the user is sent to pair one in
            // system settings.
            if (pairedDevices.isEmpty()) {
                Toast.makeText(this, R.string.no_bluetooth_bonded_devices_found, Toast.LENGTH_LONG).show()
                val intent = Intent()
                intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                startActivity(intent)

            } else {
                showPairedDevices(pairedDevices)
            }
        } else
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
    }

    private fun onSkipClick(v: View) { this.finishSetup() }

    private fun onConfirmClick() { confirmSelection() }

    private fun onCheckedOptionChanged(checkedOption: Int) {
        radioGroup.check(checkedOption)
    }

    private fun onSelectedPinpadChanged(pinpadName: String) {
        setBluetoothLabel(pinpadName)
    }

    // region Dialog Callbacks
    private fun onDeviceListItemClick(dialog: DialogInterface, which: Int) {
        // which is the row index in the list built from viewModel.deviceNames; the label update
        // happens later in onSelectedPinpadChanged.
        viewModel.selectDevice(which)
    }

    private fun onOpenSettingsClick(dialog: DialogInterface, which: Int) = openBluetoothSettings()
    // endregion
    // endregion

    // region Methods
    private fun showPairedDevices(pairedDevices: Set<BluetoothDevice>) {
        // Must run before the adapter below reads viewModel.deviceNames, so the dialog rows match
        // the set passed in.
        viewModel.setPairedDevices(pairedDevices)

        val arrayAdapter = ArrayAdapter(this, R.layout.dialog_select_item_cylafen,
                viewModel.deviceNames)

        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.bluetooth_paired_devices))
            setAdapter(arrayAdapter) { dialog, which -> onDeviceListItemClick(dialog, which) }
            setNeutralButton(R.string.open_bluetooth_settings) { dialog, which -> onOpenSettingsClick(dialog, which) }
            show()
        }
    }

    /**
     * In the login flow this button replaces the "none" radio option that populateOptions leaves
     * out.
     */
    private fun showSkipButton() {
        findViewById<MaterialButton>(IdResources.button_skip).apply {
            visibility = View.VISIBLE
            setOnClickListener { onSkipClick(it) }
        }
    }

    private fun openBluetoothSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
        startActivity(intent)
    }

    private fun confirmSelection() {
        // Ids are enum ordinals or R.id.skip, as assigned in populateOptions, which is what lets
        // this when match them.
        val selectedId = radioGroup.checkedRadioButtonId

        when (selectedId) {
            // Nothing checked: the screen stays open and only a hint is shown.
            RadioGroup.NO_ID ->
                Toast.makeText(this, R.string.select_pinpad_type, Toast.LENGTH_SHORT).show()

            // Unlike Bluetooth and USB, this branch sets no RESULT_OK before finishing.
            R.id.skip -> {
                viewModel.skipPinpad()
                finishSetup()
            }

            PinpadTypeEnum.BLUETOOTH.ordinal -> {
                viewModel.selectBluetooth()
                setResult(RESULT_OK)
                finishSetup()
            }

            PinpadTypeEnum.USB.ordinal -> {
                viewModel.selectUsb()
                setResult(RESULT_OK)
                finishSetup()
            }
        }
    }

    private fun populateOptions() {
        PinpadTypeEnum.values().forEach { pinpadType ->
            AppCompatRadioButton(this).apply {
                // Using the ordinal as the view id lets confirmSelection and radioGroup.check map
                // ids straight back to enum values.
                id = pinpadType.ordinal
                text = pinpadType.toString()
                setTextColor(ContextCompat.getColor(application, R.color.white))
            }.also { radioGroup.addView(it) }
        }

        // The first child is treated as the Bluetooth option, so without an adapter it is removed;
        // otherwise it gets the click handler that opens the device flow.
        if (bluetoothAdapter == null)
            radioGroup.removeViewAt(0)
        else {
            bluetoothRadioButton = radioGroup.getChildAt(0) as AppCompatRadioButton
            bluetoothRadioButton!!.setOnClickListener(bluetoothClickListener)
        }

        // Added after the enum buttons, so it is always the last option.
        if (!viewModel.cameFromLogin) {
            AppCompatRadioButton(this).apply {
                id = R.id.skip
                text = resources.getString(R.string.none)
                setTextColor(ContextCompat.getColor(application, R.color.white))
            }.also { radioGroup.addView(it) }

            viewModel.onSkipOptionAdded()
        }
    }

    private fun setBluetoothLabel(pinpadName: String) {
        val typeName = PinpadTypeEnum.BLUETOOTH.toString()
        // Checks Bluetooth even if another option was checked, since a device name was just
        // chosen.
        radioGroup.check(PinpadTypeEnum.BLUETOOTH.ordinal)
        // A later tap on the already checked Bluetooth option then restores Bluetooth itself.
        previouslyCheckedId = PinpadTypeEnum.BLUETOOTH.ordinal

        // Example: a type name of length 9 and a device name of length 4 give a 14-character
        // string; the span covers indexes 9 to 14, that is the newline and the device name, drawn
        // at 80% size.
        val spannableString = SpannableString("$typeName\n$pinpadName")
        spannableString.setSpan(RelativeSizeSpan(0.8f), typeName.length,
                typeName.length + pinpadName.length + 1, SPAN_EXCLUSIVE_EXCLUSIVE)

        bluetoothRadioButton?.text = spannableString
    }

    /**
     * In the login flow MainActivity is started before this screen closes; otherwise the screen
     * just finishes back to its caller.
     */
    private fun finishSetup() {
        if (viewModel.cameFromLogin)
            startActivity(Intent(this, MainActivity::class.java))

        finish()
    }

    /**
     * Every startActivity(Intent) from this screen, including settings and MainActivity, slides in
     * from the left.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted enable request continues to the paired-device dialog; a refusal leaves
        // the screen as it is.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK)
            showPairedDevices(bluetoothAdapter!!.bondedDevices)
    }

    companion object {
        const val REQUEST_ENABLE_BT = 1
    }
}
