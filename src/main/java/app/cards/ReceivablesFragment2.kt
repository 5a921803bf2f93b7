/*
 * Presents a card showing the total receivables, backed by two LiveData sources that are observed
 * when the card is first created. The total text follows totalReceivables. Each ValueState updates
 * the card's look and also decides what a click does: after an ErrorState the click calls
 * retryFunc, and otherwise it tracks the event and navigates to the receivables destination.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController

import app.res.IdResources
import app.state.ValueState

import br.com.cylafen.data.enums.NavigationItems
import br.com.saudeservice.R

class ReceivablesFragment2(
    private val retryFunc: () -> Unit,
    private val totalReceivables: LiveData<String?>,
    private val state: LiveData<ValueState>,
) : CardPresenter<ReceivablesFragment2.ReceivablesCardView>() {

    override fun getNavigation() = NavigationItems.Receivables
    private val navigationId = R.id.to_receivablesFragment
    private var cardView: ReceivablesCardView? = null
    private val totalView by lazy { cardView?.findViewById<TextView>(R.id.value) }
    /**
     * True only while the latest state is ErrorState; it is set in onStateChanged and read by
     * onClick.
     */
    private var retryNeeded = false

    override fun onClick(controller: NavController?) {
        // With no controller, the non-error branch still tracks the event but does not navigate.
        if (retryNeeded) retryFunc()
        else {
            trackEvent()
            controller?.navigate(navigationId)
        }
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): ReceivablesCardView? {
        if (cardView != null) return cardView
        activity?.let {
            cardView = ReceivablesCardView(it)
            totalReceivables.observe(lifecycleOwner, ::onTotalChanged)
            state.observe(lifecycleOwner, ::onStateChanged)
        }
        return cardView
    }


    private fun onTotalChanged(totalLiveData: String?) {
        totalView?.text = totalLiveData
    }

    private fun onStateChanged(state: ValueState) {
        retryNeeded = state == ValueState.ErrorState
        cardView?.updateState(state)
    }

    inner class ReceivablesCardView(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.receivables_card_view, this)
        }

        /**
         * Passes the clicked view, the fragment's navigation item and whether the view's reload
         * layout is visible to the callback.
         */
        private fun onCardClicked(
            func: (View, NavigationItems, Boolean) -> Unit,
            fragment: ReceivablesFragment2,
            it: View?
        ) {
            val navigationItem = fragment.getNavigation()
            val reloadLayout = it!!.findViewById<LinearLayout>(IdResources.reloadLayout)
            func(it, navigationItem, reloadLayout.visibility == VISIBLE)
        }

        /**
         * An overload of the view's click listener that takes a three-argument callback and routes
         * each click through onCardClicked.
         */
        fun setOnClickListener(func: (View, NavigationItems, Boolean) -> Unit) {
            super.setOnClickListener {
                onCardClicked(func, this@ReceivablesFragment2, it)
            }
        }
    }
}
