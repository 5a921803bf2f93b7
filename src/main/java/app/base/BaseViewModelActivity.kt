package app.base

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cylafen.CylaFen
import br.com.saudeservice.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Activity bound to a data-binding layout, with a ViewModel from the injected factory. After the
 * binding is set as content view, bindViewModel runs, then initView.
 */
abstract class BaseViewModelActivity<DB : ViewDataBinding, VM : ViewModel>(private val clazz: KClass<VM>) :
    AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: DB

    val viewModel: VM by lazy {
        ViewModelProvider(this, viewModelFactory).get(clazz.java)
    }

    @get:LayoutRes
    abstract val layoutId: Int

    open val toolbar: Toolbar? get() = findViewById(R.id.toolbar)

    open val toolbarTitle: TextView? get() = findViewById(R.id.toolbar_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as CylaFen).requireAppComponent()
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        // A toolbar in the layout is the action bar: it carries the options menu and the up button.
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        bindViewModel()
        initView(savedInstanceState)
    }

    open fun bindViewModel() {}

    open fun initView(savedInstanceState: Bundle?) {}
}
