/*
 * Turns a transaction's details into what a result screen shows: it normalizes the receipt's line
 * breaks, parses the status name into TransactionStatusEnum and maps the status to a StatusIcon
 * variant. updateTransactionDetails must run first, because buildState and resolveReturnMessage
 * dereference the stored details and read the parsed status field. Alongside the icon it publishes
 * the authorization code, a title resource, a message and a return message that may come from a
 * string resource.
 */
package app.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.state.StatusIcon
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.saudeservice.R

class TransactionDetailsViewModel(val app: CylaFen) : BaseViewModel() {

    /**
     * Parsed status of the current details, null when the DTO carries none; buildState reads it as
     * this.status because a local variable there shadows the name.
     */
    private var status: TransactionStatusEnum? = null

    private val transactionDetailsData = MutableLiveData<MerchantTransactionDetailsDTO>()
    val transactionDetails: LiveData<MerchantTransactionDetailsDTO> = transactionDetailsData

    private val stateData = MutableLiveData<StatusIcon>()
    val state: LiveData<StatusIcon> = stateData

    private val messageData = MutableLiveData<String>()
    val message: LiveData<String> = messageData

    private val authorizationCodeData = MutableLiveData<String>()
    val authorizationCode: LiveData<String> = authorizationCodeData

    private val titleResData = MutableLiveData<Int>()
    val titleRes: LiveData<Int> = titleResData

    private val returnMessageData = MutableLiveData<String>()
    val returnMessage: LiveData<String> = returnMessageData
    /** Read by TransactionDetailsBinding and FinishedSaleActivity. */
    val returnMessage2: LiveData<String> get() = returnMessage

    val statusName: String?
        get() = status?.name

    /**
     * Publishes a return message only when the details carry one or the transaction was aborted by
     * the merchant; in any other case returnMessage keeps its previous value.
     */
    private fun resolveReturnMessage() {
        val returnMessage = transactionDetailsData.value!!.returnMessage
        if (returnMessage != null) {
            // The return message may be the key of a string resource; fall back to the raw text
            val translateReturnMessage = app.resources.getIdentifier(returnMessage, "string", app.packageName)
            // getIdentifier returns 0 when no string resource has that name, which is what selects
            // the raw text.
            returnMessageData.value =
                    if (translateReturnMessage != 0) app.getString(translateReturnMessage) else returnMessage
        } else
            if (status == TransactionStatusEnum.ABORTED_BY_MERCHANT)
                returnMessageData.value = app.getString(R.string.RESULT_ABORTED_BY_OPERATOR)
    }

    /**
     * A status name that matches no TransactionStatusEnum constant makes valueOf throw; a null
     * status still yields a not-approved icon, but with no message resource. Only APPROVED and
     * CANCELLED carry the receipt, and every other case resolves the return message first.
     */
    fun buildState(): StatusIcon {
        var status: StatusIcon
        val receipt = transactionDetailsData.value!!.transactionReceipt
        status = when (transactionDetailsData.value!!.status?.let { TransactionStatusEnum.valueOf(it) }) {
            null -> {
                resolveReturnMessage()
                StatusIcon.NotApprovedStatus(transactionDetailsData.value!!.returnMessage,
                        status = this.status, messageRes = null)
            }
            TransactionStatusEnum.APPROVED -> StatusIcon.ApprovedStatus(receipt)
            TransactionStatusEnum.DISAPPROVED -> {
                resolveReturnMessage()
                StatusIcon.NotApprovedStatus(transactionDetailsData.value!!.returnMessage,
                        status = this.status, messageRes = R.string.text_disapproved_transaction)
            }
            TransactionStatusEnum.CANCELLED -> StatusIcon.CanceledStatus(receipt)
            else -> {
                resolveReturnMessage()
                StatusIcon.NotApprovedStatus(transactionDetailsData.value!!.returnMessage,
                        status = this.status, messageRes = R.string.finished_sale_activity_title_not_finished)
            }
        }

        // The authorization code is published only for TextStatusItem statuses; other variants
        // leave its previous value.
        if (status is StatusIcon.TextStatusItem)
            authorizationCodeData.value = transactionDetailsData.value!!.autorizationCode

        // titleRes receives the icon resource, and message receives the text of the status's
        // titleRes only when that is non-null.
        titleResData.value = status.iconRes
        status.titleRes?.let { messageData.value = app.getString(it) }
        return status
    }

    /**
     * The status field must be set before buildState, because resolveReturnMessage compares it
     * with ABORTED_BY_MERCHANT and the not-approved icons copy it; the caller's DTO has its
     * receipt rewritten in place.
     */
    fun updateTransactionDetails(merchantTransactionDetailsDTO: MerchantTransactionDetailsDTO) {
        merchantTransactionDetailsDTO.transactionReceipt = merchantTransactionDetailsDTO
                .transactionReceipt?.replace("(?i)<BR>".toRegex(), "\n")
        status = merchantTransactionDetailsDTO.status?.let { TransactionStatusEnum.valueOf(it) }
        transactionDetailsData.value = merchantTransactionDetailsDTO
        stateData.value = buildState()
    }
}
