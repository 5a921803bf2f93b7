/*
 * Shows a one-item summary header: three SingleInfoCards fed by LiveData strings, a reload button
 * and info icons, with the whole header styled by a LayoutState LiveData. Each holder keeps fixed
 * Observer instances. onBindViewHolder first removes the observers of a previously bound,
 * different holder, then the new holder registers its own against lifecycleOwner and wires its
 * clicks to the two callbacks. Through this binding path, the last holder bound is the only one
 * whose observers this adapter keeps registered.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.state.LayoutState
import app.state.applyLayoutState
import br.com.cylafen.ui.component.cards.SingleInfoCard
import br.com.saudeservice.R

/**
 * The LiveData sources and callbacks are handed to whichever holder is bound; the adapter itself
 * never reads their values.
 */
class SummaryCardsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val totalReceivables: LiveData<String>,
    private val totalSplits: LiveData<String>,
    private val totalPaymentsLiquid: LiveData<String>,
    private val viewState: LiveData<LayoutState>,
    private val reloadSummaryCallback: () -> Unit,
    private val cardInfoCallback: () -> Unit
) : RecyclerView.Adapter<SummaryCardsAdapter.SummaryHeaderViewHolder>() {

    /**
     * lifecycleOwner is always the adapter's own owner, passed in from onCreateViewHolder.
     */
    inner class SummaryHeaderViewHolder(
        val headerView: View,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(headerView) {
        val totalReceivablesCard: SingleInfoCard = headerView.findViewById(R.id.card_filtered_total)
        val totalSplitsCard: SingleInfoCard = headerView.findViewById(R.id.card_all_splits)
        val totalPaymentsLiquidCard: SingleInfoCard = headerView.findViewById(R.id.card_net_earnings)
        val reloadButton: ImageView = headerView.findViewById(R.id.button_reload)

        /**
         * Each card contains its own image_info view, so the lookup is scoped to the card;
         * searching headerView would find only the first match.
         */
        val totalReceivablesInfoIcon: ImageView = totalReceivablesCard.findViewById(R.id.image_info)
        val totalSplitsInfoIcon: ImageView = totalSplitsCard.findViewById(R.id.image_info)
        val totalPaymentsLiquidInfoIcon: ImageView = totalPaymentsLiquidCard.findViewById(R.id.image_info)

        /**
         * Kept as fields so detachObservers can remove these exact instances; a lambda created
         * anew on each bind could not be removed later.
         */
        val totalReceivablesObserver = Observer<String> { totalReceivablesCard.setValueText(it) }
        val totalSplitsObserver = Observer<String> { totalSplitsCard.setValueText(it) }
        val totalPaymentsLiquidObserver = Observer<String> { totalPaymentsLiquidCard.setValueText(it) }
        val viewStateObserver = Observer<LayoutState> { headerView.applyLayoutState(it) }

        /**
         * Each holder registers one observer per LiveData; repeat calls reuse them. They stay
         * registered until lifecycleOwner is destroyed or another holder is bound, and LiveData
         * replays the latest value to each one.
         */
        fun bindLiveData(
            totalReceivablesLiveData: LiveData<String>,
            totalSplitsLiveData: LiveData<String>,
            totalPaymentsLiquidLiveData: LiveData<String>,
            viewStateLiveData: LiveData<LayoutState>,
            reloadSummaryCallback: () -> Unit,
            cardInfoCallback: () -> Unit
        ) {
            totalReceivablesLiveData.observe(lifecycleOwner, totalReceivablesObserver)

            totalSplitsLiveData.observe(lifecycleOwner, totalSplitsObserver)

            totalPaymentsLiquidLiveData.observe(lifecycleOwner, totalPaymentsLiquidObserver)

            viewStateLiveData.observe(lifecycleOwner, viewStateObserver)

            // Listeners are set again on every bind, replacing earlier ones. All three info icons
            // invoke the same callback, which does not know which card was tapped.
            reloadButton.setOnClickListener {
                reloadSummaryCallback()
            }

            totalReceivablesInfoIcon.setOnClickListener {
                cardInfoCallback()
            }

            totalSplitsInfoIcon.setOnClickListener {
                cardInfoCallback()
            }

            totalPaymentsLiquidInfoIcon.setOnClickListener {
                cardInfoCallback()
            }
        }
    }

    /**
     * Tracks the last holder bound, so its observers can be detached when a different holder takes
     * over.
     */
    private var boundHolder: SummaryHeaderViewHolder? = null

    /**
     * Removes only the four observers; the old holder's click listeners stay attached to its
     * views.
     */
    private fun detachObservers(holder: SummaryHeaderViewHolder) {
        totalReceivables.removeObserver(holder.totalReceivablesObserver)
        totalSplits.removeObserver(holder.totalSplitsObserver)
        totalPaymentsLiquid.removeObserver(holder.totalPaymentsLiquidObserver)
        viewState.removeObserver(holder.viewStateObserver)
    }

    override fun onBindViewHolder(holder: SummaryHeaderViewHolder, position: Int) {
        // First bind: boundHolder is null and nothing is detached. Rebinding the same holder:
        // skipped, since its observers are reused. Binding holder B after A: A's observers are
        // removed before B registers its own.
        boundHolder?.takeIf { it !== holder }?.let { detachObservers(it) }
        boundHolder = holder
        holder.bindLiveData(
            totalReceivables,
            totalSplits,
            totalPaymentsLiquid,
            viewState,
            reloadSummaryCallback,
            cardInfoCallback
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SummaryHeaderViewHolder {
        return SummaryHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_receivables_summary_cards_header,
                parent,
                false
            ),
            lifecycleOwner
        )
    }

    /**
     * The adapter always has exactly one item, so onBindViewHolder never needs the position.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
