/*
 * Loads the merchant's terminals once the view model is created and exposes them to the screen in
 * two groups, POS and Windows-type systems. fetchTerminals moves terminalsState from loading to
 * either content or error. On success it stores the list, sets noTerminalsFound, and, for a
 * non-empty list, raises the per-type flags. The two getters filter the stored list, so they
 * depend on a successful fetch having already run.
 */
package app.remotetransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.repository.MerchantRepository
import app.result.Result
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.OperationalSystemTypeEnum
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.cylafen.data.remote.dto.RemoteApiTerminalDTO
import kotlinx.coroutines.launch

class RemoteTransactionTerminalViewModel(
    val app: CylaFen,
    private val merchantRepository: MerchantRepository
) : BaseViewModel() {
    /**
     * Nothing in this class assigns this; it must be set from outside before it is read.
     */
    lateinit var remoteTransactionCreationDto: RemoteTransactionCreationDto
    /**
     * Set only on a successful fetch; reading it earlier throws because it is lateinit.
     */
    lateinit var terminalList: List<RemoteApiTerminalDTO>

    private val hasPosTerminal = MutableLiveData(false)
    val hasPosTerminalLive: MutableLiveData<Boolean>
        get() = hasPosTerminal

    private val hasWindowsTerminal = MutableLiveData(false)
    val hasWindowsTerminalLive: MutableLiveData<Boolean>
        get() = hasWindowsTerminal

    private val terminalsState = MutableLiveData<LayoutState>()
    val terminalsStateLive: LiveData<LayoutState>
        get() = terminalsState
    /** Read by CardSummaryBinding2. */
    val terminalsStateLiveData: LiveData<LayoutState>
        get() = terminalsStateLive

    /**
     * Stays false until a fetch succeeds; an error leaves it unchanged.
     */
    val noTerminalsFound = MutableLiveData(false)

    init {
        // Runs at construction, so loading starts before any view observes the state.
        fetchTerminals()
    }

    /**
     * Only ever sets the flags to true, when at least one terminal of that type exists.
     */
    private fun checkTerminalTypes() {
        if (terminalList.firstOrNull { it.operationalSystemEnum() == OperationalSystemTypeEnum.POS } != null) {
            hasPosTerminal.value = true
        }

        if (terminalList.firstOrNull { OperationalSystemTypeEnum.windowsOperationalSystems.contains(it.operationalSystemEnum()) } != null) {
            hasWindowsTerminal.value = true
        }
    }

    fun fetchTerminals() {
        launch {
            terminalsState.value = LayoutState.LoadingLayout
            val result = merchantRepository.terminals()

            // A result that is neither Success nor Error leaves the state at loading.
            if (result is Result.Success) {
                terminalList = result.data
                // The state becomes content before the empty check, so an empty list still shows
                // the content layout, with noTerminalsFound set to true.
                terminalsState.value = LayoutState.ContentLayout

                if (terminalList.isEmpty()) {
                    noTerminalsFound.value = true
                } else {
                    noTerminalsFound.value = false
                    checkTerminalTypes()
                }
            } else if (result is Result.Error) {
                // The message is resolved with the application context before it is posted through
                // the base class's error events.
                errorEvents.value = result.toMessage(app)
                terminalsState.value = LayoutState.ErrorLayout
            }
        }
    }

    /**
     * Recomputed on each call from the stored list.
     */
    fun getPosTerminals() = terminalList.filter { it.operationalSystemEnum() == OperationalSystemTypeEnum.POS }

    fun getWindowsTerminals() = terminalList.filter { OperationalSystemTypeEnum.windowsOperationalSystems.contains(it.operationalSystemEnum()) }
}
