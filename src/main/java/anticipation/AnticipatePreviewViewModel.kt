/*
 * Fetches an anticipation preview from the transaction repository and turns it into display-ready
 * LiveData for the preview dialog. The result becomes formatted totals, a credit date and a
 * pluralised accounts label, plus either the bank accounts or the bad anticipations.
 * loadAnticipatePreview shows loading, subscribes and hides loading on both outcomes. The
 * subscription goes into disposables, and failures are mapped by ErrorMapper into errorEvents.
 */
package anticipation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.extensions.toCurrencyString
import app.repository.TransactionRepository
import rx.SubscribeHelper
import app.extensions.formatDefault
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.AnticipatePreviewDTO
import br.com.cylafen.data.remote.dto.BadAnticipationsDTO
import br.com.cylafen.data.remote.dto.MerchantBankAccountDTO
import br.com.saudeservice.R

class AnticipatePreviewViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository
) : BaseViewModel() {

    private val _accounts: MutableLiveData<List<MerchantBankAccountDTO>> = MutableLiveData()
    val accounts: LiveData<List<MerchantBankAccountDTO>> = _accounts

    private val _badAnticipations: MutableLiveData<List<BadAnticipationsDTO>> = MutableLiveData()
    val badAnticipations: LiveData<List<BadAnticipationsDTO>> = _badAnticipations

    private val _totalValue: MutableLiveData<String> = MutableLiveData()
    val totalValue: LiveData<String> = _totalValue

    private val _totalAnticipate: MutableLiveData<String> = MutableLiveData()
    val totalAnticipate: LiveData<String> = _totalAnticipate

    /** Read by AnticipationLayoutBindingImpl: the progress shows while loading. */
    val visibility: LiveData<Boolean> get() = loading

    private val _creditDate: MutableLiveData<String> = MutableLiveData()
    val creditDate: LiveData<String> = _creditDate

    private val _accountsLabel: MutableLiveData<String> = MutableLiveData()
    val accountsLabel: LiveData<String> = _accountsLabel

    /**
     * Each call adds a new subscription, so calling it twice runs two requests and both results
     * are posted.
     */
    fun loadAnticipatePreview() {
        showLoading()
        disposables.add(
            SubscribeHelper.subscribe(
                transactionRepository.getAnticipatePreview(),
                {
                    // The first callback handles the failure and the second the loaded preview.
                    // Both hide loading, so the progress indicator never stays on.
                    errorEvents.value = ErrorMapper.map(it, app, this@AnticipatePreviewViewModel::class.java)
                    hideLoading()
                },
                {
                    // Accounts are only shown when there are no bad anticipations
                    if (it.badAnticipations.isNullOrEmpty()) {
                        // Totals, date and label are only set in this branch. When there are bad
                        // anticipations they stay unset, and only that list is posted.
                        applyPreviewDto(it)
                        _accounts.value = it.accounts
                    } else {
                        _badAnticipations.value = it.badAnticipations
                    }
                    hideLoading()
                }
            )
        )
    }

    private fun applyPreviewDto(anticipatePreviewDTO: AnticipatePreviewDTO) {
        _totalValue.value = anticipatePreviewDTO.totalValue.toCurrencyString()
        _totalAnticipate.value = anticipatePreviewDTO.totalAnticipate.toCurrencyString()
        _creditDate.value = anticipatePreviewDTO.creditDate.formatDefault(app)

        // The size serves both as the plural quantity and as the format argument. For example, 2
        // accounts selects the plural form and fills in 2, and 0 still produces a label.
        anticipatePreviewDTO.accounts.size.let { size ->
            _accountsLabel.value = app.resources.getQuantityString(R.plurals.text_bank_data_label, size, size)
        }
    }
}
