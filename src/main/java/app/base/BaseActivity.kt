/*
 * Gives activities an injected ViewModel factory and a lazily built ViewModel of the class passed
 * to the constructor. The factory is injected in onCreate, so viewModel must not be read before
 * onCreate runs.
 */
package app.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cylafen.CylaFen
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Base activity with an injected ViewModel factory and a lazily created ViewModel.
 */
abstract class BaseActivity<VM : ViewModel>(clazz: KClass<VM>) : CoreActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: VM by lazy {
        ViewModelProvider(this, viewModelFactory).get(clazz.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as CylaFen).requireAppComponent()
        // Injection runs before super.onCreate, so the factory is set before any later lifecycle
        // code reads viewModel.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
