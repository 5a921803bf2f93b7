/*
 * Shows a merchant's transactions as a paged, filterable list under a summary header, with a row
 * of chips for the active filters. Two parameter objects drive every request: searchParams holds
 * paging and sort, and salesSearchParams holds the filter criteria. The filter dialogs, sort menu,
 * chips, pull-to-refresh and scroll paging edit these objects and then call loadData, which asks
 * the view model for transactions and, on full loads, for the summary. Answers come back through
 * LiveData observers into onTransactionsReceived or showError, which read the refreshing and
 * replaceList flags set by the last loadData to choose between replacing or appending rows and
 * which views to show. The rows, flags, parameters, checked statuses and date period are saved to
 * the instance state and restored in onActivityCreated, which also builds the list, paging
 * listener and observers.
 */
package br.com.cylafen.features.history

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.ChipFilterAdapter
import app.adapters.SummaryHeaderAdapter
import app.adapters.TransactionHistoryAdapter
import analytics.AnalyticsTracker
import app.base.BaseViewModelFragment
import app.cancel.BaseBottomSheetFragment
import br.com.cylafen.data.enums.HistoryPeriodEnum
import br.com.cylafen.data.enums.TransactionFilterEnum
import br.com.cylafen.data.enums.TransactionFilterEnum.CLIENT_NAME
import br.com.cylafen.data.enums.TransactionFilterEnum.DATE
import br.com.cylafen.data.enums.TransactionFilterEnum.NUMBER
import br.com.cylafen.data.enums.TransactionFilterEnum.STATUS
import br.com.cylafen.data.enums.TransactionFilterEnum.USER
import br.com.cylafen.data.enums.TransactionOrderEnum
import br.com.cylafen.data.enums.TransactionStatusMerchantEnum
import br.com.cylafen.data.remote.dto.DatePeriodDTO
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.MerchantSearchSalesParamDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.MerchantUserDTO
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import br.com.cylafen.data.remote.dto.TransactionFilterDTO
import br.com.cylafen.features.sales.TransactionDetailsActivity
import br.com.cylafen.ui.component.DateField
import br.com.cylafen.ui.viewHolders.MerchantUserDialogViewHolder
import br.com.saudeservice.R
import app.databinding.OrdersRefreshBinding
import app.dialog.SearchableListDialog
import app.extensions.InputValidator
import app.extensions.getStringPreference
import utils.NotificationHelper
import utils.datePeriodToViewShort
import app.extensions.endOfDay
import app.extensions.setStartOfDay
import app.history.HistoryViewModel
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements the swipe-refresh, row-click and chip callbacks so the refresh layout and both
 * adapters call back into this fragment.
 */
class HistoryFragment : BaseViewModelFragment<OrdersRefreshBinding, HistoryViewModel>(HistoryViewModel::class),
        SwipeRefreshLayout.OnRefreshListener, TransactionHistoryAdapter.OnTransactionClickListener,
        ChipFilterAdapter.ChipClickListener {

    override val layoutId = R.layout.fragment_history

    /**
     * Every row received since the last replace, across all appended pages; its size caps paging
     * at 80 rows, and when restored non-empty it is redisplayed instead of loading again.
     */
    private var transactionList = ListDTO<MerchantTransactionDetailsDTO>()
    /**
     * Set when the list reaches its end, so one arrival at the bottom triggers at most one page
     * request; cleared once at least one more item lies past the visible ones.
     */
    private var scrollPending: Boolean = false
    /**
     * True while a page request is in flight; results, errors and full loads clear it.
     */
    private var requestPending: Boolean = false

    /**
     * Paging offset and sort for the next request; start grows by one page per scroll page and is
     * reset by every filter or sort change.
     */
    private var searchParams = PaginatedSearchParamsDTO()
    /**
     * Filter criteria sent with each search and summary request, and the source of the filter
     * chips.
     */
    private var salesSearchParams = MerchantSearchSalesParamDTO()

    /**
     * Copied from isPaginated by loadData; when true, the answer or error belongs to paging or
     * pull-to-refresh and leaves the main layout and retry view alone.
     */
    private var refreshing: Boolean = false
    /**
     * Copied from isReplace by loadData; decides whether the next answer replaces the shown rows
     * or is appended to them.
     */
    private var replaceList: Boolean = false
    /**
     * The sort item currently checked, unchecked by hand when another sort is chosen.
     */
    private var selectedSortItem: MenuItem? = null
    /**
     * User selection dialog, built on the first user list and reused after that.
     */
    private var dialog: AlertDialog? = null
    private lateinit var historyAdapter: SummaryHeaderAdapter
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Range prefilled in the date picker; set to today in onActivityCreated before anything can
     * save or read it.
     */
    private lateinit var datePeriod: DatePeriodDTO
    /**
     * A lista que mantem o estado dos filtros de status selecionados.
     */
    private var checkedStatusEnums = ArrayList<TransactionStatusMerchantEnum>()


    // Lazy Initializations
    private val refreshLayout: SwipeRefreshLayout by lazy {
        // Looked up on first access, so it must first be read while the fragment has a view; the
        // cast throws if view is null.
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout) as SwipeRefreshLayout
    }
    private val transactionAdapter: TransactionHistoryAdapter by lazy {
        // Starts empty; rows arrive only through appendPage in showTransactions.
        TransactionHistoryAdapter(ArrayList(), requireActivity(), this)
    }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    private val filterAdapter: ChipFilterAdapter by lazy { ChipFilterAdapter(requireActivity(), this) }
    private val transactionRecyclerView: RecyclerView by lazy {
        // Same rule as the other view lookups: the first read must happen while the view exists.
        view?.findViewById<RecyclerView>(R.id.history_refresh_list) as RecyclerView
    }
    private val historyLayout: LinearLayout by lazy {
        view?.findViewById<LinearLayout>(R.id.report_list) as LinearLayout
    }
    private val progressBar: ProgressBar by lazy {
        view?.findViewById<ProgressBar>(R.id.progress_bar) as ProgressBar
    }
    private val retryView: View by lazy {
        view?.findViewById<View>(R.id.retry_view) as View
    }

    // Enums
    private val statusEnums = TransactionStatusMerchantEnum.values()


    /**
     * Items of this menu are handled by onOptionsItemSelected, which maps their ids to sort or
     * filter enums.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.history_fragment, menu)
    }


    /**
     * Everything written here is read back under the same keys in onActivityCreated; datePeriod is
     * lateinit, so this relies on onActivityCreated having run.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(BUNDLE_FIELD_TRANSACTIONS, transactionList)
        outState.putBoolean(BUNDLE_FLAG_SCROLL, scrollPending)
        outState.putBoolean(BUNDLE_FLAG_REQUEST, requestPending)
        outState.putSerializable(BUNDLE_FIELD_SEARCH_PARAMS, searchParams)
        outState.putSerializable(BUNDLE_FIELD_SALES_SEARCH_PARAMS, salesSearchParams)
        // putParcelableArrayList only compiles because the status enum is Parcelable, unlike the
        // Serializable objects above it.
        outState.putParcelableArrayList(CHECKED_STATUS_ENUMS, checkedStatusEnums)
        outState.putSerializable(BUNDLE_DATE_PERIOD_DTO, datePeriod)
        super.onSaveInstanceState(outState)
    }


    /**
     * Setup order matters: the default date period comes first so a restored one can overwrite it,
     * both adapters exist before the list gets them, and state is restored before deciding whether
     * to load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Default range is today from start to end of day; resetFilters uses the same range.
        datePeriod = DatePeriodDTO(
            Calendar.getInstance().setStartOfDay().time,
            Calendar.getInstance().endOfDay().time
        )

        // Retry runs a full load: summary, spinner and replaced list.
        retryView.setOnClickListener {
            loadData(false, true)
        }

        // Header adapter observes the view model's summary LiveData through the view lifecycle and
        // gets two callbacks: reload the summary, or show the info sheet.
        historyAdapter =
            SummaryHeaderAdapter(
                viewLifecycleOwner,
                viewModel.error, viewModel.taxes, viewModel.retentions, viewModel.totalPaid, viewModel.state,
                ::reloadHistorySummary,
                ::showInfoCardBottomSheet
            )
        // The header comes first, so layout manager positions and counts include the header's
        // items as well as the transaction rows.
        concatAdapter = ConcatAdapter(historyAdapter, transactionAdapter)

        layoutManager.orientation = RecyclerView.VERTICAL
        transactionRecyclerView.layoutManager = layoutManager
        transactionRecyclerView.adapter = concatAdapter
        transactionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Worked example: 5 visible items, first visible 16, 21 in total gives 16 + 5 >= 21,
            // so the list is at its end and one page may be requested. When that page adds 20
            // rows, 16 + 1 + 5 <= 41 clears scrollPending.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val currentFirstVisible = layoutManager.findFirstVisibleItemPosition()

                // Carrega a próxima página ao chegar ao fim da lista
                if (!scrollPending && currentFirstVisible + visibleItemCount >= totalItemCount) {
                    // Set even when no request follows, so staying at the bottom does not retry on
                    // every scroll event.
                    scrollPending = true
                    // Paging only starts with rows already shown, no request in flight and fewer
                    // than 80 rows held.
                    if (!requestPending && transactionList.list.isNotEmpty() &&
                        80 > transactionList.list.size) {
                        requestPending = true
                        // The offset moves forward one page before the request, so the server
                        // returns the rows after those already shown.
                        searchParams.start += PaginatedSearchParamsDTO.DEFAULT_LIMIT
                        // Paginated and not replacing: the answer is appended, only the loading
                        // cell shows, and the summary is not requested.
                        loadData(true, false)
                    }
                } else if (scrollPending && currentFirstVisible + 1 + visibleItemCount <= totalItemCount) {
                    // Re-arms paging once the user is at least one item away from the end.
                    scrollPending = false
                }
            }
        })

        if (savedInstanceState != null) {
            // The casts rely on onSaveInstanceState having written these keys with these types.
            transactionList =
                savedInstanceState.getSerializable(BUNDLE_FIELD_TRANSACTIONS) as ListDTO<MerchantTransactionDetailsDTO>
            scrollPending = savedInstanceState.getBoolean(BUNDLE_FLAG_SCROLL, false)
            requestPending = savedInstanceState.getBoolean(BUNDLE_FLAG_REQUEST, false)
            searchParams =
                savedInstanceState.getSerializable(BUNDLE_FIELD_SEARCH_PARAMS) as PaginatedSearchParamsDTO
            salesSearchParams =
                savedInstanceState.getSerializable(BUNDLE_FIELD_SALES_SEARCH_PARAMS) as
                        MerchantSearchSalesParamDTO
            // Falls back to an empty list if the key is missing.
            checkedStatusEnums = savedInstanceState.getParcelableArrayList(CHECKED_STATUS_ENUMS)
                    ?: ArrayList()
            datePeriod = savedInstanceState.getSerializable(BUNDLE_DATE_PERIOD_DTO) as DatePeriodDTO
        }

        // Restored rows are shown again without a request; otherwise the default filters are
        // applied first, so the first load already uses them.
        if (transactionList.list.isNotEmpty()) {
            showTransactions(transactionList, true)
        } else {
            applyDefaultFilters()
            loadData(false, true)
        }
        // Chips reflect either the restored or the default filters.
        updateFilterChips()

        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)

        (view?.findViewById<RecyclerView>(R.id.menu_filter_recycler) as RecyclerView).apply {
            // Chips scroll horizontally above the list.
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = filterAdapter
        }

        // The answer held from before this view was created is already among the restored rows.
        val shownAnswer = viewModel.transactions.value
        // LiveData hands its current value to a new observer at once; the reference check skips
        // only that exact object, so any later answer, even one with equal content, is handled.
        viewModel.transactions.observe(viewLifecycleOwner) {
            if (it !== shownAnswer) onTransactionsReceived(it)
        }

        // Every error message goes to showError, which uses the refreshing flag to choose how it
        // is shown.
        viewModel.errorMessages.observe(viewLifecycleOwner) { error ->
            showError(error)
        }

        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the app's notifications each time the view is created.
        NotificationHelper.clearNotifications(activity)
    }

    /**
     * The item id is tried as a sort option first, then as a filter; the sort entry itself returns
     * false so the default handling goes on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val orderEnum = TransactionOrderEnum.getById(item.itemId)
        val filterEnum = TransactionFilterEnum.getById(item.itemId)
        when {
            item.itemId == R.id.menu_order -> {
                return false
            }

            orderEnum != null -> {
                // Keeps a single sort item checked by unchecking the previous one by hand.
                selectedSortItem?.apply { isChecked = false }
                item.isChecked = true
                selectedSortItem = item
                applySort(orderEnum)
            }

            filterEnum != null -> {
                applyFilter(filterEnum)
            }

            else -> {
                // Ids that are neither sort nor filter go to the default handling.
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }


    /**
     * Pull-to-refresh restarts at the first page and replaces the rows, but as a paginated load:
     * no spinner, no scroll to top and no summary request.
     */
    override fun onRefresh() {
        searchParams.start = 0
        loadData(true, true)
    }

    /**
     * Opens the transaction's details screen, passing its number and a flag under string keys the
     * details screen must read.
     */
    override fun onTransactionClick(transactionDTO: MerchantTransactionDetailsDTO) {
        val intent = Intent(context, TransactionDetailsActivity::class.java)
        intent.putExtra("br.com.cylafen.INTENT_TRANSACTION_NUMBER", transactionDTO.transactionNumber)
        intent.putExtra("CAN_GO_TO_PREVIOUS_SCREEN", true)
        startActivity(intent)
    }

    /**
     * Recebe o filtro selecionado para aplicá-lo.
     */
    override fun onFilterClick(selectedFilter: TransactionFilterDTO) {
        // Tapping a chip reopens the matching dialog; for name and number the chip text is
        // prefilled.
        applyFilter(selectedFilter.filterEnum, selectedFilter.filterName)
    }

    /**
     * Name and number filters share one text dialog; user, date and status each have their own
     * flow.
     */
    private fun applyFilter(filterEnum: TransactionFilterEnum, name: String? = null) {
        when (filterEnum) {
            CLIENT_NAME,
            NUMBER -> {
                showFilterDialog(filterEnum, name)
            }

            USER -> {
                loadUsersForSelection()
            }

            DATE -> {
                showPeriodFilterDialog()
            }

            STATUS -> {
                showStatusFilterDialog()
            }

            else -> {
                // Any filter value not matched above clears every filter, sort and offset, then
                // runs a full load.
                resetFilters()
                loadData()
            }
        }
    }

    /**
     * Inicia o processo de carregamento de dados de forma coordenada via ViewModel.
     */
    private fun loadData(isPaginated: Boolean = false, isReplace: Boolean = true) {
        // A full load drops any page request in flight, so after a reload paging is not blocked
        // waiting for an answer that belongs to the old list.
        if (isReplace) requestPending = false
        // These two flags are read when the answer arrives; a second loadData before then
        // overwrites them, so the answer is handled as the later request.
        refreshing = isPaginated
        replaceList = isReplace
        // Chips are refreshed at once, before any answer, so they match the filters just applied.
        updateFilterChips()

        if (isPaginated)
            showLoadingIndicator()
        else {
            // A full load also refreshes the summary, scrolls back to the top and swaps the list
            // for the spinner.
            viewModel.getTransactionsSummary(salesSearchParams)
            layoutManager.scrollToPositionWithOffset(0, 0)
            showLoadingState()
        }

        // Both paths send the same filter and paging objects, so their current state at this
        // moment defines the request.
        viewModel.searchTransactions(salesSearchParams, searchParams)
    }

    /**
     * Full-load look: only the spinner shows until showHistoryContent or showRetryState runs.
     */
    private fun showLoadingState() {
        historyLayout.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        retryView.visibility = View.GONE
    }

    private fun showLoadingIndicator() {
        // Paged loads only add a loading cell at the end of the list; showError removes it on
        // failure.
        transactionAdapter.toggleLoadingCell(true)
    }

    /**
     * Default view is approved sales over the period stored in preferences, falling back to today.
     */
    private fun applyDefaultFilters() {
        val status = TransactionStatusMerchantEnum.APPROVED
        salesSearchParams.statusMerchant = status.id().toString()
        // Kept in step with statusMerchant so the status dialog opens with this status checked and
        // the status chip shows it.
        checkedStatusEnums.add(status)

        val sharedPref =
            requireActivity().getStringPreference("br.com.cylafen.PREFERENCES_HISTORY_CARD_FILTER", HistoryPeriodEnum.TODAY.name)
        val dateFilter = HistoryPeriodEnum.getByName(sharedPref)

        salesSearchParams.apply {
            statusMerchant = status.id().toString()

            historyPeriodEnum = dateFilter
            // The request needs a concrete date string, worked out from the chosen period.
            date = DatePeriodDTO.getByHistoryPeriodEnum(dateFilter).toString()
        }
    }

    /**
     * Clearing builds new parameter objects, so sort direction, sort field and offset are lost
     * along with every filter.
     */
    private fun resetFilters() {
        val bundle = Bundle().apply {
            putString("filter_type", "CLEAN_FILTER")
        }
        AnalyticsTracker.logEvent("operation_filters", bundle)

        // The options menu is built again through onCreateOptionsMenu.
        requireActivity().invalidateOptionsMenu()
        salesSearchParams = MerchantSearchSalesParamDTO()
        searchParams = PaginatedSearchParamsDTO()
        checkedStatusEnums.clear()

        // The custom range goes back to today, so the date picker opens on today next time.
        datePeriod = DatePeriodDTO(
            Calendar.getInstance().setStartOfDay().time,
            Calendar.getInstance().endOfDay().time,
        )
    }

    /**
     * Recebe a lista de transações e repassa para o adapter.
     */
    private fun onTransactionsReceived(transactions: ListDTO<MerchantTransactionDetailsDTO>) {
        // Clearing this lets the next scroll to the bottom request another page.
        requestPending = false
        // replaceList is the isReplace of the most recent loadData.
        showTransactions(transactions, replaceList)
        updateFilterChips()
        // Paged and pulled answers leave the main layout as it is; showTransactions has already
        // stopped the refresh spinner.
        if (!refreshing)
            showHistoryContent()
    }

    /**
     * Replaces or appends rows; on replace it also switches between the list and the no-sales view
     * by whether the answer is empty.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showTransactions(transactions: ListDTO<MerchantTransactionDetailsDTO>, isNew: Boolean) {
        // Results arriving when the fragment has no view are discarded.
        if (view == null) return

        if (isNew) {
            // A fresh list on replace; appended pages keep adding to the current one.
            transactionList = ListDTO()
            transactionRecyclerView.visibility =
                if (transactions.list.isNotEmpty()) View.VISIBLE else View.GONE

            (view?.findViewById<View>(R.id.no_sale_found) as View).visibility =
                if (transactions.list.isEmpty()) View.VISIBLE else View.GONE
        }

        // The adapter gets the paging parameters together with the rows and whether this page
        // replaces the earlier ones.
        transactionAdapter.appendPage(transactions.list, isNew, searchParams)
        // This running total is what onScrolled compares to 80 and what onSaveInstanceState saves.
        transactionList.list.addAll(transactions.list)
        refreshLayout.isRefreshing = false
    }

    /**
     * The dialog is built only on the first call; later calls show it again with the first user
     * list and filter.
     */
    private fun onUsersLoaded(users: ArrayList<MerchantUserDTO>) {
        progressBar.visibility = View.GONE

        if (dialog == null) {
            // Each user row calls onClickListItem when picked.
            users.forEach { user -> user.listener = ::onClickListItem }

            dialog = context?.let { context ->
                SearchableListDialog(context, users, R.string.search_merchant_user_hint,
                        R.layout.simple_list_item, MerchantUserDialogViewHolder::class.java)
                        .apply {
                            // A blank search term shows every user; otherwise names are matched
                            // case-insensitively by substring, so "ana" matches "Mariana".
                            filter { term ->
                                when {
                                    term.isNullOrBlank() -> users
                                    else -> users.filterTo(ArrayList()) { it.name.contains(term, true) }
                                }
                            }
                        }
                        .createDialog()
            }
        }
        dialog?.show()
    }

    private fun onClickListItem(user: MerchantUserDTO) {
        // The email goes to the request and the name is what the user chip shows; clearFilter
        // removes both together.
        salesSearchParams.merchantUserMail = user.email
        salesSearchParams.merchantUserName = user.name
        dialog?.dismiss()
        // A new filter restarts paging before the full load.
        searchParams.resetStartLimit()
        loadData()
    }

    private fun showError(msg: String) {
        // Only full loads switch to the retry screen; errors during paging or pull-to-refresh only
        // clear the loading indicators and show the message.
        requestPending = false
        // A full-load error ends with only the retry view visible, since showRetryState runs after
        // showHistoryContent.
        if (!refreshing) {
            showHistoryContent()
            showRetryState()
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        } else {
            refreshLayout.isRefreshing = false
            // Removes the loading cell added by showLoadingIndicator for a failed page.
            transactionAdapter.toggleLoadingCell(false)
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Hides the list and spinner and stops the refresh spinner, leaving only the retry view.
     */
    private fun showRetryState() {
        historyLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        refreshLayout.isRefreshing = false
        retryView.visibility = View.VISIBLE
    }

    /**
     * The enum supplies both sort field and direction as strings; paging restarts and a full load
     * follows.
     */
    private fun applySort(orderEnum: TransactionOrderEnum) {
        searchParams.resetStartLimit()
        searchParams.dir = orderEnum.direction.toString()
        searchParams.sort = orderEnum.orderBy.toString()
        loadData()
    }

    private fun loadUsersForSelection() {
        // The spinner shows until onUsersLoaded hides it.
        progressBar.visibility = View.VISIBLE
        viewModel.loadMerchantUsers()
        // Dropping earlier observers before observing again keeps repeated taps from stacking
        // observers; LiveData replays any list it already holds to the new observer at once.
        viewModel.merchantUsers.removeObservers(this)
        // Observed with the fragment as owner, not the view lifecycle owner used for transactions.
        viewModel.merchantUsers.observe(this) {
            onUsersLoaded(it)
        }
    }

    /**
     * Handed to the header adapter; reloads only the summary with the current filters and leaves
     * the rows alone.
     */
    private fun reloadHistorySummary() {
        viewModel.getTransactionsSummary(salesSearchParams)
    }

    /**
     * Info sheet built from a layout and the id of its close button, shown under its own tag.
     */
    private fun showInfoCardBottomSheet() {
        val bottomSheet = BaseBottomSheetFragment<ViewDataBinding>(
            R.layout.bottomsheet_history_info_card,
            R.id.image_btn_close
        )
        bottomSheet.show(childFragmentManager, bottomSheet.sheetTag)
    }

    /**
     * Shows the list layout and hides the spinner, refresh spinner and retry view.
     */
    private fun showHistoryContent() {
        historyLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        refreshLayout.isRefreshing = false
        retryView.visibility = View.GONE
    }

    private fun showPeriodFilterDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.menu_filter_date))
        builder.setNegativeButton(getString(R.string.cancel), null)
        // Item positions follow date_filter_options, the same array updateFilterChips reads by
        // enum index; positions with no period are ignored.
        builder.setItems(R.array.date_filter_options) { _, which ->
            val filter = HistoryPeriodEnum.getByIndex(which)
            if (filter == null) return@setItems

            val bundle = Bundle().apply {
                putString("date", filter.name)
            }
            AnalyticsTracker.logEvent("operation_filters", bundle)

            // The period is stored before branching, so the chip label follows it in both
            // branches.
            salesSearchParams.historyPeriodEnum = filter

            val historyPeriod = HistoryPeriodEnum.getByIndex(which)
            when (historyPeriod) {
                // A custom period waits for the date picker; its confirm button does the load.
                HistoryPeriodEnum.PERIOD -> showDatePickerDialog()

                else -> {
                    // Fixed periods turn into a concrete range at once, restart paging and run a
                    // full load.
                    val datePeriodDTO = DatePeriodDTO.getByHistoryPeriodEnum(filter)
                    searchParams.resetStartLimit()
                    salesSearchParams.date = datePeriodDTO.toString()
                    loadData()
                }
            }
        }
        builder.show()
    }

    /**
     * Prefills both fields from datePeriod; the !! relies on both dates having been set, which
     * onActivityCreated, restore and resetFilters each do.
     */
    private fun showDatePickerDialog() {
        val dialog = View.inflate(
            context, R.layout.view_dialog_date_picker, null
        )
        val dateFieldFrom = dialog.findViewById<DateField>(R.id.date_field_from)
        val dateFieldTo = dialog.findViewById<DateField>(R.id.date_field_to)

        Calendar
            .getInstance()
            .apply {
                timeInMillis = datePeriod.dateFrom!!.time
                dateFieldFrom.date = this
            }

        Calendar
            .getInstance()
            .apply {
                timeInMillis = datePeriod.dateTo!!.time
                dateFieldTo.date = this
            }


        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setTitle(getString(R.string.date_period))
        dialogBuilder.setView(dialog)

        dialogBuilder.setNegativeButton(getString(R.string.cancel), null)
        // Confirming from the 3rd to the 5th stores the start of the 3rd and the end of the 5th,
        // so both whole days are included.
        dialogBuilder.setPositiveButton(R.string.confirm) { dialogInterface, i ->
            val dateFrom = dateFieldFrom.date
            val dateTo = dateFieldTo.date

            // apply changes datePeriod in place and returns the same object, so the field keeps
            // the same instance.
            datePeriod = datePeriod.apply {
                this.dateFrom = dateFrom.setStartOfDay().time
                this.dateTo = dateTo.endOfDay().time
            }
            // The request and the chip both read this string, which datePeriodToViewShort shortens
            // for PERIOD.
            salesSearchParams.date = datePeriod.toString()
            searchParams.resetStartLimit()

            loadData()
        }
        dialogBuilder.show()
    }

    /**
     * Closing a chip removes only that filter.
     */
    override fun onFilterClose(filterEnum: TransactionFilterEnum) {
        clearFilter(filterEnum)
    }

    /**
     * updateFilterChips uses !! on historyPeriodEnum whenever date is set, so the date filter is
     * always cleared as a pair.
     */
    private fun clearFilter(filterEnum: TransactionFilterEnum) {
        searchParams.resetStartLimit()
        when (filterEnum) {

            CLIENT_NAME -> {
                salesSearchParams.name = null
            }

            USER -> {
                salesSearchParams.merchantUserMail = null
                salesSearchParams.merchantUserName = null
            }

            DATE -> {
                salesSearchParams.historyPeriodEnum = null
                salesSearchParams.date = null
            }

            NUMBER -> {
                salesSearchParams.transactionNumber = null
            }

            else -> {
                // The status chip and any filter value not matched above clear the checked
                // statuses together with their request field.
                checkedStatusEnums.clear()
                salesSearchParams.statusMerchant = null
            }
        }
        // Each removal restarts paging and runs a full load.
        loadData()
    }

    /**
     * Exibe o dialog de filtro.
     */
    private fun showFilterDialog(filterEnum: TransactionFilterEnum, filterName: String? = null) {
        val builder = AlertDialog.Builder(requireActivity())
        // Name and number get different layouts and titles; other filter values leave without a
        // dialog.
        val viewDialogFilter = when (filterEnum) {

            CLIENT_NAME -> {
                View.inflate(context, R.layout.view_dialog_filter_name, null).apply {
                    filterName?.let {
                        val editText = findViewById<EditText>(R.id.edt_filter_name)
                        editText.setText(filterName)
                        // The cursor goes to the end of the prefilled chip text.
                        editText.setSelection(editText.text.length)
                    }
                    builder.setTitle(getString(R.string.menu_filter_name))
                }
            }

            NUMBER -> {
                View.inflate(context, R.layout.view_dialog_filter_number, null).apply {
                    filterName?.let {
                        val editText = findViewById<EditText>(R.id.edt_filter_number)
                        editText.setText(filterName)
                        editText.setSelection(editText.text.length)
                    }
                    builder.setTitle(getString(R.string.menu_filter_number))
                }
            }

            else -> return
        }

        builder.setView(viewDialogFilter)

        builder.setNegativeButton(getString(R.string.cancel), null)
        // No listener is given here so the click is handled after show; a builder listener would
        // close the dialog even when the input fails validation.
        builder.setPositiveButton(R.string.OK_MSG, null)
        val dialog = builder.create()
        dialog.show()

        // getButton only returns the button after show, so this must stay after dialog.show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view ->
            when (filterEnum) {
                CLIENT_NAME -> {
                    val nameEditText = viewDialogFilter.findViewById<EditText>(R.id.edt_filter_name)
                    val newValue = nameEditText.text.toString()

                    // An empty entry and an invalid entry get different errors and keep the dialog
                    // open; only valid input logs, filters, reloads and closes it.
                    if ("" == newValue) {
                        nameEditText.error = getString(R.string.dialog_error_filter_name_empty)
                    } else if (!InputValidator.isValidName(newValue)) {
                        nameEditText.error = getString(R.string.dialog_error_filter_name)
                    } else {
                        val bundle = Bundle().apply {
                            putString("filter_type", "CLIENT_NAME")
                        }
                        AnalyticsTracker.logEvent("operation_filters", bundle)

                        salesSearchParams.name = newValue
                        searchParams.resetStartLimit()
                        loadData()
                        dialog.dismiss()
                    }
                }
                NUMBER -> {
                    val numberEditText = viewDialogFilter.findViewById<EditText>(R.id.edt_filter_number)
                    val newValue = numberEditText.text.toString()

                    // Same order as the name branch, checked with the number rule instead.
                    if ("" == newValue) {
                        numberEditText.error = getString(R.string.dialog_error_filter_number_empty)
                    } else if (!InputValidator.isValidNumber(newValue)) {
                        numberEditText.error = getString(R.string.dialog_error_filter_number)
                    } else {
                        val bundle = Bundle().apply {
                            putString("filter_type", "OPERATION_NUMBER")
                        }
                        AnalyticsTracker.logEvent("operation_filters", bundle)

                        salesSearchParams.transactionNumber = newValue
                        searchParams.resetStartLimit()
                        loadData()
                        dialog.dismiss()
                    }
                }
                else -> return@setOnClickListener
            }
        }
    }

    /**
     * Exibe o dialog de filtro por status.
     */
    private fun showStatusFilterDialog() {
        // Labels follow statusEnums order, so dialog position n always means statusEnums[n].
        val arrayFilters =
            TransactionStatusMerchantEnum.geti18nStatusList(activity, statusEnums)

        // One checked flag per status, in the same order, from the statuses already applied.
        val transactionStatusChecked =
            TransactionStatusMerchantEnum.getCheckedBooleanList(checkedStatusEnums, statusEnums)
                .toBooleanArray()
        // Toggles go to a copy, so Cancel leaves the applied statuses untouched.
        val selectedStatusEnums = ArrayList(checkedStatusEnums)

        // Setup Dialog
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.menu_filter_status))
        builder.setMultiChoiceItems(
            arrayFilters.toTypedArray(), transactionStatusChecked
        ) { _, position, isChecked ->
            if (isChecked) selectedStatusEnums.add(statusEnums[position])
            else selectedStatusEnums.remove(statusEnums[position])
        }
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.setPositiveButton(getString(R.string.button_ok)) { _, _ ->
            checkedStatusEnums.clear()
            checkedStatusEnums.addAll(selectedStatusEnums)
            searchParams.resetStartLimit()
            // The request gets the ids of the chosen statuses joined by commas; ids 1 and 4 would
            // give "1,4".
            salesSearchParams.statusMerchant = TransactionStatusMerchantEnum
                    .getIdsList(checkedStatusEnums.toTypedArray())
                    .joinToString(",")
            val bundle = Bundle().apply {
                val status = arrayListOf<String>()
                for (tsme in checkedStatusEnums) {
                    status.add(tsme.name)
                }
                // Logs the chosen enum names as list text, for example "[APPROVED]".
                putString("status", "$status")
            }
            AnalyticsTracker.logEvent("operation_filters", bundle)
            loadData()
        }
        builder.show()
    }

    /**
     * Atualiza a lista de filtros.
     */
    private fun updateFilterChips() {
        // Builds one chip per active filter in a fixed order: date, client name, user, number,
        // status.
        val filtersDTO: ArrayList<TransactionFilterDTO> = arrayListOf()

        salesSearchParams.date?.let { date ->
            val name =
                if (salesSearchParams.historyPeriodEnum == HistoryPeriodEnum.PERIOD) {
                    // A custom range shows its own short form of the dates; a fixed period shows
                    // its label from the same array as the period dialog.
                    datePeriodToViewShort(date, requireActivity())
                } else {
                    resources.getStringArray(R.array.date_filter_options).get(
                        salesSearchParams.historyPeriodEnum!!.index
                    )
                }
            filtersDTO.add(TransactionFilterDTO(name, DATE))
        }

        salesSearchParams.name?.let { filterName ->
            filtersDTO.add(TransactionFilterDTO(filterName, CLIENT_NAME))
        }

        salesSearchParams.merchantUserName?.let { filterName ->
            filtersDTO.add(TransactionFilterDTO(filterName, USER))
        }

        salesSearchParams.transactionNumber?.let { filterNumber ->
            filtersDTO.add(TransactionFilterDTO(filterNumber, NUMBER))
        }

        if (checkedStatusEnums.isNotEmpty()) {
            var statusFilter = StringBuffer()
            // Labels are joined with ", " and the trailing separator is cut, so labels A and B
            // give "A, B".
            checkedStatusEnums.forEach { statusEnum -> statusFilter.append(getString(statusEnum.resId) + ", ") }
            if (statusFilter.length >= 2)
                statusFilter = StringBuffer(statusFilter.substring(0, statusFilter.length - 2))
            filtersDTO.add(TransactionFilterDTO(statusFilter.toString(), STATUS))
        }

        // The chip adapter gets the whole list again on each call.
        filterAdapter.setFilters(filtersDTO)
    }

    override fun bindViewModel() {
        // Binds the view model to the layout's data-binding variable.
        binding.setViewModel(viewModel)
    }


    /**
     * Bundle keys shared by onSaveInstanceState and the restore in onActivityCreated; both must
     * use the same key for each value.
     */
    companion object {
        private const val BUNDLE_FIELD_TRANSACTIONS = "TRANSACTION_LIST"
        private const val BUNDLE_FIELD_SEARCH_PARAMS = "BASE_SEARCH_PARAMS_DTO"
        private const val BUNDLE_FIELD_SALES_SEARCH_PARAMS = "MERCHANT_SEARCH_SALES_DTO"
        private const val BUNDLE_FLAG_SCROLL = "br.com.cylafen.BUNDLE_FLAG_SCROLL"
        private const val BUNDLE_FLAG_REQUEST = "br.com.cylafen.BUNDLE_FLAG_REQUEST"
        private const val CHECKED_STATUS_ENUMS = "CHECKED_STATUS_ENUMS"
        private const val BUNDLE_DATE_PERIOD_DTO = "DATE_PERIOD_DTO"
    }
}
