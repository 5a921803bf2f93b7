/*
 * Backs the dashboard screen: it builds the fixed card list once, loads the stored user name and
 * email, and exposes pinpad and log-upload results as LiveData for the views. As DashboardListener
 * it receives refresh and filter events, saves the chosen pinpad through the repository, then
 * re-reads the stored preferences to rebuild the status text. The pinpad card gets the read-only
 * status LiveData, and the logs card calls back into sendLogs.
 */
package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.BaseViewModel
import app.cards.CardPresenter
import app.cards.CardView
import app.cards.ContactCard
import app.cards.LogoutCard
import app.cards.LogsFragment
import app.cards.PinpadFragment
import app.extensions.ErrorMapper
import app.extensions.getIntPreference
import app.extensions.getStringPreference
import app.repository.UserRepository
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.PinpadTypeEnum
import br.com.saudeservice.R
import rx.subscribe

class PinpadViewModel (val app: CylaFen, private val userRepository: UserRepository) : BaseViewModel(), DashboardListener {

    private val mutableOptions = MutableLiveData<List<CardPresenter<out CardView>>>()
    val options: LiveData<List<CardPresenter<out CardView>>> = mutableOptions

    val userName: MutableLiveData<String> = MutableLiveData()
    val userId: MutableLiveData<String> = MutableLiveData()
    /** Read by UserInfoBinding: the user card shows once there is a user name. */
    val cardHolderVisible: LiveData<Boolean> = Transformations.map(userName) { !it.isNullOrEmpty() }

    private val mutablePinpadStatus: MutableLiveData<String> = MutableLiveData()
    private val pinpadStatus: LiveData<String> = mutablePinpadStatus

    private val mutableLogsStatus: MutableLiveData<String> = MutableLiveData()
    val logsStatus: LiveData<String> = mutableLogsStatus

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below pinpadStatus, which PinpadFragment receives here.
     */
    init {

        mutableOptions.setValue(listOf(
                ContactCard(),
                PinpadFragment(this, pinpadStatus),
                LogsFragment { sendLogs() },
                LogoutCard()
        ))

        val pair = userRepository.getUserNameAndEmail()
        val (userName, email) = pair
        this.userName.setValue(userName)
        userId.setValue(email)
    }

    override fun onRefresh() {
        userRepository.savePinpadUsb()
        updatePinpadStatus()
    }

    override fun onFilterChanged(bluetoothDeviceName: String, macAddress: String) {
        userRepository.savePinpadBluetooth(bluetoothDeviceName, macAddress)
        updatePinpadStatus()
    }

    fun updatePinpadStatus() {
        // A value of -1 is taken to mean no pinpad is stored; any other value is used as an index
        // into PinpadTypeEnum.values().
        val ordinal = app.getIntPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION")

        if (ordinal == -1) {
            mutablePinpadStatus.setValue(app.getString(R.string.none))
        } else {
            val pinpadType = PinpadTypeEnum.values()[ordinal]
            val name = app.getStringPreference("br.com.cylafen.PREFERENCE_PINPAD_NAME", "")

            // Only a Bluetooth pinpad shows its stored device name after the type, since that name
            // is saved only for Bluetooth choices.
            val pinpadStatus = if (pinpadType == PinpadTypeEnum.BLUETOOTH)
                "$pinpadType: $name"
            else
                pinpadType.toString()

            mutablePinpadStatus.setValue(pinpadStatus)
        }
    }

    fun sendLogs() {
        showLoading()

        // Both outcomes hide the loader shown above and post a result message; failures also go to
        // ErrorMapper, and the subscription joins disposables.
        disposables.add(subscribe(userRepository.sendAppLogs(),
                onError = {
                    hideLoading()
                    mutableLogsStatus.setValue(app.getString(R.string.logs_sent_unsuccessfully))
                    ErrorMapper.map(it, app, javaClass)
                },
                onSuccess = {
                    hideLoading()
                    mutableLogsStatus.setValue(app.getString(R.string.logs_sent_successfully))
                }
        ))
    }

}
