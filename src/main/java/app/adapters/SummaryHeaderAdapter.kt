/*
 * Shows one header row in a RecyclerView with four summary cards (filtered total, taxes,
 * retentions and total paid), a reload button and four info icons. Each card's text comes from its
 * own LiveData. The adapter keeps the LiveData sources and the callbacks, and on bind hands them
 * to its single view holder. The holder subscribes to them with the adapter's lifecycle owner and
 * writes each emitted string into its card. A fifth LiveData carries a layout state that is
 * applied to the whole header view.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.state.LayoutState
import app.state.applyLayoutState
import br.com.cylafen.ui.component.cards.SingleInfoCard
import br.com.saudeservice.R

class SummaryHeaderAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val totalValue: LiveData<String>,
    private val taxes: LiveData<String>,
    private val retentions: LiveData<String>,
    private val totalPaid: LiveData<String>,
    private val viewState: LiveData<LayoutState>,
    private val reloadSummaryCallback: () -> Unit,
    private val cardInfoCallback: () -> Unit,
) : RecyclerView.Adapter<SummaryHeaderAdapter.SummaryViewHolder>() {

    /**
     * The whole summary block is a single item, so this adapter only ever binds position 0.
     */
    override fun getItemCount(): Int = 1

    inner class SummaryViewHolder(val headerView: View, private val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(headerView) {
        private val totalValueCard: SingleInfoCard = headerView.findViewById(R.id.card_info_filtered_total)
        private val totalPaidCard: SingleInfoCard = headerView.findViewById(R.id.card_info_receipts)
        private val retentionsCard: SingleInfoCard = headerView.findViewById(R.id.card_info_retentions)
        private val taxesCard: SingleInfoCard = headerView.findViewById(R.id.card_info_taxes)
        val reloadButton: ImageView = headerView.findViewById(R.id.button_reload)
        /**
         * This flag is set on the first observeSummary call. It keeps a second bind of the same
         * holder from adding another set of observers, which would run each card update once more
         * per emission.
         */
        private var summaryObserved = false

        /**
         * Each card layout has its own view with id image_info, so the lookup is done inside each
         * card. A lookup on headerView would return the first match for all four icons.
         */
        private val totalValueInfoIcon: ImageView = totalValueCard.findViewById(R.id.image_info)
        private val totalPaidInfoIcon: ImageView = totalPaidCard.findViewById(R.id.image_info)
        private val retentionsInfoIcon: ImageView = retentionsCard.findViewById(R.id.image_info)
        private val taxesInfoIcon: ImageView = taxesCard.findViewById(R.id.image_info)

        fun observeSummary(
            totalValueLiveData: LiveData<String>,
            taxesLiveData: LiveData<String>,
            retentionsLiveData: LiveData<String>,
            totalPaidLiveData: LiveData<String>,
            viewStateLiveData: LiveData<LayoutState>,
            reloadSummaryCallback: () -> Unit,
            cardInfoCallback: () -> Unit,
        ) {

            if (!summaryObserved) {
                summaryObserved = true
                // The observers are tied to lifecycleOwner, so LiveData stops delivering values
                // and drops them when that owner is destroyed.
                totalValueLiveData.observe(lifecycleOwner) { showFilteredTotal(it) }
                taxesLiveData.observe(lifecycleOwner) { showTaxes(it) }
                retentionsLiveData.observe(lifecycleOwner) { showRetentions(it) }
                totalPaidLiveData.observe(lifecycleOwner) { showTotalPaid(it) }
                // The layout state is applied to the whole header view rather than to a single
                // card.
                viewStateLiveData.observe(lifecycleOwner) { headerView.applyLayoutState(it )}
            }

            // The listeners are assigned on every bind, outside the guard. setOnClickListener
            // replaces any previous listener, so repeated binds still leave one listener per view.
            reloadButton.setOnClickListener { reloadSummaryCallback() }

            // All four info icons call the same callback, so the receiver cannot tell which card
            // was tapped.
            totalValueInfoIcon.setOnClickListener { cardInfoCallback() }
            totalPaidInfoIcon.setOnClickListener { cardInfoCallback() }
            retentionsInfoIcon.setOnClickListener { cardInfoCallback() }
            taxesInfoIcon.setOnClickListener { cardInfoCallback() }

        }

        private fun showFilteredTotal(value: String?) {
            totalValueCard.setValueText(value)
        }

        private fun showTaxes(value: String?) {
            taxesCard.setValueText(value)
        }

        private fun showRetentions(value: String?) {
            retentionsCard.setValueText(value)
        }

        private fun showTotalPaid(value: String?) {
            totalPaidCard.setValueText(value)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        // The row is inflated with the parent so it gets layout params, but it is not attached;
        // RecyclerView attaches rows itself.
        val headerView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_history_summary_cards_header, parent, false)
        return SummaryViewHolder(headerView, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        // The same LiveData and callback instances are passed on every bind, so only the first
        // call subscribes.
        holder.observeSummary(
            totalValue,
            taxes,
            retentions,
            totalPaid,
            viewState,
            reloadSummaryCallback,
            cardInfoCallback
        )
    }

}
