/*
 * Dashboard card for history that shows a total-operations text and reflects a ValueState LiveData
 * in its layout. createCard builds the view once and starts observing both LiveData with the given
 * lifecycle owner. State changes drive updateState and set the flag that turns a click into
 * retryAction while the error state shows. Otherwise a click logs the event and navigates to the
 * history destination.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import br.com.cylafen.data.enums.HistoryPeriodEnum
import br.com.cylafen.data.enums.NavigationItems
import br.com.saudeservice.R
import com.google.android.material.chip.Chip
import app.state.ValueState

class HistoryCard(
    private val retryAction: () -> Unit,
    private val totalOperations: LiveData<String>,
    private val state: LiveData<ValueState>
) : CardPresenter<HistoryCard.HistoryCardView>() {

    var cardView: HistoryCardView? = null

    private val navigationId = R.id.to_historyFragment

    private val navigationItem = NavigationItems.History

    // Set while the card shows the error state; a click then retries instead of navigating.
    private var isEmptyState = false

    /**
     * Lazy, so the lookup runs on first read, normally in the totalOperations observer after
     * cardView is set. A read while cardView is still null would cache null for good.
     */
    private val valueView: TextView? by lazy {
        cardView?.findViewById<TextView>(R.id.value)
    }

    override fun onClick(controller: NavController?) {
        if (isEmptyState) {
            retryAction()
        } else {
            trackEvent()
            controller?.navigate(navigationId)
        }
    }

    override fun createCard(lifecycleOwner: LifecycleOwner): HistoryCardView? {
        if (cardView != null) return cardView

        activity?.let {
            cardView = HistoryCardView(it)

            // Both observers are registered only when the view is first created. Later binds
            // return the cached view without observing again with their own lifecycle owner.
            totalOperations.observe(lifecycleOwner, Observer { valueView?.text = it })
            state.observe(lifecycleOwner) { state ->
                isEmptyState = state == ValueState.ErrorState
                // Only ErrorState sets the flag; Empty and Content clear it. cardView is non-null
                // here because the observer is attached right after it is assigned.
                cardView!!.updateState(state)
            }
        }

        return cardView
    }

    override fun getNavigation(): NavigationItems.History = navigationItem

    inner class HistoryCardView(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {
        init {
            inflate(context, R.layout.history_card_view, this)
            // The chip label is the TODAY entry of date_filter_options, chosen by the enum's
            // index.
            findViewById<Chip>(R.id.chipSmall).text =
                resources.getStringArray(R.array.date_filter_options)[HistoryPeriodEnum.TODAY.index]
        }

        /**
         * Overload taking a callback with the clicked view, the presenter's navigation item and
         * whether the reload layout is visible. It is separate from the plain listener that bind
         * sets.
         */
        fun setOnClickListener(func: (View, NavigationItems, Boolean) -> Unit) = super.setOnClickListener {
            func(it, getNavigation(), it.findViewById<LinearLayout>(R.id.reload_layout).visibility == VISIBLE)
        }
    }
}
