/*
 * Declares the Retrofit endpoints under mobile/ for plan fees, the transaction lifecycle, risk
 * checks, history and totals, receivables and installment anticipation. Each Single-returning call
 * is cold: nothing is sent until it is subscribed, and an error status arrives as onError. Each
 * suspend call returns the decoded body or throws. Form-encoded calls send text fields; the others
 * serialize their DTO as the request body.
 */
package app.network

import br.com.cylafen.data.remote.dto.AnticipatePreviewDTO
import br.com.cylafen.data.remote.dto.CloseTransactionInputDTO
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentSearchDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import br.com.cylafen.data.remote.dto.MerchantSearchSalesParamDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.MerchantUserDTO
import br.com.cylafen.data.remote.dto.MobilePaymentsSummaryDto
import br.com.cylafen.data.remote.dto.MobilePlanFeesReturnDTO
import br.com.cylafen.data.remote.dto.MobileTransactionsSummaryDto
import br.com.cylafen.data.remote.dto.NsuDTO
import br.com.cylafen.data.remote.dto.PaymentsByDayDTO
import br.com.cylafen.data.remote.dto.PaymentsSumsDto
import br.com.cylafen.data.remote.dto.PlanFeesReturnDTO
import br.com.cylafen.data.remote.dto.RemoteTransactionDto
import br.com.cylafen.data.remote.dto.ResponseDTO
import br.com.cylafen.data.remote.dto.RiskDTO
import br.com.cylafen.data.remote.dto.SeparatedPaymentListWrapperDTO
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.cylafen.data.remote.dto.TransactionInputDTO
import br.com.cylafen.data.remote.dto.TransactionReturnDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Sales, history, receivables and anticipation calls (TransactionRepository). Paged searches send
 * the params DTO as the body and start, limit, dir and sort as query parameters.
 */
interface SalesApi {

    /**
     * Kotlin tells this apart from the no-argument suspend getPlanFees by its parameters. A null
     * versionName or versionCode leaves that query parameter out of the URL, and the Boolean is
     * sent as true or false.
     */
    @GET("mobile/planFees")
    fun getPlanFees(
        @Query("isOneTimePasswordEnabled") isOneTimePasswordEnabled: Boolean,
        @Query("versionName") versionName: String?,
        @Query("versionCode") versionCode: String?
    ): Single<MobilePlanFeesReturnDTO>

    /**
     * A suspend form against a different path, allPlanFees, with no query parameters.
     */
    @GET("mobile/allPlanFees")
    suspend fun getPlanFees(): PlanFeesReturnDTO

    @POST("mobile/openTransaction")
    fun openTransaction(@Body transactionInput: TransactionInputDTO): Single<TransactionReturnDTO>

    @POST("mobile/closeTransaction")
    fun closeTransaction(@Body closeTransactionInput: CloseTransactionInputDTO): Single<MerchantTransactionDetailsDTO>

    /**
     * Cancel and the receipt update below post the same NsuDTO body, and both answer with the
     * transaction's details.
     */
    @POST("mobile/cancelTransaction")
    fun cancelTransaction(@Body nsuDTO: NsuDTO): Single<MerchantTransactionDetailsDTO>

    @POST("mobile/updateTransactionReceipts")
    fun updateTransactionReceipts(@Body nsuDTO: NsuDTO): Single<MerchantTransactionDetailsDTO>

    /**
     * Both fields go as form text, so the caller formats the amount and the installment count as
     * strings.
     */
    @FormUrlEncoded
    @POST("mobile/verifyRisky")
    fun verifyRisky(@Field("value") value: String, @Field("installmentsNumber") installmentsNumber: String): Single<RiskDTO>

    /**
     * Each map entry becomes one form field. Retrofit rejects a null key or value in a FieldMap
     * with an exception before sending.
     */
    @FormUrlEncoded
    @POST("mobile/ecommerceTransaction")
    suspend fun createEcommerceTransaction(@FieldMap params: HashMap<String, String>): MerchantTransactionDetailsDTO

    @GET("mobile/transactionDetails")
    suspend fun getTransactionDetails(@Query("transactionNumber") transactionNumber: String): MerchantTransactionDetailsDTO

    /**
     * The paging values go as strings in the query string; a null dir or sort is left out of the
     * URL.
     */
    @POST("mobile/transactionHistory")
    fun transactionHistory(
        @Body searchSales: MerchantSearchSalesParamDTO,
        @Query("start") start: String,
        @Query("limit") limit: String,
        @Query("dir") dir: String?,
        @Query("sort") sort: String?
    ): Single<ListDTO<MerchantTransactionDetailsDTO>>

    /**
     * The total comes back as a String body, not as a number, so any arithmetic needs parsing
     * first.
     */
    @POST("mobile/totalTransactionValue")
    suspend fun totalTransactionValue(@Body searchSales: MerchantSearchSalesParamDTO): String

    @POST("mobile/transactionSummary")
    suspend fun requestTransactionSummary(@Body searchSales: MerchantSearchSalesParamDTO): MobileTransactionsSummaryDto

    /**
     * Declared as a property, its getter is the Retrofit call: every read returns a new Single
     * that requests the users when subscribed.
     */
    @get:GET("mobile/merchantUsers")
    val merchantUsers: Single<List<MerchantUserDTO>>

    @POST("mobile/requestTransactionCancellation")
    suspend fun requestTransactionCancellation(@Body transactionCancelRequest: TransactionCancelRequestDto): ResponseDTO

    @FormUrlEncoded
    @POST("mobile/abortTransactionCancellation")
    suspend fun requestTransactionCancellationAbortion(@Field("docNumber") docNumber: String): ResponseDTO

    /**
     * A null creditCardPassword omits the header; otherwise it travels as a request header, not in
     * the body.
     */
    @POST("mobile/remoteTransaction")
    suspend fun createRemoteTransaction(
        @Body remoteTransaction: RemoteTransactionDto,
        @Header("creditCardPassword") creditCardPassword: String?
    ): ResponseDTO

    @GET("mobile/anticipateAllInstallmentsPreview")
    fun anticipateAllInstallmentsPreview(): Single<AnticipatePreviewDTO>

    /**
     * The installment list is sent as one text field, not as repeated fields.
     */
    @FormUrlEncoded
    @POST("mobile/anticipateInstallmentsPreview")
    fun anticipateInstallmentsPreview(@Field("installmentList") installmentList: String): Single<AnticipatePreviewDTO>

    @FormUrlEncoded
    @POST("mobile/anticipateInstallments")
    fun anticipateInstallments(
        @Field("installmentLovCombo") installmentLovCombo: String,
        @Field("transactionNumber") transactionNumber: String
    ): Single<MerchantTransactionDetailsDTO>

    /** The anticipable amount comes back as the text of ResponseDTO.error. */
    @GET("mobile/anticipableAmount")
    fun transactionReceivables(): Single<ResponseDTO>

    /**
     * This has the same name as the no-argument anticipableAmount call above but a different
     * endpoint; this one posts the receipt search and pages through receivables.
     */
    @POST("mobile/receivables")
    fun transactionReceivables(
        @Body searchReceipts: MerchantReceiptSearchParamDTO,
        @Query("start") start: String,
        @Query("limit") limit: String,
        @Query("dir") dir: String?,
        @Query("sort") sort: String?
    ): Single<MerchantPaymentSearchDTO>

    /**
     * The suspend twin of the paged receivables call above, with the same endpoint, body and query
     * parameters, returning the result directly.
     */
    @POST("mobile/receivables")
    suspend fun fetchPayments(
        @Body searchReceipts: MerchantReceiptSearchParamDTO,
        @Query("start") start: String,
        @Query("limit") limit: String,
        @Query("dir") dir: String?,
        @Query("sort") sort: String?
    ): MerchantPaymentSearchDTO

    /**
     * The same receipt search body feeds four aggregate calls: a String total, per-day totals,
     * totals by type and a summary.
     */
    @POST("mobile/totalReceivables")
    fun totalReceivables(@Body searchReceipts: MerchantReceiptSearchParamDTO): Single<String>

    @POST("mobile/totalReceivablesByDay")
    fun totalReceivablesByDay(@Body searchReceipts: MerchantReceiptSearchParamDTO): Single<List<PaymentsByDayDTO>>

    @POST("mobile/totalReceivablesByType")
    suspend fun totalReceivablesByType(@Body searchReceipts: MerchantReceiptSearchParamDTO): PaymentsSumsDto

    @POST("mobile/receivablesSummary")
    suspend fun getReceivablesSummary(@Body searchReceipts: MerchantReceiptSearchParamDTO): MobilePaymentsSummaryDto

    @POST("mobile/separatedPayments")
    fun addOrEditSeparatedPayment(@Body separatedPayments: SeparatedPaymentListWrapperDTO): Single<ResponseDTO>
}
