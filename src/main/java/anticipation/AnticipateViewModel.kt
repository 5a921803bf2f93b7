/*
 * Loads a receivables message and can request anticipation of installments, exposing the outcome
 * through LiveData. Each request first clears state to EmptyState, then sets ErrorState plus a
 * mapped error event on failure, or the one shared Content instance on success. A stored boolean
 * preference seeds that Content's hideValue, and setPreference writes it back.
 */
package anticipation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.ErrorMapper
import app.extensions.getBooleanPreference
import app.extensions.putBooleanPreference
import app.extensions.refresh
import app.repository.TransactionRepository
import app.state.ValueState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.remote.dto.AnticipateInstallmentsParamsDTO
import rx.SubscribeHelper

class AnticipateViewModel(
    private val app: CylaFen,
    private val transactionRepository: TransactionRepository
) : BaseViewModel() {

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    private val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = mutableSuccess

    private val mutableState = MutableLiveData<ValueState>()
    val state: LiveData<ValueState> = mutableState

    /**
     * One Content instance is reused for every successful load, so the switch value survives
     * reloads. It is read from preferences once here and kept in sync only by setPreference.
     */
    private val stateFactory = ValueState.Content(
        hideValue = readPreference()
    )

    /**
     * Declared after stateFactory because property initializers and init blocks run in source
     * order; if it came first, fetchMessage could meet an uninitialized stateFactory.
     */
    init {
        fetchMessage()
    }

    fun fetchMessage() {
        showLoading()
        // Cleared to EmptyState first so a stale Content or ErrorState isn't shown while the new
        // load runs.
        mutableState.value = ValueState.EmptyState
        disposables.add(SubscribeHelper.subscribe(
            transactionRepository.getTransactionReceivables(),
            {
                errorEvents.value = ErrorMapper.map(it, app, javaClass)
                hideLoading()
                mutableState.value = ValueState.ErrorState
            },
            {
                mutableMessage.value = it.message

                hideLoading()
                mutableState.value = stateFactory
            }
        ))
    }

    /**
     * Reads the stored switch preference.
     */
    fun readPreference(): Boolean {
        // setPreference writes under this same key, so both strings must stay identical or the
        // switch value won't persist.
        return app.getBooleanPreference("br.com.cylafen.PREFERENCES_KEY")
    }

    /**
     * Requests anticipation of the installments with default parameters.
     */
    fun fetchTransactionDetails() {
        mutableState.value = ValueState.EmptyState
        val dto = AnticipateInstallmentsParamsDTO()
        disposables.add(SubscribeHelper.subscribe(
            transactionRepository.anticipateInstallments(dto),
            {
                mutableState.value = ValueState.ErrorState
                errorEvents.value = ErrorMapper.map(it, app, javaClass)
            },
            {
                mutableSuccess.value = true
                mutableState.value = stateFactory
            }
        ))
    }

    fun setPreference(isOn: Boolean) {
        app.putBooleanPreference("br.com.cylafen.PREFERENCES_KEY", isOn)
        // Mutating the shared Content in place emits nothing to LiveData observers by itself,
        // which is why the state is refreshed right after.
        stateFactory.hideValue = isOn
        mutableState.refresh()
    }
}
