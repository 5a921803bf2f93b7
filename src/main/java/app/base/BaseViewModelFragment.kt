package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import br.com.cylafen.CylaFen
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Fragment bound to a data-binding layout, with a ViewModel from the injected factory, scoped to
 * this fragment unless [viewModelOwner] names the host activity, whose screens then share it.
 */
abstract class BaseViewModelFragment<DB : ViewDataBinding, VM : ViewModel>(
    private val clazz: KClass<VM>
) : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: DB

    protected open val viewModelOwner: ViewModelStoreOwner get() = this

    val viewModel: VM by lazy {
        ViewModelProvider(viewModelOwner, viewModelFactory).get(clazz.java)
    }

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Runs on every onCreateView, once the binding exists and has its lifecycle owner.
     */
    abstract fun bindViewModel()

    override fun onAttach(context: Context) {
        (activity?.application as CylaFen).requireAppComponent()
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        bindViewModel()
        return binding.root
    }
}
