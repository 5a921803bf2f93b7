/*
 * Checks how params DTOs are form-encoded. toHttpParams prefixes each field with the DTO's
 * parameter name and percent-encodes values, while toMapParams gives the same keys with plain
 * values. Outputs are compared as sets, so field order is not fixed.
 */
package br.com.cylafen.data.remote.dto

import br.com.cylafen.data.enums.HistoryPeriodEnum
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a params DTO becomes the request fields that the client sends (toHttpParams, toMapParams). */
class ParamsDtoTest {

    @Test
    fun fieldsGoUnderTheParameterNameWithEnumsByNameAndTransientFieldsLeftOut() {
        val search = MerchantSearchSalesParamDTO(historyPeriodEnum = HistoryPeriodEnum.LAST7, name = "Maria Lima", merchantUserName = "Ana")
        // merchantUserName is absent from the output and the enum is written by name. The space in
        // the name is encoded as %20.
        assertEquals(
            setOf("searchSalesDTO.historyPeriodEnum=LAST7", "searchSalesDTO.name=Maria%20Lima"),
            search.toHttpParams().split("&").toSet()
        )
    }

    @Test
    fun listsAreIndexedAndAMissingParameterNameLeavesBareFields() {
        // The wrapper has no parameter name of its own, so keys start at the list field with its
        // index, and the null last field is left out.
        val wrapper = SeparatedPaymentListWrapperDTO(listOf(SeparatedPaymentDTO("100001", "10000101", "12.50", "501", "1", null)))
        assertEquals(
            setOf(
                "separatedPaymentDtoList[0].transactionNumber=100001", "separatedPaymentDtoList[0].installmentNumber=10000101",
                "separatedPaymentDtoList[0].paymentValue=12.50", "separatedPaymentDtoList[0].supplierNumber=501",
                "separatedPaymentDtoList[0].docPayer=1"
            ),
            wrapper.toHttpParams().split("&").toSet()
        )
    }

    @Test
    fun mapParamsGiveSpacesAndPlusSignsBackPlain() {
        val ecommerce = EcommerceTransactionDTO(nameFromCard = "MARIA A LIMA", cardSecurityCode = "1+2").apply {
            value = "150.00"
            parameterName = "ecommerceTransactionDTO"
        }
        val map = ecommerce.toMapParams()
        // Map values come back decoded: spaces and the plus sign stay as typed.
        assertEquals("MARIA A LIMA", map["ecommerceTransactionDTO.nameFromCard"])
        assertEquals("1+2", map["ecommerceTransactionDTO.cardSecurityCode"])
        assertEquals("150.00", map["ecommerceTransactionDTO.value"])
    }
}
