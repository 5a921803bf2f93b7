/*
 * Data binding adapters that let layout attributes on IntegratorStateView call its setters.
 * Through them, bound values drive the view's extra message, cancel button, status and acquirer
 * click handling.
 */
package app.ui

import androidx.databinding.BindingAdapter
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.ClientStatusEnum
import br.com.cylafen.ui.component.IntegratorStateView

object IntegratorStateBindings {

    @BindingAdapter( value = ["pinpadMessageVisibility"] )
    @JvmStatic
    fun setPinpadMessageVisibility(
        view: IntegratorStateView,
        visibility: Boolean
    ) {
        view.setAdditionalMsgVisible( visibility )
    }

    @BindingAdapter( value = ["cancelButtonVisibility"] )
    @JvmStatic
    fun setCancelButtonVisibility( view: IntegratorStateView, visibility: Boolean ) {
        view.setCancelVisible( visibility )
    }

    /**
     * Runs when the bound status is set, and passes the enum straight to showStatus.
     */
    @BindingAdapter( value = ["integratorState"] )
    @JvmStatic
    fun setIntegratorState( view: IntegratorStateView, status: ClientStatusEnum ) {
        view.showStatus( status )
    }

    /**
     * Sets up the view's acquirer click handling with the bound acquirer value.
     */
    @BindingAdapter( value = ["retryPinpadConnection"] )
    @JvmStatic
    fun setRetryPinpadConnection( view: IntegratorStateView, acquirer: AcquirerEnum ) {

        view.setAcquirerClickListener( acquirer )

    }
}
