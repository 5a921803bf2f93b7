/*
 * Login screen that passes the button tap to LoginViewModel and reacts to what the view model
 * emits: a navigation intent starts the next screen, and an error message shows as a snackbar.
 */
package br.com.cylafen.features.login

import android.os.Bundle
import app.auth.LoginViewModel
import app.auth.PasswordRecoveringBottomSheet
import app.base.BaseViewModelActivity
import app.databinding.FormLayoutBinding
import br.com.saudeservice.R
import com.google.android.material.snackbar.Snackbar

/**
 * The login form: signs in through LoginViewModel, opens what it navigates to, and offers
 * password recovery.
 */
class LoginActivity : BaseViewModelActivity<FormLayoutBinding, LoginViewModel>(LoginViewModel::class) {

    override val layoutId: Int = R.layout.activity_login

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The forgot-password link opens the recovery bottom sheet under its own fragment tag.
        findViewById<android.view.View>(R.id.authentication_button).setOnClickListener { viewModel.doLogin() }
        findViewById<android.view.View>(R.id.forgot_password).setOnClickListener {
            val sheet = PasswordRecoveringBottomSheet()
            sheet.show(supportFragmentManager, sheet.fragmentTag)
        }
        // finish() after starting the target removes the login screen from the back stack, so Back
        // does not return to it.
        viewModel.navigation.observe(this) {
            startActivity(it)
            finish()
        }
        viewModel.errorMessages.observe(this) {
            Snackbar.make(binding.rootLayout, it, Snackbar.LENGTH_LONG).show()
        }
    }
}
