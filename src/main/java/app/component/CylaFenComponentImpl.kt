package app.component

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelFactory
import br.com.cylafen.CylaFen
import dagger.android.AndroidInjector
import javax.inject.Inject
import javax.inject.Provider

/**
 * The hand-written component (no annotation processor): it holds the modules and the providers
 * of the app's graph, builds the view-model factory over every view model, and injects the
 * screens' @Inject view-model factory fields.
 */
class CylaFenComponentImpl private constructor(private val app: CylaFen) : CylaFenComponent {

    class Builder : CylaFenComponent.Builder {
        private var cylaFen: CylaFen? = null

        override fun setCylaFen(cylaFen: CylaFen): CylaFenComponent.Builder = apply { this.cylaFen = cylaFen }

        override fun build(): CylaFenComponent = CylaFenComponentImpl(checkNotNull(cylaFen) { "CylaFen must be set" })
    }

    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf()

    val viewModelFactory: ViewModelProvider.Factory = ViewModelFactory(viewModels)

    /** Sets the view-model factory into each @Inject field of that type, up the screen's class chain. */
    private val screenInjector = AndroidInjector<Any> { screen ->
        var type: Class<*>? = screen.javaClass
        while (type != null) {
            type.declaredFields
                .filter { it.isAnnotationPresent(Inject::class.java) && it.type == ViewModelProvider.Factory::class.java }
                .forEach { it.isAccessible = true; it.set(screen, viewModelFactory) }
            type = type.superclass
        }
    }

    override fun getScreenBuilder() = object : ScreenProvider.Builder {
        override fun build() = object : ScreenProvider {
            override fun getFragment(): AndroidInjector<Fragment> = AndroidInjector { screenInjector.inject(it) }
            override fun getActivity(): AndroidInjector<Activity> = AndroidInjector { screenInjector.inject(it) }
        }
    }

    override fun inject(cylaFen: CylaFen) {
        cylaFen.screenInjector = screenInjector
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
