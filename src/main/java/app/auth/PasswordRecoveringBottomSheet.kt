/*
 * Shows a bottom sheet where the user enters an email and asks AuthViewModel to recover the
 * password. onAttach ensures the application's component exists and injects the factory before
 * super runs. onCreateView inflates the themed data-binding layout and ties it to the view model.
 * onViewCreated disables the button and attaches listeners. Each text change reads emailState to
 * set the field error, and the button is enabled only when there is none. layoutState drives the
 * loading bar, the button and the snackbars, and success dismisses the sheet.
 */
package app.auth

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BottomSheetFragment
import app.databinding.AuthFormBinding
import app.state.LayoutState
import app.state.LoadState
import br.com.cylafen.CylaFen
import br.com.saudeservice.R
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PasswordRecoveringBottomSheet : BottomSheetFragment(
    injectable = true
) {

    val fragmentTag: String = "PasswordRecoveringBottomSheet"
    private var binding: AuthFormBinding? = null
    /**
     * Throws if used while binding is null, which is before onCreateView assigns it.
     */
    private val viewBinding get() = binding!!

    /**
     * Created on first access, so viewModelFactory must already be injected. onAttach does this
     * before onCreateView first reads the property.
     */
    val viewModel: AuthViewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(AuthViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun bindListeners() {
        viewModel.layoutState.observe(viewLifecycleOwner,
            Observer<LayoutState?> {
                onStateChanged(it)
            })

        viewBinding.emailInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The error goes on passwordLayout even though the watcher listens to
                    // emailInput. The when covers all three email states, so every keystroke sets
                    // or clears the error.
                    viewBinding.passwordLayout.error = when (viewModel.emailState) {
                        LoadState.IdleState -> getString(R.string.email_field_required)
                        LoadState.FailureState -> getString(R.string.email_invalid)
                        LoadState.SuccessState -> null
                    }

                    // The button is enabled only when SuccessState cleared the error. Idle and
                    // failure states keep it disabled.
                    viewBinding.authenticationButton.isEnabled =
                        viewBinding.passwordLayout.error == null
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        viewBinding.logoImage.setOnClickListener { onCloseClicked(it) }
        // A recovery request is sent only when the view model's email is non-null.
        viewBinding.authenticationButton.setOnClickListener { onRetryClicked(it) }
    }

    private fun onStateChanged(state: LayoutState?) {
        when (state) {
            LayoutState.ErrorLayout -> {
                viewBinding.loadingBar.visibility = View.GONE
                viewBinding.authenticationButton.visibility = View.VISIBLE
                // The error message is read from the view model at the moment the error state
                // arrives.
                showErrorSnackbar(viewModel.errorMessages.value)
            }
            LayoutState.ContentLayout -> {
                viewBinding.loadingBar.visibility = View.GONE
                viewBinding.authenticationButton.visibility = View.VISIBLE
                // The sheet is dismissed before the success snackbar is shown. That snackbar is
                // attached to the activity's root_layout, not to this sheet's view.
                dismiss()
                showSuccessSnackbar()
            }

            LayoutState.LoadingLayout -> {
                viewBinding.authenticationButton.visibility = View.GONE
                viewBinding.loadingBar.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onRetryClicked(view: View) {
        viewModel.email.value?.let { viewModel.recoverPassword(it) }
    }

    private fun showErrorSnackbar(errorMessage: String?) {
        // A null message falls back to the default recovery-error string. The snackbar is anchored
        // to snackbarAlignBottom so it sits inside the sheet.
        val errorSnackbar = Snackbar.make(
            requireView().rootView,
            errorMessage
                ?: getString(R.string.password_recovering_error_message),
            Snackbar.LENGTH_SHORT
        ).setAnchorView(viewBinding.snackbarAlignBottom)
        val textView =
            errorSnackbar.view.findViewById<View>(R.id.snackbar_text) as TextView

        textView.gravity = Gravity.CENTER_HORIZONTAL
        errorSnackbar.show()
    }

    private fun showSuccessSnackbar() {
        val successSnackbar = Snackbar.make(
            requireActivity().findViewById(R.id.root_layout),
            getString(
                R.string.password_recovering_success_message,
                viewBinding.emailInput.text
            ),
            Snackbar.LENGTH_INDEFINITE
        )

        val textView =
            successSnackbar.view.findViewById<View>(R.id.snackbar_text) as TextView

        // Multi-line text lets the success message, which includes the entered email, wrap instead
        // of being cut.
        textView.isSingleLine = false
        // The indefinite snackbar stays until the user taps OK.
        successSnackbar.setAction(R.string.button_ok) { view ->
            dismissSnackbar(
                successSnackbar,
                view
            )
        }
        successSnackbar.show()
    }

    private fun dismissSnackbar(
        snackBar: Snackbar,
        view: View
    ) = snackBar.dismiss()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this point, so its window animation can be set here.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
    }

    override fun onAttach(context: Context) {
        (activity?.application as CylaFen).requireAppComponent()
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_CylaFen)),
                R.layout.fragment_password_recovering,
                container,
                false
            )
        viewBinding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PasswordRecoveringBottomSheet.viewModel
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts disabled until the first text change sets it from the email state.
        viewBinding.authenticationButton.isEnabled = false
        bindListeners()
    }
}
