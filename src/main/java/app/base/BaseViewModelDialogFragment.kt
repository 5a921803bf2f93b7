/*
 * Dialog base that runs in a fixed order. On attach, the app component is required and the
 * injector fills viewModelFactory. On view creation, the layout is inflated through data binding
 * and tied to the view lifecycle, and attachViewModel runs before the root is returned. The
 * ViewModel is created lazily from the factory and scoped to this dialog, with a fixed custom
 * dialog theme.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cylafen.CylaFen
import br.com.saudeservice.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Dialog fragment bound to a data-binding layout, with a ViewModel scoped to this dialog.
 */
abstract class BaseViewModelDialogFragment<DB : ViewDataBinding, VM : ViewModel>(private val clazz: KClass<VM>) :
    DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: DB

    /**
     * viewModelFactory is lateinit and is only set by injection in onAttach, so first access
     * before that throws.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this, viewModelFactory).get(clazz.java)
    }

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun attachViewModel()

    override fun onAttach(context: Context) {
        (activity?.application as CylaFen).requireAppComponent()
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // viewLifecycleOwner stops LiveData observers in the binding when the dialog's view is
        // destroyed, not when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        attachViewModel()
        return binding.root
    }

    override fun getTheme(): Int = R.style.EvsMaterial_AlertDialog_CustomDialog
}
