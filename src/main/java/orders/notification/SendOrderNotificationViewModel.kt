/*
 * Drives the send-notification form for one order. init picks the notification method, sets the
 * example text and pre-fills the message and address. isAddressValid checks the typed address and
 * stores it normalised in address, and create posts the notification. create reads order,
 * notificationMethod, address and description, so init must run first, and address holds only what
 * the last successful isAddressValid stored, or null. Progress is published through state:
 * loading, then content or error.
 */
package orders.notification

import app.extensions.removeFormatting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.extensions.InputValidator
import app.repository.TransactionRepository
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.NotificationMethodEnum
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderNotificationDto
import br.com.saudeservice.R
import io.reactivex.rxkotlin.subscribeBy

class SendOrderNotificationViewModel constructor(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository
) : BaseViewModel()
{
    lateinit var order: OrderDto
    var address: String? = null
    /**
     * Prefix that isAddressValid adds to phone addresses and that init strips off when pre-filling
     * a resend.
     */
    val countryCode = "+55"
    lateinit var notificationMethod: NotificationMethodEnum

    val addressInput: MutableLiveData<String> = MutableLiveData()

    private val mutableExample = MutableLiveData<String>()
    val example: LiveData<String> = mutableExample
    val description: MutableLiveData<String> = MutableLiveData()
    private val mutableState = MutableLiveData<LayoutState>()
    val state: LiveData<LayoutState> = mutableState

    /** Read by NotificationFormBinding: the address field, the message and the address example. */
    val title: MutableLiveData<String> get() = addressInput
    val message: MutableLiveData<String> get() = description
    val hint: LiveData<String> get() = example

    init
    {
        mutableState.value = LayoutState.EmptyLayout
    }

    fun create(): Unit
    {
        // Set before the request is built, so observers see loading even while the call is
        // pending.
        mutableState.value = LayoutState.LoadingLayout
        val orderNotificationDto = OrderNotificationDto(
            method = notificationMethod.id,
            address = address,
            message = description.value
        )
        disposables.add(transactionRepository.createOrderNotification(
            order.uuid,
            orderNotificationDto)
            .subscribeBy(
                onError = {
                    mutableState.value = LayoutState.ErrorLayout
                    errorEvents.value = ErrorMapper.map(it, app, this::class.java)
                },
                onSuccess = {
                    mutableState.value = LayoutState.ContentLayout
                }
            )
        )
    }

    fun init(orderDto: OrderDto, notificationMethodId: Long, resendNotificationIndex: Int?)
    {
        this.order = orderDto;
        // Throws if the id matches no NotificationMethodEnum entry, because the !! fails on a null
        // result from getById.
        notificationMethod = NotificationMethodEnum.getById(notificationMethodId)!!

        // SMS and WHATSAPP share the phone example. QRCODE gets no example, and isAddressValid
        // rejects any address for it.
        mutableExample.value = when (notificationMethod)
        {
            NotificationMethodEnum.EMAIL ->
                app.getString(R.string.example_email)
            NotificationMethodEnum.SMS ->
                app.getString(R.string.example_phone_number)
            NotificationMethodEnum.WHATSAPP ->
                app.getString(R.string.example_phone_number)
            NotificationMethodEnum.QRCODE ->
                null
        }

        if (resendNotificationIndex != null)
        {
            val orderNotificationDto = order.sentNotifications!!.get(resendNotificationIndex)
            // Strips the country code so the field shows the bare number, which isAddressValid
            // adds back. An address without the prefix, such as an email, is left unchanged.
            val address = orderNotificationDto.address?.removePrefix(countryCode)
            description.value = orderNotificationDto.message
            addressInput.value = address
        }
        else
        {
            // Without a resend index, the message of the most recent notification is reused. If
            // there is none, or the list is null, the order's own description is used.
            order.sentNotifications?.lastOrNull()?.let {
                description.value = it.message
            } ?: run {
                description.value = order.description
            }
        }
    }

    fun isAddressValid(): Boolean
    {
        // A field that was never set yields false without touching address.
        val rawInputValue = addressInput.value ?: return false
        var cleanInputValue = rawInputValue
        val isValid: Boolean = when (notificationMethod)
        {
            NotificationMethodEnum.EMAIL ->
            {
                InputValidator.isValidEmail(rawInputValue)
            }
            NotificationMethodEnum.SMS, NotificationMethodEnum.WHATSAPP ->
            {
                // The number is validated without the country code but stored with it
                val phoneDigits = rawInputValue.removeFormatting()
                // For example, if removeFormatting turns the input into 11987654321, the value
                // stored on success is +5511987654321.
                cleanInputValue = "${countryCode}${phoneDigits}"
                InputValidator.isValidPhone(phoneDigits)
            }
            else ->
            {
                false
            }
        }
        // address changes only on success, so an invalid entry leaves the last valid one in place
        // for create.
        if (isValid)
        {
            address = cleanInputValue
        }
        return isValid
    }

}
