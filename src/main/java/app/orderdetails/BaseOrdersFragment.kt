/*
 * Base fragment for the order-list tabs. It builds the adapter wired to the view model, shows a
 * dialog and toasts from the view model's loading, success and error LiveData, and routes search
 * and click events. The shared filter holder supplies the current filter, which is applied again
 * in onResume, so a tab that was hidden when a search was made catches up. onSearchApplied ignores
 * searches while the fragment isn't visible.
 */
package app.orderdetails

import app.extensions.showSimpleDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import app.adapters.OrderAdapter
import app.base.BaseViewModelFragment
import app.extensions.navigateToDirections
import app.extensions.navigateToId
import app.state.LayoutState
import app.state.applyLayoutState
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.data.remote.dto.OrderSearchDto
import br.com.saudeservice.R
import kotlin.reflect.KClass

abstract class BaseOrdersFragment<DB, VM : BaseOrdersFilterViewModel>(
    filterViewModel: FilterHolder<OrderSearchDto>,
    viewModelClass: KClass<VM>
) : BaseViewModelFragment<DB, VM>(viewModelClass), OrderSearchListener where DB : ViewDataBinding {

    /**
     * Assigned in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var orderAdapter: OrderAdapter

    private val filterLiveData: FilterHolder<OrderSearchDto> = filterViewModel

    abstract fun getContentView(): View?

    private val loadingDialog: AlertDialog? by lazy {
        activity?.let {
            it.showSimpleDialog(R.string.loading_link_cancelling)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter's retry calls clearFilter, and its cancel action passes the order's id
        // string to cancelOrder.
        orderAdapter = OrderAdapter(
            itemListener = this,
            retry = { viewModel.clearFilter() },
            onCancelOrder = { viewModel.cancelOrder(it) }
        )

        viewModel.loadingStateLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }

        viewModel.successStateLiveData.observe(viewLifecycleOwner) { success ->
            if (success) {
                Toast.makeText(activity, R.string.toast_successful_order_cancelation, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, R.string.toast_failed_order_cancelation, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.errorMessages.observe(viewLifecycleOwner) { message ->
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOrderClicked(order: OrderDto) {
        val orderId = order.uuid
        // Throws NullPointerException for an order without a status.
        val status = order.status!!
        navigateToDirections(OrderNavigation.toOrderDetails(orderId, status))
    }

    fun navigateAfterLinkCheck() {
        // Nothing happens unless the host activity implements ErrorStateBinding.
        val errorCallback = activity as? ErrorStateBinding
        errorCallback?.let {
            val navigationId = if (it.requiresPaymentLink()) {
                R.id.to_paymentLinkTypeFragment
            } else R.id.to_orderInfoFragment

            navigateToId(navigationId)
        }
    }

    override fun onSearchApplied(filter: OrderSearchDto) {
        if (isVisible) {
            viewModel.applyFilter(filter)
        }
    }

    override fun onPause() {
        // Puts the content view into its loading layout while paused, ahead of the refresh that
        // onResume starts.
        getContentView()?.let { it.applyLayoutState(LayoutState.LoadingLayout) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // May pass null, which applyFilter turns into an empty search for this tab's status.
        viewModel.applyFilter(filterLiveData.filterLiveData.value)
    }

}
