/*
 * Exposes a merchant's sales history to the UI as LiveData: a layout state, a page of
 * transactions, the merchant's users as a one-shot event, and currency-formatted totals for taxes,
 * retentions and amount paid. The summary path runs two repository requests in coroutines, waits
 * for both, then either formats the results or blanks every total and shows the error layout if
 * either request failed. User and transaction lookups go through Rx singles whose subscriptions
 * are added to the inherited disposables, and their failures are mapped to messages on the
 * inherited errorEvents.
 */
package app.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.extensions.toCurrencyString
import app.payments2.MerchantSalesStatusFilter
import app.repository.TransactionRepository
import app.result.Result
import app.state.LayoutState
import app.state.LayoutState.ContentLayout
import app.state.LayoutState.ErrorLayout
import app.state.LayoutState.LoadingLayout
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.ListDTO
import br.com.cylafen.data.remote.dto.MerchantSearchSalesParamDTO
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO
import br.com.cylafen.data.remote.dto.MerchantUserDTO
import br.com.cylafen.data.remote.dto.PaginatedSearchParamsDTO
import br.com.saudeservice.R
import io.reactivex.rxkotlin.subscribeBy
import livedata.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HistoryViewModel constructor(
  private val app: CylaFen,
  private val transactionRepository: TransactionRepository,
  private val filterTransactionSummaryStatusUseCase: MerchantSalesStatusFilter
) : BaseViewModel() {

  private val mutableState = MutableLiveData<LayoutState>()
  val state: LiveData<LayoutState> = mutableState

  private val mutableTransactions = MutableLiveData<ListDTO<MerchantTransactionDetailsDTO>>()
  val transactions: LiveData<ListDTO<MerchantTransactionDetailsDTO>> = mutableTransactions

  private val mutableMerchantUsers = SingleLiveEvent<ArrayList<MerchantUserDTO>>()
  val merchantUsers: LiveData<ArrayList<MerchantUserDTO>> = mutableMerchantUsers

  private val mutableError = MutableLiveData<String>()
  val error: LiveData<String> = mutableError

  private val mutableTaxes = MutableLiveData<String>()
  val taxes: LiveData<String> = mutableTaxes

  private val mutableRetentions = MutableLiveData<String>()
  val retentions: LiveData<String> = mutableRetentions

  private val mutableTotalPaid = MutableLiveData<String>()
  val totalPaid: LiveData<String> = mutableTotalPaid

  init {
    // The screen starts in the loading layout and stays there until a summary request settles it
    // to content or error.
    mutableState.value = LoadingLayout
  }

  /**
   * hideLoading is called in both callbacks, so the indicator is cleared whichever way the request
   * ends; users go out through a SingleLiveEvent so observers receive them as a one-time event.
   */
  fun loadMerchantUsers() {
    showLoading()
    disposables.add(
      transactionRepository.getMerchantUsers().subscribeBy(
        onError = {
          hideLoading()
          errorEvents.value = ErrorMapper.map(it, app, javaClass)
        },
        onSuccess = {
          hideLoading()
          mutableMerchantUsers.value = it as ArrayList<MerchantUserDTO>
        }
      )
    )
  }

  fun getTransactionsSummary(merchantSearchSalesParamsDTO: MerchantSearchSalesParamDTO) {
    mutableState.value = LoadingLayout
    // Shared by both result checks below: once it is set, later successes publish nothing and the
    // final block switches to the error layout.
    var hasError = false
    launch {
      coroutineScope {
        val summaryDeferred = async { transactionRepository.totalTransactionValue(merchantSearchSalesParamsDTO) }
        val taxesRetentionsDeferred = async {
          val filter = filterTransactionSummaryStatusUseCase.applyStatusFilter(merchantSearchSalesParamsDTO)
          // When the use case returns a null filter, the second request is skipped and this
          // deferred yields null, which the null branch below turns into the zero-value string for
          // all three totals.
          filter?.let { transactionRepository.requestTransactionSummary(filter) }
        }
        // Both requests run concurrently; their results are handled once both have finished
        val summaryDeferredValue = summaryDeferred.await()
        val taxesRetentionsDeferredValue = taxesRetentionsDeferred.await()
        when (summaryDeferredValue) {
          is Result.Error -> {
            hasError = true
          }
          is Result.Success -> {
            if (hasError.not()) mutableError.value = summaryDeferredValue.data.toCurrencyString()
          }
        }

        when (taxesRetentionsDeferredValue) {
          is Result.Error -> {
            hasError = true
          }
          is Result.Success -> {
            if (hasError.not()) {
              mutableTaxes.value = taxesRetentionsDeferredValue.data.taxes.toCurrencyString()
              mutableRetentions.value = taxesRetentionsDeferredValue.data.retentions.toCurrencyString()
              mutableTotalPaid.value = taxesRetentionsDeferredValue.data.totalPaid.toCurrencyString()
            }
          }
          null -> {
            mutableTaxes.value = app.getString(R.string.card_zero_value)
            mutableRetentions.value = app.getString(R.string.card_zero_value)
            mutableTotalPaid.value = app.getString(R.string.card_zero_value)
          }
        }

        // If either request failed, all four text fields are cleared to empty strings, so values
        // from an earlier search are not shown alongside the error layout.
        if (hasError) {
          mutableState.value = ErrorLayout
          mutableError.value = ""
          mutableTaxes.value = ""
          mutableTotalPaid.value = ""
          mutableRetentions.value = ""
        } else {
          mutableState.value = ContentLayout
        }
      }
    }
  }

  /**
   * Unlike the other loaders, this one leaves the layout state untouched; each successful result
   * replaces the whole transactions value rather than adding to it.
   */
  fun searchTransactions(
    merchantSearchSalesParamsDTO: MerchantSearchSalesParamDTO,
    paginatedSearchParamsDTO: PaginatedSearchParamsDTO
  ) {
    disposables.add(
      transactionRepository.getTransactionHistory(merchantSearchSalesParamsDTO, paginatedSearchParamsDTO).subscribeBy(
        onError = {
          errorEvents.value = ErrorMapper.map(it, app, javaClass)
        },
        onSuccess = {
          mutableTransactions.value = it
        }
      )
    )
  }

}
