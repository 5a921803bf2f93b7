/*
 * Shows receivable payments in one scrolling list, with summary cards at the top, filter chips
 * above the list and an anticipation bar with a confirm dialog. The filters, sort order and paging
 * live in receiptSearchParams, searchParams, checkedStatusEnums and datePeriod. Each menu or
 * dialog choice edits them and then calls loadPayments, which redraws the chips and asks the view
 * model for a page. Results come back through LiveData observers into onPaymentsLoaded or
 * showError, and both read isNewSearch to decide whether to replace the list or append a page. The
 * view model keeps the rows when the view is recreated, and onSaveInstanceState writes rows, flags
 * and filters to the bundle that onActivityCreated reads back.
 */
package br.com.cylafen.features.receivables

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.adapters.ChipFilterAdapter
import app.adapters.ReceivablesAdapter
import app.adapters.SummaryCardsAdapter
import analytics.AnalyticsTracker
import app.base.BaseViewModelFragment
import app.cancel.BaseBottomSheetFragment
import app.databinding.ReceivablesFragmentBinding
import app.ui.AnticipationDialogViews
import app.extensions.InputValidator
import app.extensions.getStringPreference
import br.com.cylafen.data.enums.ComparisonEnum
import br.com.cylafen.data.enums.DirectionEnum
import br.com.cylafen.data.enums.OrderMerchantPaymentEnum
import br.com.cylafen.data.enums.ReceivablesPeriodEnum
import br.com.cylafen.data.enums.ReceivablesPeriodEnum.NEXT30DAYS
import br.com.cylafen.data.enums.ReceivablesPeriodEnum.PERIOD
import br.com.cylafen.data.enums.TransactionFilterEnum
import br.com.cylafen.data.enums.TransactionFilterEnum.CLIENT_NAME
import br.com.cylafen.data.enums.TransactionFilterEnum.DATE
import br.com.cylafen.data.enums.TransactionFilterEnum.NUMBER
import br.com.cylafen.data.enums.TransactionFilterEnum.STATUS
import br.com.cylafen.data.enums.TransactionFilterEnum.VALUE
import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum
import br.com.cylafen.data.enums.TransactionInstallmentStatusEnum.UNPAID
import br.com.cylafen.data.enums.TransactionReceivablesOrderEnum
import br.com.cylafen.data.remote.dto.AnticipatePreviewDTO
import br.com.cylafen.data.remote.dto.DatePeriodDTO
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentReturnDTO
import br.com.cylafen.data.remote.dto.MerchantPaymentSearchDTO
import br.com.cylafen.data.remote.dto.MerchantReceiptSearchParamDTO
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import br.com.cylafen.data.remote.dto.TransactionFilterDTO
import br.com.cylafen.features.sales.TransactionDetailsActivity
import br.com.cylafen.ui.component.DateField
import br.com.saudeservice.R
import com.google.android.material.button.MaterialButton
import utils.NotificationHelper
import app.extensions.toCurrencyString
import utils.formatPeriod
import app.extensions.endOfDay
import app.extensions.setStartOfDay
import features.receivables.ContactNavigation
import features.receivables.ReceivablesViewModel
import java.util.ArrayList
import java.util.Calendar

class ReceivablesFragment : BaseViewModelFragment<ReceivablesFragmentBinding, ReceivablesViewModel>(
    ReceivablesViewModel::class
), OnRefreshListener, ReceivablesAdapter.ReceivableListener, ChipFilterAdapter.ChipClickListener {
    /**
     * Written into the anticipation value text whenever loadPayments runs with keepFilters false.
     */
    private  var defaultAvailableValue: String? = null
    /**
     * Puts the summary cards ahead of the payment rows, so layoutManager positions and item counts
     * include the card items.
     */
    private lateinit var  concatAdapter: ConcatAdapter
    /**
     * Cards adapter fed by the view model's totals LiveData; built in onActivityCreated, so it
     * must not be touched before that.
     */
    lateinit var receivablesAdapter : SummaryCardsAdapter
    private  var layoutManager: LinearLayoutManager? = null
    private  var loadingDialog: AlertDialog? = null

    override  val layoutId = R.layout.fragment_receivables

    /**
     * Holds the kind of the latest loadPayments call. The answer handlers read it when the answer
     * arrives, so if two loads overlap, the later call decides.
     */
    private var isNewSearch = false
    /**
     * Latch set once the list end is reached while scrolling down, so one arrival at the bottom
     * asks for at most one page.
     */
    private var scrollPending = false
    /**
     * True from the moment a page is requested until onPaymentsLoaded or showError clears it;
     * blocks a second page request meanwhile.
     */
    private var requestPending = false
        get() = field

    /**
     * Range used to prefill and store the custom period dialog; assigned in onActivityCreated
     * before any dialog can read it.
     */
    private lateinit var  datePeriod: DatePeriodDTO

    /**
     * Sort order and paging window (start, limit) sent with every payments search.
     */
    private var searchParams = PaginatedSearchParamsDTO()
    /**
     * Filter values sent with the search and read back by updateFilterChips to build the chip
     * labels.
     */
    private var receiptSearchParams = MerchantReceiptSearchParamDTO()
    /**
     * Status choices as enums; receiptSearchParams.status holds the same choice as a comma-joined
     * id string, rebuilt only when the status dialog is confirmed.
     */
    private var checkedStatusEnums = ArrayList<TransactionInstallmentStatusEnum>()
    /**
     * Choices shown in the status dialog; dialog row i maps to statusValues[i].
     */
    private val statusValues = TransactionInstallmentStatusEnum.getShowToMerchantValues()
    /**
     * Sort menu item checked last; unchecked when another sort is chosen, so only one shows as
     * checked.
     */
    private var selectedSortItem: MenuItem? = null

    /**
     * Each view is looked up on every access, so it always comes from the current layout.
     */
    private val anticipationBar get() = run {
        view?.findViewById<View?>(R.id.anticipationBar)
    }
    private val anticipationButton get() = run {
        view?.findViewById<MaterialButton?>(R.id.anticipationButton)
    }
    private val anticipationProgressBar get() = run {
        view?.findViewById<ProgressBar?>(R.id.anticipationProgressBar)
    }
    private val anticipationText get() = run {
        view?.findViewById<TextView?>(R.id.anticipationText)
    }
    private val infoText get() = run {
        view?.findViewById<TextView?>(R.id.infoText)
    }
    private val anticipationValueText get() = run {
        view?.findViewById<TextView?>(R.id.anticipationValueText)
    }
    private val loadingText get() = run {
        view?.findViewById<TextView?>(R.id.loadingText)
    }
    private val progressBar get() = run {
        view?.findViewById<ProgressBar?>(R.id.receivablesProgressBar)
    }
    private val receivablesLayout get() = run {
        view?.findViewById<RelativeLayout?>(R.id.receivablesLayout)
    }
    private val receivablesRecyclerView get() = run {
        view?.findViewById<RecyclerView?>(R.id.receivablesRecyclerView)
    }
    private val retryView get() = run {
        view?.findViewById<View?>(R.id.retryView)
    }
    private val swipeRefresh get() = run {
        view?.findViewById<SwipeRefreshLayout?>(R.id.swipeRefresh)
    }
    /**
     * Adapter for the payment rows and the paging footer; requireActivity needs the fragment
     * attached on first use.
     */
    private val summaryAdapter by lazy {
        ReceivablesAdapter(arrayListOf(), requireActivity(), this@ReceivablesFragment)
    }
    /**
     * Horizontal chip list; its callbacks come back to onFilterClick and onFilterClose.
     */
    private val filterAdapter by lazy {
        ChipFilterAdapter(requireActivity(), this@ReceivablesFragment)
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * Sets default state, wires views and adapters, restores any saved state, starts or redraws
     * the list, and only then subscribes to the view model.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // Sorting starts ascending by estimated date on a fresh paging window, before any saved
        // params can replace it below.
        resetSearchParams()
        viewModel.initViewModel()
        // Default custom period covers today from start to end of day; the saved value replaces it
        // when there is one.
        datePeriod = DatePeriodDTO(
            Calendar.getInstance().setStartOfDay().time,
            Calendar.getInstance().endOfDay().time
        )
        retryView?.setOnClickListener { loadPayments(false, true, false) }
        swipeRefresh?.setOnRefreshListener(this)
        // Kept in a field because the scroll listener and loadPayments both use it.
        layoutManager = LinearLayoutManager(activity)
        layoutManager?.orientation = RecyclerView.VERTICAL
        receivablesRecyclerView?.layoutManager = layoutManager

        // The two lambdas let the cards retry the summary load and open the info bottom sheet.
        receivablesAdapter = SummaryCardsAdapter(this@ReceivablesFragment.viewLifecycleOwner,
            viewModel.totalReceivables, viewModel.totalSplits, viewModel.totalPaymentsLiquid, viewModel.summaryState,
            { reloadReceivablesSummary() },
            { showInfoCardBottomSheet() })

        concatAdapter = ConcatAdapter(receivablesAdapter, summaryAdapter)
        receivablesRecyclerView?.adapter = concatAdapter

        receivablesRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can ask for more rows or re-arm the latch.
                if (dy > 0) {
                    val visibleItemCount = layoutManager!!.childCount
                    val totalItemCount = layoutManager!!.itemCount
                    val pastVisibleItems = layoutManager!!.findFirstVisibleItemPosition()
                    // End reached when first visible position plus visible count covers every
                    // item; e.g. first visible 20 with 10 children and 30 items gives 30 >= 30, so
                    // a page is requested.
                    if (!scrollPending && pastVisibleItems + visibleItemCount >= totalItemCount) {
                        scrollPending = true
                        // No paging when nothing is loaded yet, while a request is outstanding, or
                        // once the view model holds 80 payments or more.
                        if (!requestPending && !viewModel.isPaymentListEmpty && 80 > viewModel.paymentCount) {
                            requestPending = true
                            // The window moves forward before the request, since loadPayments
                            // sends searchParams as it stands.
                            searchParams.start += PaginatedSearchParamsDTO.DEFAULT_LIMIT
                            // Appends a page: a footer spinner instead of the full-screen loader,
                            // and the anticipation texts stay.
                            loadPayments(true, false, true)
                        }
                    } else if (scrollPending && pastVisibleItems + 1 + visibleItemCount <= totalItemCount) scrollPending =
                        false
                }
            }
        })
        if (savedInstanceState != null) {
            // A view model kept across the recreation still holds the rows.
            if (viewModel.isPaymentListEmpty) viewModel.addPayments(savedInstanceState.getSerializable("RECEIVABLES_LIST") as ListDTO<MerchantPaymentReturnDTO>)
            // The bundle keys match the ones written in onSaveInstanceState.
            scrollPending = savedInstanceState.getBoolean(BUNDLE_FLAG_SCROLL, false)
            requestPending = savedInstanceState.getBoolean(BUNDLE_FLAG_REQUEST, false)
            receiptSearchParams = savedInstanceState.getSerializable(RECEIVABLES_PARAMS_DTO) as MerchantReceiptSearchParamDTO
            searchParams = savedInstanceState.getSerializable(BASE_SEARCH_PARAMS_DTO) as PaginatedSearchParamsDTO
            checkedStatusEnums = savedInstanceState.getParcelableArrayList<TransactionInstallmentStatusEnum>(CHECKED_STATUS_ENUMS) ?: arrayListOf()
            datePeriod = savedInstanceState.getSerializable(DATE_PERIOD_DTO) as DatePeriodDTO
        }

        // Rows already held are redrawn as a clean list; otherwise the default status and period
        // filters are applied and a fresh search starts.
        if (!viewModel.isPaymentListEmpty) updatePayments(viewModel.paymentList, true)
        else {
            restoreDefaultFilters()
            loadPayments(false, true, false)
        }

        // Needed for the restored branch, where loadPayments, which also draws the chips, is not
        // called.
        updateFilterChips()
        setHasOptionsMenu(true)

        // The answer held from before this view was created is already among the restored rows.
        val shownAnswer = viewModel.paymentsSearch.value
        // LiveData hands its current value to every new observer, so without the identity check
        // the held answer would be appended a second time.
        viewModel.paymentsSearch.observe(viewLifecycleOwner, { if (it !== shownAnswer) onPaymentsLoaded(it) })
        viewModel.paymentsError.observe(viewLifecycleOwner, { showError(it) })
        viewModel.errorMessages.observe(viewLifecycleOwner, { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() })
        viewModel.anticipatePreview.observe(viewLifecycleOwner, { showAnticipateDialog(it) })
        // Each anticipation that succeeds gives one message and one reload.
        viewModel.anticipationSuccess.observe(viewLifecycleOwner, { if (it) onAnticipationSuccess() })
        // The button and the progress views take turns, and the button's click listener is dropped
        // while loading.
        viewModel.functionLoading.observe(viewLifecycleOwner, { enabled ->
            if (enabled) showAnticipationLoading() else showAnticipationButton()
        })
        viewModel.anticipationSuffix.observe(viewLifecycleOwner, {
            anticipationText?.text = it
        })
        viewModel.anticipationSum.observe(viewLifecycleOwner, {
            anticipationValueText?.text = it
        })
        viewModel.anticipateEnabled.observe(viewLifecycleOwner, { enabled ->
            anticipationBar?.visibility = if (enabled) View.VISIBLE else View.GONE
        })
        // The info text and the anticipation views are shown as opposites.
        viewModel.anticipationInfoVisible.observe(viewLifecycleOwner, { visible ->
            setAnticipationInfoVisible(visible)
        })
        // The error value itself is ignored; the bar and its spinner are just hidden.
        viewModel.functionError.observe(viewLifecycleOwner, {
            anticipationProgressBar?.visibility = View.GONE
            anticipationBar?.visibility = View.GONE
        })

        // A modal, non-cancelable dialog tracks the view model's loading flag.
        viewModel.loading.observe(viewLifecycleOwner, { if (it) showLoading() else dismissLoading() })

        // Inside apply, layoutManager and adapter are the filter RecyclerView's own properties,
        // not the fragment's layoutManager field.
        view?.findViewById<RecyclerView>(R.id.filterRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = filterAdapter
        }

        // The base class setup runs last, after every observer is in place.
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Request code 1 is the one used by openTransactionDetails; only an OK result that carries the
     * anticipation success extra reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1 && data.getBooleanExtra(
                INTENT_ANTICIPATION_SUCCESS,
                false
            )) {
            // Reloads everything shown so far in one request; e.g. start 40 and limit 20 become
            // start 0 and limit 60.
            searchParams.limit = searchParams.start + searchParams.limit
            searchParams.start = 0
            loadPayments(false, true, false)
            // Anticipation data is asked for again after the reload is started.
            viewModel.requestAnticipation()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.receivables_fragment, menu)
    }

    /**
     * The item id is matched against both the sort enum and the filter enum; sort is checked
     * first.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val orderId = TransactionReceivablesOrderEnum.getById(item.itemId)
        val filterEnum = TransactionFilterEnum.getById(item.itemId)
        when {
            // The sort parent item is left unconsumed here.
            item.itemId == R.id.menu_order -> {
                return false
            }
            orderId != null -> {
                selectedSortItem?.isChecked = false
                item.isChecked = true
                selectedSortItem = item
                applyOrder(orderId)
            }
            filterEnum != null -> {
                showFilterDialog(filterEnum, null)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Pull to refresh restarts at the first page as a new search, but keepFilters true leaves the
     * anticipation texts unchanged.
     */
    override fun onRefresh() {
        searchParams.start = 0
        loadPayments(true, true, true)
    }

    /**
     * Each key written here is read back in onActivityCreated; the row list is saved even when
     * empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("RECEIVABLES_LIST", viewModel.paymentList)
        outState.putBoolean(BUNDLE_FLAG_SCROLL, scrollPending)
        outState.putBoolean(BUNDLE_FLAG_REQUEST, requestPending)
        outState.putSerializable(BASE_SEARCH_PARAMS_DTO, searchParams)
        outState.putSerializable(RECEIVABLES_PARAMS_DTO, receiptSearchParams)
        outState.putParcelableArrayList(CHECKED_STATUS_ENUMS, checkedStatusEnums)
        outState.putSerializable(DATE_PERIOD_DTO, datePeriod)
        super.onSaveInstanceState(outState)
    }

    override fun onFilterClick(selectedFilter: TransactionFilterDTO) {
        showFilterDialog(selectedFilter.filterEnum, selectedFilter.filterName)
    }

    override fun onFilterClose(filterEnum: TransactionFilterEnum) {
        clearFilter(filterEnum)
    }

    override fun onCheckedChange(checked: Boolean?, paymentDTO: MerchantPaymentReturnDTO) {
        viewModel.onPaymentChecked(checked, paymentDTO)
    }

    /**
     * Rows without transaction details get a toast naming the beneficiary instead of opening a
     * screen.
     */
    override fun onReceivableClick(paymentDTO: MerchantPaymentReturnDTO) {
        if (viewModel.hasTransactionDetails(paymentDTO)) openTransactionDetails(paymentDTO)
        else Toast.makeText(activity, getString(R.string.beneficiary_message, paymentDTO.beneficiary), Toast.LENGTH_SHORT).show()
    }

    /**
     * A new sort order goes back to the first page and starts a new search.
     */
    private fun applyOrder(order: TransactionReceivablesOrderEnum) {
        searchParams.resetStartLimit()
        searchParams.dir = order.direction.toString()
        searchParams.sort = order.orderBy.toString()
        loadPayments(false, true, false)
    }

    /**
     * Resets every filter, the sort and the custom period, and empties the chips, but loads
     * nothing; the caller starts the search. No default status or period is set again, so the next
     * search runs without filters.
     */
    private fun clearAllFilters() {
        val bundle = Bundle()
        bundle.putString(FILTER_TYPE, "CLEAN_FILTER")
        AnalyticsTracker.logEvent(RECEIVABLES_FILTERS, bundle)
        // Makes the activity build the options menu again.
        requireActivity().invalidateOptionsMenu()
        receiptSearchParams = MerchantReceiptSearchParamDTO()
        resetSearchParams()
        checkedStatusEnums = arrayListOf()
        datePeriod = DatePeriodDTO(
            Calendar.getInstance().setStartOfDay().time,
            Calendar.getInstance().endOfDay().time
        )
        filterAdapter.clearFilters()
    }

    /**
     * The else branch clears the value filter, and with it any enum value not listed above.
     */
    private fun clearFilter(filter: TransactionFilterEnum) {
        when (filter) {
            CLIENT_NAME -> receiptSearchParams.clientName = null
            NUMBER -> receiptSearchParams.transactionNumber = null
            DATE -> {
                receiptSearchParams.receivablesPeriodEnum = null
                receiptSearchParams.period = null
            }
            STATUS -> {
                checkedStatusEnums = arrayListOf()
                receiptSearchParams.status = null
            }
            else -> {
                receiptSearchParams.comparison = null
                receiptSearchParams.value = null
            }
        }
        // Anticipation data is asked for before the filtered reload starts.
        viewModel.requestAnticipation()
        searchParams.resetStartLimit()
        loadPayments(false, true, false)
    }

    /**
     * Built once and reused by showLoading; non-cancelable, so only the loading flag closes it.
     */
    private fun createLoadingDialog() {
        val dialogView = View.inflate(context, R.layout.progress_dialog, null)
        dialogView.findViewById<TextView>(R.id.textViewMessage)?.setText(R.string.loading)
        loadingDialog = AlertDialog.Builder(requireActivity()).setView(dialogView)
            .setCancelable(false).create()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Single entry for every search: it redraws the chips from the current filters, then shows
     * either the full-screen loader, scrolled to the top, together with a summary reload, or just
     * the list footer spinner, and finally requests the page with the current filter and paging
     * params.
     */
    private fun loadPayments(reset: Boolean, isNewSearch: Boolean, keepFilters: Boolean) {
        this.isNewSearch = isNewSearch
        updateFilterChips()
        if (isNewSearch) {
            viewModel.loadReceivablesSummary(receiptSearchParams)
            showLoadingState()
            layoutManager?.scrollToPositionWithOffset(0, 0)
        } else {
            showLoadingFooter()
        }
        // A load with keepFilters false puts the anticipation texts back to their defaults until
        // new anticipation values arrive.
        if (!keepFilters) {
            anticipationValueText?.text = defaultAvailableValue
            anticipationText?.setText(R.string.anticipables_available_suffix)
        }
        viewModel.loadPaymentsSearch(receiptSearchParams, searchParams)
    }

    /**
     * Clears requestPending so paging can run again. A new search replaces the list, asks for
     * anticipation data and reveals the list; a page is only appended.
     */
    private fun onPaymentsLoaded(resultDTO: MerchantPaymentSearchDTO) {
        requestPending = false
        val paymentsDTO: ListDTO<MerchantPaymentReturnDTO> = resultDTO.paymentList
        updatePayments(paymentsDTO, isNewSearch)

        if (isNewSearch) {
            viewModel.requestAnticipation()
            showContent()
        }
    }

    /**
     * Same full reload as after the details screen: start 0 and limit grown to cover every row
     * loaded so far, then anticipation data asked for again.
     */
    private fun onAnticipationSuccess() {
        Toast.makeText(activity, getString(R.string.message_anticipate_installments_success), Toast.LENGTH_SHORT).show()
        NotificationHelper.notifyAnticipationSuccess(activity)

        searchParams.limit = searchParams.start + searchParams.limit
        searchParams.start = 0
        loadPayments(false, true, false)
        viewModel.requestAnticipation()
    }

    /**
     * Confirm is enabled and tinted the primary color only while the checkbox is checked.
     */
    private fun onConfirmCheckedChanged(positive: Button, buttonView: CompoundButton, isChecked: Boolean) {
        positive.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                if (isChecked) R.color.ev_primary else R.color.ev_gray
            )
        )
        positive.isEnabled = isChecked
    }

    /**
     * Navigates with the controller found from the tapped view.
     */
    private fun navigateToInfo(buttonView: View) {
        buttonView.findNavController().navigate(ContactNavigation.toContactFragment())
    }

    /**
     * Reloads only the summary cards with the current filters; passed to the cards adapter as its
     * retry action.
     */
    fun reloadReceivablesSummary() {
        viewModel.loadReceivablesSummary(receiptSearchParams)
    }

    /**
     * Default order: ascending by estimated date, with a fresh paging window.
     */
    private fun resetSearchParams() {
        this.searchParams.dir = DirectionEnum.ASC.name
        this.searchParams.sort = OrderMerchantPaymentEnum.dateEstimated.name
        this.searchParams.resetStartLimit()
    }

    /**
     * Default filters: unpaid status plus the period stored in preferences, falling back to the
     * next 30 days; the period text comes from DatePeriodDTO for that enum.
     */
    private fun restoreDefaultFilters() {
        checkedStatusEnums.add(UNPAID)
        receiptSearchParams.status = UNPAID.id().toString()
        val filterSelectedIndex = requireActivity().getStringPreference(
            PREFERENCES_RECEIVABLES_CARD_FILTER,
            NEXT30DAYS.name
        )
        val periodEnum = ReceivablesPeriodEnum.getByName(filterSelectedIndex)
        receiptSearchParams.receivablesPeriodEnum = periodEnum
        receiptSearchParams.period = DatePeriodDTO.getByReceivablesPeriodEnum(periodEnum).toString()
    }

    private fun setAnticipationInfoVisible(isInfoVisible: Boolean) {
        setInfoVisible(isInfoVisible)
        setAnticipationViews(!isInfoVisible)
    }

    /**
     * The click listener is removed while hidden and set again when shown.
     */
    private fun setInfoVisible(shouldShow: Boolean) {
        if (!shouldShow) {
            infoText?.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
        } else infoText?.apply {
            visibility = View.VISIBLE
            setOnClickListener({ navigateToInfo(it) })
        }
    }

    private fun setAnticipationViews(isVisible: Boolean) {
        anticipationText?.visibility = if (isVisible) View.VISIBLE else View.GONE
        anticipationValueText?.visibility = if (isVisible) View.VISIBLE else View.GONE
        anticipationButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Must run after dialog.show(), because AlertDialog only creates its buttons when shown; the
     * positive button stays disabled and gray until the checkbox is ticked.
     */
    private fun setupConfirmCheckbox(dialog: AlertDialog, dialogView: View) {
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positive.isEnabled = false
        positive.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ev_gray))
        // The dialog view must contain this checkbox, since it is used with no null check.
        val confirmSwitch = dialogView.findViewById<CheckBox>(R.id.confirm_checkbox)

        confirmSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onConfirmCheckedChanged(
                positive,
                buttonView,
                isChecked
            )
        }
    }

    /**
     * Both branches confirm by calling anticipateInstallments; they differ only in title and body
     * view, and each body must hold the confirm checkbox.
     */
    private fun showAnticipateDialog(anticipatePreview: AnticipatePreviewDTO) {
        // Skips the dialog when the fragment is detached or its activity is finishing.
        if (activity == null || requireActivity().isFinishing) return
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        val dialogView: View
        if (anticipatePreview.badAnticipations.isNullOrEmpty()) {
            // no better installments to suggest: confirm with the bank data
            dialogBuilder.setTitle(R.string.text_anticipate_confirmation_dialog_title)
            dialogView = AnticipationDialogViews.createAnticipatePreviewView(
                requireActivity(),
                anticipatePreview
            )
            dialogBuilder.setView(dialogView)
            dialogBuilder.setNegativeButton(getString(R.string.cancel), null)
            dialogBuilder.setPositiveButton(getString(R.string.confirm)) { _, _ ->
                viewModel.anticipateInstallments()
            }
        } else {
            // better installments exist: show the suggestion
            dialogBuilder.setTitle(R.string.text_bad_anticipation_dialog_title)
            dialogView = AnticipationDialogViews.createBadAnticipationsView(requireActivity(), anticipatePreview.badAnticipations)
            dialogBuilder.setView(dialogView)
            dialogBuilder.setNegativeButton(getString(R.string.cancel), null)
            dialogBuilder.setPositiveButton(getString(R.string.confirm)) { _, _ ->
                viewModel.anticipateInstallments()
            }
        }

        val dialog = dialogBuilder.create()
        dialog.show()
        // Called after show() so the positive button exists.
        setupConfirmCheckbox(dialog, dialogView)
    }

    /**
     * Hides the spinner and loading text, shows the anticipation views and rearms the button.
     */
    private fun showAnticipationButton() {
        anticipationProgressBar?.visibility = View.GONE
        loadingText?.visibility = View.GONE
        setAnticipationViews(true)
        anticipationButton?.setOnClickListener { viewModel.startAnticipation() }
    }

    /**
     * While loading, the button has no click listener, so taps do nothing.
     */
    private fun showAnticipationLoading() {
        anticipationProgressBar?.visibility = View.VISIBLE
        loadingText?.visibility = View.VISIBLE
        setAnticipationViews(false)
        anticipationButton?.setOnClickListener(null)
    }

    /**
     * Shows the list and hides the loader and the retry view; showLoadingState and showRetryView
     * show the other two of these three main states.
     */
    private fun showContent() {
        receivablesLayout?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        retryView?.visibility = View.GONE
    }

    /**
     * Picking a preset stores its enum and period and starts a new search; picking the custom
     * period opens a second dialog, which loads only on confirm.
     */
    private fun showDateFilterDialog() {
        val dialogBuilder = AlertDialog.Builder(requireActivity())

        dialogBuilder.setTitle(getString(R.string.menu_filter_date))
        dialogBuilder.setNegativeButton(getString(R.string.cancel), null)
        dialogBuilder.setItems(R.array.receivables_date_filter_options, { _, index ->
            val periodEnum = ReceivablesPeriodEnum.getByIndex(index) ?: return@setItems

            val bundle = Bundle()
            bundle.putString("date", periodEnum.name)
            AnalyticsTracker.logEvent(RECEIVABLES_FILTERS, bundle)
            receiptSearchParams.receivablesPeriodEnum = periodEnum
            when (periodEnum) {
                // The enum is set to PERIOD before the second dialog opens.
                PERIOD -> showDatePeriodDialog()
                else -> {
                    val periodDTO = DatePeriodDTO.getByReceivablesPeriodEnum(periodEnum)
                    searchParams.resetStartLimit()
                    receiptSearchParams.period = periodDTO.toString()
                    loadPayments(false, true, false)
                }
            }
        })
        dialogBuilder.show()
    }

    /**
     * Prefilled from datePeriod; confirm changes that same object, so the next opening and the
     * saved state show the picked range.
     */
    private fun showDatePeriodDialog() {
        val dialogView = View.inflate(context, R.layout.view_dialog_date_picker, null)
        val initialDateField = dialogView.findViewById<DateField>(R.id.date_field_from)
        val finalDateField = dialogView.findViewById<DateField>(R.id.date_field_to)
        val initialCalendar = Calendar.getInstance()
        initialCalendar.time = datePeriod.dateFrom
        val finalCalendar = Calendar.getInstance()
        finalCalendar.time = datePeriod.dateTo
        initialDateField.date = initialCalendar
        finalDateField.date = finalCalendar
        val dialogBuilder = AlertDialog.Builder(requireActivity())

        dialogBuilder.setTitle(getString(R.string.date_period))
        dialogBuilder.setView(dialogView)
        dialogBuilder.setNegativeButton(getString(R.string.cancel), null)
        dialogBuilder.setPositiveButton(R.string.confirm) { _, _ ->
            val initialDate = initialDateField.date
            val finalDate = finalDateField.date
            // The picked dates pass through the same setStartOfDay and endOfDay helpers
            // used to build the default datePeriod.
            datePeriod.dateFrom = initialDate.setStartOfDay().time
            datePeriod.dateTo = finalDate.endOfDay().time
            receiptSearchParams.period = datePeriod.toString()
            searchParams.resetStartLimit()
            loadPayments(false, true, false)
        }
        dialogBuilder.show()
    }

    /**
     * Clears requestPending so scrolling can ask again. A failed new search shows the retry view;
     * a failed page only hides the footer spinner.
     */
    private fun showError(errorMessage: String) {
        requestPending = false
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        if (isNewSearch) showRetryView() else summaryAdapter.setLoading(false)
    }

    /**
     * Any filter enum other than those listed clears every filter and reloads.
     */
    private fun showFilterDialog(filterEnum: TransactionFilterEnum, filterValue: String?) {
        when (filterEnum) {
            CLIENT_NAME,
            NUMBER -> showTextFilterDialog(filterEnum, filterValue)
            VALUE -> showValueFilterDialog(filterValue)
            DATE -> showDateFilterDialog()
            STATUS -> showStatusFilterDialog()
            else -> {
                clearAllFilters()
                loadPayments(false, true, false)
            }
        }
    }

    private fun showInfoCardBottomSheet() {
        // Bottom sheet built from its layout and close button id, shown on the child fragment
        // manager.
        val bottomSheet = BaseBottomSheetFragment<ViewDataBinding>(R.layout.bottomsheet_receivables_info_card, R.id.image_btn_close)
        bottomSheet.show(childFragmentManager, bottomSheet.sheetTag)
    }

    private fun showLoadingFooter() {
        summaryAdapter.setLoading(true)
    }

    private fun showLoadingState() {
        receivablesLayout?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        retryView?.visibility = View.GONE
    }

    /**
     * The loading dialog is created on first use.
     */
    private fun showLoading() {
        if (loadingDialog == null) createLoadingDialog()
        loadingDialog?.show()
    }

    private fun showRetryView() {
        receivablesLayout?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        retryView?.visibility = View.VISIBLE
    }

    /**
     * One builder serves both text filters: the layout and title follow the enum, and an existing
     * value is prefilled with the cursor at its end. Any other enum opens nothing.
     */
    private fun showTextFilterDialog(filterEnum: TransactionFilterEnum, filterValue: String?) {
        val dialogView: View
        val clientDialogBuilder = AlertDialog.Builder(requireActivity())

        when (filterEnum) {
            CLIENT_NAME -> {
                dialogView = View.inflate(context, R.layout.view_dialog_filter_name, null)
                if (filterValue != null) {
                    val clientNameEditText = dialogView.findViewById<EditText>(R.id.edt_filter_name)

                    clientNameEditText.setText(filterValue)
                    clientNameEditText.setSelection(clientNameEditText.text.length)
                }
                clientDialogBuilder.setTitle(getString(R.string.menu_filter_name))
            }
            NUMBER -> {
                dialogView = View.inflate(context, R.layout.view_dialog_filter_number, null)
                if (filterValue != null) {
                    val transactionNumberEditText = dialogView.findViewById<EditText>(R.id.edt_filter_number)

                    transactionNumberEditText.setText(filterValue)
                    transactionNumberEditText.setSelection(transactionNumberEditText.text.length)
                }
                clientDialogBuilder.setTitle(getString(R.string.menu_filter_number))
            }
            else -> return
        }
        clientDialogBuilder.setView(dialogView)
        clientDialogBuilder.setNegativeButton(getString(R.string.cancel), null)
        // Null listener here; the real one is set after show(), once the button exists.
        clientDialogBuilder.setPositiveButton(R.string.OK_MSG, null)

        val filterDialog = clientDialogBuilder.create()
        filterDialog.show()
        // the button listener is replaced so the dialog stays open when validation fails
        filterDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            onFilterConfirmed(filterEnum, dialogView, filterDialog, it)
        }
    }

    /**
     * Empty input and invalid input get different error messages and keep the dialog open. Only
     * valid input is stored, logged and searched, and then the dialog closes. The non-name branch
     * expects the number layout.
     */
    private fun onFilterConfirmed(filterEnum: TransactionFilterEnum, dialogView: View, filterDialog: AlertDialog, it: View?) {
        if (filterEnum == CLIENT_NAME) {
            val name = dialogView.findViewById<EditText>(R.id.edt_filter_name)
            val filterName = name.text.toString()
            if ("" == filterName) {
                name.error = getString(R.string.dialog_error_filter_name_empty)
                return
            } else if (!InputValidator.isValidName(filterName)) {
                name.error = getString(R.string.dialog_error_filter_name)
                return
            }
            val bundle = Bundle()
            bundle.putString(FILTER_TYPE, "CLIENT_NAME")
            AnalyticsTracker.logEvent(RECEIVABLES_FILTERS, bundle)
            receiptSearchParams.clientName = filterName
        } else {
            val number = dialogView.findViewById<EditText>(R.id.edt_filter_number)
            val filterNumber = number.text.toString()
            if ("" == filterNumber) {
                number.error = getString(R.string.dialog_error_filter_number_empty)
                return
            } else if (!InputValidator.isValidNumber(filterNumber)) {
                number.error = getString(R.string.dialog_error_filter_number)
                return
            }
            val bundle = Bundle()
            bundle.putString(FILTER_TYPE, "OPERATION_NUMBER")
            AnalyticsTracker.logEvent(RECEIVABLES_FILTERS, bundle)
            receiptSearchParams.transactionNumber = filterNumber
        }
        searchParams.resetStartLimit()
        loadPayments(false, true, false)
        filterDialog.dismiss()
    }

    /**
     * Opens the value filter with a comparison spinner and a decimal field; with a current chip
     * value, both are prefilled from that chip's label.
     */
    private fun showValueFilterDialog(filterValue: String?) {
        val dialogView = View.inflate(
            context,
            R.layout.view_dialog_filter_comparison_value,
            null
        )
        val comparisonArray = resources.getStringArray(R.array.value_filter_comparison_options)
        val comparisonAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item,
            comparisonArray
        )
        comparisonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val inputValue = dialogView.findViewById<EditText>(R.id.input)
        val comparisonSpinner = dialogView.findViewById<Spinner>(R.id.comparison)
        comparisonSpinner.adapter = comparisonAdapter

        if (filterValue != null) {
            // The chip label is '<symbol> <value>', as built in updateFilterChips, so splitting at
            // the first space gives the comparison symbol and the value.
            val valueSplit = filterValue.split(" ".toRegex(), 2).toTypedArray()
            // The symbol must be known to ComparisonEnum and have an index, or this throws.
            val index = ComparisonEnum.getBySymbol(valueSplit[0])!!.index!!
            comparisonSpinner.setSelection(index)
            // Only digits and commas are kept; e.g. '$ 1.234,50' becomes '1234,50'.
            inputValue.setText(valueSplit[1].replace("[^0-9,]".toRegex(), ""))
            inputValue.setSelection(inputValue.text.length)
        }

        // Attached after the prefill, so the prefilled text is not reformatted by the watcher.
        inputValue.addTextChangedListener(DecimalTextWatcher(inputValue))

        val clientDialogBuilder = AlertDialog.Builder(requireActivity())

        clientDialogBuilder.setTitle(getString(R.string.menu_filter_value))
        clientDialogBuilder.setView(dialogView)
        clientDialogBuilder.setNegativeButton(getString(R.string.cancel), null)
        clientDialogBuilder.setPositiveButton(R.string.OK_MSG, null)
        // the button listener is replaced so the dialog stays open when validation fails
        val filterDialog = clientDialogBuilder.show()
        filterDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // The comma typed in the field becomes a dot before it is checked and stored; e.g.
            // '12,5' is sent as '12.5'.
            val valueText = inputValue.text.toString().replace(",", ".")
            // Every spinner position must map to a ComparisonEnum.
            val comparison = ComparisonEnum.getByIndex(comparisonSpinner.selectedItemPosition)!!
            val comparisonInitial = comparison.initial

            if ("" == valueText) {
                inputValue.error = getString(R.string.dialog_error_filter_value_empty)
                return@setOnClickListener
            } else if (!InputValidator.isValidDecimal(valueText)) {
                inputValue.error = getString(R.string.dialog_error_filter_value)
                return@setOnClickListener
            } else if (!InputValidator.isValidComparison(comparisonInitial)) {
                inputValue.error = getString(R.string.dialog_error_filter_comparison)
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString(FILTER_TYPE, "VALUE")
            AnalyticsTracker.logEvent(RECEIVABLES_FILTERS, bundle)
            receiptSearchParams.value = valueText
            receiptSearchParams.comparison = comparisonInitial
            searchParams.resetStartLimit()
            loadPayments(false, true, false)
            filterDialog.dismiss()
        }
    }

    /**
     * Rows are checked from checkedStatusEnums. Each toggle changes that list at once, even if the
     * dialog is then cancelled; only OK rebuilds the status string and reloads.
     */
    private fun showStatusFilterDialog() {
        val i18nStatusList = TransactionInstallmentStatusEnum.geti18nStatusList(activity, statusValues)
        val listBoolean = TransactionInstallmentStatusEnum.getCheckedBooleanList(checkedStatusEnums, statusValues).toBooleanArray()
        val clientDialogBuilder = AlertDialog.Builder(requireActivity())

        clientDialogBuilder.setTitle(getString(R.string.menu_filter_status))
        clientDialogBuilder.setMultiChoiceItems(i18nStatusList.toTypedArray(), listBoolean) { _, i, isChecked ->
            if (isChecked) checkedStatusEnums.add(statusValues[i])
            else checkedStatusEnums.remove(statusValues[i])
        }
        clientDialogBuilder.setNegativeButton(getString(R.string.cancel), null)
        clientDialogBuilder.setPositiveButton(getString(R.string.button_ok)) { _, _ ->
            searchParams.resetStartLimit()
            // The ids of the checked statuses, joined by commas; e.g. ids 1 and 3 give '1,3'.
            TransactionInstallmentStatusEnum.getIdsList(checkedStatusEnums.toTypedArray()).joinToString(",")
                .also { receiptSearchParams.status = it }
            val bundle = Bundle()
            bundle.putString("status", checkedStatusEnums.map { it.name }.toString())
            AnalyticsTracker.logEvent(RECEIVABLES_FILTERS, bundle)
            loadPayments(false, true, false)
        }
        clientDialogBuilder.show()
    }

    /**
     * Rebuilds every chip from the current filters, in the order date, value, client name, number,
     * status; a filter that is not set adds no chip.
     */
    private fun updateFilterChips() {
        val filters = arrayListOf<TransactionFilterDTO>()
        val period = receiptSearchParams.period

        if (period != null) {
            val dateLabel =
                if (receiptSearchParams.receivablesPeriodEnum != PERIOD) {
                    val periodList = resources.getStringArray(R.array.receivables_date_filter_options)
                    periodList[receiptSearchParams.receivablesPeriodEnum!!.index]
                } else period.formatPeriod(activity)
            filters.add(TransactionFilterDTO(dateLabel, DATE))
        }

        val receiptValue = receiptSearchParams.value
        val receiptComparison = receiptSearchParams.comparison
        // A value chip needs both the value and the comparison.
        if (receiptValue != null && receiptComparison != null) {
            val comparisonSymbol = ComparisonEnum.getByInitial(receiptComparison).symbol
            val valueNumber = receiptValue.toCurrencyString()
            val valueLabel = "$comparisonSymbol $valueNumber"
            filters.add(TransactionFilterDTO(valueLabel, VALUE))
        }

        val clientName = receiptSearchParams.clientName
        if (clientName != null) {
            filters.add(TransactionFilterDTO(clientName, CLIENT_NAME))
        }

        val transactionNumber = receiptSearchParams.transactionNumber
        if (transactionNumber != null) {
            filters.add(TransactionFilterDTO(transactionNumber, NUMBER))
        }

        if (checkedStatusEnums.isNotEmpty()) {
            var statusTransactionLabel = StringBuilder()
            checkedStatusEnums.forEach {
                statusTransactionLabel.append("${getString(it.resId)}, ")
            }
            // Drops the trailing ', '; e.g. 'A, B, ' becomes 'A, B'.
            if (statusTransactionLabel.length >= 2)
                statusTransactionLabel = StringBuilder(statusTransactionLabel.substring(0, statusTransactionLabel.length - 2))
            filters.add(TransactionFilterDTO(statusTransactionLabel.toString(), STATUS))
        }
        filterAdapter.setFilters(filters)
    }

    /**
     * Started with request code 1, which onActivityResult checks for the anticipation result.
     */
    private fun openTransactionDetails(paymentDTO: MerchantPaymentReturnDTO) {
        val intent = Intent(context, TransactionDetailsActivity::class.java)
        intent.putExtra(
            INTENT_TRANSACTION_NUMBER,
            paymentDTO.merchantTransactionDetailsDTO.transactionNumber
        )
        intent.putExtra(CAN_GO_TO_PREVIOUS_SCREEN, true)
        startActivityForResult(intent, 1)
    }

    @SuppressLint("SimpleDateFormat")
    private fun updatePayments(paymentsDTO: ListDTO<MerchantPaymentReturnDTO>, clean: Boolean) {
        // Results arriving while the fragment has no view are dropped. Neither the adapter nor
        // viewModel's list is updated.
        val restored = paymentsDTO === viewModel.paymentList
        if(view != null) {
            // A clean load empties viewModel's list first, unless the rows are that list itself,
            // and switches between the list and the empty-payments view.
            if(clean){
                if (!restored) viewModel.clearPaymentList()
                receivablesRecyclerView?.visibility = if (!paymentsDTO.list.isEmpty()) View.VISIBLE else View.GONE
                view?.findViewById<View>(R.id.empty_payments)?.visibility = if (paymentsDTO.list.isEmpty()) View.VISIBLE else View.GONE
            }

            // A clean call replaces the adapter's rows; otherwise the page is appended, along with
            // the current paging params.
            summaryAdapter.appendPayments(paymentsDTO.list, searchParams, clean)
            if (!restored) viewModel.addPayments(paymentsDTO)
            // Ends the pull-to-refresh spinner for any answer that reaches the view.
            swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * Keys for analytics events, saved state, intent extras and the period preference.
     */
    companion object {
        private const val RECEIVABLES_FILTERS = "receivables_filters"
        private const val FILTER_TYPE = "filter_type"
        private const val BUNDLE_FLAG_SCROLL = "br.com.cylafen.BUNDLE_FLAG_SCROLL"
        private const val BUNDLE_FLAG_REQUEST = "br.com.cylafen.BUNDLE_FLAG_REQUEST"
        private const val RECEIVABLES_PARAMS_DTO = "RECEIVABLES_PARAMS_DTO"
        private const val BASE_SEARCH_PARAMS_DTO = "BASE_SEARCH_PARAMS_DTO"
        private const val CHECKED_STATUS_ENUMS = "CHECKED_STATUS_ENUMS"
        private const val DATE_PERIOD_DTO = "DATE_PERIOD_DTO"
        private const val INTENT_ANTICIPATION_SUCCESS = "br.com.cylafen.INTENT_ANTICIPATION_SUCCESS"
        private const val INTENT_TRANSACTION_NUMBER = "br.com.cylafen.INTENT_TRANSACTION_NUMBER"
        private const val CAN_GO_TO_PREVIOUS_SCREEN = "CAN_GO_TO_PREVIOUS_SCREEN"
        private const val PREFERENCES_RECEIVABLES_CARD_FILTER = "br.com.cylafen.PREFERENCES_RECEIVABLES_CARD_FILTER"
    }

}
