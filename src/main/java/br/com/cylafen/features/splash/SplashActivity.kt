/*
 * Asks for the permissions that the view model publishes, then opens either the main screen or the
 * login screen. `initView` calls `viewModel.init()` and then observes two streams. Each permission
 * array is requested through EasyPermissions. Each `NextActivity` from `sessionLive` starts its
 * screen and finishes this one. Permission results are passed on to EasyPermissions, which calls
 * back into the granted, denied and rationale methods here. A permanent denial opens a settings
 * dialog once, a second permanent denial closes the app, and any other outcome goes back to
 * `routeAfterPermissions`.
 */
package br.com.cylafen.features.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.base.BaseActivity
import br.com.cylafen.features.login.LoginActivity
import br.com.cylafen.features.main.MainActivity
import br.com.saudeservice.R
import navigation.NextActivity
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import splash.SplashViewModel

class SplashActivity() : BaseActivity<SplashViewModel>(SplashViewModel::class),
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Limits the settings dialog to one showing per instance, so a second permanent denial
     * finishes the activity instead of showing the dialog again.
     */
    private var permanentDenialShown = false

    override val layoutId: Int = R.layout.activity_splash

    /**
     * The callbacks below only log the request code and never branch on it, so 123 does not change
     * the flow.
     */
    private fun requestPermissionsWithRationale(permissions: Array<String>) {
        EasyPermissions.requestPermissions(
            this,
            getString(R.string.permission_rationale),
            123,
            *permissions
        )
    }

    private fun navigateFromViewModel(navigation: NextActivity) {
        navigateTo(navigation)
    }

    private fun handleDeniedPermissions(deniedPermissions: List<String>) {
        // A permanent denial of even one permission in the list takes this branch, even if the
        // other permissions were only denied normally.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            if (!permanentDenialShown) {
                permanentDenialShown = true
                AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_permanently_denied_dialog_title))
                    .setRationale(getString(R.string.permission_permanently_denied_dialog_rationale))
                    .build()
                    .show()
            } else {
                finish()
            }
        } else {
            // Denials that are not permanent still move on to routing, so the flow goes on without
            // those permissions.
            viewModel.routeAfterPermissions()
        }
    }

    /**
     * Each branch calls `finish()` right after starting the next screen, so Back from Main or
     * Login does not come back to the splash.
     */
    fun navigateTo(navigation: NextActivity) {
        when (navigation) {
            is NextActivity.Main -> {
                val intent = Intent(applicationContext, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
            is NextActivity.Login -> {
                val intent = Intent(applicationContext, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
        Log.d("SplashActivity", "onRationaleAccepted: $requestCode")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Skips handling once the activity is closing, for example after `onRationaleDenied` has
        // called `finish()`, so no dialog opens over a closing screen.
        if (!isFinishing) {
            handleDeniedPermissions(perms)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.d("SplashActivity", "onPermissionsGranted: $requestCode : ${perms.size}")
        viewModel.routeAfterPermissions()
    }

    override fun onRationaleDenied(requestCode: Int) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Only an OK result with this request code checks the permissions again: with them
                // granted it starts the session, and without them it finishes. Any result code
                // other than OK routes onward whatever the request code.
                if (requestCode == 16061) {
                    if (viewModel.hasPermissions())
                        viewModel.startSessionIfLoggedIn()
                    else
                        finish()
                }
            }
            else -> viewModel.routeAfterPermissions()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This call is what makes EasyPermissions invoke `onPermissionsGranted` or
        // `onPermissionsDenied` on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.init()

        // Both observers are set up after `init()`, and each permission array they receive starts
        // a new request.
        viewModel.getPermissionsLive().observe(this) { requestPermissionsWithRationale(it) }
        viewModel.sessionLive.observe(this) { navigateFromViewModel(it) }
    }

    companion object {
    }
}
