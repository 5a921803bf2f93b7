/*
 * Builds the list of sales cards when the view model is created. It asks the feature validator
 * which of five candidate items are available and creates one card per remaining item. It reports
 * LoadingLayout, then EmptyLayout or ContentLayout, through salesStateLive. None of these cards
 * receives data or callbacks from this view model.
 */
package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.cards.CardPresenter
import app.cards.CardView
import app.cards.NewSaleCard
import app.cards.PaymentLinkCard
import app.cards.RecurrentFragment
import app.cards.RemoteTransactionFragment
import app.cards.SimulatorFragment
import app.validation.FeatureValidator
import app.state.LayoutState
import br.com.cylafen.data.enums.NavigationItems
import kotlinx.coroutines.launch

class SalesViewModel(
    private val featureValidator: FeatureValidator
) : BaseViewModel() {
    private val salesState = MutableLiveData<LayoutState>()
    val salesStateLive: LiveData<LayoutState> = salesState
    val salesItems = arrayListOf<CardPresenter<out CardView>>()

    init {
        viewModelScope.launch {
            salesState.value = LayoutState.LoadingLayout
            // Card order in salesItems follows the list filterAvailable returns, not the order of
            // the branches in addSalesItems.
            val itemsUpdated = arrayListOf(
                NavigationItems.NewSale,
                NavigationItems.Recurrent,
                NavigationItems.RemoteTransaction,
                NavigationItems.Simulator,
                NavigationItems.SeePaymentLink
            )
            featureValidator.filterAvailable(itemsUpdated).run { addSalesItems(this) }

            // EmptyLayout appears only when no candidate survives the filter.
            if (salesItems.isEmpty()) salesState.value = LayoutState.EmptyLayout
            else salesState.value = LayoutState.ContentLayout
        }
    }

    private fun addSalesItems(itemsUpdated: List<NavigationItems>) {
        itemsUpdated.forEach {
            // Any other NavigationItems value adds no card.
            when (it) {
                is NavigationItems.NewSale -> {
                    salesItems.add(NewSaleCard())
                }

                is NavigationItems.RemoteTransaction -> {
                    salesItems.add(RemoteTransactionFragment())
                }

                is NavigationItems.Simulator -> {
                    salesItems.add(SimulatorFragment())
                }

                is NavigationItems.Recurrent -> {
                    salesItems.add(RecurrentFragment())
                }

                is NavigationItems.SeePaymentLink -> {
                    salesItems.add(PaymentLinkCard())
                }

                else -> {}
            }
        }
    }
}
