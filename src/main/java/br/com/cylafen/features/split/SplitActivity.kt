/*
 * Hosts the navigation graph of the split flow and sets the toolbar title and colors for each
 * destination. `initView` shows error messages as toasts and registers the destination listener,
 * which passes each destination's id and arguments to `onDestinationSelected`. On
 * `addSplitFragment`, with separated payments pending, both Back and Up show a confirm dialog.
 * Confirming clears the payments and then navigates up or finishes. Every Back press logs an
 * analytics event with a label for the current screen. Every `finish` plays a slide-out
 * transition.
 */
package br.com.cylafen.features.split

import analytics.AnalyticsTracker
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.base.BaseViewModelActivity
import br.com.cylafen.data.remote.dto.SupplierDTO
import br.com.cylafen.ui.component.TutorialComponent
import br.com.saudeservice.R
import app.databinding.BaseTutorialBinding
import app.extensions.navigateUpOrFinish
import app.extensions.showConfirmDialog
import app.receivables.SplitViewModel
import app.res.IdResources

class SplitActivity() : BaseViewModelActivity<BaseTutorialBinding, SplitViewModel>(SplitViewModel::class) {
    override val layoutId: Int = R.layout.activity_split

    /**
     * Looked up on first use, which must come after the layout that holds `nav_host_fragment` has
     * been inflated.
     */
    val navController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    val titleView by lazy { findViewById<TextView>(IdResources.toolbar_title) }

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) = onDestinationSelected(destination.id, arguments)

    private fun showToast(message: String) =
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    private fun applyToolbarStyle() {
        // When the toolbar is null, all the styling is skipped, including the title color.
        toolbar?.let {
            it.setBackgroundColor(
                ContextCompat.getColor(this, R.color.actionbar_color)
            )
            it.navigationIcon?.setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
            titleView.setTextColor(
                ContextCompat.getColor(this, R.color.white)
            )
        }
    }

    /**
     * Branches that do not call `applyToolbarStyle` keep the colors the previous destination left.
     * For example, `suppliersPaymentsList` reached from `supplierDetails` keeps a dark title on a
     * transparent bar.
     */
    private fun onDestinationSelected(id: Int, arguments: Bundle?) {
        when (id) {
            R.id.supplierArea, R.id.supplierList -> {
                titleView.text = getString(R.string.suppliers)
                applyToolbarStyle()
            }

            R.id.suppliersFragment -> {
                titleView.text = getString(R.string.pay_supplier)
                applyToolbarStyle()
            }

            R.id.supplierDetails -> {
                // The safe cast gives null when the argument is missing or of another type, and
                // the title is then null. `substringBefore(" ")` keeps only the first word: "Alpha
                // Beta" becomes "Alpha".
                val supplier = arguments?.get("supplier") as? SupplierDTO
                titleView.setTextColor(
                    ContextCompat.getColor(this, R.color.black_55)
                )
                titleView.text = supplier?.name?.substringBefore(" ")
                toolbar?.run {
                    setBackgroundColor(
                        ContextCompat.getColor(this@SplitActivity, R.color.transparent)
                    )
                    // This `return` leaves `onDestinationSelected` when there is no navigation
                    // icon. Nothing comes after it, so only the icon tint is skipped.
                    val drawable = navigationIcon ?: return
                    drawable.setColorFilter(
                        ContextCompat.getColor(this@SplitActivity, R.color.black_55),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            R.id.suppliersPaymentsList -> titleView.text = getString(R.string.payments)

            else -> {
                // A supplier argument replaces `viewModel.selectedSupplier`. Without one, the
                // title uses the name of the supplier chosen earlier. The activity title is set
                // first and then copied to the toolbar view.
                val supplier = arguments?.get("supplier") as? SupplierDTO
                supplier?.let { viewModel.selectedSupplier = it }

                title = supplier?.name ?: getString(
                    R.string.pay_supplier_name,
                    viewModel.selectedSupplier.name
                )
                titleView.text = title

                applyToolbarStyle()
            }

        }
    }

    /**
     * The transition follows every finish, including the one started from `onDestroy`.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_enter_from_left,
            R.anim.slide_exit_to_right
        )
    }

    private fun showExitDialog() {
        return this.showConfirmDialog(R.string.exit_add_split_title_dialog,
            R.string.exit_add_split_message_dialog,
            R.string.action_yes,
            R.string.action_no,
            { dialog ->
                run {
                    // The payments are cleared before navigating, so that screen opens with none
                    // separated next time.
                    viewModel.clearSeparatedPayments()
                    navController.navigateUpOrFinish(this)
                    dialog?.dismiss()
                }
            })
            .run(AlertDialog::show)
    }

    fun setupTutorial() {
        // The four tutorial layouts are passed in the order they are listed here, together with
        // the key "SPLIT_TUTORIAL_SHOWN".
        val list = ArrayList<Int>()
        list.add(R.layout.tutorial_split_supplier)
        list.add(R.layout.tutorial_split_receivables_group)
        list.add(R.layout.tutorial_split_add)
        list.add(R.layout.tutorial_split_confirm)
        val layoutTutorial = findViewById<TutorialComponent>(IdResources.layout_tutorial)
        val viewHolder = findViewById<ConstraintLayout>(IdResources.view_holder)
        layoutTutorial.showTutorial(viewHolder, "SPLIT_TUTORIAL_SHOWN", list, this)
    }

    // Método do ciclo de vida onBackPressed
    override fun onBackPressed() {
        // The id is null when there is no current destination, and `titleForDestination` then
        // returns its fallback label.
        val id = navController.currentDestination?.id
        val params = Bundle().apply {
            putString(
                "current_split_screen",
                titleForDestination(id)
            )
        }
        AnalyticsTracker.logEvent("split_black", params)
        when {
            // Back is taken over only on `addSplitFragment` with separated payments; in every
            // other case the default handling runs.
            id == R.id.addSplitFragment && viewModel.hasSeparatedPayments() -> showExitDialog()
            else -> super.onBackPressed()
        }
    }

    /**
     * These labels are only sent to analytics, and any destination not listed here gets the
     * fallback label.
     */
    private fun titleForDestination(id: Int?): String = when (id) {
        R.id.suppliersFragment -> "Fornecedor"
        R.id.receivablesGroupFragment -> "Recebimentos"
        R.id.addSplitFragment -> "Splits"
        R.id.splitDetailsFragment -> "Detalhes"
        else -> "Tela Não encontrada"
    }

    override fun onSupportNavigateUp(): Boolean {
        if (navController.currentDestination?.id == R.id.addSplitFragment) {
            if (viewModel.hasSeparatedPayments()) {
                showExitDialog()
                // Returns false after opening the dialog; the dialog's positive action does the
                // navigation.
                return false
            }
        }
        return navController.navigateUpOrFinish(this)
    }

    override fun onDestroy() {
        // Calls the overridden finish during destroy unless the activity is being recreated for a
        // configuration change, so its transition call runs on this path too.
        if (!isChangingConfigurations) finish()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        observeMessages()
        setupDestinationListener()
    }

    private fun observeMessages() {
        viewModel.errorMessages.observe(this, this::showToast)
    }

    private fun setupDestinationListener() {
        // NavController calls a new listener at once for the current destination, if there is one,
        // so the first screen gets its title too.
        navController.addOnDestinationChangedListener(::onDestinationChanged)
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }
}
