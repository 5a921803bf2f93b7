/*
 * Turns a list of per-installment amounts into select-box options and mails them as a budget. Each
 * position in the list becomes one option, whose text shows the installment count, the amount per
 * installment and that amount multiplied by the count. requestBudgetMail looks up the selected
 * plan's brand, builds these options from the given values and hands both to the user repository's
 * sendBudgetMail.
 */
package app.payments2

import app.extensions.CurrencyFormatter
import app.repository.UserRepository
import app.result.Result
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.PaymentBrandEnum
import br.com.cylafen.data.remote.dto.InstallmentListWrapperDTO
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.ResponseDTO
import br.com.cylafen.data.remote.dto.SelectBoxDTO
import br.com.saudeservice.R
import java.math.BigDecimal

class InstallmentOptionsBuilder(
    private val app: CylaFen,
    private val userRepository: UserRepository
) {
    fun buildInstallmentOptions(totalInstallmentValue: List<BigDecimal>): List<SelectBoxDTO> {
        val options = mutableListOf<SelectBoxDTO>()
        for (i in totalInstallmentValue.indices) {
            val installmentNumber = i
            val installmentValue = totalInstallmentValue[i]
            // The count is the zero-based index plus one, so index 2 with 100.00 gives count 3 and
            // a total of 300.00, both formatted as currency.
            val text = app.getString(
                R.string.installment_payment_text,
                installmentNumber + 1,
                CurrencyFormatter.format(installmentValue),
                CurrencyFormatter.format(
                    installmentValue.multiply(
                        BigDecimal.valueOf(
                            installmentNumber + 1.toLong()
                        )
                    )
                )
            )
            options.add(
                SelectBoxDTO(
                    id = installmentNumber.toString(),
                    desc = text
                )
            )
        }
        return options
    }

    suspend fun requestBudgetMail(
        email: String,
        selectedPlan: PaymentBrandFeesResultDTO,
        parcelValues: List<BigDecimal>,
    ): Result<ResponseDTO> {
        // When no brand enum matches the description, the lookup yields null and the mail is sent
        // with a null name.
        val brandServerDescription: String? =
            PaymentBrandEnum.Companion[selectedPlan.paymentBrandDescription]
                ?.serverDescription
        return userRepository.sendBudgetMail(
            email = email,
            name = brandServerDescription,
            installments = InstallmentListWrapperDTO(installmentSelecBoxDTOList = buildInstallmentOptions(parcelValues))
        )
    }
}
