package br.com.cylafen

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.component.CylaFenComponent
import app.component.CylaFenComponentImpl
import app.extensions.resetSession
import br.com.cylafen.data.local.deprecated.DataManager
import br.com.cylafen.features.login.LoginActivity
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The application: holds the component that injects the screens, and the transaction-buffer store.
 */
class CylaFen : Application(), HasAndroidInjector {

    private var appComponent: CylaFenComponent? = null

    /** The injector that the component hands in through inject(CylaFen). */
    lateinit var screenInjector: AndroidInjector<Any>

    val dataManager: DataManager by lazy { DataManager(this) }

    /** How long the splash screen shows before it routes. */
    var delayMillis: Long = 1000L

    override fun onCreate() {
        super.onCreate()
        instance = this
        // What FirebaseInitProvider does on a device before onCreate; Robolectric starts no providers.
        FirebaseApp.initializeApp(this)
        AnalyticsTracker.init(this)
    }

    fun initAppComponent() {
        appComponent = CylaFenComponentImpl.builder().setCylaFen(this).build().also { it.inject(this) }
    }

    fun requireAppComponent(): CylaFenComponent {
        if (appComponent == null) initAppComponent()
        return appComponent!!
    }

    fun resetAppComponent() {
        clearAppComponent()
        initAppComponent()
    }

    fun clearAppComponent() {
        appComponent = null
    }

    /** Ends the session and goes back to the login screen. */
    fun logout(activity: Activity) {
        resetSession()
        activity.startActivity(Intent(activity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        requireAppComponent()
        return screenInjector
    }

    companion object {
        private lateinit var instance: CylaFen

        @JvmStatic
        fun requireInstance(): CylaFen = instance

        @JvmStatic
        fun appContext(): Context = instance.applicationContext
    }
}
