/*
 * Runs the cancellation of an earlier card transaction through a payment integrator and reports
 * its progress to the screen through LiveData. The screen calls start first, which stores the
 * transaction details, reads the pinpad preference and builds the integrator listener. It then
 * calls startCancel, which either starts the cancellation at once or waits for a SharedPreferences
 * change that frees the integrator. Each integrator state passes through handleState, which turns
 * it into a client status icon or an IntegratorAction. The final result is recorded, sent to the
 * server if its status is cancelled, and then published as transaction details.
 */
package app.payment2

import app.extensions.parseDate
import android.content.SharedPreferences
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.DeviceUtils
import config.ApiUrls
import config.TestModeCheck
import app.dialog.DataCollector
import app.extensions.ErrorMapper
import app.extensions.getBooleanPreference
import app.extensions.getIntPreference
import app.extensions.getLongPreference
import app.extensions.getStringPreference
import app.extensions.registerPreferenceListener
import app.extensions.unregisterPreferenceListener
import app.extensions.CurrencyParser
import app.integrator.AdapterCancelListener
import app.integrator.IntegratorAdapter
import app.repository.TransactionRepository
import app.state.IntegratorAction
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.ClientStatusEnum
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.NsuDTO
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorEnum
import br.com.cymevia.integrator.IntegratorManager
import br.com.cymevia.integrator.IntegratorState
import br.com.cymevia.integrator.core.data.CancelTransactionData
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum
import br.com.cymevia.integrator.sitef.enums.CreditCardTypeEnum
import br.com.saudeservice.R
import io.reactivex.rxkotlin.subscribeBy

/**
 * Registers itself as a SharedPreferences listener so it can start the cancellation as soon as
 * another component stops using the integrator.
 */
class TransactionCancelViewModel(
        private val app: CylaFen,
        private val transactionRepository: TransactionRepository
) : BaseViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * A single stream of screen commands (progress prompts, dialogs, stop, final details);
     * observers see only the latest value.
     */
    private val uiState: MutableLiveData<IntegratorAction> = MutableLiveData()
    val uiStateLiveData : LiveData<IntegratorAction> = uiState


    /**
     * Seeded with false so observers get a value before checkPinpad or the preference listener
     * change it.
     */
    private val pinpadConnectedState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val pinpadConnected : LiveData<Boolean> = pinpadConnectedState

    private val loadingState : MutableLiveData<Boolean> = MutableLiveData()
    /** Read by IntegratorStatusBinding: the cancel button shows while a card or password is awaited. */
    val loading5: LiveData<Boolean> = loadingState

    /**
     * Holds the status last published by updateClientStatus. startCancel also uses null to mean
     * "not started yet", so a second call to startCancel does nothing.
     */
    private var currentClientStatus: ClientStatusEnum? = null
    /**
     * Starts at CONNECTING; later values pass through updateClientStatus, which filters out
     * statuses that share an icon.
     */
    private val clientStatusState: MutableLiveData<ClientStatusEnum> = MutableLiveData<ClientStatusEnum>().apply { value = ClientStatusEnum.CONNECTING }
    val clientStatus: LiveData<ClientStatusEnum> = clientStatusState

    private val acquirerState: MutableLiveData<AcquirerEnum> = MutableLiveData()
    val acquirer: LiveData<AcquirerEnum> = acquirerState

    /** Read by IntegratorStatusBinding: the side container shows on a tablet's split layout. */
    val visibleLive: LiveData<Boolean> = MutableLiveData(DeviceUtils.isTablet(app))

    /**
     * Set only by the handleState branches that wait for a password, card or typed data; every new
     * state clears it first.
     */
    private var awaitingInput: Boolean = false
    /**
     * Set to true in buildCancelData just before the request reaches the adapter, and set back to
     * false only when the server call in submitCancellation fails.
     */
    private var cancelInProgress : Boolean = false

    /**
     * Read once, when the object is built, with VSPAGUE's id as the default; later changes to this
     * preference are not picked up.
     */
    private var integratorId = app.getLongPreference("br.com.cylafen.PREFERENCE_INTEGRATOR", IntegratorEnum.VSPAGUE.id().toLong())

    /**
     * Assigned in checkPinpad or onSharedPreferenceChanged; handleState, abort and notifyCardData
     * throw UninitializedPropertyAccessException if neither has run.
     */
    private lateinit var integrator: Integrator
    private lateinit var integratorAdapter: IntegratorAdapter

    private lateinit var adapterCancelListener: AdapterCancelListener

    private lateinit var transactionDetails: MerchantTransactionDetailsDTO

    /**
     * Must run before startCancel, because buildCancelData and the integrator listener read
     * transactionDetails and adapterCancelListener. The acquirer string must match an AcquirerEnum
     * name exactly, or valueOf throws IllegalArgumentException.
     */
    fun start(
            transactionDetailsDTO: MerchantTransactionDetailsDTO
    ) {
        transactionDetails = transactionDetailsDTO

        acquirerState.value = AcquirerEnum.valueOf(transactionDetailsDTO.acquirer)

        AnalyticsTracker.logEvent("start_transaction_cancel", null)

        checkPinpad()

        startIntegrator()
    }

    private fun startIntegrator() {
        // Every integrator state goes to handleState. The final result is stored as a cancelled
        // transaction, and its status then decides whether the server is called.
        adapterCancelListener = transactionRepository.createIntegratorStateListener(
                integratorState = ::handleState,
                integratorResult = { result ->
                    val populatedTransactionBufferDTO = transactionRepository.recordCancelledIntegratorResult(result)
                    if (TransactionStatusEnum.CANCELLED.id() == populatedTransactionBufferDTO.transactionStatus) {
                        submitCancellation(populatedTransactionBufferDTO)
                    }
                    else
                    {
                        val status = TransactionStatusEnum.getById(populatedTransactionBufferDTO.transactionStatus)
                        transactionDetails.status = status.name
                        publishDetails()
                    }
                }
        )
    }

    fun isAwaitingInput(): Boolean {
        return awaitingInput
    }

    /**
     * The published flag is the inverse of the stored preference: false in storage publishes true.
     * Only the connected branch builds the integrator and adapter that startCancel needs.
     */
    fun checkPinpad() {
        if (!app.getBooleanPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTED")) {
            pinpadConnectedState.value = true
        } else {
            integrator = IntegratorManager.getIntegrator(IntegratorEnum.get(integratorId))
            integratorAdapter = IntegratorAdapter(integrator)
        }
    }

    /**
     * Clears the input flag and the loading flag before the switch, so they stay true only while
     * the current state keeps them. For example, a PROCESSING state that follows INSERT_CARD hides
     * the cancel button.
     */
    private fun handleState(state: IntegratorState) {
        awaitingInput = false
        loadingState.value = false

        when (state.state) {
            IntegratorStateEnum.AWAITING_PASSWORD_NON_ABORTABLE -> updateClientStatus(ClientStatusEnum.AWAITING_PASSWORD)
            IntegratorStateEnum.AWAITING_PASSWORD -> {
                awaitingInput = true
                loadingState.value = true

                updateClientStatus(ClientStatusEnum.AWAITING_PASSWORD)
            }
            IntegratorStateEnum.CONNECTING, IntegratorStateEnum.STARTING ->
                updateClientStatus(ClientStatusEnum.CONNECTING)
            IntegratorStateEnum.AWAITING_CARD_NUMBER, IntegratorStateEnum.AWAITING_CARD_NUMBER_ALLOW_BACK -> {
                updateClientStatus(ClientStatusEnum.AWAITING_CARD_NUMBER)
                awaitingInput = true
                uiState.value = IntegratorAction.ProgressAction(state, R.string.message_awaiting_card_number, 19)
            }
            IntegratorStateEnum.AWAITING_EXPIRE_DATE -> {
                updateClientStatus(ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER)
                awaitingInput = true
                uiState.value = IntegratorAction.ErrorAction(integrator)
            }
            IntegratorStateEnum.AWAITING_LAST_FOUR -> {
                updateClientStatus(ClientStatusEnum.AWAITING_LAST_FOUR)
                awaitingInput = true
                uiState.value = IntegratorAction.ProgressAction(state, R.string.message_awaiting_last_four, 4)
            }
            IntegratorStateEnum.AWAITING_SECURITY_CODE -> {
                updateClientStatus(ClientStatusEnum.AWAITING_SECURITY_CODE)
                awaitingInput = true
                uiState.value = IntegratorAction.ProgressAction(state, R.string.message_awaiting_security_code, 4)
            }
            // When typed sales are enabled, the screen is asked to choose through ConnectAction.
            // Otherwise the integrator is answered directly with chip/magnetic, so no prompt is
            // shown.
            IntegratorStateEnum.TYPED_OR_CARD -> {
                if (app.getBooleanPreference("br.com.cylafen.PREFERENCE_HAS_TYPED_SALE")) {
                    uiState.value = IntegratorAction.ConnectAction(integrator)
                } else {
                    integrator.notify(CreditCardTypeEnum.MAGNETIC_CHIP)
                }
            }
            IntegratorStateEnum.REMOVE_CARD ->  updateClientStatus(ClientStatusEnum.REMOVE_CARD)
            IntegratorStateEnum.INSERT_CARD -> {
                awaitingInput = true
                loadingState.value = true

                updateClientStatus(ClientStatusEnum.AWAITING_CARD)
            }
            IntegratorStateEnum.AUTHORIZING -> updateClientStatus(ClientStatusEnum.REQUESTING_AUTHORIZATION)
            IntegratorStateEnum.PROCESSING -> updateClientStatus(ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER)
            IntegratorStateEnum.TRANSACTION_APPROVED -> updateClientStatus(ClientStatusEnum.AWAITING_CONFIRMATION)
            IntegratorStateEnum.AWAITING_CANCEL_OPTION -> {
                uiState.value = IntegratorAction.ResumeAction(integrator, state, true)
            }
            IntegratorStateEnum.AWAITING_CONFIRMATION_OPTION, IntegratorStateEnum.AWAITING_ABORT_CONFIRMATION -> {
                uiState.value = IntegratorAction.ResumeAction(integrator, state)
            }
            IntegratorStateEnum.AWAITING_USER_CONFIRMATION -> uiState.value = IntegratorAction.StartAction(integrator, state)
            // The transaction is saved locally as cancelled first, and the saved buffer is what
            // goes back to the integrator as the confirmation.
            IntegratorStateEnum.AWAITING_PRINT_CONFIRMATION -> {
                val transaction = state.transaction
                val transactionBufferDTO = transactionRepository.saveCancelledTransaction(transaction)
                integrator.notifyConfirmation(transactionBufferDTO)
            }
            else -> updateClientStatus(ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER)
        }
    }

    // Only publish a new status when its icon differs from the current one
    private fun updateClientStatus(newStatus: ClientStatusEnum) {
        // Example: if the current status is AWAITING_PASSWORD and the new one has the same
        // drawableId, nothing is published and currentClientStatus keeps the old enum value.
        if (currentClientStatus == null || currentClientStatus!!.drawableId() != newStatus.drawableId()) {
            clientStatusState.value = newStatus

            currentClientStatus = newStatus
        }
    }

    fun unregisterPreferenceListener() {
        app.unregisterPreferenceListener(this)
    }

    fun isCancelInProgress(): Boolean {
        return cancelInProgress
    }

    /**
     * Requires that integrator has already been assigned.
     */
    fun abort() {
        integrator.notifyAbort()
    }

    /**
     * Reacts only when the in-use flag becomes false. With a pinpad connected, it unregisters
     * itself before doing anything else, so a later change cannot start a second cancellation,
     * then builds a fresh integrator and adapter and starts the cancellation. With no pinpad
     * connected, it publishes true and keeps listening.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE") {
            val pinpadInUse = sharedPreferences.getBoolean(key, false)

            if (!pinpadInUse) {
                val pinpadConnected = sharedPreferences.getBoolean("br.com.cylafen.PREFERENCE_PINPAD_CONNECTED", false)

                if (pinpadConnected) {
                    pinpadConnectedState.value = false

                    sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)

                    integrator = IntegratorManager.getIntegrator(IntegratorEnum.get(integratorId))

                    integratorAdapter = IntegratorAdapter(integrator)
                    integratorAdapter.cancelTransaction(buildCancelData(), adapterCancelListener)
                }
                else if (!pinpadConnected) {
                    pinpadConnectedState.value = true
                }
            }
        }
    }

    /**
     * The listener is registered before the preferences are checked, so a release that happens
     * between the two is still caught. When the cancellation can start right away, the listener is
     * removed and the adapter built in checkPinpad is used directly.
     */
    fun startCancel() {
        awaitingInput = false

        if (currentClientStatus == null) {
            currentClientStatus = ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER

            app.registerPreferenceListener(this)

            // This is the same preference that decided whether integratorAdapter was created in
            // checkPinpad; while the buffer service holds the integrator, the listener starts it.
            if (app.getBooleanPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTED")
                && !app.getBooleanPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE")) {
                app.unregisterPreferenceListener(this)
                integratorAdapter.cancelTransaction(buildCancelData(), adapterCancelListener)
            }
        }
    }

    /**
     * Besides building the request, it sets cancelInProgress as a side effect. A null paymentBrand
     * leaves both cardNetwork and cardType null.
     */
    private fun buildCancelData(): CancelTransactionData {
        cancelInProgress = true
        val port = app.getIntPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_CLIENT_PORT", 60906)
        val paymentBrandId = transactionDetails.paymentBrand
        val paymentBrandEnum = if (paymentBrandId != null) PaymentBrandEnum.get(paymentBrandId) else null

        val builder = CancelTransactionData(ApiUrls.cancelUrl, port)

        // The amount sent is interestValue, parsed from its text form by CurrencyParser.
        builder.value = CurrencyParser.parse(transactionDetails.interestValue)
        builder.cardNetwork = paymentBrandEnum?.cardNetwork
        builder.test = TestModeCheck.isTestMode(app)
        builder.acquirer = AcquirerEnum.valueOf(transactionDetails.acquirer).integratorAcquirer
        // transactionDate must match the day-month-year, 24-hour pattern shown.
        builder.date = transactionDetails.transactionDate.parseDate("dd-MM-yyyy HH:mm:ss")
        builder.cardType = paymentBrandEnum?.typeEnum?.cardTypeEnum
        builder.docNumber = transactionDetails.nsu
        builder.referenceNumber = transactionDetails.transactionNumber
        builder.oneTimePassword = app.getStringPreference("br.com.cylafen.PREFERENCE_OTP_GSURF")
        // The VsPague cancellation answers the peer's user and password prompts first, with the
        // same credentials as the buffer service's pending-transaction check.
        builder.vspagueUser = app.getStringPreference("br.com.cylafen.PREFERENCE_VSPAGUE_USER", "lojista")
        builder.vspaguePassword = app.getStringPreference("br.com.cylafen.PREFERENCE_VSPAGUE_PASS", "YOUR_VSPAGUE_PASSWORD")

        return builder
    }

    /**
     * A card number is passed on as typed, while an expiration is parsed as month/two-digit year
     * first. Other DataCollector subtypes are ignored because the when has no else.
     */
    fun notifyCardData(data: String, type: DataCollector) {
        when(type) {
            is DataCollector.CardNumberCollector -> {
                integrator.notify(data)
            }
            is DataCollector.ExpirationCollector -> {
                val expirationDate = data.parseDate("MM/yy")
                integrator.notify(expirationDate)
            }
        }
    }

    /**
     * Loading is shown before the request is made. On error, the in-progress flag is cleared, the
     * mapped error is emitted and StopAction ends the flow. On success, the details returned by
     * the server are published. The subscription is kept in disposables.
     */
    private fun submitCancellation(transactionDataToCancel: TransactionBuffer) {
        val nsuDTO = NsuDTO(transactionDataToCancel)

        showLoading()

        disposables.add(transactionRepository.cancelTransaction(nsuDTO).subscribeBy(
                onError = { throwable ->
                    cancelInProgress = false
                    errorEvents.value = ErrorMapper.map(throwable, app, this.javaClass)
                    uiState.value = IntegratorAction.StopAction
                    hideLoading()
                },
                onSuccess = { transactionDetails ->
                    publishDetails(transactionDetails)
                    hideLoading()
                }))
    }

    /**
     * The default argument is the stored details, used when the result was not cancelled. The
     * repository removes the local buffer, and the details it returns are what the screen
     * receives.
     */
    private fun publishDetails(detailsDTO: MerchantTransactionDetailsDTO = transactionDetails) {
        val transactionDetails  = transactionRepository.removeTransactionBuffer(detailsDTO)

        uiState.value = IntegratorAction.TransactionDetailsAction(transactionDetails)
    }
}
