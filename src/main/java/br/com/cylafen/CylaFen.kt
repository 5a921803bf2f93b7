package br.com.cylafen

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import app.component.CylaFenComponent
import app.component.CylaFenComponentImpl
import br.com.cylafen.data.local.deprecated.DataManager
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
