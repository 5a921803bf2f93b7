/*
 * Offers a choice between installments and recurrence, shown as two cards. The choice is written
 * to the shared PaymentLinkViewModel before moving to the order info screen. Also builds a
 * plan-error message whose contact phrase is a link. Tapping that phrase finishes the host
 * activity with result code 3. Setup runs in onViewCreated, because the view lookups below need a
 * view.
 */
package br.com.cylafen.features.recurrentPayment

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.base.BaseBindingFragment
import br.com.saudeservice.R
import app.databinding.SummaryBaseBinding
import app.extensions.navigateToId
import features.recurrentpayment.PaymentLinkViewModel
import app.res.IdResources

class PaymentLinkTypeFragment : BaseBindingFragment<SummaryBaseBinding, PaymentLinkViewModel>(PaymentLinkViewModel::class) {
    override fun getLayoutResource(): Int = R.layout.fragment_payment_link_type
    /**
     * These are looked up in the current view on each access and unwrapped with !!, so each access
     * must come while a view exists, or it throws.
     */
    private val textViewError: TextView get() = view?.findViewById<TextView>(R.id.text_plan_error)!!
    private val installmentsCard: CardView get() = view?.findViewById<CardView>(R.id.card_installments)!!
    private val recurrenceCard: CardView get() = view?.findViewById<CardView>(IdResources.recurrenceCard)!!

    private fun onInstallmentsClicked(item: View) {
        selectPaymentType(false)
    }

    private fun onRecurrenceClicked(item: View) {
        selectPaymentType(true)
    }

    /**
     * The flag is stored before navigating, so the next screen reads the chosen type from the same
     * view model.
     */
    private fun selectPaymentType(isRecurrent: Boolean) {
        viewModel.recurrentSelected = isRecurrent
        navigateToId(R.id.to_orderInfoFragment)
    }

    /**
     * Each card passes a fixed boolean: installments gives false and recurrence gives true.
     */
    private fun setupClickListeners() {
        val fragment = this@PaymentLinkTypeFragment
        fragment.installmentsCard.setOnClickListener { item -> fragment.onInstallmentsClicked(item) }
        fragment.recurrenceCard.setOnClickListener { item -> fragment.onRecurrenceClicked(item) }
    }

    private fun setupErrorText() {
        val clickableSpan = object : ClickableSpan() {
            // Does nothing when the fragment is no longer attached to an activity.
            override fun onClick(widget: View) {
                val activity = this@PaymentLinkTypeFragment.activity
                if (activity != null) {
                    val resultCode = 3
                    activity.setResult(resultCode)

                    activity.finish()
                }
            }
        }
        val clickableText = getString(R.string.payment_link_plan_error_contact)
        // The contact phrase is put into the error message, and then its position is found again.
        // Example: if the phrase starts at index 12 and has 10 characters, the span covers indexes
        // 12 to 22.
        val text = getString(R.string.payment_link_plan_error, clickableText)
        val startIndex = text.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length
        val spannable = SpannableString(text)
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        val span = 33
        spannable.setSpan(clickableSpan, startIndex, endIndex, span)
        textViewError.text = spannable
        // Without LinkMovementMethod, taps on the ClickableSpan would not be delivered.
        textViewError.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners are set, so the submit state is refreshed each time the view
        // is created.
        viewModel.updateSubmitState()
        setupClickListeners()
        setupErrorText()
    }

    override fun setupView() {
        binding.setViewModel(viewModel)
    }
}
