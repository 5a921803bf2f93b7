/*
 * Shows three cards for supplier management. Tapping a card first logs one analytics event naming
 * the chosen option, then navigates to that card's destination. The cards are found in the current
 * view each time they are read, so the click listeners can only be attached once the view has been
 * created.
 */
package br.com.cylafen.features.split.manage

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import br.com.saudeservice.R
import app.extensions.navigateToDirections
import app.payments.SupplierNavDirections
import app.res.IdResources
import com.google.android.material.card.MaterialCardView

class SupplierAreaFragment: BaseFragment() {

    override fun getLayoutResource(): Int = R.layout.fragment_supplier_area

    /**
     * Looked up in the current view on each use, so it must not be read before the view exists,
     * since requireView throws then. The click setup in onViewCreated is the first read.
     */
    private val suppliersPaymentCard get() =
        requireView().findViewById<MaterialCardView>(IdResources.card_view_suppliers_payments_list)

    /**
     * Uses the same per-read lookup as the payments card, and the same rule applies: it is valid
     * only while the view exists.
     */
    private val newSplitCard get() =
        requireView().findViewById<MaterialCardView>(IdResources.card_view_new_split)

    private val suppliersCard get() =
        requireView().findViewById<MaterialCardView>(IdResources.card_view_suppliers_list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each card gets one listener here, and the listener calls a handler that follows the same
        // pattern: log the option, then navigate.
        suppliersPaymentCard.setOnClickListener { onPaymentsClick(it) }
        newSplitCard.setOnClickListener { onNewSplitClick(it) }
        suppliersCard.setOnClickListener { onSuppliersClick(it) }
    }

    /**
     * Logs PAYMENTS before navigating to the suppliers payments list.
     */
    private fun onPaymentsClick(view: View) {
        sendManagementOption(OPTION_PAYMENTS)
        navigateToDirections(SupplierNavDirections.toSuppliersPaymentsList())
    }

    /**
     * Logs NEW_SPLIT but navigates to the suppliers fragment direction, which is a different
     * destination from the suppliers list used by the third card.
     */
    private fun onNewSplitClick(view: View) {
        sendManagementOption(OPTION_NEW_SPLIT)
        navigateToDirections(SupplierNavDirections.toSuppliersFragment())
    }

    private fun onSuppliersClick(view: View) {
        sendManagementOption(OPTION_SUPPLIERS)
        navigateToDirections(SupplierNavDirections.toSuppliersList())
    }

    private fun sendManagementOption(option: String) {
        val bundle = Bundle().apply {
            putString(SUPPLIER_MANAGEMENT_OPTIONS_PARAM, option)
        }
        // All three cards share this one event name, so the cards can be told apart only by the
        // option parameter. For example, a tap on the suppliers card logs SUPPLIER_MANAGEMENT with
        // SUPPLIER_MANAGEMENT_OPTIONS set to SUPPLIERS.
        AnalyticsTracker.logEvent(SUPPLIER_MANAGEMENT_PAGE, bundle)
    }

    companion object {
        private const val SUPPLIER_MANAGEMENT_PAGE = "SUPPLIER_MANAGEMENT"
        private const val SUPPLIER_MANAGEMENT_OPTIONS_PARAM = "SUPPLIER_MANAGEMENT_OPTIONS"
        private const val OPTION_PAYMENTS = "PAYMENTS"
        private const val OPTION_NEW_SPLIT = "NEW_SPLIT"
        private const val OPTION_SUPPLIERS = "SUPPLIERS"
    }

}
