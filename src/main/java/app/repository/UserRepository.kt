/*
 * Moves the signed-in user's data between ApiService, the product, function and merchant feature
 * DAOs, the app preferences and Firebase Remote Config. A successful authenticate stores the
 * token, user name and login email in preferences, then replaces the three DAO tables from the
 * response. fetchProperties later refreshes the same tables and falls back to reading them when
 * the call fails. isLoggedIn, getUserNameAndEmail and the check methods only read what those
 * earlier calls stored, so they return defaults or false until a login or refresh has run.
 */
package app.repository

import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.MerchantFeaturesEnum
import br.com.cylafen.data.enums.MerchantUserFunctionsEnum
import br.com.cylafen.data.enums.PinpadTypeEnum
import br.com.cylafen.data.enums.ProductEnum
import br.com.cylafen.data.local.database.daos.FunctionDao
import br.com.cylafen.data.local.database.daos.MerchantFeatureDao
import br.com.cylafen.data.local.database.daos.ProductDao
import br.com.cylafen.data.local.database.entities.Function
import br.com.cylafen.data.local.database.entities.MerchantFeature
import br.com.cylafen.data.local.database.entities.Product
import br.com.cylafen.data.remote.dto.AuthenticateParamsDTO
import br.com.cylafen.data.remote.dto.AuthenticateResultDTO
import br.com.cylafen.data.remote.dto.InstallmentListWrapperDTO
import br.com.cylafen.data.remote.dto.PropertiesDto
import br.com.cylafen.data.remote.dto.ResponseDTO
import br.com.cylafen.data.remote.dto.UserDetailsDTO
import br.com.cylafen.data.remote.dto.VoucherMailParamsDTO
import br.com.cylafen.data.remote.dto.VoucherSmsParamsDto

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import app.result.Result
import app.result.SchedulerProvider
import app.result.request

import app.extensions.CurrencyParser
import app.extensions.ErrorMapper
import app.extensions.createDownloadsDir
import app.extensions.getDownloadsDir
import app.extensions.getInternalFilesDir
import app.extensions.getStringPreference
import app.extensions.isNotNullOrEmpty
import app.extensions.listFilesMatching
import app.extensions.mergeFiles
import app.extensions.newestFile
import app.extensions.putIntPreference
import app.extensions.putLongPreference
import app.extensions.putStringPreference

import io.reactivex.Single

import app.network.ApiService

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.util.Arrays

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.runBlocking

import org.apache.log4j.Logger

/**
 * Methods returning Single compose schedulerProvider.getSchedulersForSingle(), so callers receive
 * streams with scheduling already applied; suspend methods leave threading to the caller and the
 * DAOs.
 */
class UserRepository(
    private val app: CylaFen,
    private val apiService: ApiService,
    private val productDao: ProductDao,
    private val functionDao: FunctionDao,
    private val merchantFeatureDao: MerchantFeatureDao,
    private val schedulerProvider: SchedulerProvider,
    private val remoteConfig: FirebaseRemoteConfig
) {

    /**
     * Authenticate user with credentials
     * */

    suspend fun authenticate(params: AuthenticateParamsDTO): Result<AuthenticateResultDTO> {
        // The call is wrapped by request, which yields the Result returned below; the parameter
        // fields are passed positionally in the order of ApiService.authenticate.
        val result = request {
            apiService.authenticate(
                params.login,
                params.password,
                params.osID,
                params.serialNumber,
                params.model,
                params.versionCode,
                params.versionName,
                params.osVersion,
                params.operatingSystem
            )
        }
        // Only a Success is persisted; any other Result is returned untouched, so preferences and
        // tables keep the data of the last successful login.
        if (result is Result.Success) {
            saveUserAuthenticateResult(params.login, result.data)
        }
        return result
    }


    /**
     * Get consultant details, falling back to the stored preferences on error
     * */
    fun getConsultantDetails(): Single<UserDetailsDTO> {
        // The fallback DTO in onErrorReturnItem is built when this method is called, not when the
        // error occurs, so it carries the preferences stored before this request; with nothing
        // stored yet every field is an empty string.
        return apiService.consultantDetails()
            .compose(schedulerProvider.getSchedulersForSingle())
            .doOnSuccess { dto ->
                app.putStringPreference("br.com.cylafen.PREFERENCE_CONSULTANT_NAME", dto.name)
                app.putStringPreference("br.com.cylafen.PREFERENCE_CONSULTANT_PHONE", dto.phone)
                app.putStringPreference("br.com.cylafen.PREFERENCE_CONSULTANT_EMAIL", dto.email)
                app.putStringPreference("br.com.cylafen.CONTACT_WHATSAPP_NUMBER", dto.whatsappContactNumber)
            }
            .onErrorReturnItem(
                UserDetailsDTO().apply {
                    name = app.getStringPreference("br.com.cylafen.PREFERENCE_CONSULTANT_NAME", "")
                    phone = app.getStringPreference("br.com.cylafen.PREFERENCE_CONSULTANT_PHONE", "")
                    email = app.getStringPreference("br.com.cylafen.PREFERENCE_CONSULTANT_EMAIL", "")
                    whatsappContactNumber = app.getStringPreference("br.com.cylafen.CONTACT_WHATSAPP_NUMBER", "")
                }
            )
    }

    /**
     * Return user name and email from preferences
     * */

    fun getUserNameAndEmail(): Pair<String, String> {
        // The email is the login passed to authenticate, not a value from the response; before any
        // login both entries default to an empty string.
        val name: String = app.getStringPreference("br.com.cylafen.PREFERENCE_USER_NAME", "")
        val email: String = app.getStringPreference("br.com.cylafen.PREFERENCE_USER_EMAIL", "")

        return Pair(name, email)
    }

    suspend fun forgotPassword(email: String?): Result<ResponseDTO>  = request {
            apiService.forgotPassword(email)
        }

    /**
     * Send budget by mail through api
     * */

    suspend fun sendBudgetMail(
        email: String?,
        name: String?,
        installments: InstallmentListWrapperDTO?
    ): Result<ResponseDTO> = request {
            apiService.sendBudgetMail(email, name, installments)
        }

    /**
     * Save user preferences from api authenticate return
     *
     * */

    private fun saveUserAuthenticateResult(
        email: String?,
        dto: AuthenticateResultDTO,
    ) {
        // runBlocking lets this non-suspending helper call the suspend DAO updates; it blocks the
        // calling thread until all three tables are written, so authenticate returns only after
        // the data is stored.
        runBlocking {
            // A null integrator leaves any previously stored integrator preference in place.
            dto.integrator?.let {
                app.putLongPreference("br.com.cylafen.PREFERENCE_INTEGRATOR", it)
            }

            // Logs only when the list contains UNKNOWN_FEATURE, and a null list skips it; inside
            // run, this is the list, so the logger takes the list's class name. The unknown entry
            // is still passed to toMerchantFeatures below.
            dto.merchantFeatures?.takeIf {
                it.contains(MerchantFeaturesEnum.UNKNOWN_FEATURE)
            }?.run {
                Logger.getLogger(this::class.java.simpleName).debug("MerchantFeatureEnum desconhecido")
            }

            // Token and user name are written before the tables, so another thread calling
            // isLoggedIn can already see true while the DAO updates are still running.
            app.putStringPreference("br.com.cylafen.PREFERENCE_TOKEN", dto.token)
            app.putStringPreference("br.com.cylafen.PREFERENCE_USER_NAME", dto.userName)
            app.putStringPreference("br.com.cylafen.PREFERENCE_USER_EMAIL", email)
            saveLoginTime()
            // Each DTO list is converted to entities by CurrencyParser and then replaces its table
            // through the matching update method.
            updateProducts(CurrencyParser.toProducts(dto.productList))
            updateFunctions(CurrencyParser.toFunctions(dto.functionList))
            updateMerchantFeatures(CurrencyParser.toMerchantFeatures(dto.merchantFeatures))

        }
    }

    /**
     * Send voucher by mail through api
     * */

    fun sendVoucherMail(params: VoucherMailParamsDTO): Single<ResponseDTO> {
        // Nothing is stored locally for either voucher call; the response is only passed through
        // the scheduler transformer.
        return apiService.sendVoucherMail(params.email, params.transactionNumber)
            .compose(schedulerProvider.getSchedulersForSingle())
    }

    /**
     * Send voucher by sms through api
     * */

    fun sendVoucherSms(params: VoucherSmsParamsDto): Single<ResponseDTO> {
        return apiService.sendVoucherSms(params.phoneNumber, params.transactionNumber)
            .compose(schedulerProvider.getSchedulersForSingle())
    }

    /**
     * Upload app log files to api
     * */

    fun sendAppLogs(): Single<ResponseDTO> {
        // The log merge in getLogFile runs on the calling thread when sendAppLogs is invoked,
        // before anything subscribes, so the scheduler transformer does not move that work.
        val logFile: File = getLogFile()
        val dumpSitefFile: File? = findDumpSitefFile()
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "uploadedFile",
            logFile.name,
            logFile.asRequestBody("text/plain".toMediaTypeOrNull())
        )

        // Without a dump file the second multipart part is sent as null; otherwise it is named
        // dumpSitefFile and, like the log, sent as text/plain.
        return if (dumpSitefFile == null) {
            apiService.sendAppLogs(
                filePart,
                null
            ).compose(schedulerProvider.getSchedulersForSingle())
        } else {
            apiService.sendAppLogs(
                filePart,
                MultipartBody.Part.createFormData(
                    "dumpSitefFile",
                    dumpSitefFile.name,
                    dumpSitefFile.asRequestBody("text/plain".toMediaTypeOrNull())
                )
            ).compose(schedulerProvider.getSchedulersForSingle())
        }
    }

    private fun findDumpSitefFile(): File? {

        val downloadDir: File? = getDownloadsDir(app)

        // Matches names made of CliSiTef., exactly eight digits and .dmp; when the downloads
        // directory is null the ?. call yields null, which is handed to newestFile as is.
        val dumpSitefFiles: Array<File>? = (downloadDir?.listFilesMatching("CliSiTef\\.\\d{8}\\.dmp"))
        return dumpSitefFiles.newestFile()
    }

    private fun getLogFile(): File {
        val logsDirectory = app.getInternalFilesDir()

        // The filter uses contains, so any name holding communication.log, for example
        // communication.log.1, is included.
        val logFiles = logsDirectory.listFiles { _, filename -> filename.contains("communication.log") }

        // Newest files first
        if (logFiles != null) {
            // Comparing o2 to o1 sorts by descending lastModified: files stamped 100 and 200 end
            // up ordered [200, 100]. Null entries compare as equal, and when listFiles returned
            // null the sort is skipped and null goes to mergeFiles.
            Arrays.sort(logFiles) { o1, o2 ->
                if (o2 == null || o1 == null) {
                    0
                } else {
                    o2.lastModified().compareTo(o1.lastModified())
                }
            }
        }

        // The newest-first order decides which files mergeFiles reads first; the output path is
        // concatenatedLog.log in the same internal directory, with 5 * 1000 * 1000 passed as the
        // second argument.
        return mergeFiles(logFiles, 5 * 1000 * 1000, "${logsDirectory.path}${File.separator}concatenatedLog.log")
    }

    /**
     * Return whether a user token is stored in preferences
     * */

    fun isLoggedIn(): Boolean {
        // Only the presence of a stored token counts; whether it is still accepted by the api is
        // not checked here.
        return app.getStringPreference("br.com.cylafen.PREFERENCE_TOKEN", "").isNotNullOrEmpty()
    }

    /**
     * Save pinpad bluetooth setting in preferences
     * */

    fun savePinpadBluetooth(pinpadName: String?, macAddress: String?) {
        // The connection type is stored as the enum ordinal, so reordering PinpadTypeEnum would
        // change what already stored values mean.
        app.putIntPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION", PinpadTypeEnum.BLUETOOTH.ordinal)
        app.putStringPreference("br.com.cylafen.PREFERENCE_PINPAD_NAME", pinpadName)
        app.putStringPreference("br.com.cylafen.PREFERENCE_PINPAD_MAC_ADDRESS", macAddress)
    }

    /**
     * Save pinpad usb setting in preferences
     */

    fun savePinpadUsb() {
        // Only the connection type changes; a Bluetooth name and MAC address saved earlier remain
        // in preferences.
        app.putIntPreference("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION", PinpadTypeEnum.USB.ordinal)
    }


    /**
     * Notify api of user activity
     * */

    fun notifyUserActivity(timestamp: String): Single<ResponseDTO> {
        return apiService.notifyUserActivity(timestamp)
            .compose(schedulerProvider.getSchedulersForSingle())
    }

    /**
     * Save function list from api authenticate return
     * */

    suspend fun updateFunctions(functions: List<Function>) {
        // saveUserAuthenticateResult goes through these three update methods, while
        // fetchProperties calls the DAOs' updateData directly; both hand over the whole list.
        functionDao.updateData(functions)
    }


    /**
     * Save merchant feature list from api authenticate return
     * */

    suspend fun updateMerchantFeatures(merchantFeatures: List<MerchantFeature>) {
        merchantFeatureDao.updateData(merchantFeatures)
    }

    suspend fun updateProducts(products: List<Product>) {
        productDao.updateData(products)
    }

    /**
     * Return function list from db
     * */

    suspend fun loadFunctions(): List<Function> {
        return functionDao.getAll()
    }

    /**
     * Return product list from db
     * */


    suspend fun loadProducts(): List<Product> {
        return productDao.getAll()
    }

    /**
     * Return merchant feature list from db
     * */

    suspend fun loadMerchantFeatures(): List<MerchantFeature> {
        return merchantFeatureDao.getAll()
    }

    /**
    * Return if user has permission to function
    * */

    suspend fun checkFunctionEnabled(mufe: MerchantUserFunctionsEnum?): Boolean {
        // Functions are matched by the enum's value; a null enum reaches checkIfExist as null.
        return functionDao.checkIfExist(mufe?.value)
    }

    /**
     * Return if user has permission to product
     * */

    suspend fun checkProductEnabled(pe: ProductEnum?): Boolean {
        // Products are matched by the enum's id rather than value; a null enum reaches
        // checkIfExist as null.
        return productDao.checkIfExist(pe?.id)
    }


    /**
     * Delete log files
     * */

    fun deleteLogFiles() {
        createDownloadsDir(app)
    }

    /**
     * Save last login time in preferences
     * */

    fun saveLoginTime() {
        // System.nanoTime counts from an arbitrary origin, so the stored value is comparable only
        // with other nanoTime readings from the same process, not with wall-clock times.
        app.putLongPreference("br.com.cylafen.PREFERENCE_LOGIN_TIME", System.nanoTime())
    }

    /**
     * Request firebase remote config to return feature flags
     * */

    suspend fun fetchFeatureFlags(): Map<String, Boolean> = suspendCoroutine { continuation ->
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // The completion listener fires on success and failure alike, so the continuation is
            // resumed once either way; after a failed fetch the map holds whatever values
            // remoteConfig currently has. Every key's value is converted with asBoolean.
            val featureFlags =
                remoteConfig.all.mapValues { (_, value) ->
                    value.asBoolean()
                }
            continuation.resume(featureFlags)
        }
    }

    /**
     * Fetch properties from api and store them; on error, build them from the db
     * */

    suspend fun fetchProperties(): PropertiesDto {
        // An exception from getProperties or from any of the three DAO writes ends in the catch;
        // tables written before the failure keep their new rows, and the fallback below reads
        // them.
        try {
            apiService.getProperties().let { properties ->
                productDao.updateData(CurrencyParser.toProducts(properties.productList))
                functionDao.updateData(CurrencyParser.toFunctions(properties.functionList))
                merchantFeatureDao.updateData(CurrencyParser.toMerchantFeatures(properties.merchantFeatures))
                return properties
            }
        } catch (e: Exception) {
            ErrorMapper.logError(e, app, UserRepository::class.java)
        }

        // The response shape is rebuilt from the stored tables through the reverse CurrencyParser
        // conversions, so callers get a PropertiesDto whether or not the api call worked.
        return PropertiesDto(
            CurrencyParser.fromProducts(productDao.getAll()),
            CurrencyParser.fromFunctions(functionDao.getAll()),
            CurrencyParser.fromMerchantFeatures(merchantFeatureDao.getAll())
        )
    }

    /**
     * The token string is returned as received from apiService with the shared scheduler
     * transformer applied; it is not stored in preferences.
     */
    fun getChatToken(): Single<String> {
        return apiService.chatToken().compose(schedulerProvider.getSchedulersForSingle())
    }

}
