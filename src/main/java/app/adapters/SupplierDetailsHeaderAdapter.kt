/*
 * Supplies the single header row above a supplier's details, built from a data-binding layout tied
 * to SupplierDetailsViewModel. The adapter always reports one item. create inflates the layout and
 * attaches the view model and a lifecycle owner to the binding. bind then wires three actions:
 * dial the number shown on the first button, start a new payment, and open the filter.
 */
package app.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.payments.SupplierDetailsViewModel
import app.databinding.SupplierDetailsHeaderBinding
import br.com.saudeservice.R

class SupplierDetailsHeaderAdapter(
    private val viewModel: SupplierDetailsViewModel,
    private val newPaymentHandler: () -> Unit,
    private val filterHandler: () -> Unit
) : RecyclerView.Adapter<SupplierDetailsHeaderAdapter.SupplierDetailsHeaderViewHolder>() {

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: SupplierDetailsHeaderViewHolder, position: Int) {
        holder.bind(newPaymentHandler, filterHandler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplierDetailsHeaderViewHolder {
        return SupplierDetailsHeaderViewHolder.create(parent, viewModel)
    }

    class SupplierDetailsHeaderViewHolder(
        val binding: SupplierDetailsHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(newPaymentHandler: () -> Unit, filterHandler: () -> Unit) {
            binding.firstButton.setOnClickListener {
                with(Intent(Intent.ACTION_DIAL)) {
                    // The first button's visible text becomes the tel: URI. ACTION_DIAL only opens
                    // the dialer with that number filled in; it does not place the call.
                    data = Uri.parse("tel:${binding.firstButton.text}")
                    binding.root.context.startActivity(this)
                }
            }
            binding.secondButton.setOnClickListener {
                newPaymentHandler()
            }
            binding.includedHeader.chip.setOnClickListener {
                filterHandler()
            }
            // A tap on the chip's close icon is routed through the chip's own click, so both taps
            // end in filterHandler.
            binding.includedHeader.chip.setOnCloseIconClickListener {
                binding.includedHeader.chip.performClick()
            }
        }

        companion object {
            fun create(parent: ViewGroup, viewModel: SupplierDetailsViewModel): SupplierDetailsHeaderViewHolder {
                val binding = SupplierDetailsHeaderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.fragment_supplier_details_header,
                        parent,
                        false
                    )
                )
                binding.viewModel = viewModel
                // This lets binding expressions observe LiveData. The inflating context must be a
                // LifecycleOwner, such as the hosting activity, or this cast throws
                // ClassCastException.
                binding.lifecycleOwner = binding.root.context as LifecycleOwner
                return SupplierDetailsHeaderViewHolder(binding)
            }
        }
    }
}
