/*
 * Drives an order-details screen. loadOrder fetches an OrderDto through transactionRepository,
 * stores it in order, and through refreshAll turns it into display-ready strings, flags and
 * drawable ids. These are held in private MutableLiveData and exposed as read-only LiveData, and
 * the second block of getters re-exposes the same state under the names the layout reads.
 * cancelOrder runs in a coroutine, reports its outcome as a one-shot event and reloads the order
 * on success. Every update method reads order, so none may run before a load has succeeded;
 * hasOrder tells callers whether that has happened.
 */
package app.orderdetails

import app.extensions.convertDateFormat
import app.extensions.formatCpfOrCnpj
import app.extensions.toExtensiveDate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import app.base.BaseViewModel
import app.extensions.CurrencyFormatter2
import app.extensions.ErrorMapper
import app.extensions.isNotNullOrBlank
import app.extensions.isNotNullOrEmpty
import livedata.SingleLiveEvent
import app.payments2.OrderPendingChecker
import app.payments2.TransactionFetcher
import app.repository.TransactionRepository
import app.result.Result
import app.state.LayoutState

import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.OrderStatusEnum
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.enums.TransactionStatusMerchantEnum
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.lastPaymentAttempt
import br.com.saudeservice.R

import kotlinx.coroutines.launch

/**
 * isCancelableOrderUseCase decides the cancelable flag, and cancelOrderUseCase is the call
 * cancelOrder makes.
 */
class OrderDetailsViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository,
    private val isCancelableOrderUseCase: OrderPendingChecker,
    private val cancelOrderUseCase: TransactionFetcher
) : BaseViewModel() {

    /**
     * Assigned only in loadOrder's success callback; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order: OrderDto

    /**
     * Starts at LoadingLayout so observers show the loading layout before the first loadOrder
     * answers.
     */
    private val _loadState: MutableLiveData<LayoutState> =
        MutableLiveData<LayoutState>().apply { value = LayoutState.LoadingLayout }
    val loadState: LiveData<LayoutState> = _loadState

    private val _clientName: MutableLiveData<String?> = MutableLiveData<String?>()
    val clientName: LiveData<String?> = _clientName

    private val _clientDocument: MutableLiveData<String?> = MutableLiveData<String?>()
    val clientDocument: LiveData<String?> = _clientDocument

    private val _recurrenceText: MutableLiveData<String?> = MutableLiveData<String?>()
    val recurrenceText: LiveData<String?> = _recurrenceText

    private val _amount: MutableLiveData<String?> = MutableLiveData<String?>()
    val amount: LiveData<String?> = _amount

    private val _amountWithInterest: MutableLiveData<String?> = MutableLiveData<String?>()
    val amountWithInterest: LiveData<String?> = _amountWithInterest

    private val _recurrenceTotal: MutableLiveData<String?> = MutableLiveData<String?>()
    val recurrenceTotal: LiveData<String?> = _recurrenceTotal

    private val _hasInterest: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val hasInterest: LiveData<Boolean?> = _hasInterest

    private val _isRecurrent: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val recurrent: LiveData<Boolean?> = _isRecurrent

    private val _sentDate = MutableLiveData<String?>()
    val sentDate: LiveData<String?> = _sentDate

    private val _linkSent = MutableLiveData<Boolean?>()
    val linkResent: LiveData<Boolean?> = _linkSent

    private val _pending = MutableLiveData<Boolean?>()
    val orderPending: LiveData<Boolean?> = _pending

    private val _linkButtonText = MutableLiveData<String?>()
    val linkButtonText: LiveData<String?> = _linkButtonText

    private val _accessedText = MutableLiveData<String?>()
    val accessedText: LiveData<String?> = _accessedText

    private val _accessedIcon = MutableLiveData<Int?>()
    val accessedIcon: LiveData<Int?> = _accessedIcon

    private val _cancelable = MutableLiveData<Boolean?>()
    val cancelable: LiveData<Boolean?> = _cancelable

    private val _payUrl = MutableLiveData<String?>()
    val payUrl: LiveData<String?> = _payUrl

    private val _lastAttemptDate = MutableLiveData<String?>()
    val lastAttemptDate: LiveData<String?> = _lastAttemptDate

    private val _lastAttemptStatus = MutableLiveData<TransactionStatusMerchantEnum?>()
    val lastAttemptStatus: LiveData<TransactionStatusMerchantEnum?> = _lastAttemptStatus

    private val _installmentsText = MutableLiveData<String?>()
    val installmentsText: LiveData<String?> = _installmentsText

    private val _attemptCount = MutableLiveData<String?>()
    val attemptCount: LiveData<String?> = _attemptCount

    private val _hasAssociated = MutableLiveData<Boolean?>()
    val hasAssociated: LiveData<Boolean?> = _hasAssociated

    private val _approved = MutableLiveData<Boolean?>()
    val approved: LiveData<Boolean?> = _approved

    private val _paymentBrand = MutableLiveData<String?>()
    val paymentBrand: LiveData<String?> = _paymentBrand

    private val _expiration = MutableLiveData<String?>()
    val expiration: LiveData<String?> = _expiration

    private val _cancelInProgress = MutableLiveData<Boolean?>()
    val cancelInProgress: LiveData<Boolean?> = _cancelInProgress

    /**
     * Held as a SingleLiveEvent so the cancel outcome reaches observers as an event rather than as
     * a lasting state.
     */
    private val _cancelSuccess = SingleLiveEvent<Boolean>()
    val cancelSuccess: LiveData<out Boolean?> = _cancelSuccess

    /**
     * Turns true only at the end of refreshAll, once every field holds the loaded order's values;
     * nothing in this class sets it back to false.
     */
    val loaded = MutableLiveData(false)

    /**
     * Read by PaymentStatusBindingImpl, whose getters name the layout's slots rather than the
     * order: each reads the state above that fills that slot.
     */
    val priceInfo: LiveData<LayoutState> get() = loadState
    val titleText: LiveData<String?> get() = clientName
    val helperText: LiveData<String?> get() = clientDocument
    val amountText: LiveData<String?> get() = amount
    val footnoteText: LiveData<String?> get() = amountWithInterest
    val noteText: LiveData<String?> get() = recurrenceText
    val summaryText: LiveData<String?> get() = recurrenceTotal
    val dateText: LiveData<String?> get() = sentDate
    val labelText: LiveData<String?> get() = linkButtonText
    val linkText: LiveData<String?> get() = accessedText
    val statusCount: LiveData<Int?> get() = accessedIcon
    val timeText: LiveData<String?> get() = payUrl
    /** The last attempt's chip holds its date: the fragment writes its status beside it. */
    val statusText: LiveData<String?> get() = lastAttemptDate
    val badgeText: LiveData<String?> get() = expiration
    val detailText: LiveData<String?> get() = installmentsText
    val footerText: LiveData<String?> get() = attemptCount
    val chipText: LiveData<String?> get() = paymentBrand
    /**
     * A Kotlin property starting with "is" otherwise gets a JVM getter named isPaid(), so this
     * name makes Java and binding code see getIsPaid().
     */
    @get:JvmName("getIsPaid")
    val isPaid: LiveData<Boolean?> get() = approved
    val emptyVisible: LiveData<Boolean?> get() = hasAssociated
    val chipVisible: LiveData<Boolean?> get() = orderPending
    /** The recurrence summary button and total show for a recurrent order. */
    val pending: LiveData<Boolean?> get() = recurrent
    /** The notification history opens once the link has been sent. */
    override val loading: LiveData<Boolean> by lazy { Transformations.map(linkResent) { it == true } }
    val retryEnabled: LiveData<Boolean?> get() = cancelable
    val contentHidden: LiveData<Boolean?> get() = cancelInProgress

    /**
     * True once any loadOrder call has succeeded, so callers can check before anything reads
     * order.
     */
    fun hasOrder(): Boolean {
        return ::order.isInitialized
    }

    /**
     * Each call resets the layout to loading and subscribes again. On success the layout switches
     * to content, the DTO replaces order and refreshAll republishes every field. The subscription
     * is kept in disposables from BaseViewModel.
     */
    fun loadOrder(uuid: String) {
        _loadState.value = LayoutState.LoadingLayout
        disposables.add(
            transactionRepository.getOrder(uuid)
                .subscribe({ dto ->
                    _loadState.value = LayoutState.ContentLayout
                    order = dto
                    refreshAll()
                }, {
                    // On failure order keeps whatever an earlier successful load stored, and the
                    // mapped error is posted to errorEvents.
                    _loadState.value = LayoutState.ErrorLayout
                    errorEvents.value = ErrorMapper.map(it, app, this::class.java)
                })
        )
    }

    /**
     * Requires orderRecurrence and its recurrenceCount to be non-null, otherwise !! throws. For
     * example, amountWithInterest 1500 with 12 recurrences gives 18000.
     */
    fun computeRecurrenceTotal(dto: OrderDto): Long = (dto.amountWithInterest * dto.orderRecurrence!!.recurrenceCount!!)

    /**
     * Fills the name, document and amount fields. A recurrent order shows its recurrence count and
     * total, with hasInterest forced to false. Any other order shows its maximum installments and
     * the plain amount, plus the interest amount when it differs.
     */
    private fun updateAmountViews() {
        _clientName.value = order.clientName
        _clientDocument.value = order.clientDocument.formatCpfOrCnpj()
        _isRecurrent.value = order.isRecurrent

        if (order.isRecurrent) {
            // The count is passed twice: once to pick the plural form and once as the number shown
            // in the text.
            _recurrenceText.value = app.resources.getQuantityString(
                R.plurals.total_order_recurrences,
                order.orderRecurrence!!.recurrenceCount!!.toInt(),
                order.orderRecurrence!!.recurrenceCount!!.toInt()
            )

            updateRecurrenceText(order.orderRecurrence!!.recurrenceCount!!, order)
            _hasInterest.value = false

            _amount.value = CurrencyFormatter2.format(computeRecurrenceTotal(order))
        } else {
            _recurrenceText.value = app.resources.getQuantityString(
                R.plurals.max_order_installments,
                order.maxInstallments!!.toInt(),
                order.maxInstallments
            )

            // For example, amount 1000 and amountWithInterest 1100 give true, so the 1100 figure
            // is published; equal values give false and leave amountWithInterest untouched.
            _hasInterest.value = order.amountWithInterest != order.amount

            if (_hasInterest.value!!) {
                _amountWithInterest.value = CurrencyFormatter2.format(order.amountWithInterest)
            }

            _amount.value = CurrencyFormatter2.format(order.amount)
        }
    }

    /**
     * Derives the last-attempt fields from associatedTransactions and decides approved.
     */
    private fun updateAssociatedTransactions() {
        val transactions = order.associatedTransactions
        // Both a null list and an empty list give false.
        _hasAssociated.value = transactions != null && transactions.isNotEmpty()
        // Reset on every refresh, so approved is true only when the branch below sets it for this
        // order.
        _approved.value = false

        if (transactions != null) {
            // When lastPaymentAttempt finds no attempt, none of the last-attempt fields change.
            transactions.lastPaymentAttempt()?.let {
                _lastAttemptStatus.value = TransactionStatusMerchantEnum.byName(it.merchantStatus)

                _lastAttemptDate.value = if (it.date != null)
                    it.date!!.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
                else null

                // Counts every associated transaction, not only the last one.
                _attemptCount.value = transactions.size.toString()

                // The brand text is set only when paymentBrandId matches a PaymentBrandEnum entry.
                // It joins the brand description and the card's last four digits with a space.
                val paymentBrand = PaymentBrandEnum.getById(it.paymentBrandId?.toInt())
                if (paymentBrand != null)
                    _paymentBrand.value = String.format(
                        "%s %s",
                        paymentBrand.description,
                        it.lastFourCardDigits
                    )

                // Installment text and approval are both limited to non-recurrent orders, so a
                // recurrent order never reports approved here.
                if (!order.isRecurrent) {
                    _installmentsText.value = app.resources.getQuantityString(
                        R.plurals.installment_amount,
                        order.installments!!.toInt(),
                        order.installments
                    )
                    if (TransactionStatusMerchantEnum.byName(it.merchantStatus) == TransactionStatusMerchantEnum.APPROVED) {
                        _approved.value = true
                    }
                }
            }
        }
    }

    /**
     * Fills the sent-date, link, accessed, cancel and expiration fields from order.
     */
    private fun updateStatusViews() {
        // Only the first entry of sentNotifications supplies the date; a missing list, entry or
        // creationDate leaves sentDate null.
        _sentDate.value = order.sentNotifications?.firstOrNull()?.creationDate?.let {
            it.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
        }

        // A null or blank formatted date counts as not sent. It chooses the resend or send label,
        // and linkSent mirrors it.
        val hasSentDate = _sentDate.value.isNotNullOrBlank()

        if (hasSentDate) {
            _linkButtonText.value = app.getString(R.string.resend_link)
        } else {
            _linkButtonText.value = app.getString(R.string.send_link)
        }

        _linkSent.value = hasSentDate

        // Null when the order has no status; otherwise true only when status equals the PENDING
        // id.
        _pending.value = order.status?.let { it == OrderStatusEnum.PENDING.id }

        _payUrl.value = order.payUrl

        // The text and the icon are chosen together, so the two never disagree.
        if (order.accessed) {
            _accessedText.value = app.getString(R.string.link_accessed)
            _accessedIcon.value = R.drawable.icn_double_check_ativado
        } else {
            _accessedText.value = app.getString(R.string.link_not_accessed)
            _accessedIcon.value = R.drawable.icn_double_check_desativado
        }

        _cancelable.value = isCancelableOrderUseCase.isPending(order)
        _expiration.value = buildExpirationText(order.expirationDate, order.status)
    }

    /**
     * Fills amounts, then status, then transactions, and sets loaded last so that its observers
     * see every field already filled.
     */
    private fun refreshAll() {
        updateAmountViews()
        updateStatusViews()
        updateAssociatedTransactions()
        loaded.value = true
    }

    /**
     * Formats the plural total with the count used as quantity and argument, followed by the
     * per-recurrence amountWithInterest.
     */
    private fun updateRecurrenceText(recurrenceCount: Long, dto: OrderDto) {
        _recurrenceTotal.value = app.resources.getQuantityString(
            R.plurals.total_order_recurrences_with_value,
            recurrenceCount.toInt(),
            recurrenceCount.toInt(),
            CurrencyFormatter2.format(dto.amountWithInterest)
        )
    }

    /**
     * Raises cancelInProgress, then awaits cancelOrderUseCase.fetchTransaction. Success emits true
     * and reloads the order; an error emits false and posts the mapped exception to errorEvents.
     */
    fun cancelOrder(uuid: String) {
        launch {
            _cancelInProgress.value = true
            when (val failureOrSuccess = cancelOrderUseCase.fetchTransaction(uuid)) {
                is Result.Success -> {
                    _cancelSuccess.value = true
                    loadOrder(uuid)
                }
                is Result.Error -> {
                    _cancelSuccess.value = false
                    errorEvents.value = ErrorMapper.map(
                        failureOrSuccess.exception,
                        app
                    )
                }
            }
            // Cleared after either branch, so the progress flag drops whatever the result.
            _cancelInProgress.value = false
        }

    }

    /**
     * Returns text only for a PENDING status with a non-empty expiration date. The date is
     * rewritten from dd-MM-yyyy HH:mm:ss to dd/MM/yyyy inside the order_expiration_date string;
     * any other case yields null.
     */
    private fun buildExpirationText(expirationDate: String?, status: Long?): String? {
        return if (status == OrderStatusEnum.PENDING.id && order.expirationDate.isNotNullOrEmpty())
            app.resources.getString(
                R.string.order_expiration_date,
                if (expirationDate != null)
                    expirationDate.convertDateFormat("dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy")
                else null
            )
        else
            null
    }
}
