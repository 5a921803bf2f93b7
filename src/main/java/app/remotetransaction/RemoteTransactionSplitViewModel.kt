/*
 * Keeps the editable per-supplier split list for a remote transaction and the two formatted
 * remaining balances derived from it. Construction starts a supplier fetch. On success, a blank
 * split is built for each supplier, saved values from remoteTransactionCreationDto are copied onto
 * matching supplier ids, and both balances are recomputed. Each edit changes split objects in
 * place, then recomputes the balances through RemainingSplitBalanceUseCase and
 * SplitAmountCalculator with the same transaction inputs. loadTransactionData must set the
 * transaction first, since the other methods read that lateinit field and its receivedValue with
 * !!.
 */
package app.remotetransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.CurrencyFormatter
import app.extensions.ErrorMapper
import app.extensions.refresh
import app.payments2.FetchSuppliersUseCase
import app.payments2.RemainingSplitBalanceUseCase
import app.payments2.SplitAmountCalculator
import app.result.Result
import app.state.LayoutState
import br.com.cylafen.CylaFen
import br.com.cylafen.data.local.dto.RemoteTransactionCreationDto
import br.com.cylafen.data.remote.dto.RemoteTransactionSupplierSplitDto
import br.com.cylafen.data.remote.dto.SupplierDTO
import kotlinx.coroutines.launch
import java.math.BigDecimal

class RemoteTransactionSplitViewModel(
    private val app: CylaFen,
    private val fetchSuppliersUseCase: FetchSuppliersUseCase,
    private val remainingSplitBalanceUseCase: RemainingSplitBalanceUseCase,
    private val remainingRawSplitBalanceUseCase: SplitAmountCalculator
) : BaseViewModel() {

    private val mutableSplits = MutableLiveData<List<RemoteTransactionSupplierSplitDto>>(emptyList())
    val splits: LiveData<List<RemoteTransactionSupplierSplitDto>> = mutableSplits

    private val mutableSuppliers = MutableLiveData<List<SupplierDTO>>()
    private val suppliers: LiveData<List<SupplierDTO>> = mutableSuppliers

    private val mutableTotalSplitValue = MutableLiveData<String>()
    val totalSplitValue: LiveData<String> = mutableTotalSplitValue

    private val mutableTotalRawSplitValue = MutableLiveData<String>()
    private val totalRawSplitValue: LiveData<String> = mutableTotalRawSplitValue

    private val mutableUiState = MutableLiveData<LayoutState>()
    val uiState: LiveData<LayoutState> = mutableUiState

    /**
     * Starts true and is set only on a successful fetch, so an error result leaves it true.
     */
    private val mutableLoading = MutableLiveData(true)
    /** Read by SplitSuppliersBinding. */
    val loading4: LiveData<Boolean> = mutableLoading

    lateinit var remoteTransactionCreationDto: RemoteTransactionCreationDto

    fun getActiveSplits(): List<RemoteTransactionSupplierSplitDto>? {
        // A null splitValue counts as zero, so only entries with a positive amount are returned;
        // the result is null when the list itself is null.
        return mutableSplits.value?.filter { (it.splitValue ?: BigDecimal.ZERO) > BigDecimal.ZERO }
    }

    fun fetchSuppliers() {
        mutableUiState.value = LayoutState.LoadingLayout
        launch {
            when (val result = fetchSuppliersUseCase.fetchSuppliers()) {
                is Result.Success -> {
                    mutableUiState.value = LayoutState.ContentLayout
                    mutableSuppliers.value = result.data
                    // An empty or null supplier list gives false; a non-empty one keeps it true.
                    mutableLoading.value = mutableSuppliers.value?.isNotEmpty() == true
                    rebuildSplitsFromSuppliers()
                }
                is Result.Error -> {
                    mutableUiState.value = LayoutState.ErrorLayout
                    errorEvents.value = ErrorMapper.map(result.exception, app)
                }
            }
        }
    }

    fun rebuildSplitsFromSuppliers() {
        mutableSplits.value = suppliers.value?.map {
            RemoteTransactionSupplierSplitDto(
                supplierId = it.supplierId,
                supplierName = it.name,
                splitValue = null,
                applyChargeFee = null
            )
        } ?: emptyList()
        // Saved splits are matched by supplierId with firstOrNull. A saved entry whose supplier is
        // absent from the fetched list is dropped, and with duplicate ids only the first blank
        // entry receives the values.
        remoteTransactionCreationDto.splitsList?.forEach { dto ->
            val supplier = mutableSplits.value?.firstOrNull { it.supplierId == dto.supplierId }
            supplier?.let {
                it.splitValue = dto.splitValue
                it.applyChargeFee = dto.applyChargeFee
            }
        }
        updateRemainingBalances()
    }

    fun loadTransactionData(remoteTransactionData: RemoteTransactionCreationDto) {
        remoteTransactionCreationDto = remoteTransactionData
        // Sets null when the saved list is null; rebuildSplitsFromSuppliers later replaces this
        // with one entry per supplier.
        mutableSplits.value = remoteTransactionData.splitsList
        mutableTotalSplitValue.value = remoteTransactionData.receivedValue?.let { CurrencyFormatter.format(it) }
    }

    fun updateSplit(newSplit: RemoteTransactionSupplierSplitDto) {
        var split = mutableSplits.value?.firstOrNull { it.supplierId == newSplit.supplierId }
        // A zero split counts as no split at all
        if (newSplit.splitValue == BigDecimal.ZERO.setScale(2)) {
            // BigDecimal equality also compares scale, so 0.00 clears the split here, but 0 or 0.0
            // would be kept as a zero value.
            newSplit.applyChargeFee = null
            newSplit.splitValue = null
        }
        // When no stored split has this supplierId, the ?. calls do nothing, yet the list is still
        // refreshed and the balances recomputed.
        split?.applyChargeFee = newSplit.applyChargeFee
        split?.splitValue = newSplit.splitValue
        // The stored entry was changed in place, so the LiveData still holds the same list object;
        // refresh is called after the change for that reason.
        mutableSplits.refresh()
        updateRemainingBalances()
    }

    fun clearSplitValues() {
        mutableSplits.value?.forEach { split ->
            split.splitValue = null
            split.applyChargeFee = null
        }
        updateRemainingBalances()
    }

    fun calculateTotalsWithSplit(supplierDto: RemoteTransactionSupplierSplitDto): Pair<String, String> {
        // Both !! need updateRemainingBalances to have run already, because totalRawSplitValue is
        // set only there while loadTransactionData sets just totalSplitValue.
        var totalValue: String = totalSplitValue.value!!
        var totalRawValue: String = totalRawSplitValue.value!!

        // Example: a supplier with null or 0 keeps the current totals, while one with 50.00 gets
        // balances computed as if its split were removed.
        if (supplierDto.splitValue != null && supplierDto.splitValue!! > BigDecimal.ZERO) {
            val (balance, rawBalance) = calculateBalancesExcluding(supplierDto)
            totalValue = CurrencyFormatter.format(balance)
            totalRawValue = CurrencyFormatter.format(rawBalance)
        }

        return Pair(totalValue, totalRawValue)
    }

    fun calculateBalancesExcluding(removedSplit: RemoteTransactionSupplierSplitDto): Pair<BigDecimal, BigDecimal> {
        // Every entry with the removed supplierId is left out, and the remaining list goes to both
        // calculators with identical transaction inputs, a null multiplier becoming zero.
        val remainingSplits = mutableSplits.value?.filter { it.supplierId != removedSplit.supplierId } ?: emptyList()
        return Pair(
            remainingSplitBalanceUseCase.calculateRemainingBalance(
                remoteTransactionCreationDto.value,
                remoteTransactionCreationDto.receivedValue!!,
                remainingSplits,
                remoteTransactionCreationDto.anticipatedPaymentProfileMultiplier ?: BigDecimal.ZERO,
                remoteTransactionCreationDto.franchiseeTax
            ),
            remainingRawSplitBalanceUseCase.calculateAdjustedAmount(
                remoteTransactionCreationDto.value,
                remoteTransactionCreationDto.receivedValue!!,
                remainingSplits,
                remoteTransactionCreationDto.anticipatedPaymentProfileMultiplier ?: BigDecimal.ZERO,
                remoteTransactionCreationDto.franchiseeTax
            )
        )
    }

    fun updateRemainingBalances() {
        // receivedValue must be non-null here, and a null split list is passed as empty.
        mutableTotalSplitValue.value = CurrencyFormatter.format(remainingSplitBalanceUseCase.calculateRemainingBalance(
            remoteTransactionCreationDto.value,
            remoteTransactionCreationDto.receivedValue!!,
            mutableSplits.value ?: emptyList(),
            remoteTransactionCreationDto.anticipatedPaymentProfileMultiplier ?: BigDecimal.ZERO,
            remoteTransactionCreationDto.franchiseeTax
        ))

        // Same inputs as above but through SplitAmountCalculator, giving the raw balance that
        // calculateTotalsWithSplit later reads.
        mutableTotalRawSplitValue.value = CurrencyFormatter.format(remainingRawSplitBalanceUseCase.calculateAdjustedAmount(
            remoteTransactionCreationDto.value,
            remoteTransactionCreationDto.receivedValue!!,
            mutableSplits.value ?: emptyList(),
            remoteTransactionCreationDto.anticipatedPaymentProfileMultiplier ?: BigDecimal.ZERO,
            remoteTransactionCreationDto.franchiseeTax
        ))
    }

    init {
        // The fetch starts on construction, and its success path needs
        // remoteTransactionCreationDto to be set by then.
        fetchSuppliers()
    }
}
