/*
 * Suspend methods return the decoded body or throw, while Single methods deliver it to Rx
 * subscribers through the RxJava2 call adapter. Every path is relative to the base URL of
 * RetrofitInstance. Its interceptor adds the token header and turns a refused answer into an
 * IOException whose message is the server's message key.
 */
package app.network

import br.com.cylafen.data.remote.dto.AuthenticateResultDTO
import br.com.cylafen.data.remote.dto.InstallmentListWrapperDTO
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.PropertiesDto
import br.com.cylafen.data.remote.dto.RemoteApiTerminalDTO
import br.com.cylafen.data.remote.dto.ResponseDTO
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.cylafen.data.remote.dto.UserDetailsDTO
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.math.BigDecimal

/**
 * User and merchant calls (UserRepository, MerchantRepository). Scalars travel as form fields or
 * query parameters, a params DTO as the body (its toHttpParams text, see BaseParamAdapter).
 */
interface ApiService {

    /**
     * Sends device and app details beside the credentials. Retrofit leaves any null field out of
     * the form.
     */
    @FormUrlEncoded
    @POST("mobile/authenticate")
    suspend fun authenticate(
        @Field("login") login: String?,
        @Field("password") password: String?,
        @Field("osID") osID: String?,
        @Field("serialNumber") serialNumber: String?,
        @Field("model") model: String?,
        @Field("versionCode") versionCode: String?,
        @Field("versionName") versionName: String?,
        @Field("osVersion") osVersion: String?,
        @Field("operatingSystem") operatingSystem: String?
    ): AuthenticateResultDTO

    @GET("mobile/consultantDetails")
    fun consultantDetails(): Single<UserDetailsDTO>

    @FormUrlEncoded
    @POST("mobile/forgotPassword")
    suspend fun forgotPassword(@Field("email") email: String?): ResponseDTO

    /**
     * The recipient goes in the query string and the installment list goes as the body; a null
     * query value is left out of the URL.
     */
    @POST("mobile/sendBudgetMail")
    suspend fun sendBudgetMail(
        @Query("email") email: String?,
        @Query("name") name: String?,
        @Body installments: InstallmentListWrapperDTO?
    ): ResponseDTO

    @FormUrlEncoded
    @POST("mobile/sendVoucherMail")
    fun sendVoucherMail(@Field("email") email: String, @Field("transactionNumber") transactionNumber: String): Single<ResponseDTO>

    @FormUrlEncoded
    @POST("mobile/sendVoucherSms")
    fun sendVoucherSms(@Field("phoneNumber") phoneNumber: String, @Field("transactionNumber") transactionNumber: String): Single<ResponseDTO>

    /**
     * The dump part may be null, in which case Retrofit sends only the uploaded file.
     */
    @Multipart
    @POST("mobile/sendAppLogs")
    fun sendAppLogs(@Part uploadedFile: MultipartBody.Part, @Part dumpSitefFile: MultipartBody.Part?): Single<ResponseDTO>

    @FormUrlEncoded
    @POST("mobile/notifyUserActivity")
    fun notifyUserActivity(@Field("timestamp") timestamp: String): Single<ResponseDTO>

    @GET("mobile/properties")
    suspend fun getProperties(): PropertiesDto

    /**
     * The answer is read as bare text by the scalars converter, as is anticipatedPaymentProfile's.
     */
    @GET("mobile/chatToken")
    fun chatToken(): Single<String>

    @GET("mobile/suppliers")
    suspend fun suppliers(): ListDTO<SupplierDTO>

    /**
     * The body is a bare number, read through Moshi, which holds the BigDecimal adapter from
     * UtilModule.
     */
    @GET("mobile/franchiseesFee")
    suspend fun franchiseesFee(@Query("terminalSn") terminalSn: String): BigDecimal

    @GET("mobile/terminals")
    suspend fun terminals(): List<RemoteApiTerminalDTO>

    @GET("mobile/anticipatedPaymentProfile")
    suspend fun anticipatedPaymentProfile(): String
}
