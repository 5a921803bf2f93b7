/*
 * Wraps the default SharedPreferences with typed getters and setters, listener registration and a
 * session reset. resetSession clears buffered data, the Room database and the app component. It
 * then wipes every preference and writes back the pinpad connection, name and address, the OTP
 * value and the Play Store flag.
 */
package app.extensions

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.preference.PreferenceManager

import androidx.core.content.edit

import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.PinpadTypeEnum
import br.com.cylafen.data.local.database.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

fun Context.clearPinpadPreferences() {
    val preferences = getDefaultPreferences()
    // All three pinpad keys are removed in one edit, which androidx edit applies asynchronously by
    // default.
    preferences.edit {
        remove("br.com.cylafen.PREFERENCE_PINPAD_NAME")
        remove("br.com.cylafen.PREFERENCE_PINPAD_MAC_ADDRESS")
        remove("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION")
    }
}

fun Context.hasPreference(key: String) = getDefaultPreferences().contains(key)

fun Context.getBooleanPreference(key: String, defaultValue: Boolean = false) =
    getDefaultPreferences().getBoolean(key, defaultValue)

/**
 * The default of -1 is what resetSession treats as "no pinpad connection saved".
 */
fun Context.getIntPreference(key: String, defaultValue: Int = -1) =
    getDefaultPreferences().getInt(key, defaultValue)

fun Context.getLongPreference(key: String, defaultValue: Long = 0L) =
    getDefaultPreferences().getLong(key, defaultValue)

fun Context.getStringPreference(key: String, defaultValue: String? = null) =
    getDefaultPreferences().getString(key, defaultValue)

// Clears the session data while keeping the pinpad, OTP and Play Store settings
fun CylaFen.resetSession() {
    dataManager.clearBufferData()
    // Room refuses to clear its tables on the main thread, where the logout card calls this.
    runBlocking(Dispatchers.IO) { AppDB.getDatabase(this@resetSession).clearAllTables() }
    clearAppComponent()

    // The values to keep are read before clearAllPreferences runs, since every key is gone
    // afterwards.
    val currentPinpadConnection = getIntPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION")
    val currentPinpadName = getStringPreference("br.com.cylafen.PREFERENCE_PINPAD_NAME")
    val currentPinpadMacAddress = getStringPreference("br.com.cylafen.PREFERENCE_PINPAD_MAC_ADDRESS")
    val currentGSurfOtp = getStringPreference("br.com.cylafen.PREFERENCE_OTP_GSURF")
    val visitedPlayStore = getBooleanPreference("br.com.cylafen.VISITED_PLAY_STORE")
    clearAllPreferences()
    // The connection type is restored only if one was saved. The MAC address is restored only when
    // that type is Bluetooth, compared by the enum's ordinal, so an address saved with any other
    // type is dropped.
    if (currentPinpadConnection != -1) {
        putIntPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION", currentPinpadConnection)
        if (currentPinpadConnection == PinpadTypeEnum.BLUETOOTH.ordinal) {
            putStringPreference("br.com.cylafen.PREFERENCE_PINPAD_MAC_ADDRESS", currentPinpadMacAddress)
        }
    }
    // A null name or OTP value is not written back, so that key stays absent.
    currentPinpadName?.let { putStringPreference("br.com.cylafen.PREFERENCE_PINPAD_NAME", it) }
    currentGSurfOtp?.let { putStringPreference("br.com.cylafen.PREFERENCE_OTP_GSURF", it) }
    // The Play Store flag is always written back, as false when it was never set.
    putBooleanPreference("br.com.cylafen.VISITED_PLAY_STORE", visitedPlayStore)
}

fun Context.clearAllPreferences() {
    getDefaultPreferences().edit { clear() }
}

/**
 * Each put helper opens its own edit, so the restores in resetSession are separate asynchronous
 * applies rather than one batch.
 */
fun Context.putBooleanPreference(key: String, value: Boolean) =
    getDefaultPreferences().edit {
        putBoolean(key, value)
    }

fun Context.putIntPreference(key: String, value: Int) =
    getDefaultPreferences().edit {
        putInt(key, value)
    }

fun Context.putLongPreference(key: String, value: Long) =
    getDefaultPreferences().edit {
        putLong(key, value)
    }

/**
 * A null value passed to putString removes the key.
 */
fun Context.putStringPreference(key: String, value: String?) =
    getDefaultPreferences().edit {
        putString(key, value)
    }

/**
 * SharedPreferences holds registered listeners weakly, so the caller must keep its own reference
 * for the listener to stay active.
 */
fun Context.registerPreferenceListener(changeListener: OnSharedPreferenceChangeListener) {
    getDefaultPreferences().registerOnSharedPreferenceChangeListener(changeListener)
}

/**
 * Every helper goes through this one default preferences file, so they all read and write the same
 * keys.
 */
fun Context.getDefaultPreferences(): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(this)

fun Context.unregisterPreferenceListener(changeListener: OnSharedPreferenceChangeListener) {
    getDefaultPreferences().unregisterOnSharedPreferenceChangeListener(changeListener)
}
