/*
 * Runs the splash startup. After app.delayMillis, it configures file logging, prunes old logs,
 * installs the security provider on SDK levels below 20, and then checks permissions. If
 * permissions are missing, it posts the permission array to getPermissionsLive; otherwise
 * initFirebase runs and the user is routed by login state. A logged-in user has properties
 * fetched, a session timeout scheduled, the app component initialized and the login time saved
 * before Main is posted to sessionLive; anyone else gets Login.
 */
package splash

import android.Manifest
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.extensions.getInternalFilesDir
import app.extensions.getInternalFilesPath
import app.extensions.getLongPreference
import app.payments2.UserPermissionsUseCase
import app.repository.UserRepository
import navigation.NextActivity
import br.com.cylafen.CylaFen
import br.com.saudeservice.R
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import de.mindpipe.android.logging.log4j.LogConfigurator
import org.apache.log4j.Level
import org.apache.log4j.Logger
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.util.Arrays

class SplashViewModel(
    val app: CylaFen,
    private val userRepository: UserRepository,
    private val userManagementUseCase: UserPermissionsUseCase) : BaseViewModel() {

  /**
   * Both permissions must be granted for hasPermissions to return true, and this same array is
   * posted when any of them is missing.
   */
  val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

  private val sessionState = MutableLiveData<NextActivity>()

  val sessionLive: LiveData<NextActivity>
    get() {
      return sessionState
    }

  private val permissionsState: MutableLiveData<Array<String>> = MutableLiveData()

  fun getPermissionsLive(): LiveData<Array<String>> {
    return permissionsState
  }

  /* Executa as verificações iniciais após o delay. */
  fun init() {
    launch {
      delay(app.delayMillis)
      runStartupChecks()
    }
  }

  // Configura o Firebase/FCM
  private fun initFirebase() {
    if (!FirebaseApp.getApps(app).isEmpty()) {
      FirebaseApp.initializeApp(app)
      FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
  }

  private fun installProvider() {
    try {
      ProviderInstaller.installIfNeeded(app)

    } catch (e: GooglePlayServicesRepairableException) {

      Logger.getLogger(SplashViewModel::class.java.simpleName).warn(e)
    } catch (e: GooglePlayServicesNotAvailableException) {

      Logger.getLogger(SplashViewModel::class.java.simpleName).warn(e)
    }

  }

  fun isLegacyAndroid(): Boolean {
    return Build.VERSION.SDK_INT < 20
  }

  private fun scheduleSessionTimeout() {
    val duration = app.getLongPreference("br.com.cylafen.PREFERENCE_SESSION_DURATION").toString()
    // Errors are only logged, so a failed timeout setup does not interrupt the session start.
    disposables.add(userRepository.notifyUserActivity(duration)
        .subscribe({}, { error -> ErrorMapper.logError(error, app, this.javaClass) })
    )
  }

  /**
   * Logging is configured first so that warnings from installProvider can reach the log file.
   */
  private fun runStartupChecks() {
    configureLogger()
    if (isLegacyAndroid()) {
      installProvider()
    }

    routeAfterPermissions()
  }

  private fun configureLogger() {
    val logConfigurator = LogConfigurator()
    // The active log's name is excluded from pruning in cleanOldLogs, so the two names must stay
    // identical.
    logConfigurator.fileName = app.getInternalFilesPath() + "communication.log"
    logConfigurator.rootLevel = Level.DEBUG
    // The log rolls over at 1024 × 1024 = 1,048,576 bytes, keeps up to 10 backups and flushes on
    // every write.
    logConfigurator.maxFileSize = 1024L * 1024
    logConfigurator.maxBackupSize = 10
    logConfigurator.isImmediateFlush = true

    try {
      logConfigurator.configure()
    } catch (error: RuntimeException) {
      Toast.makeText(app, app.getString(R.string.turn_off_mass_storage), Toast.LENGTH_LONG).show()
    }

    cleanOldLogs()
  }

  /* Mantém apenas os 9 logs mais recentes e apaga os demais. */
  private fun cleanOldLogs() {
    val dir = app.getInternalFilesDir()
    if (dir.isDirectory) {
      val files = dir.listFiles { _, fileName -> fileName != "communication.log" }

      if (files != null) {
        // Files are sorted newest first, so indexes 9 and above are the oldest; with 12 files,
        // indexes 9, 10 and 11 are deleted.
        Arrays.sort(files) { obj, o2 -> o2.lastModified().compareTo(obj.lastModified()) }

        var i = 9
        val n = files.size
        while (i < n) {
          // A failed delete is only logged, and the loop continues.
          if (files[i] != null && !files[i].delete()) {
            Log.e(SplashViewModel::class.java.name, "Arquivo não foi deletado corretamente: " + files[i].name)
          }
          i++
        }
      }
    }
  }

  fun routeAfterPermissions() {
    // When permissions are missing, no session state is posted at all.
    when (hasPermissions()) {
      true -> startSessionIfLoggedIn()
      false -> permissionsState.postValue(permissions)
    }
  }

  private fun startUserSession() {
    launch {
      // Main is posted only after properties, timeout, component and login time are all done.
      userRepository.fetchProperties()
      scheduleSessionTimeout()
      app.initAppComponent()
      userRepository.saveLoginTime()

      sessionState.postValue(NextActivity.Main)
    }
  }

  fun startSessionIfLoggedIn() {
    initFirebase()

    when (userManagementUseCase.isLoggedIn()) {
      true -> startUserSession()
      // A user who is not logged in goes to login, and no session is started.
      false -> sessionState.postValue(NextActivity.Login)
    }
  }

  fun hasPermissions(): Boolean {
    // The spread passes each permission as a vararg, and the result is true only when all of them
    // are granted.
    return EasyPermissions.hasPermissions(app, *permissions)
  }

}
