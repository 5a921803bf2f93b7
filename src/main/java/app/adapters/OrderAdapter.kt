/*
 * Shows a paged list of orders, with one extra footer row at the end whenever the layout state is
 * loading, error or empty. setState stores that state and redraws every row, and getItemCount and
 * getItemViewType add the footer position after the last order. Each order row fills in a date
 * header, a status label, the amount, an access icon and a type chip. Swiping a row to its motion
 * end state either opens a cancel confirmation or snaps the row back with a snackbar, depending on
 * the pending check. The adapter must be attached to an InterceptScrollingRecyclerView before any
 * swipe, because the swipeFrozen writes use the recyclerView field set on attach.
 */
package app.adapters

import app.extensions.showCancelOrderDialog
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseViewHolder
import app.extensions.CurrencyFormatter2
import app.extensions.toExtensiveDate
import app.payments2.OrderAmountCalculator
import app.payments2.OrderPendingChecker
import app.res.IdResources
import app.state.LayoutState

import br.com.cylafen.data.enums.OrderStatusEnum
import br.com.cylafen.data.remote.dto.OrderDto
import br.com.cylafen.ui.component.InterceptScrollingRecyclerView
import br.com.cylafen.ui.component.ScrollCompatibleClickableMotionLayout
import br.com.cylafen.ui.viewHolders.FooterStateViewHolder

import br.com.saudeservice.R

import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar

import java.util.Locale

/**
 * itemListener receives tapped orders, retry is handed to the footer row, and onCancelOrder
 * receives the uuid of an order whose cancellation was confirmed.
 */
class OrderAdapter(
    private val itemListener: OrderClickListener,
    private val retry: () -> Unit,
    private val onCancelOrder: (String) -> Unit
) : PagedListAdapter<OrderDto, RecyclerView.ViewHolder>(OrderDiffCallback()) {

    /**
     * Set only in onAttachedToRecyclerView; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: InterceptScrollingRecyclerView
    /**
     * Shared by all rows, so showCancelDialog dismisses whatever dialog is stored here before it
     * stores a new one.
     */
    var dialog: AlertDialog? = null

    private val amountCalculator = OrderAmountCalculator()
    private val cancelChecker = OrderPendingChecker()
    /**
     * Starts as ContentLayout, so no footer row exists until setState passes a loading, error or
     * empty state.
     */
    private var state: LayoutState = LayoutState.ContentLayout

    companion object {
        private const val ORDER = 0
        private const val FOOTER_STATE = 1
    }

    /**
     * A full redraw is used because a state change can add or remove the footer row and also
     * changes what the footer shows.
     */
    fun setState(state: LayoutState) {
        this.state = state
        notifyDataSetChanged()
    }

    /**
     * For example, 20 loaded orders with LoadingLayout give 21 items; with ContentLayout they give
     * 20.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + (if (isFooterVisible()) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount already includes the footer, so with 21 items the footer is at position 20 and
        // positions 0 to 19 are orders.
        return if (position == itemCount - 1 && isFooterVisible()) {
            FOOTER_STATE
        } else {
            ORDER
        }
    }

    /**
     * Any other state, including ContentLayout, hides the footer.
     */
    fun isFooterVisible(): Boolean = state == LayoutState.LoadingLayout || state == LayoutState.ErrorLayout || state == LayoutState.EmptyLayout

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws ClassCastException if the adapter is attached to any other RecyclerView
        // type.
        this.recyclerView = recyclerView as InterceptScrollingRecyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            FOOTER_STATE -> {
                (holder as FooterStateViewHolder).bindView(state, retry)
            }
            else -> {
                // getItem returns null for positions the paged list has not loaded yet; such a
                // holder is not rebound and keeps its previous content.
                val dto = getItem(position)
                if (dto != null) {
                    (holder as OrderViewHolder).bindView(dto)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            FOOTER_STATE -> {
                FooterStateViewHolder.create(parent)
            }
            else -> {
                // Every view type other than FOOTER_STATE gets an order row.
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.payment_link_order_item, parent, false)

                OrderViewHolder(view)
            }
        }

    /**
     * Inner class, so it can use the adapter's getItem, recyclerView, dialog, amountCalculator and
     * listeners.
     */
    inner class OrderViewHolder(view: View) : BaseViewHolder<OrderDto>(view), View.OnClickListener {

        /**
         * Each view is looked up once per holder, on first access, and then reused across binds.
         */
        private val orderCreationDate by lazy { itemView.findViewById<TextView>(IdResources.orderCreationDate) }
        private val clientName by lazy { itemView.findViewById<TextView>(IdResources.clientName) }
        private val orderStatusName by lazy { itemView.findViewById<TextView>(IdResources.orderStatusName) }
        private val statusChip by lazy { itemView.findViewById<Chip>(IdResources.statusChip) }
        private val orderTypeChip by lazy { itemView.findViewById<Chip>(IdResources.orderTypeChip) }
        private val orderAmount by lazy { itemView.findViewById<TextView>(IdResources.orderAmount) }
        private val linkAccessedImg by lazy { itemView.findViewById<ImageView>(IdResources.linkAccessedImg) }
        private val interestTag by lazy { itemView.findViewById<TextView>(IdResources.interestTag) }
        private val motionLayout by lazy { itemView.findViewById<ScrollCompatibleClickableMotionLayout>(
            IdResources.motionLayout
        ) }

        override fun bindView(order: OrderDto) {
            bindCreationDate(order)
            bindStatus(order, itemView)
            // A recycled holder may still be in the swiped end state, so every bind resets it to
            // the start state.
            motionLayout.transitionToStart()
            clientName.text = order.clientName
            // The handler reads the order at the holder's current position when the click happens,
            // not the order bound earlier; NO_POSITION means the holder is no longer tied to an
            // item.
            motionLayout.setOnClick {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClick
                val orderDto = getItem(position) ?: return@setOnClick
                itemListener.onOrderClicked(orderDto)
            }
            orderAmount.text = CurrencyFormatter2.format(order.amountWithInterest)
            // For example, an amount of 100.00 with an amountWithInterest of 105.00 shows 105.00
            // together with the interest tag.
            interestTag.visibility = if (order.amount != order.amountWithInterest) View.VISIBLE else View.GONE
            bindAccessedIcon(order)
            orderTypeChip.text =
                if (order.isRecurrent) {
                    itemView.context.getString(R.string.chip_recurrent)
                } else {
                    itemView.context.getString(R.string.chip_credit)
                }

            // Swiping to the end state asks to cancel the order; scrolling is frozen meanwhile
            motionLayout.setTransitionListener(object : TransitionAdapter(){
                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int
                ) {
                    recyclerView.swipeFrozen = true
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                    recyclerView.swipeFrozen = true
                }

                // Only reaching the end state has any effect; completing a transition back to the
                // start just releases swipeFrozen.
                override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                    recyclerView.swipeFrozen = false
                    if(layout != null) {
                        if (layout.currentState == layout.endState) {
                            // Uses the order captured when this listener was set; each bind
                            // installs a new listener, so the captured order matches the latest
                            // bind.
                            if (cancelChecker.isPending(order)) {
                                showCancelDialog(order)
                            } else {
                                // The row is moved back first so it does not stay open while the
                                // snackbar, which uses the label's current text, waits for the OK
                                // button.
                                layout.transitionToStart()
                                val snack =
                                    Snackbar.make(
                                        itemView,
                                        itemView.context.getString(
                                            R.string.cant_cancel_order_with_status,
                                            orderStatusName.text
                                        ),
                                        Snackbar.LENGTH_INDEFINITE
                                    )
                                snack.setAction(R.string.button_ok) { view: View ->
                                    view.dismissSnackbar(
                                        snack
                                    )
                                }
                                snack.show()
                            }
                        }
                    }
                }

                // The receiver view is not used; the extension only dismisses the snackbar it is
                // given.
                private fun View.dismissSnackbar(snackbar: Snackbar) {
                    snackbar.dismiss()
                }
            })
        }

        private fun bindAccessedIcon(model: OrderDto) {
            val accessIcon =
                if (model.accessed) {
                    R.drawable.icn_double_check_ativado
                } else {
                    R.drawable.icn_double_check_desativado
                }

            linkAccessedImg.setImageResource(accessIcon)
        }

        private fun bindStatus(data: OrderDto, itemView: View) {
            // The chip color comes from the raw status before the enum lookup, so it is set even
            // when getStatus returns null.
            statusChip.setChipBackgroundColorResource(OrderStatusEnum.getColor(data.status))
            val orderStatus = OrderStatusEnum.getStatus(data.status)

            // An unmapped status hides the text label, while the chip color set above still
            // applies.
            if (orderStatus == null) {
                orderStatusName.visibility = View.GONE
            } else {
                when (orderStatus) {
                    // Approved and canceled use the semibold font with their enum color; pending
                    // uses the regular font with black_55.
                    OrderStatusEnum.APPROVED -> {
                        orderStatusName.visibility = View.VISIBLE
                        orderStatusName.text =
                            itemView.context.getString(R.string.order_approved)
                        orderStatusName.typeface =
                            Typeface.create(
                                ResourcesCompat.getFont(
                                    itemView.context,
                                    R.font.montserrat_semibold
                                ), Typeface.NORMAL
                            )
                        orderStatusName.setTextColor(
                            ContextCompat.getColor(itemView.context, OrderStatusEnum.APPROVED.color)
                        )
                    }
                    OrderStatusEnum.CANCELED -> {
                        orderStatusName.visibility = View.VISIBLE
                        orderStatusName.text =
                            itemView.context.getString(R.string.order_cancelled)
                        orderStatusName.typeface =
                            Typeface.create(
                                ResourcesCompat.getFont(
                                    itemView.context,
                                    R.font.montserrat_semibold
                                ), Typeface.NORMAL
                            )
                        orderStatusName.setTextColor(
                            ContextCompat.getColor(itemView.context, OrderStatusEnum.CANCELED.color)
                        )
                    }
                    OrderStatusEnum.PENDING -> {
                        orderStatusName.visibility = View.VISIBLE
                        orderStatusName.text =
                            itemView.context.getString(R.string.order_pending)
                        orderStatusName.typeface =
                            Typeface.create(
                                ResourcesCompat.getFont(
                                    itemView.context,
                                    R.font.montserrat_regular
                                ), Typeface.NORMAL
                            )
                        orderStatusName.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.black_55)
                        )
                    }
                    else -> {}
                }
            }
        }

        override fun onClick(v: View) {
            // Forwards the order at the holder's current position to itemListener, the same
            // listener the motion layout click uses.
            val orderDto = getItem(adapterPosition)!!
            itemListener.onOrderClicked(orderDto)
        }

        // The date header is shown only when it differs from the previous order's date
        private fun bindCreationDate(model: OrderDto) {
            val formattedDate =
                model.creationDate?.let { it.toExtensiveDate("dd-MM-yyyy HH:mm:ss") }

            // The first row always shows its header.
            if (adapterPosition == 0) {
                orderCreationDate.visibility = View.VISIBLE
                orderCreationDate.text = formattedDate?.uppercase(Locale.getDefault())
            } else {

                // The previous row's date goes through the same pattern, so equal timestamps down
                // to the second produce equal strings.
                val previousOrderModel = getItem(adapterPosition - 1)
                val previousOrderFormattedDate =
                    if (previousOrderModel != null &&
                        previousOrderModel.creationDate != null
                    ) {
                        previousOrderModel.creationDate?.toExtensiveDate("dd-MM-yyyy HH:mm:ss")
                    } else {
                        null
                    }

                // Two orders without dates both give null here, so the second one hides its
                // header.
                if (formattedDate == previousOrderFormattedDate) {
                    orderCreationDate.visibility = View.GONE
                } else {
                    orderCreationDate.visibility = View.VISIBLE
                    orderCreationDate.text = formattedDate?.uppercase(Locale.getDefault())
                }
            }
        }

        private fun showCancelDialog(model: OrderDto) {
            // Dismissing first keeps only one cancel dialog open across all rows.
            dialog?.dismiss()
            dialog =
                itemView.context.showCancelOrderDialog(model.clientName!!,
                    CurrencyFormatter2.format(amountCalculator.calculateTotalAmount(model)),
                    { onCancelOrder(model.uuid) },
                    null,
                    { motionLayout.transitionToStart() })
            // The dialog is shown only when the extension returned one.
            dialog?.apply { show() }
        }
    }

    /**
     * Orders count as the same item when their uuid matches. Their contents count as unchanged
     * when OrderDto equality holds, so a status change on the same uuid triggers a rebind.
     */
    class OrderDiffCallback : DiffUtil.ItemCallback<OrderDto>() {
        override fun areItemsTheSame(oldItem: OrderDto, newItem: OrderDto): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: OrderDto, newItem: OrderDto): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Implemented by the adapter's owner to handle taps on an order row.
     */
    interface OrderClickListener {
        fun onOrderClicked(model: OrderDto)
    }
}
