/*
 * Dialog fragment base with an injected ViewModel factory, a ViewModel scoped to this dialog, and
 * a layout supplied by the subclass. It is styled with the app's custom dialog theme.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cylafen.CylaFen
import dagger.android.support.AndroidSupportInjection
import br.com.saudeservice.R
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class BaseDialogFragment<VM : ViewModel>(clazz: KClass<VM>) : DialogFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The ViewModel is scoped to this dialog fragment, not to its activity. It can only be read
     * after onAttach has injected the factory.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this, viewModelFactory).get(clazz.java)
    }

    override fun onAttach(context: Context) {
        (activity?.application as CylaFen).requireAppComponent()
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A new view is inflated on each call, unlike BaseFragment, which keeps a single view.
        return inflater.inflate(getLayoutResource(), container, false)
    }

    @LayoutRes
    abstract fun getLayoutResource(): Int

    override fun getTheme(): Int {
        return R.style.EvsMaterial_AlertDialog_CustomDialog
    }
}
