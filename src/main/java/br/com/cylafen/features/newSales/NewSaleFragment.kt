/*
 * Drives the new-sale form screen, bound to NewSaleViewModel, which formats, validates and builds
 * the sale while this fragment handles views, animations and navigation. onActivityCreated seeds
 * the view model from the arguments and saved state, fetches plan fees, and calls setupSaleFields
 * only once uiState reports showLoading. setupSaleFields wires focus listeners that resize, move
 * and recolor the value and client-name underbars, attaches MoneyTextWatcher to reformat typed
 * amounts, and hooks the confirm button. The bluetooth menu item follows the pinpadSelected
 * LiveData. The view must exist before any setup runs, because every lookup dereferences view with
 * !!.
 */
package br.com.cylafen.features.newSales

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import app.base.BaseViewModelFragment
import app.databinding.SaleFormBinding
import app.extensions.dpToPx
import app.extensions.DeviceUtils
import app.extensions.KeyboardUtils
import app.extensions.createColorAnimator
import app.extensions.createScaleAnimator
import app.sales.ContactFragmentDirections
import app.sales.NewSaleViewModel
import br.com.cylafen.features.settings.PinpadSettingActivity
import br.com.saudeservice.R

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.math.BigDecimal

/**
 * Binds SaleFormBinding to a NewSaleViewModel; the base class supplies binding and viewModel, and
 * layoutId picks the layout to inflate.
 */
class NewSaleFragment : BaseViewModelFragment<SaleFormBinding, NewSaleViewModel>(NewSaleViewModel::class) {
    override val layoutId: Int
        get() = R.layout.fragment_new_sale

    /**
     * Hands the view model to the binding so the layout's data-binding expressions can read it.
     */
    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * Configura os campos de valor e nome do cliente durante a venda,
     * com as animações de acordo como cada campo recebe foco
     */
    fun setupSaleFields() {
        // Returns early when the fragment is detached or its activity is closing; the activity!!
        // calls below rely on this check.
        if (activity == null || activity!!.isFinishing) return
        val saleLayout = view!!.findViewById<RelativeLayout>(R.id.main_sale_layout)
        val valueInput = view!!.findViewById<EditText>(R.id.sale_value_input)
        val currencyView = view!!.findViewById<TextView>(R.id.currency_view)
        val saleValueUnderbar = view!!.findViewById<FrameLayout>(R.id.sale_value_underbar)
        val addClientName = view!!.findViewById<TextView>(R.id.client_name_add)
        val clientNameLabel = view!!.findViewById<TextView>(R.id.client_name_label)
        val clientNameUnderbar = view!!.findViewById<FrameLayout>(R.id.client_name_underbar)

        // Expects the layout to already carry a LayoutTransition, since its result is used without
        // a null check; enabling CHANGING makes the margin and rule changes below animate over 300
        // ms.
        val transitioner = saleLayout.layoutTransition
        transitioner.setDuration(300)
        transitioner.enableTransitionType(LayoutTransition.CHANGING)

        // Started when the value field loses focus; the matching up animator passes the same
        // arguments with each pair swapped.
        val saleValueDownAnimation = saleValueUnderbar.createScaleAnimator(
                1f,
                .25f,
                1f,
                .5f
        )

        val saleValueUpAnimation = saleValueUnderbar.createScaleAnimator(
                .25f,
                1f,
                .5f,
                1f
        )

        // Despite its name, this runs on focus loss, passing ev_primary then black_40; the Down
        // variant below passes them in reverse and runs on focus gain.
        val saleValueColorUpAnimation = saleValueUnderbar.createColorAnimator(
                activity,
                R.color.ev_primary,
                R.color.black_40
        )

        val saleValueColorDownAnimation = saleValueUnderbar.createColorAnimator(
                activity,
                R.color.black_40,
                R.color.ev_primary
        )

        // The client-name underbar uses the same scale pattern as the value underbar, with .15f
        // instead of .25f.
        val clientNameDownAnimation = clientNameUnderbar.createScaleAnimator(
                1f,
                .15f,
                1f,
                0.5f
        )

        val clientNameUpAnimation = clientNameUnderbar.createScaleAnimator(
                .15f,
                1f,
                0.5f,
                1f
        )

        // For the client name the naming is the other way round: ColorDown runs on focus loss and
        // ColorUp on focus gain.
        val clientNameColorDownAnimation = clientNameUnderbar.createColorAnimator(
                activity,
                R.color.ev_primary,
                R.color.black_40
        )

        val clientNameColorUpAnimation = clientNameUnderbar.createColorAnimator(
                activity,
                R.color.black_40,
                R.color.ev_primary
        )

        // Computed once per setup; only tablets get the bottom-margin change.
        val isTablet = DeviceUtils.isTablet(activity!!)
        // The casts require main_sale_layout to sit in a LinearLayout and currency_view in a
        // RelativeLayout, or they throw ClassCastException.
        val saleLayoutParams = saleLayout.layoutParams as LinearLayout.LayoutParams
        val currencyLayoutParams = currencyView.layoutParams as RelativeLayout.LayoutParams

        // Focus gain removes the tablet margin, pins the currency view to the parent's start and
        // expands the underbar; focus loss undoes each step.
        valueInput.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                if (isTablet) {
                    saleLayoutParams.setMargins(0, 0, 0, 0)
                }
                // ALIGN_PARENT_START and removeRule need API 17; older devices use
                // ALIGN_PARENT_LEFT, and a rule value of 0 clears it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    currencyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                } else {
                    currencyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                }
                saleValueUpAnimation.start()
                saleValueColorDownAnimation.start()
                // Mantém o cursor no fim do valor digitado
                val value = valueInput.text.toString()
                // Rewrites the same text and puts the cursor at its end, so for "12,50" the
                // selection lands at index 5.
                valueInput.setTextKeepState(value)
                Selection.setSelection(valueInput.text, value.length)
                KeyboardUtils.showKeyboard(this)
            } else {
                if (isTablet) {
                    // Restores the 30dp bottom margin on tablets, converted to pixels for the
                    // current density.
                    saleLayoutParams.setMargins(0, 0, 0, 30f.dpToPx(activity!!))
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    currencyLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                } else {
                    currencyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                }
                saleValueDownAnimation.start()
                saleValueColorUpAnimation.start()
            }
            // The params were changed in place; assigning them back requests a new layout pass,
            // which the CHANGING transition animates.
            saleLayout.layoutParams = saleLayoutParams
            currencyView.layoutParams = currencyLayoutParams
        }

        // Formata o valor enquanto o usuário digita
        valueInput.addTextChangedListener(MoneyTextWatcher(valueInput, this))

        // Seleciona campo do nome do paciente ao clicar em Adicionar nome
        addClientName.setOnClickListener { _: View? ->
            addClientName.visibility = View.GONE
            // Requesting focus after revealing these views fires the client-name focus listener
            // below.
            clientNameLabel.visibility = View.VISIBLE
            clientNameEditText.visibility = View.VISIBLE
            clientNameUnderbar.visibility = View.VISIBLE
            clientNameEditText.requestFocus()
        }

        // Captured once and changed in place by the listener, because clientNameLayout looks the
        // view up again on every access.
        val layoutParams = clientNameLayout.layoutParams as FrameLayout.LayoutParams
        clientNameEditText.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                // On focus gain the field switches to 15sp, left-aligned text with a 2dp start and
                // 4dp top margin.
                clientNameEditText.setTextSize(COMPLEX_UNIT_SP, 15f)
                clientNameEditText.gravity = Gravity.START
                clientNameLabel.visibility = View.VISIBLE
                layoutParams.setMargins(2f.dpToPx(activity!!),
                        4f.dpToPx(activity!!), 0, 0)
                clientNameUpAnimation.start()
                clientNameColorUpAnimation.start()
                KeyboardUtils.showKeyboard(this)
            } else {
                // An empty name collapses the field back to the add-name link; a filled one stays
                // visible, centered at 18sp with its label hidden.
                if (clientNameEditText.text.toString().isEmpty()) {
                    addClientName.visibility = View.VISIBLE
                    clientNameLabel.visibility = View.GONE
                    clientNameEditText.visibility = View.GONE
                    clientNameUnderbar.visibility = View.GONE
                }
                clientNameEditText.gravity = Gravity.CENTER_HORIZONTAL
                clientNameEditText.setTextSize(COMPLEX_UNIT_SP, 18f)
                clientNameLayout.isHintEnabled = false
                clientNameLabel.visibility = View.GONE
                layoutParams.setMargins(0, 30f.dpToPx(activity!!), 0, 0)
                clientNameDownAnimation.start()
                clientNameColorDownAnimation.start()
            }
        }

        // Esconde o teclado ao clicar no background
        view!!.findViewById<RelativeLayout>(R.id.sale_fees_background)
                .setOnTouchListener { v: View?, event: MotionEvent? -> KeyboardUtils.hideKeyboard(this); false }

        // Foca o campo de valor, apresentando o teclado
        valueInput.requestFocus()

        // confirmClickListener is a property set when the fragment is constructed, so it already
        // exists here.
        sendButton.setOnClickListener(confirmClickListener)
    }

    /**
     * Makes the support phrase inside the pending-activation message clickable, opening the
     * contact screen.
     */
    fun setupSupportText() {
        val sendEmail = object : ClickableSpan() {
            override fun onClick(view: View) {
                findNavController().navigate(ContactFragmentDirections.toContactFragment())
            }
        }
        val support = getString(R.string.pending_activation_support_text)
        val who = getString(R.string.pending_activation_message, support)
        // The span range is the support text's position in the formatted message: if the message
        // is "Call support now", it covers indices 5 to 12; a message that leaves out the support
        // text gives -1 here.
        val supportStartIdx = who.indexOf(support)
        val supportEndIdx = supportStartIdx + support.length
        val spannable = SpannableString(who)
        spannable.setSpan(sendEmail, supportStartIdx, supportEndIdx, SPAN_EXCLUSIVE_EXCLUSIVE)
        val startupMessage = view!!.findViewById<TextView>(R.id.startup_message)
        startupMessage.text = spannable
        // Without LinkMovementMethod, the TextView never sends taps to the ClickableSpan.
        startupMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The argument value is applied first, then restoreState runs with the saved bundle, which
        // is null on first creation.
        val value = arguments?.getSerializable("br.com.cylafen.BUNDLE_SALE_VALUE") as BigDecimal?
        if (value != null) {
            viewModel.setSaleValue(value)
        }
        viewModel.restoreState(savedInstanceState)

        val containerSalesLayout = view!!.findViewById<LinearLayout>(R.id.container_sales_layout)
        val transitioner = containerSalesLayout.layoutTransition
        transitioner.setDuration(300)
        transitioner.enableTransitionType(LayoutTransition.CHANGING)

        // A tap on the plan fees item fetches with true, while the initial load below passes
        // false.
        view!!.findViewById<View>(R.id.menu_plan_fees).setOnClickListener { view: View ->
            viewModel.fetchPlanFees(true)
        }

        setupSupportText()

        viewModel.fetchPlanFees(false)

        // Field setup is delayed until a uiState emission has showLoading set.
        viewModel.uiState.observe(viewLifecycleOwner, { state ->
            if (state.showLoading) {
                setupSaleFields()
            }
        })

        viewModel.errorMessages.observe(viewLifecycleOwner, { message -> showToast(message) })

        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing earlier observers first stops each onCreateOptionsMenu call from adding another
        // one; this observer is tied to the fragment's lifecycle, not the view's.
        viewModel.pinpadSelected.removeObservers(this)
        viewModel.pinpadSelected.observe(this) { hasPinpadMobile: Boolean -> showPinpadMenu(inflater, menu, hasPinpadMobile) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call, neither onCreateOptionsMenu nor onOptionsItemSelected is invoked for
        // this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the bluetooth item; any other item goes to the superclass.
        return if (item.itemId == R.id.menu_bluetooth) {
            startActivity(Intent(activity?.application, PinpadSettingActivity::class.java))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, such as when the sale intent or pinpad
        // settings open.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // saveState gets outState and must return the bundle that super then stores.
        super.onSaveInstanceState(viewModel.saveState(outState))
    }

    /**
     * The button stays disabled while validating and launching, which blocks repeat taps, and is
     * enabled again on both the failure and the success path.
     */
    val confirmClickListener = View.OnClickListener { view: View ->
        view.isEnabled = false
        if (!viewModel.validateSale()) {
            view.isEnabled = true
            return@OnClickListener
        }

        startActivity(viewModel.createSaleIntent())
        view.isEnabled = true
    }

    fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * These views resolve on each use, which must happen after the view exists since view!!
     * throws before that.
     */
    val clientNameEditText: TextInputEditText
        get() = view!!.findViewById<TextInputEditText>(R.id.client_name_edittext)

    val clientNameLayout: TextInputLayout
        get() = view!!.findViewById<TextInputLayout>(R.id.client_name_layout)

    val sendButton: MaterialButton
        get() = view!!.findViewById<MaterialButton>(R.id.btn_confirm)

    /**
     * Removing the item first means repeated emissions never add it twice: true then false adds
     * the item, then leaves the menu without it.
     */
    fun showPinpadMenu(inflater: MenuInflater, menu: Menu, hasPinpadMobile: Boolean) {
        menu.removeItem(R.id.menu_bluetooth)
        if (hasPinpadMobile) {
            inflater.inflate(R.menu.fragment_new_sale, menu)
        }
    }

    /**
     * Reformats the value field through the view model on every change and keeps the cursor at the
     * end.
     */
    class MoneyTextWatcher(income: EditText?, val fragment: NewSaleFragment) : TextWatcher {
        private val valueInput: EditText?

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // An empty field, such as after a full delete, is left as it is.
            if (charSequence.toString().length == 0) return
            // Detaching before setTextKeepState stops the rewrite from calling onTextChanged
            // again; the watcher is attached again afterward.
            valueInput!!.removeTextChangedListener(this)
            val format = fragment.viewModel.formatSaleValue(charSequence)
            valueInput.setTextKeepState(format)
            Selection.setSelection(valueInput.text, format.length)
            valueInput.addTextChangedListener(this)
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {}

        /**
         * Stores the constructor's EditText; onTextChanged assumes it is not null.
         */
        init {
            valueInput = income
        }
    }

}
