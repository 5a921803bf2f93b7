/*
 * Connects callers to three data sources: the remote sales and payment-link APIs, the local
 * transaction-buffer store reached through app.dataManager, and app preferences. Remote calls come
 * in two shapes. Most Single-returning methods pass through schedulerProvider's transformer, and
 * suspend functions go through request, which returns a Result. Integrator outcomes are recorded
 * by looking up the buffer with the same reference number, or creating one, then stamping it
 * FINISHED with a derived status and saving it. Plan-fee loading is the main chained flow:
 * getAppVersionInfo feeds getPlanFees, whose success runs onPlanFeesSuccess to refresh products
 * and then savePlanFees to persist integrator and merchant settings, which reprintTransaction
 * later reads back.
 */
package app.repository

import android.annotation.SuppressLint
import android.content.pm.PackageManager

import br.com.saudeservice.BuildConfig
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.OrderExpirationDateEnum
import br.com.cylafen.data.enums.TransactionBufferStateEnum
import br.com.cylafen.data.enums.TransactionBufferTypeEnum
import br.com.cylafen.data.enums.TransactionStatusEnum
import br.com.cylafen.data.local.database.daos.ProductDao
import br.com.cylafen.data.local.deprecated.entity.TransactionBuffer
import br.com.cylafen.data.remote.dto.AnticipateInstallmentsParamsDTO
import br.com.cylafen.data.remote.dto.AnticipatePreviewDTO
import br.com.cylafen.data.remote.dto.CloseTransactionInputDTO
import br.com.cylafen.data.remote.dto.CreateOrderDto
import br.com.cylafen.data.remote.dto.EcommerceTransactionDTO
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.MerchantOrderDto
import br.com.cylafen.data.remote.dto.MerchantPaymentSearchDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import br.com.cylafen.data.remote.dto.MerchantSearchSalesParamDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.MerchantUserDTO
import br.com.cylafen.data.remote.dto.MobilePaymentsSummaryDto
import br.com.cylafen.data.remote.dto.MobilePlanFeesReturnDTO
import br.com.cylafen.data.remote.dto.MobileTransactionsSummaryDto
import br.com.cylafen.data.remote.dto.NsuDTO
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderNotificationDto
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import br.com.cylafen.data.remote.dto.PaymentsByDayDTO
import br.com.cylafen.data.remote.dto.PaymentsSumsDto
import br.com.cylafen.data.remote.dto.ProductBrandFeesDTO
import br.com.cylafen.data.remote.dto.RemoteTransactionDto
import br.com.cylafen.data.remote.dto.ResponseDTO
import br.com.cylafen.data.remote.dto.RiskDTO
import br.com.cylafen.data.remote.dto.SeparatedPaymentDTO
import br.com.cylafen.data.remote.dto.SeparatedPaymentListWrapperDTO
import br.com.cylafen.data.remote.dto.TransactionCancelRequestDto
import br.com.cylafen.data.remote.dto.TransactionInputDTO
import br.com.cylafen.data.remote.dto.TransactionReturnDTO
import br.com.cylafen.data.remote.dto.VerifyRiskDTO
import br.com.cymevia.integrator.IntegratorEnum
import br.com.cymevia.integrator.IntegratorManager
import br.com.cymevia.integrator.IntegratorResult
import br.com.cymevia.integrator.IntegratorState
import br.com.cymevia.integrator.core.data.ReprintData
import br.com.cymevia.integrator.core.data.TransactionResult

import app.network.PaymentLinkApi
import app.network.SalesApi
import app.result.Result
import app.result.SchedulerProvider
import app.result.request
import app.extensions.isNotNullOrEmpty
import app.extensions.getIntPreference
import app.extensions.getLongPreference
import app.extensions.hasPreference
import app.extensions.putBooleanPreference
import app.extensions.putIntPreference
import app.extensions.putLongPreference
import app.extensions.putStringPreference
import app.extensions.ListUtils
import app.extensions.CurrencyParser
import config.TestModeCheck
import app.integrator.ApproveListener2
import app.integrator.AdapterCancelListener
import app.repository.ReprintIntegratorTask

import java.util.HashMap

import kotlinx.coroutines.runBlocking

import org.apache.log4j.Logger

import io.reactivex.Single

/**
 * Apart from the two fields below, which cache merchant users, it keeps no state of its own
 * between calls.
 */
class TransactionRepository(
    private val app: CylaFen,
    private val salesApi: SalesApi,
    private val paymentLinkApi: PaymentLinkApi,
    private val schedulerProvider: SchedulerProvider,
    private val productDao: ProductDao,
) {

    /**
     * Last Single built by getMerchantUsers. It is reused only while usersLoaded is true;
     * otherwise the next call replaces it.
     */
    private var merchantUsers: Single<List<MerchantUserDTO>>? = null
    /**
     * Set by the success and error hooks of the cached Single and by callers through
     * setUsersLoaded. A false value makes getMerchantUsers build a fresh request.
     */
    private var usersLoaded: Boolean = false

    /**
     * Salvar transação que foi aprovada
     *
     * @param transactionResult
     * @param isVoucherInformed obtém se o voucher foi informado
     * @return Boolean true se o salvamento ocorreu com sucesso
     */
    fun saveApprovedTransaction(
        transactionResult: TransactionResult,
        orderData: String?,
        isVoucherInformed: String?,
        isCashbackApplied: String?,
        valueSaved: String?
    ): Boolean {
        // Always builds a new APPROVE buffer from the raw TransactionResult, unlike
        // recordApprovedIntegratorResult, which first looks for a stored buffer with the same
        // reference number. The four optional strings are passed through as given, nulls included.
        val transactionBuffer = TransactionBuffer(
            transactionResult,
            orderData,
            isVoucherInformed,
            isCashbackApplied,
            valueSaved,
            TransactionBufferTypeEnum.APPROVE,
            app
        )

        // The Boolean comes straight from saveOrUpdateTransactionBuffer, so whether a row is
        // inserted or updated is decided there.
        return app.dataManager.saveOrUpdateTransactionBuffer(transactionBuffer)
    }


    /**
     * Salva o transaction buffer
     *
     * @param transactionBuffer
     * @return TransactionBuffer
     */
    fun saveTransactionBuffer(transactionBuffer: TransactionBuffer): TransactionBuffer {
        // The Boolean result of the save is discarded; callers get the same instance back whether
        // or not it was stored.
        app.dataManager
            .saveOrUpdateTransactionBuffer(transactionBuffer)

        return transactionBuffer
    }

    /**
     * Registra uma transação cancelada
     *
     * @param result do integrador
     * @return TransactionBuffer registrado
     */
    fun recordCancelledIntegratorResult(result: IntegratorResult): TransactionBuffer {
        val dataManager = app.dataManager

        // Null when the result carries no transaction or when no stored buffer has that reference
        // number; both cases fall through to the new buffer below.
        var transactionBuffer = result.transaction?.let {
            dataManager.getTransactionBufferByNumber(it.referenceNumber)
        }

        // Only a freshly created buffer is marked CANCEL. A found buffer keeps the type it was
        // saved with, so a stored APPROVE buffer that is later cancelled stays typed APPROVE.
        if (transactionBuffer == null) {
            transactionBuffer = TransactionBuffer()
            transactionBuffer.type = TransactionBufferTypeEnum.CANCEL.ordinal
        }

        // The second argument is true here and false in recordApprovedIntegratorResult; this flag
        // is the only difference in how the two paths derive the status from operationStatus.
        val status = TransactionStatusEnum.getTransactionStatus(result.operationStatus, true)
        // Order data, voucher, cashback and saved value are passed as null for a cancellation, and
        // the state is always FINISHED.
        transactionBuffer.updateTransactionData(
            result,
            null,
            null,
            null,
            null,
            TransactionBufferStateEnum.FINISHED,
            status,
            app
        )

        // The save comes after updateTransactionData, so the stored row holds the final state and
        // status; the save result is not checked.
        dataManager.saveOrUpdateTransactionBuffer(transactionBuffer)

        return transactionBuffer
    }

    /**
     * casting for FN to Java interface
     */
    fun createIntegratorResultListener(
        integratorState: (state: IntegratorState) -> Unit,
        integratorResult: (result: IntegratorResult) -> Unit
    ): ApproveListener2 {
        // Adapts the two Kotlin lambdas to the Java ApproveListener2 interface. Each callback
        // forwards its argument unchanged, so the lambdas run on whatever thread the integrator
        // calls back on.
        return object : ApproveListener2 {
            override fun onResult(result: IntegratorResult) = integratorResult(result)
            override fun onStateChanged(state: IntegratorState) = integratorState(state)
        }
    }

    /**
     * Salva uma transação cancelada
     *
     * @param transactionResult
     * @return Boolean true se a transação foi salva com sucesso
     */
    fun saveCancelledTransaction(transactionResult: TransactionResult): Boolean {
        // Builds a new CANCEL buffer with no order, voucher, cashback or saved-value data; no
        // lookup of an existing buffer is done here.
        val transactionBuffer = TransactionBuffer(
            transactionResult,
            null, null, null, null,
            TransactionBufferTypeEnum.CANCEL,
            app
        )

        return app.dataManager.saveOrUpdateTransactionBuffer(transactionBuffer)
    }

    /**
     * casting for FN to Java Interface
     */
    fun createIntegratorStateListener(
        integratorState: (state: IntegratorState) -> Unit,
        integratorResult: (result: IntegratorResult) -> Unit
    ): AdapterCancelListener {
        // Same adapter as createIntegratorResultListener, but typed as AdapterCancelListener. Both
        // factories take the state lambda first and the result lambda second.
        return object : AdapterCancelListener {
            override fun onResult(result: IntegratorResult) = integratorResult(result)
            override fun onStateChanged(state: IntegratorState) = integratorState(state)
        }
    }

    /**
     * Pesquisar pedidos
     *
     * @param orderSearchDto
     * @param paginatedSearchParams
     * @return Single<ListDTO<OrderDto>>
     */
    fun searchOrders(
        orderSearchDto: OrderSearchDto,
        paginatedSearchParams: PaginatedSearchParamsDTO
    ): Single<ListDTO<OrderDto>> {
        // The paging values start and limit are sent as strings, and dir and sort as given.
        // compose applies schedulerProvider's transformer, the pattern most Single-returning
        // methods here follow.
        return paymentLinkApi.searchOrders(
            orderSearchDto,
            paginatedSearchParams.start.toString(),
            paginatedSearchParams.limit.toString(),
            paginatedSearchParams.dir,
            paginatedSearchParams.sort
        ).compose(
            schedulerProvider.getSchedulersForSingle<ListDTO<OrderDto>>()
        )
    }

    /**
     * Adiciona ou edita uma lista de pagamentos separados (bifurcados)
     *
     * @param separatedPaymentList
     * @return Single<ResponseDTO>
     */
    fun addOrEditSeparatedPayments(separatedPaymentList: List<SeparatedPaymentDTO>): Single<ResponseDTO> {
        // The API takes the list wrapped in SeparatedPaymentListWrapperDTO rather than the bare
        // list.
        return salesApi.addOrEditSeparatedPayment(
            SeparatedPaymentListWrapperDTO(
                separatedPaymentList
            )
        ).compose(
            schedulerProvider.getSchedulersForSingle<ResponseDTO>()
        )
    }

    /**
     * Cria uma notificação de pedido
     *
     * @param uuid
     * @param orderNotificationDto
     * @return Single<ResponseDTO>
     */
    fun createOrderNotification(
        uuid: String,
        orderNotificationDto: OrderNotificationDto
    ): Single<ResponseDTO> {
        return paymentLinkApi.createNotification(uuid, orderNotificationDto).compose(
            schedulerProvider.getSchedulersForSingle<ResponseDTO>()
        )
    }

    /**
     * Obtém uma pré-visalização das parcelas a antecipar
     *
     * @return Single<AnticipatePreviewDTO>
     */
    fun getAnticipatePreview(): Single<AnticipatePreviewDTO> {
        // Takes no arguments, whereas anticipateInstallmentsPreview below sends a caller-chosen
        // installment list to a different endpoint.
        return salesApi.anticipateAllInstallmentsPreview()
            .compose(schedulerProvider.getSchedulersForSingle<AnticipatePreviewDTO>())
    }

    /**
     * Salva o período de expiração do pedido
     *
     */
    fun saveOrderExpirationPeriod(orderExpirationDate: OrderExpirationDateEnum?) {
        // A null argument stores the SEVEN_DAYS day count, so getOrderExpirationPeriod then yields
        // SEVEN_DAYS. The preference holds a number of days, not the enum itself.
        app.putIntPreference("ORDER_EXPIRATION_PERIOD",
            orderExpirationDate?.numberOfDays
                ?: OrderExpirationDateEnum.SEVEN_DAYS.numberOfDays
        )
    }

    /**
     * Executa a antecipação do parcela(s)
     *
     * @param params da transação
     * @return Single<MerchantTransactionDetailsDTO>
     */
    fun anticipateInstallments(params: AnticipateInstallmentsParamsDTO): Single<MerchantTransactionDetailsDTO> {
        // Only installmentLovCombo and transactionNumber are taken from params and sent.
        return salesApi.anticipateInstallments(
            params.installmentLovCombo,
            params.transactionNumber
        )
            .compose(schedulerProvider.getSchedulersForSingle<MerchantTransactionDetailsDTO>())
    }

    /**
     * Seta que os usuários foram carregados
     *
     * @param loaded boolean value
     */
    fun setUsersLoaded(loaded: Boolean) {
        // Passing false makes the next getMerchantUsers call rebuild its request. The success and
        // error hooks of the cached Single call this too.
        usersLoaded = loaded
    }

    /**
     * Obtém as parcelas da transação
     *
     * @return Single<ResponseDTO>
     */
    fun getTransactionReceivables(): Single<ResponseDTO> {
        return salesApi.transactionReceivables()
            .compose(schedulerProvider.getSchedulersForSingle<ResponseDTO>())
    }

    /**
     * Pré-visualizar a antecipação de parcela(s)
     *
     * @param installmentList parcelas
     * @return Single<AnticipatePreviewDTO>
     */
    fun anticipateInstallmentsPreview(installmentList: String): Single<AnticipatePreviewDTO> {
        return salesApi.anticipateInstallmentsPreview(installmentList)
            .compose(schedulerProvider.getSchedulersForSingle<AnticipatePreviewDTO>())
    }

    /**
     * Obtém o valor total recebido
     *
     * @param merchantReceiptSearchParams parâmetros de pesquisa
     * @return Single<String>
     */
    fun getTotalReceivables(merchantReceiptSearchParams: MerchantReceiptSearchParamDTO): Single<String> {
        return salesApi.totalReceivables(merchantReceiptSearchParams)
            .compose(schedulerProvider.getSchedulersForSingle<String>())
    }

    /**
     * Cancela o pedido
     *
     * @param orderUuid
     * @return Result<ResponseDTO>
     */
    suspend fun cancelOrder(orderUuid: String): Result<ResponseDTO> {
        // Unlike the Single methods, no schedulerProvider transformer is applied; the call goes
        // through request, which yields a Result.
        return request { paymentLinkApi.cancelOrder(orderUuid) }
    }

    /**
     * Cancela uma transação
     *
     * @param nsuDTO
     * @return MerchantTransactionDetailsDTO, transação cancelada
     */
    fun cancelTransaction(nsuDTO: NsuDTO): Single<MerchantTransactionDetailsDTO> {
        // Overwrites parameterName on the caller's object before sending. A NsuDTO later passed to
        // updateTransactionReceipts is relabelled "nsuDTO" there, so the field holds whichever
        // label was set last.
        nsuDTO.parameterName = "cancelTransaction"
        return salesApi.cancelTransaction(nsuDTO)
            .compose(schedulerProvider.getSchedulersForSingle<MerchantTransactionDetailsDTO>())
    }

    /**
     * Obtém o valor total das transações do merchant por dia baseando-se na pesquisa informada
     *
     * @param searchReceiptSearchParamsDTO da pesquisa
     * @return Single<List<PaymentsByDayDTO>>
     */
    fun getTotalReceivablesByDay(searchReceiptSearchParamsDTO: MerchantReceiptSearchParamDTO): Single<List<PaymentsByDayDTO>> {
        return salesApi.totalReceivablesByDay(searchReceiptSearchParamsDTO)
            .compose(schedulerProvider.getSchedulersForSingle<List<PaymentsByDayDTO>>())
    }

    /**
     * Encerra uma transação
     *
     * @param closeTransactionInputDTO
     * @return transação fechada
     */
    fun closeTransaction(closeTransactionInputDTO: CloseTransactionInputDTO): Single<MerchantTransactionDetailsDTO> {
        return salesApi.closeTransaction(closeTransactionInputDTO)
            .compose(schedulerProvider.getSchedulersForSingle<MerchantTransactionDetailsDTO>())
    }

    /**
     * Obtém a soma total de recebíveis por tipo
     */
    suspend fun totalReceivablesByType(merchantReceiptSearchParams: MerchantReceiptSearchParamDTO): Result<PaymentsSumsDto> {
        val paymentsSumsDtoResult =
            request { salesApi.totalReceivablesByType(merchantReceiptSearchParams) }
        return paymentsSumsDtoResult
    }


    suspend fun totalTransactionValue(merchantSearchSalesParams: MerchantSearchSalesParamDTO): Result<String> =
        request { salesApi.totalTransactionValue(merchantSearchSalesParams) }

    /**
     * Cria um link de pagamento (pedido)
     *
     * @param merchantOrderDto
     */
    suspend fun createPaymentLink(merchantOrderDto: MerchantOrderDto): Result<CreateOrderDto> =
        request { paymentLinkApi.createPaymentLink(merchantOrderDto) }


    /**
     * Obtém o histórico de transações
     *
     * @param merchantSearchParams parâmetros de pesquisa
     * @param paginatedSearchParams parâmetros de pesquisa paginada
     * @return Single<ListDTO<MerchantTransactionDetailsDTO>>
     */
    fun getTransactionHistory(
        merchantSearchParams: MerchantSearchSalesParamDTO,
        paginatedSearchParams: PaginatedSearchParamsDTO
    ): Single<ListDTO<MerchantTransactionDetailsDTO>> {
        // start and limit are sent as strings and dir and sort unchanged, as in searchOrders.
        return salesApi.transactionHistory(
            merchantSearchParams,
            paginatedSearchParams.start.toString(),
            paginatedSearchParams.limit.toString(),
            paginatedSearchParams.dir,
            paginatedSearchParams.sort
        ).compose(
            schedulerProvider.getSchedulersForSingle<ListDTO<MerchantTransactionDetailsDTO>>()
        )
    }

    /**
     * changedPassword defaults to null and is sent as creditCardPassword, so callers that omit it
     * send null for that parameter.
     */
    suspend fun createRemoteTransaction(
        remoteTransactionDto: RemoteTransactionDto,
        changedPassword: String? = null,
    ): Result<ResponseDTO> {
        return request {
            salesApi.createRemoteTransaction(
                remoteTransaction = remoteTransactionDto,
                creditCardPassword = changedPassword
            )
        }
    }

    /**
     * Obtém o recebimento da transação paginada
     *
     * @param merchantReceiptSearchParams Parâmetro de pesquisa para receitas
     * @param paginatedSearchParams Parâmetro de pesquisa por paginação
     * @return Single<MerchantPaymentSearchDTO>
     */
    fun getTransactionReceivablesPage(
        merchantReceiptSearchParams: MerchantReceiptSearchParamDTO,
        paginatedSearchParams: PaginatedSearchParamsDTO
    ): Single<MerchantPaymentSearchDTO> {
        // Same paging conversion as getTransactionHistory, but against the receivables endpoint
        // with a MerchantReceiptSearchParamDTO filter.
        return salesApi.transactionReceivables(
            merchantReceiptSearchParams,
            paginatedSearchParams.start.toString(),
            paginatedSearchParams.limit.toString(),
            paginatedSearchParams.dir,
            paginatedSearchParams.sort
        )
            .compose(schedulerProvider.getSchedulersForSingle<MerchantPaymentSearchDTO>())
    }


    /**
     * Remove o transaction buffer
     *
     * @param merchantTransactionDetailsDTO
     * @return MerchantTransactionDetailsDTO transação que foi removida
     */
    fun removeTransactionBuffer(merchantTransactionDetailsDTO: MerchantTransactionDetailsDTO): MerchantTransactionDetailsDTO {
        val dataManager = app.dataManager
        // Looks the buffer up by transactionNumber and deletes whatever the lookup returns. The
        // DTO itself is not modified and is returned as received.
        val transactionBuffer = dataManager
            .getTransactionBufferByNumber(merchantTransactionDetailsDTO.transactionNumber)

        dataManager.deleteTransactionBuffer(transactionBuffer)

        return merchantTransactionDetailsDTO
    }

    /**
     * Obtém os pagamentos dos estabelecimentos
     *
     * @param merchantReceiptSearchParams Parãmetros de pesquisa para receitas
     * @param paginatedSearchParams Parãmetros de pesquisa paginada
     * @return Result<MerchantPaymentSearchDTO>
     */
    suspend fun fetchPayments(
        merchantReceiptSearchParams: MerchantReceiptSearchParamDTO,
        paginatedSearchParams: PaginatedSearchParamsDTO
    ): Result<MerchantPaymentSearchDTO> =
        request {
            // Suspend counterpart of getTransactionReceivablesPage with the same paging
            // conversion, calling fetchPayments instead.
            salesApi.fetchPayments(
                merchantReceiptSearchParams,
                paginatedSearchParams.start.toString(),
                paginatedSearchParams.limit.toString(),
                paginatedSearchParams.dir,
                paginatedSearchParams.sort
            )
        }

    /**
     * Atualiza o nûmero da transação
     *
     * @param obj
     * @return Single<MerchantTransactionDetailsDTO>
     */
    fun updateTransactionReceipts(obj: NsuDTO): Single<MerchantTransactionDetailsDTO> {
        // Stamped "nsuDTO", whereas cancelTransaction stamps "cancelTransaction" on the same DTO
        // type; the change is visible on the caller's object.
        obj.parameterName = "nsuDTO"
        return salesApi.updateTransactionReceipts(obj)
            .compose(schedulerProvider.getSchedulersForSingle<MerchantTransactionDetailsDTO>())
    }

    /**
     * Calls the no-argument getPlanFees overload and keeps only productBrandFees. Unlike
     * getPlanFees below, it sends no OTP or version data and runs no onPlanFeesSuccess, so nothing
     * is persisted.
     */
    suspend fun getAllPlanFees(): Result<List<ProductBrandFeesDTO>> =
        request { salesApi.getPlanFees().productBrandFees }

    /**
     * Obtém o período de expiração do pedido
     *
     * @return OrderExpirationDateEnum enum OrderExpirationDateEnum que indica o período de expiração do pedido
     */
    fun getOrderExpirationPeriod(): OrderExpirationDateEnum {
        // The default covers a preference that was never written.
        val expirationPeriod = app.getIntPreference("ORDER_EXPIRATION_PERIOD",
            OrderExpirationDateEnum.SEVEN_DAYS.numberOfDays
        )

        // Falls back to SEVEN_DAYS when the stored day count matches no enum entry.
        return OrderExpirationDateEnum.getByNumberOfDays(expirationPeriod) ?: OrderExpirationDateEnum.SEVEN_DAYS
    }

    /**
     * Obtém os usuários relacionados ao merchant
     *
     * @return Single<List<MerchantUserDTO>>
     */
    fun getMerchantUsers(): Single<List<MerchantUserDTO>> {
        // Rebuilds when nothing is cached or the last attempt has not succeeded. Example: the
        // first call builds and caches a Single; its success sets usersLoaded to true, so the next
        // call returns that same Single. An error sets the flag back to false, and the following
        // call rebuilds. While a first request is still in flight the flag is false, so a second
        // call also builds a new chain.
        if (merchantUsers == null || !usersLoaded) {
            // doOnError and doOnSuccess run for every subscriber of this Single, so each
            // subscription updates the shared flag.
            merchantUsers = salesApi.merchantUsers
                .compose(schedulerProvider.getSchedulersForSingle<List<MerchantUserDTO>>())
                .doOnError { setUsersLoaded(false) }
                .doOnSuccess { setUsersLoaded(true) }
        }

        // Non-null at this point: the field either was already set or was just assigned above.
        return merchantUsers!!
    }

    /**
     * Obtém o pedido
     *
     * @param uuid
     * @return Single<OrderDto>
     */
    fun getOrder(uuid: String): Single<OrderDto> {
        return paymentLinkApi.getOrder(uuid).compose(
            schedulerProvider.getSchedulersForSingle<OrderDto>()
        )
    }


    /**
     * Obtém a taxa relacionada ao plano
     *
     * @return Single<MobilePlanFeesReturnDTO>
     */
    fun getPlanFees(): Single<MobilePlanFeesReturnDTO> {
        // The Triple is ordered (otp flag, versionCode, versionName), but the API takes
        // versionName before versionCode, hence the reordering in the call below.
        val (isOneTimePasswordEnabled, versionCode, versionName) = getAppVersionInfo()

        // doOnSuccess sits after compose, so onPlanFeesSuccess runs on the thread the composed
        // Single emits on. Its runBlocking holds that thread until products and preferences are
        // written, and the subscriber's own success handler runs only after that.
        return salesApi.getPlanFees(
            isOneTimePasswordEnabled,
            versionName,
            versionCode
        )
            .compose(schedulerProvider.getSchedulersForSingle<MobilePlanFeesReturnDTO>()).doOnSuccess { planFeesReturnDTO ->
                onPlanFeesSuccess(
                    planFeesReturnDTO
                )
            }
    }

    /**
     * OTP counts as enabled only when no OTP value has been stored and the app is not in test
     * mode. Once onPlanFeesSuccess stores the server's OTP, later calls report false.
     */
    fun getAppVersionInfo(): Triple<Boolean, String?, String?> {
        // obtain if otp is enabled
        var isOtpEnabled =
            !app.hasPreference("br.com.cylafen.PREFERENCE_OTP_GSURF") && !TestModeCheck.isTestMode(
                app
            )

        // collect version info
        var versionCode: String? = null
        // versionCode starts null and is set only when the lookup succeeds; versionName is
        // assigned on both the success path and the exception path.
        var versionName: String?
        try {
            val packageManager = app.packageManager
            // Flag 0 requests no extra package data; the lookup is for the app's own package name.
            val packageInfo = packageManager?.getPackageInfo(app.packageName, 0)
            versionCode = packageInfo?.versionCode.toString()
            versionName = packageInfo?.versionName ?: null
        } catch (e: PackageManager.NameNotFoundException) {
            versionName = null
            // A missing package is logged as a warning instead of being thrown, which leaves
            // versionCode and versionName null in the returned Triple.
            Logger.getLogger(TransactionRepository::class.java.simpleName).warn(e)
        }

        return Triple(isOtpEnabled, versionCode, versionName)
    }

    /**
     * Obtém as datas de recorrência
     *
     * @param merchantOrderDto
     * @return Single<List<String>> lista de datas
     */
    fun getRecurrenceDates(merchantOrderDto: MerchantOrderDto): Single<List<String>> {
        return paymentLinkApi.recurrenceDates(merchantOrderDto)
            .compose(schedulerProvider.getSchedulersForSingle<List<String>>())
    }

    /**
     * Obtém os detalhes da transação
     *
     * @param transactionNumber
     * @return MerchantTransactionDetailsDTO detalhes da transação
     */
    suspend fun getTransactionDetails(transactionNumber: String): Result<MerchantTransactionDetailsDTO> =
        request { salesApi.getTransactionDetails(transactionNumber) }

    /**
     * Verifica se é riscoso
     *
     * @param verifyRiskDTO
     * @return Single<Boolean>
     */
    fun verifyRisky(verifyRiskDTO: VerifyRiskDTO): Single<Boolean> {
        // Only the "saudeservice" flavor asks the server. Every other flavor gets
        // Single.just(true) at once, with no network call and no scheduler transformer.
        return if (BuildConfig.FLAVOR != "saudeservice") Single.just(true) else salesApi.verifyRisky(
            verifyRiskDTO.value,
            verifyRiskDTO.installmentsNumber
        )
            .compose(schedulerProvider.getSchedulersForSingle<RiskDTO>()).map {
                // The server's risky field becomes the Boolean the caller receives.
                it.risky.toBoolean()
            }

    }

    /**
     * Cria uma transação via e-commerce
     *
     * @param ecommerceTransactionDTO
     * @return MerchantTransactionDetailsDTO detalhes da transação
     */
    suspend fun newEcommerceTransaction(ecommerceTransactionDTO: EcommerceTransactionDTO): Result<MerchantTransactionDetailsDTO> {
        // parameterName is set before toMapParams, so the map is built from the updated object.
        // toMapParams must return a HashMap, because any other Map implementation makes the cast
        // throw ClassCastException.
        ecommerceTransactionDTO.parameterName = "ecommerceTransactionDTO"
        return request {
            salesApi.createEcommerceTransaction(ecommerceTransactionDTO.toMapParams() as HashMap<String, String>)
        }
    }


    /**
     * Quando o planFeesReturnDTO foi obtido
     *
     * @param planFeesReturnDTO
     */
    fun onPlanFeesSuccess(planFeesReturnDTO: MobilePlanFeesReturnDTO) {
        // runBlocking lets the suspending productDao.updateData be called from this non-suspending
        // callback; the calling thread waits until every step inside has finished.
        runBlocking {
            val productList = CurrencyParser.toProducts(planFeesReturnDTO.productList)

            // Products are written before any preference, so the product table is refreshed first
            // in every call.
            productDao.updateData(productList)

            // A null or empty OTP leaves any previously stored value untouched. Storing one makes
            // getAppVersionInfo report OTP as disabled from then on.
            if (planFeesReturnDTO.oneTimePassword.isNotNullOrEmpty()) {
                app.putStringPreference("br.com.cylafen.PREFERENCE_OTP_GSURF",
                    planFeesReturnDTO.oneTimePassword
                )
            }

            savePlanFees(planFeesReturnDTO)
        }
    }

    /**
     * Abre a transação
     *
     * @param transactionInput
     * @return Single<TransactionReturnDTO>
     */
    fun openTransaction(transactionInput: TransactionInputDTO): Single<TransactionReturnDTO> {
        // Stamped "newTransaction" on the caller's object before the request is built.
        transactionInput.parameterName = "newTransaction"
        return salesApi.openTransaction(transactionInput).compose(
            schedulerProvider.getSchedulersForSingle<TransactionReturnDTO>()
        )
    }

    /**
     * reenvia mensagem de reimpressão de transação
     *
     * @param reprintData
     * @param integratorResult
     */
    @SuppressLint("StaticFieldLeak")
    fun reprintTransaction(
        reprintData: ReprintData,
        integratorResult: (IntegratorResult) -> Unit
    ) {
        // Uses the integrator id saved by savePlanFees, falling back to SITEF's id when none has
        // been stored.
        val integrator =
            IntegratorManager.getIntegrator(
                IntegratorEnum.get(
                    app.getLongPreference("br.com.cylafen.PREFERENCE_INTEGRATOR", IntegratorEnum.SITEF.id()!!)
                )
            )

        // The anonymous subclass forwards the task's result to the caller's lambda. execute hands
        // reprintData to the task; when and on which thread onResult fires is up to
        // ReprintIntegratorTask.
        object : ReprintIntegratorTask(integrator) {
            override fun onResult(result: IntegratorResult) {
                integratorResult(result)
            }
        }.execute(reprintData)
    }

    suspend fun requestReceivablesSummary(merchantReceiptSearchParams: MerchantReceiptSearchParamDTO): Result<MobilePaymentsSummaryDto> =
        request { salesApi.getReceivablesSummary(merchantReceiptSearchParams) }

    /**
     * Solicita cancelamento da transação
     * @param transaction
     */
    suspend fun requestTransactionCancellation(transaction: TransactionCancelRequestDto): Result<ResponseDTO> =
        request { salesApi.requestTransactionCancellation(transaction) }

    /**
     * Remove solicitação de cancelamento da transação
     * @param docNumber
     */
    suspend fun requestTransactionCancellationAbortion(docNumber: String): Result<ResponseDTO> =
        request { salesApi.requestTransactionCancellationAbortion(docNumber) }

    /**
     * Busca resumo das transações
     *
     * @param searchSalesParamsDTO Parãmetros de pesquisa para lista de transações
     */
    suspend fun requestTransactionSummary(
        searchSalesParamsDTO: MerchantSearchSalesParamDTO,
    ): Result<MobileTransactionsSummaryDto> {
        return request { salesApi.requestTransactionSummary(searchSalesParamsDTO) }
    }

    /**
     * Salva configuração de plano de taxas
     *
     * @param planFees Configuração de plano de taxas
     */
    fun savePlanFees(planFees: MobilePlanFeesReturnDTO) {
        // Each setting below is written only when the server sent it. An absent field leaves the
        // previously stored preference as it was, so settings persist across responses that omit
        // them.
        if (planFees.integratorServerAddress.isNotNullOrEmpty()) {
            app.putStringPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_SERVER_ADDRESS",
                planFees.integratorServerAddress
            )
        }

        if (planFees.integratorServerPort.isNotNullOrEmpty()) {
            app.putStringPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_SERVER_PORT",
                planFees.integratorServerPort
            )
        }

        // The client port is skipped when it is null or zero, so a zero from the server never
        // replaces a stored port.
        if (planFees.integratorClientPort != null && planFees.integratorClientPort.toInt() != 0) {
            app.putIntPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_CLIENT_PORT",
                planFees.integratorClientPort.toInt()
            )
        }

        if (planFees.integrator != null) {
            // Stored as a Long because reprintTransaction reads this key with getLongPreference.
            app.putLongPreference("br.com.cylafen.PREFERENCE_INTEGRATOR",
                planFees.integrator.toLong()
            )
        }

        if (planFees.sitefTerminalId != null) {
            app.putStringPreference("br.com.cylafen.PREFERENCE_TERMINAL_ID",
                planFees.sitefTerminalId
            )
        }

        if (planFees.hasTypedSale != null) {
            app.putBooleanPreference("br.com.cylafen.PREFERENCE_HAS_TYPED_SALE",
                planFees.hasTypedSale
            )
        }

        // Merchant identity fields are copied one by one, each only when non-null; the id goes
        // under the software descriptor key.
        if (planFees.subAcquirerSetupDataDto != null) {
            val subAcquirerSetupDataDTO = planFees.subAcquirerSetupDataDto

            if (subAcquirerSetupDataDTO.id != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_SOFTWARE_DESCRIPTOR",
                    subAcquirerSetupDataDTO.id
                )

            if (subAcquirerSetupDataDTO.fantasyName != null)
                app.putStringPreference("br.com.cylafen.FANTASY_NAME",
                    subAcquirerSetupDataDTO.fantasyName
                )

            if (subAcquirerSetupDataDTO.mcc != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MCC",
                    subAcquirerSetupDataDTO.mcc
                )

            if (subAcquirerSetupDataDTO.address != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_ADDRESS",
                    subAcquirerSetupDataDTO.address
                )

            if (subAcquirerSetupDataDTO.zipCode != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_ZIPCODE",
                    subAcquirerSetupDataDTO.zipCode
                )

            if (subAcquirerSetupDataDTO.city != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_CITY",
                    subAcquirerSetupDataDTO.city
                )

            if (subAcquirerSetupDataDTO.uf != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_UF",
                    subAcquirerSetupDataDTO.uf
                )

            if (subAcquirerSetupDataDTO.country != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_COUNTRY",
                    subAcquirerSetupDataDTO.country
                )

            if (subAcquirerSetupDataDTO.document != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_DOCUMENT",
                    subAcquirerSetupDataDTO.document
                )

            if (subAcquirerSetupDataDTO.email != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_EMAIL",
                    subAcquirerSetupDataDTO.email
                )

            if (subAcquirerSetupDataDTO.phone != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_PHONE",
                    subAcquirerSetupDataDTO.phone
                )

            if (subAcquirerSetupDataDTO.merchantCode != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_MERCHANT_CODE",
                    subAcquirerSetupDataDTO.merchantCode
                )

            if (subAcquirerSetupDataDTO.fullMerchantName != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_FULL_MERCHANT_NAME",
                    subAcquirerSetupDataDTO.fullMerchantName
                )

            if (subAcquirerSetupDataDTO.type != null)
                app.putStringPreference("br.com.cylafen.PREFERENCE_TYPE",
                    subAcquirerSetupDataDTO.type
                )
        }

        // Only entries whose field equals "SitefId" are stored, and all other fields are ignored.
        // If several entries match, the last one written wins.
        if (ListUtils.hasItems(planFees.integratorFields)) {
            for (integratorFieldDTO in planFees.integratorFields) {
                if ("SitefId" == integratorFieldDTO.field) {
                    app.putStringPreference("br.com.cylafen.PREFERENCE_SITEF_STORE_NUMBER",
                        integratorFieldDTO.fieldValue
                    )
                }
            }
        }

        if (planFees.mobileMagneticReader != null) {
            app.putBooleanPreference("br.com.cylafen.PREFERENCE_MAGNETIC_READER",
                planFees.mobileMagneticReader
            )
        }

    }


    /**
     * Registra uma transação aprovada
     *
     * @param result do integrador
     * @param isVoucherInformed verifica se o voucher foi informado
     * @return TransactionBuffer registrado
     */
    fun recordApprovedIntegratorResult(
        result: IntegratorResult,
        orderdata: String?,
        isVoucherInformed: String?,
        isCashbackApplied: String?,
        valueSaved: String?
    ): TransactionBuffer {
        // app.let only scopes the body; the return inside it returns from this method.
        app.let {

            val dataManager = it.dataManager

            // Same lookup as recordCancelledIntegratorResult: a missing transaction or an unknown
            // reference number leads to a new buffer.
            var transactionBuffer = result.transaction?.let { transaction ->
                dataManager.getTransactionBufferByNumber(transaction.referenceNumber)
            }

            // New buffers are typed APPROVE; an existing buffer keeps its stored type.
            if (transactionBuffer == null) {
                transactionBuffer = TransactionBuffer()
                transactionBuffer.type = TransactionBufferTypeEnum.APPROVE.ordinal
            }

            // The flag is false here and true in the cancel path; this is the only difference in
            // how the status is derived.
            val status = TransactionStatusEnum.getTransactionStatus(result.operationStatus, false)
            // Unlike the cancel path, the order data and the voucher, cashback and saved-value
            // strings are passed on to the buffer.
            transactionBuffer.updateTransactionData(
                result,
                orderdata,
                isVoucherInformed,
                isCashbackApplied,
                valueSaved,
                TransactionBufferStateEnum.FINISHED,
                status,
                app
            )

            // The save result is ignored; the updated buffer is returned either way.
            dataManager.saveOrUpdateTransactionBuffer(transactionBuffer)

            return transactionBuffer;
        }
    }
}
