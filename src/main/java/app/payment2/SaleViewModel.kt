/*
 * Drives one card sale from its screen. It keeps the chosen amount, brand, installments and
 * payment method, opens the transaction on the server, hands the reply to a pinpad integrator, and
 * closes the transaction with the server when the integrator approves or the merchant cancels. The
 * expected order is startSale, which builds the summary, the integrator and the result listener,
 * then startPinpadSession, which starts the transaction at once or waits for pinpad preference
 * changes. Integrator states arrive through handleState1 and become client status, input flags and
 * IntegratorAction events on LiveData for the screen. Risky sales pause after the server reply
 * until handleCardData supplies extra data, and every close, failed or successful, ends in a
 * TransactionDetailsAction.
 */
package app.payment2

import app.extensions.parseDate
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.DeviceUtils
import app.dialog.DataCollector
import app.extensions.CurrencyFormatter
import app.extensions.ErrorMapper
import app.extensions.getBooleanPreference
import app.extensions.getIntPreference
import app.extensions.getLongPreference
import app.extensions.getStringPreference
import app.extensions.registerPreferenceListener
import app.extensions.unregisterPreferenceListener as unregisterPreferences
import app.repository.TransactionRepository
import app.state.IntegratorAction
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.ClientStatusEnum
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.enums.PinpadTypeEnum
import br.com.cylafen.data.enums.TransactionBufferStateEnum
import br.com.cylafen.data.enums.TransactionBufferTypeEnum
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer
import br.com.cylafen.data.model.SaleSummary
import br.com.cylafen.data.remote.dto.CloseTransactionInputDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.TransactionInputDTO
import br.com.cylafen.data.remote.dto.TransactionReturnDTO
import br.com.cymevia.integrator.Integrator
import br.com.cymevia.integrator.IntegratorEnum
import br.com.cymevia.integrator.IntegratorManager
import br.com.cymevia.integrator.IntegratorState
import br.com.cymevia.integrator.core.data.TransactionData
import br.com.cymevia.integrator.core.enums.IntegratorStateEnum
import br.com.cymevia.integrator.sitef.enums.CreditCardTypeEnum
import br.com.saudeservice.R
import app.extensions.DateFormats
import app.extensions.FormatUtils
import java.math.BigDecimal
import config.ApiUrls
import config.TestModeCheck
import app.integrator.ApproveListener2
import app.integrator.IntegratorAdapter
import rx.SubscribeHelper

/**
 * Registers itself as a SharedPreferences listener only while waiting for the pinpad to become
 * free; unregisterPreferenceListener lets the owner remove it.
 */
class SaleViewModel(private val app: CylaFen, private val repository: TransactionRepository) :
    BaseViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set by handleState1 only for states that wait for input, and cleared at the start of every
     * state change and every startPinpadSession call.
     */
    private var inputRequested = false

    /**
     * Set when startTransaction begins; only its error path clears it.
     */
    private var pinpadConnecting = false
    /**
     * True from a risky server reply until handleCardData receives the PhoneCollector data and
     * runs the integrator.
     */
    private var riskyPending = false

    /**
     * integrator and integratorAdapter are built either in initIntegrator, when the pinpad is
     * already connected, or in onSharedPreferenceChanged once it is free; abortIntegrator throws
     * if neither has run yet.
     */
    private lateinit var integrator: Integrator
    private lateinit var integratorAdapter: IntegratorAdapter
    /**
     * Assigned in createTransactionData after the server opens the transaction; cancelSale and
     * createMerchantDetails read it, so they need that reply to have arrived.
     */
    private lateinit var transactionData: TransactionData
    private lateinit var adapterApproveListener: ApproveListener2

    /**
     * Starts as the amount given to startSale and is replaced by the server's interestValue in
     * createTransactionData.
     */
    private lateinit var saleValue: BigDecimal
    private lateinit var paymentBrand: PaymentBrandFeesResultDTO
    private var installments = 0
    private var interestRate: BigDecimal? = null
    private lateinit var paymentMethodEnum: PaymentMethodEnum
    /**
     * Sent as clientName when the transaction is opened and passed along whenever approved results
     * are recorded.
     */
    private var customerDocument: String? = null

    private val saleSummary: MutableLiveData<SaleSummary> = MutableLiveData()
    val saleSummaryLiveData: LiveData<SaleSummary>
        get() = saleSummary

    private val stateLiveSource = MutableLiveData<IntegratorAction>()
    val stateLiveData: LiveData<IntegratorAction>
        get() = stateLiveSource

    /**
     * Filled by handleCardData and passed to the repository with approved results; they stay null
     * if that data never arrives.
     */
    private var cardNumber: String? = null
    private var expiryMonth: String? = null
    private var expiryYear: String? = null

    /**
     * Emits CONNECTING before any integrator state has been seen.
     */
    private val clientStatusLiveSource = MutableLiveData<ClientStatusEnum>().apply {
        value = ClientStatusEnum.CONNECTING
    }
    val clientStatus: LiveData<ClientStatusEnum>
        get() = clientStatusLiveSource
    private var currentClientStatus: ClientStatusEnum? = null
    /**
     * Read once when the view model is built, defaulting to the SITEF id, so both places that
     * build the integrator use this value even if the preference changes later.
     */
    private var integratorLong: Long = app.getLongPreference(
        "br.com.cylafen.PREFERENCE_INTEGRATOR", IntegratorEnum.SITEF.id()
    )

    /**
     * Posted true when the pinpad preference reports no connection and false once a connected
     * pinpad is free, in initIntegrator and onSharedPreferenceChanged.
     */
    private val pinpadConnectedSource = MutableLiveData<Boolean>().apply { value = false }
    val pinpadConnected: LiveData<Boolean>
        get() = pinpadConnectedSource

    private val acquirerSource = MutableLiveData<AcquirerEnum>()
    val acquirer: LiveData<AcquirerEnum>
        get() = acquirerSource

    /**
     * Resolves the brand's acquirer name with valueOf, which throws IllegalArgumentException for a
     * name with no matching constant; it needs paymentBrand from startSale.
     */
    val paymentBrandAcquirer: AcquirerEnum
        get() = AcquirerEnum.valueOf(paymentBrand.acquirer)

    private val cardInsertedSource = MutableLiveData<Boolean>()
    val cardInsertedLiveData: LiveData<Boolean>
        get() = cardInsertedSource

    /** Read by PinpadSaleBindingImpl: the cancel button shows while a card or password is awaited. */
    override val loading: LiveData<Boolean>
        get() = cardInsertedSource

    /** Read by PinpadSaleBindingImpl: the side container shows on a tablet's split layout. */
    @get:JvmName("getIsSplitScreen")
    val isSplitScreen: LiveData<Boolean> = MutableLiveData(DeviceUtils.isTablet(app))

    val isInputRequested: Boolean
        get() = inputRequested
    /**
     * True while the screen waits on the user, either for integrator input or for the extra data
     * of a risky sale.
     */
    val isAwaitingUserInput: Boolean
        get() = inputRequested || riskyPending
    val isRiskyPending: Boolean
        get() = riskyPending
    val isPinpadConnecting: Boolean
        get() = pinpadConnecting
    /**
     * Comparing to true treats a null flag as no check.
     */
    val lunhCheckRequired: Boolean
        get() = paymentBrand.paymentBrandEnum.lunhVerification == true

    fun getSecurityCodeRegex2(): String? = paymentBrand.paymentBrandEnum.securityCodeRegex

    fun getCardNumber(): String? = this.cardNumber

    /**
     * A null risky value counts as not risky.
     */
    private fun isRiskyDto(dto: TransactionReturnDTO): Boolean = dto.risky?.toBoolean() == true

    /**
     * Needs startSale to have run first, because startTransaction reads the sale fields, the
     * adapter and the result listener that startSale sets up.
     */
    fun startPinpadSession() {
        inputRequested = false

        // currentClientStatus doubles as a started flag, so only the first call registers the listener.
        // Later calls just clear inputRequested. Because it is seeded with
        // COMMUNICATING_WITH_ACQUIRER without being emitted, a later status with the same drawable
        // is skipped.
        if (currentClientStatus == null) {
            currentClientStatus = ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER
            app.registerPreferenceListener(this)

            // If the pinpad is not yet connected, or the buffer service still holds the
            // integrator, the transaction is started from onSharedPreferenceChanged instead.
            if (app.getBooleanPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTED")
                && !app.getBooleanPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE")) {
                // Removed again at once when the pinpad is ready, so a later change to the in-use
                // preference cannot start a second transaction.
                app.unregisterPreferences(this)
                startTransaction()
            }
        }
    }

    /**
     * Stores the sale, posts its acquirer and summary, builds the integrator when possible and
     * creates the result listener; nothing is opened on the server until startPinpadSession.
     */
    fun startSale(
        saleValue: BigDecimal, paymentBrand: PaymentBrandFeesResultDTO, installments: Int,
        interestRate: BigDecimal?, paymentMethodEnum: PaymentMethodEnum, customerDocument: String?
    ) {
        this.saleValue = saleValue
        this.paymentBrand = paymentBrand
        this.installments = installments
        this.interestRate = interestRate
        this.paymentMethodEnum = paymentMethodEnum
        this.customerDocument = customerDocument

        // Every field above must be assigned first, because paymentBrandAcquirer and updateSaleSummary read
        // them.
        acquirerSource.value = paymentBrandAcquirer
        updateSaleSummary()
        initIntegrator()
        startIntegrator()
    }

    private fun updateSaleSummary() {
        val paymentMethodDescriptions =
            app.resources.getStringArray(R.array.payment_method_description)
        // The description array is indexed by enum ordinal, so its entries must stay in the order
        // of PaymentMethodEnum.
        val paymentMethodStr = paymentMethodDescriptions[paymentMethodEnum.ordinal]

        val saleValueAndPaymentType: String = app.getString(
            R.string.sale_value_and_payment_type,
            CurrencyFormatter.format(this.saleValue),
            paymentMethodStr
        )

        // Each branch gives the second and third summary texts: debit yields an empty text and the
        // immediate payment label; credit yields the installment count text, for example filled
        // with 3, and the installment label with the formatted interest rate, or null when there
        // is none. The when is used as a value, so a new payment method constant needs its own
        // branch here.
        val (installmentType: String, installmentDescription: String) = when (paymentMethodEnum) {
            PaymentMethodEnum.DEBIT -> {
                val firstString = ""
                val installmentType = app.getString(R.string.immediate_payment)
                Pair(firstString, installmentType)
            }
            PaymentMethodEnum.CREDIT -> {
                val firstString = app.getString(R.string.total_installmentes, installments)
                val installmentType = app.getString(
                    R.string.payment_installments,
                    interestRate?.let { CurrencyFormatter.format(it) })
                Pair(firstString, installmentType)
            }
        }
        saleSummary.value =
            SaleSummary(saleValueAndPaymentType, installmentType, installmentDescription)
    }

    /**
     * With no pinpad connected the integrator stays unset and only the screen is told;
     * onSharedPreferenceChanged builds it later.
     */
    private fun initIntegrator() {
        if (app.getBooleanPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTED")) {
            integrator = IntegratorManager.getIntegrator(
                IntegratorEnum.get(integratorLong)
            )
            integratorAdapter = IntegratorAdapter(integrator)
        } else {
            pinpadConnectedSource.value = true
        }
    }

    /**
     * Only builds the listener handed to every integratorAdapter.execute call. Its first callback
     * routes integrator states to handleState1; its second records an approved result, with the
     * collected card data, as a buffer and closes that buffer with the server.
     */
    private fun startIntegrator() {
        adapterApproveListener = repository.createIntegratorResultListener(
            { state -> handleState1(state) },
            { result ->
                val buffer = repository.recordApprovedIntegratorResult(
                    result,  customerDocument, getCardNumber(), expiryMonth, expiryYear
                )
                confirmTransaction(CloseTransactionInputDTO(buffer))
            }
        )
    }

    fun abortIntegrator() = integrator.notifyAbort()

    /**
     * Opens the transaction on the server with the current sale fields. On failure the screen gets
     * StopAction and the mapped error; on success the reply becomes the stored transactionData and
     * the integrator runs at once unless the sale is risky.
     */
    private fun startTransaction() {
        pinpadConnecting = true
        disposables.add(
            SubscribeHelper.subscribe(
                repository.openTransaction(createTransactionInput()),
                {
                    stateLiveSource.value = IntegratorAction.StopAction
                    pinpadConnecting = false
                    errorEvents.value = ErrorMapper.map(it, app, javaClass)
                },
                {
                    val data = createTransactionData(it)
                    // Risky sales wait for extra data before the pinpad flow runs
                    if (isRiskyDto(it)) {
                        // The screen gets ResetAction and riskyPending makes isAwaitingUserInput
                        // true; the integrator runs later from handleCardData using the
                        // transactionData stored by createTransactionData.
                        stateLiveSource.value = IntegratorAction.ResetAction
                        riskyPending = true
                    } else {
                        integratorAdapter.execute(data, adapterApproveListener)
                    }
                }
            )
        )
    }

    /**
     * Routes typed data by collector type: the first two types fill the fields later sent with
     * approved results, and the last two are forwarded to the waiting integrator. Any other type
     * is ignored.
     */
    fun handleCardData(data: String, type: DataCollector) {
        if (type is DataCollector.OwnerDocumentCollector) {
            cardNumber = data
        } else if (type is DataCollector.PhoneCollector) {
            // First two characters are the month, the rest the year
            expiryMonth = data.substring(0, 2)
            // Example: "0527" gives month "05" and year "27"; data shorter than two characters
            // makes substring throw.
            expiryYear = data.substring(2, data.length)
            // This resumes a risky sale with the transactionData stored when the server replied.
            integratorAdapter.execute(transactionData, adapterApproveListener)
            riskyPending = false
        } else if (type is DataCollector.ExpirationCollector) {
            // Parsed with the MM/yy pattern, so input such as "05/27" is expected before it
            // reaches the integrator.
            val date = data.parseDate("MM/yy")
            integrator.notify(date)
        } else if (type is DataCollector.CardNumberCollector) {
            integrator.notify(data)
        }
    }

    /**
     * Records the merchant's cancellation as a finished APPROVE-type buffer carrying
     * ABORTED_BY_MERCHANT and the fields of transactionData. It saves the buffer and closes it
     * with the server the same way as an approved result. Because it reads transactionData, it
     * needs the server's reply to openTransaction to have arrived.
     */
    fun cancelSale() {
        val buffer = TransactionBuffer().apply {
            transactionStatus = TransactionStatusEnum.ABORTED_BY_MERCHANT.id()
            state = TransactionBufferStateEnum.FINISHED.ordinal
            type = TransactionBufferTypeEnum.APPROVE.ordinal
            referenceNumber = transactionData.referenceNumber
            transactionValue = transactionData.value.toString()
            installmentNumber = transactionData.installments
            cardNetwork = transactionData.cardNetwork.id
            acquirer = transactionData.acquirer.id
            // flowAcquirer takes the same acquirer id as acquirer.
            flowAcquirer = transactionData.acquirer.id
            cardType = transactionData.cardType.id
            docNumber = transactionData.docNumber
        }
        val buffer1 = repository.saveTransactionBuffer(buffer)
        confirmTransaction(CloseTransactionInputDTO(buffer1))
    }

    /**
     * Both outcomes end in TransactionDetailsAction. On failure the details are built locally from
     * transactionData with the confirmation-problem message, beside the mapped error. On success
     * the buffer is removed and the repository's returned details are shown.
     */
    private fun confirmTransaction(dto: CloseTransactionInputDTO) {
        showLoading()
        disposables.add(
            SubscribeHelper.subscribe(
                repository.closeTransaction(dto),
                {
                    errorEvents.value = ErrorMapper.map(it, app, javaClass)
                    stateLiveSource.value =
                        IntegratorAction.TransactionDetailsAction(createMerchantDetails())
                },
                {
                    val dto1 = repository.removeTransactionBuffer(it)
                    stateLiveSource.value = IntegratorAction.TransactionDetailsAction(dto1)
                }
            )
        )
    }

    private fun handleState1(state: IntegratorState) {
        // Reset on every state, so only the branches below that set them keep the input flag and
        // the cancel button. For example, AWAITING_PASSWORD_NON_ABORTABLE leaves
        // cardInsertedSource false, so loading and the cancel button stay off.
        inputRequested = false
        cardInsertedSource.value = false

        when (state.state) {
            IntegratorStateEnum.STARTING,
            IntegratorStateEnum.CONNECTING -> setClientStatus(ClientStatusEnum.CONNECTING)
            IntegratorStateEnum.PROCESSING -> {
                setClientStatus(ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER)
            }
            IntegratorStateEnum.AWAITING_CANCEL_OPTION,
            IntegratorStateEnum.AWAITING_ABORT_CONFIRMATION,
            IntegratorStateEnum.AWAITING_CONFIRMATION_OPTION -> stateLiveSource.value =
                IntegratorAction.ResumeAction(integrator, state)
            IntegratorStateEnum.AWAITING_USER_CONFIRMATION -> stateLiveSource.value =
                IntegratorAction.StartAction(integrator, state)
            IntegratorStateEnum.AWAITING_PRINT_CONFIRMATION -> {
                setClientStatus(ClientStatusEnum.AWAITING_CONFIRMATION)
                val transaction = state.transaction
                // The approved transaction is saved with the collected card data before the
                // integrator is told to confirm, and notifyConfirmation receives the saved object.
                val tObj = repository.saveApprovedTransaction(
                    transaction,  customerDocument, cardNumber, expiryMonth, expiryYear
                )
                integrator.notifyConfirmation(tObj)
            }
            IntegratorStateEnum.AWAITING_SECURITY_CODE -> {
                setClientStatus(ClientStatusEnum.AWAITING_SECURITY_CODE)
                inputRequested = true
                stateLiveSource.value =
                    IntegratorAction.ProgressAction(state, R.string.message_awaiting_security_code, 4)
            }
            IntegratorStateEnum.AWAITING_CARD_NUMBER,
            IntegratorStateEnum.AWAITING_CARD_NUMBER_ALLOW_BACK -> {
                setClientStatus(ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER)
                inputRequested = true
                stateLiveSource.value =
                    IntegratorAction.ProgressAction(state, R.string.message_awaiting_card_number, 19)
            }
            IntegratorStateEnum.AWAITING_LAST_FOUR -> {
                setClientStatus(ClientStatusEnum.AWAITING_LAST_FOUR)
                inputRequested = true
                stateLiveSource.value =
                    IntegratorAction.ProgressAction(state, R.string.message_awaiting_last_four, 4)
            }
            IntegratorStateEnum.AWAITING_PASSWORD -> {
                inputRequested = true
                cardInsertedSource.value = true
                setClientStatus(ClientStatusEnum.AWAITING_PASSWORD)
            }
            IntegratorStateEnum.AWAITING_PASSWORD_NON_ABORTABLE -> setClientStatus(
                ClientStatusEnum.AWAITING_PASSWORD
            )
            IntegratorStateEnum.AUTHORIZING -> {
                setClientStatus(ClientStatusEnum.REQUESTING_AUTHORIZATION)
            }
            IntegratorStateEnum.AWAITING_EXPIRE_DATE -> {
                setClientStatus(ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER)
                inputRequested = true
                stateLiveSource.value = IntegratorAction.ErrorAction(integrator)
            }
            IntegratorStateEnum.TYPED_OR_CARD -> {
                // With typed sales enabled the screen decides through ConnectAction; otherwise the
                // integrator is answered with MAGNETIC_CHIP at once.
                if (app.getBooleanPreference("br.com.cylafen.PREFERENCE_HAS_TYPED_SALE")) {
                    stateLiveSource.value = IntegratorAction.ConnectAction(integrator)
                } else {
                    integrator.notify(CreditCardTypeEnum.MAGNETIC_CHIP)
                }
            }
            IntegratorStateEnum.REMOVE_CARD -> {
                setClientStatus(ClientStatusEnum.REMOVE_CARD)
            }
            IntegratorStateEnum.INSERT_CARD -> {
                inputRequested = true
                cardInsertedSource.value = true
                setClientStatus(ClientStatusEnum.AWAITING_CARD)
            }
            else -> setClientStatus(ClientStatusEnum.COMMUNICATING_WITH_ACQUIRER)
        }
    }

    private fun setClientStatus(value: ClientStatusEnum) {
        // Statuses that share a drawable are treated as equal, so switching between them emits
        // nothing. currentClientStatus only advances when a value is emitted.
        if (currentClientStatus?.drawableId() == value.drawableId()) return
        clientStatusLiveSource.value = value
        currentClientStatus = value
    }

    /**
     * Acts only when the in-use key turns false. If the pinpad is connected, it stops listening,
     * builds the integrator and starts the transaction, the same path startPinpadSession takes
     * directly. If not, it only posts true and keeps listening for the next change.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE") {
            if (!sharedPreferences.getBoolean(key, false)) {
                val pinpadConnected = sharedPreferences.getBoolean("br.com.cylafen.PREFERENCE_PINPAD_CONNECTED", false)
                if (pinpadConnected) {
                    pinpadConnectedSource.value = false
                    // Unregistering before startTransaction keeps a later change from opening a
                    // second transaction.
                    sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)

                    integrator = IntegratorManager.getIntegrator(IntegratorEnum.get(integratorLong))
                    integratorAdapter = IntegratorAdapter(integrator)
                    startTransaction()
                } else if (!pinpadConnected) {
                    pinpadConnectedSource.value = true
                }
            }
        }
    }

    /**
     * Builds the integrator's input from the server reply, the sale fields and stored preferences.
     * It keeps the result in transactionData for the risky resume, cancelSale and
     * createMerchantDetails. The client port defaults to 60906 when unset.
     */
    private fun createTransactionData(dto: TransactionReturnDTO): TransactionData {
        val clientPort = app.getIntPreference(
            "br.com.cylafen.PREFERENCE_INTEGRATOR_CLIENT_PORT", 60906
        )
        // From here on, the amount sent to the integrator is the server's interestValue, while the
        // summary built in startSale keeps the amount first given.
        this.saleValue = dto.interestValue
        val acquirer = AcquirerEnum.valueOf(this.paymentBrand.acquirer)
        val data = TransactionData(ApiUrls.TRANSACTION_URL, clientPort).apply {
            value = saleValue
            cardNetwork = paymentBrand.paymentBrandEnum?.cardNetwork
            installments = this@SaleViewModel.installments
            referenceNumber = dto.number
            this.acquirer = acquirer.integratorAcquirer
            cardType = paymentMethodEnum.cardTypeEnum
            oneTimePassword = app.getStringPreference("br.com.cylafen.PREFERENCE_OTP_GSURF")
            test = TestModeCheck.isTestMode(app)
            serverHost = app.getStringPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_SERVER_ADDRESS")
            storedId = app.getStringPreference("br.com.cylafen.PREFERENCE_SITEF_STORE_NUMBER")
            terminalId = app.getStringPreference("br.com.cylafen.PREFERENCE_TERMINAL_ID")
            pinPadMessage = "PayTerminal"
        }
        // The stored preference is an index into PinpadTypeEnum.values(), defaulting to the USB
        // position; only a Bluetooth pinpad gets a MAC address.
        val pinpadType = PinpadTypeEnum.values()[app.getIntPreference(
            "br.com.cylafen.PREFERENCE_PINPAD_CONNECTION", PinpadTypeEnum.USB.ordinal
        )]
        if (PinpadTypeEnum.BLUETOOTH.ordinal == pinpadType.ordinal) {
            data.bluetoothMacAddress =
                app.getStringPreference("br.com.cylafen.PREFERENCE_PINPAD_MAC_ADDRESS")
        }

        this.transactionData = data
        return data
    }

    /**
     * Fallback details for a failed close: values come from transactionData and the date is the
     * device's current time, not the server's.
     */
    private fun createMerchantDetails(): MerchantTransactionDetailsDTO {
        return MerchantTransactionDetailsDTO().apply {
            value = FormatUtils.formatValue(transactionData.value)
            installmentsNumber = transactionData.installments.toString()
            transactionDate = FormatUtils.formatDate(DateFormats.now())
            transactionNumber = transactionData.referenceNumber
            returnMessage = app.resources.getString(R.string.transaction_confirmation_problem)
        }
    }

    /**
     * The type is the payment method's single character and the numbers are sent in their toString
     * form, for example installments 3 as "3".
     */
    private fun createTransactionInput(): TransactionInputDTO {
        return TransactionInputDTO(
            type = paymentMethodEnum.charName().toString(),
            value = this.saleValue.toString(),
            installments = this.installments.toString(),
            planPaymentBrandAcquirerTechnology = paymentBrand.planPaymentBrandAcquirerTechnology,
            paymentBrandDescription = paymentBrand.paymentBrandDescription,
            clientName = customerDocument
        )
    }

    /**
     * Needed when the session ends while still waiting, because otherwise the listener stays
     * registered until the in-use key turns false with the pinpad connected.
     */
    fun unregisterPreferenceListener() {
        app.unregisterPreferences(this)
    }
}
