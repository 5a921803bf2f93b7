/*
 * The order search, fetch, notification and recurrence calls return Singles, while creation and
 * cancellation suspend. Orders and searches travel as JSON bodies, and order uuids go in the query
 * string. All calls share the token header and error handling of RetrofitInstance.
 */
package app.network

import br.com.cylafen.data.remote.dto.CreateOrderDto
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.MerchantOrderDto
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderNotificationDto
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.cylafen.data.remote.dto.ResponseDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Payment links (orders) and their notifications (TransactionRepository).
 */
interface PaymentLinkApi {

    @POST("mobile/orders/create")
    suspend fun createPaymentLink(@Body merchantOrder: MerchantOrderDto): CreateOrderDto

    /**
     * Start and limit are sent as text for paging. A null dir or sort is left out of the URL.
     */
    @POST("mobile/orders/search")
    fun searchOrders(
        @Body search: OrderSearchDto,
        @Query("start") start: String,
        @Query("limit") limit: String,
        @Query("dir") dir: String?,
        @Query("sort") sort: String?
    ): Single<ListDTO<OrderDto>>

    @GET("mobile/orders/get")
    fun getOrder(@Query("uuid") uuid: String): Single<OrderDto>

    @POST("mobile/orders/cancel")
    suspend fun cancelOrder(@Query("uuid") orderUuid: String): ResponseDTO

    /**
     * The uuid picks the order in the query string, and the notification goes as the body.
     */
    @POST("mobile/orders/notify")
    fun createNotification(@Query("uuid") uuid: String, @Body orderNotification: OrderNotificationDto): Single<ResponseDTO>

    /**
     * Sends the same MerchantOrderDto that creation takes and gets back a list of date strings.
     */
    @POST("mobile/orders/recurrenceDates")
    fun recurrenceDates(@Body merchantOrder: MerchantOrderDto): Single<List<String>>
}
