/*
 * Validates the email and password held in LiveData, authenticates through the repository with
 * device and app-version details, and on success emits an Intent for the next screen. doLogin is
 * the entry point. A validation failure posts a message to errorEvents. Otherwise loading is shown
 * and authenticate runs in a coroutine. Its result either starts the session or posts the error
 * text. The next screen depends on whether the permissions use case allows cancelling operations.
 */
package app.auth

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.InputValidator
import app.payments2.UserPermissionsUseCase
import app.repository.UserRepository
import app.result.Result
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.AuthenticateParamsDTO
import br.com.cylafen.features.main.MainActivity
import br.com.cylafen.features.settings.PinpadSettingActivity
import br.com.saudeservice.R
import kotlinx.coroutines.launch

class LoginViewModel(
    private val app: CylaFen,
    private val userRepository: UserRepository,
    private val userManagementUseCase: UserPermissionsUseCase
) : BaseViewModel() {
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    private val navigationEvents = MutableLiveData<Intent>()
    val navigation: LiveData<Intent> = navigationEvents

    /**
     * The app component is reset before the intent is built and published, so the next screen
     * starts after that reset.
     */
    private fun startUserSession() {
        launch {
            app.resetAppComponent()
            navigationEvents.value = buildIntent()
        }
    }

    /**
     * The Android ID and the manufacturer-plus-model string identify the device alongside the
     * credentials. For example, a manufacturer "Acme" with model "X1" gives "Acme - X1".
     */
    private fun createAuthParams(email: String, password: String): AuthenticateParamsDTO {
        val androidId = Settings.Secure.getString(
            app.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // These defaults are sent if the package lookup fails, giving versionCode "1" and
        // versionName "1.0".
        var versionCode = 1L
        var versionName = "1.0"
        try {
            val pInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            versionName = pInfo.versionName ?: versionName
            // The long version code combines the platform's major and minor parts and is later
            // sent as a string.
            versionCode = PackageInfoCompat.getLongVersionCode(pInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            // Keeps the default version values.
        }
        // serialNumber and operatingSystem are always sent as null.
        return AuthenticateParamsDTO(
            login = email,
            password = password,
            osID = androidId,
            serialNumber = null,
            model = "${Build.MANUFACTURER} - ${Build.MODEL}",
            versionCode = versionCode.toString(),
            versionName = versionName,
            osVersion = Build.VERSION.RELEASE,
            operatingSystem = null
        )
    }

    /**
     * Both targets use NEW_TASK with CLEAR_TASK, which clears the existing task so the login
     * screen is not kept behind the new activity. The CAME_FROM_LOGIN extra is added only for the
     * pinpad settings screen.
     */
    private suspend fun buildIntent(): Intent = if (userManagementUseCase.canCancelOperation())
        Intent(app, PinpadSettingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("CAME_FROM_LOGIN", true)
        }
    else Intent(app, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    fun doLogin() {
        val email = this.email.value
        val password = this.password.value
        when {
            // Checks run in order, so a bad email is reported before an empty password. Only one
            // message is posted per attempt.
            !InputValidator.isValidEmail(email) -> errorEvents.value =
                app.getString(R.string.login_email_warning)
            password.isNullOrEmpty() -> errorEvents.value =
                app.getString(R.string.login_password_warning)
            else -> {
                showLoading()
                this.launch {
                    val res = userRepository.authenticate(
                        createAuthParams(
                            email!!,
                            password
                        )
                    )
                    // Loading is hidden before the result is inspected, so it ends on both success
                    // and error.
                    hideLoading()
                    when (res) {
                        is Result.Success -> startUserSession()
                        is Result.Error -> errorEvents.value = res.toMessage(app)
                    }
                }
            }
        }
    }
}
