/*
 * Runs the Moshi instance from UtilModule.provideMoshi against several DTOs to pin down its custom
 * adapters. These cover BigDecimal written as JSON strings, server dates read from an object,
 * percent-encoded line feeds, params DTOs written as one encoded string, and unknown enum values.
 * Each test builds an adapter for one type and compares the exact JSON text or the decoded fields.
 */
package br.com.cylafen.data.remote.adapters

import app.di.UtilModule
import br.com.cylafen.data.enums.MerchantFeaturesEnum
import br.com.cylafen.data.remote.dto.OrderNotificationDto
import br.com.cylafen.data.remote.dto.PaymentsByDayDTO
import br.com.cylafen.data.remote.dto.PaymentsSumsDto
import br.com.cylafen.data.remote.dto.PropertiesDto
import br.com.cylafen.data.remote.dto.RiskDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/** The app's JSON as the Retrofit client reads and writes it (the Moshi of UtilModule). */
class JsonAdaptersTest {

    private val moshi = UtilModule().provideMoshi()

    @Test
    fun bigDecimalsTravelAsTextAndAreReadFromTextOrNumbers() {
        val adapter = moshi.adapter(PaymentsSumsDto::class.java)
        // Scale is kept on writing: 0.10 keeps two places and zero is written as "0".
        assertEquals("""{"paidSum":"0.10","toBePaidSum":"0"}""", adapter.toJson(PaymentsSumsDto(BigDecimal("0.10"), BigDecimal.ZERO)))
        // A bare number and a quoted string both parse, each keeping the scale of its text: 12.5
        // and 3.00.
        val read = adapter.fromJson("""{"paidSum":12.5,"toBePaidSum":"3.00"}""")!!
        assertEquals(BigDecimal("12.5"), read.paidSum)
        assertEquals(BigDecimal("3.00"), read.toBePaidSum)
    }

    @Test
    fun datesAreWrittenAsTextAndReadFromTheSecondEntryOfAnObject() {
        val format = SimpleDateFormat(DateAdapter.SERVER_DATE_FORMAT, Locale.getDefault())
        val adapter = moshi.adapter(PaymentsByDayDTO::class.java)
        // The date is read from the object's second entry. The expected value parses the same text
        // with SERVER_DATE_FORMAT in the default time zone, so the object's timezone entry does
        // not shift the result.
        val day = adapter.fromJson("""{"value":"10.00","receivablesQty":2,"estimatedPaymentDate":{"timezone":"UTC","date":"2024-01-31 00:00:00"}}""")!!
        assertEquals(format.parse("2024-01-31 00:00:00"), day.estimatedPaymentDate)
        assertEquals(2L, day.receivablesQty)
        // A plain string where the object is expected reads as null instead of failing the parse.
        assertNull(adapter.fromJson("""{"value":"1","receivablesQty":1,"estimatedPaymentDate":"2024-01-31 00:00:00"}""")!!.estimatedPaymentDate)
        assertEquals("\"2024-02-01 10:20:30\"", moshi.adapter(java.util.Date::class.java).toJson(format.parse("2024-02-01 10:20:30")))
    }

    @Test
    fun lineFeedsInWrittenTextBecomePercentCodes() {
        // A newline inside a written string comes out as %0A.
        assertEquals("""{"risky":"a%0Ab"}""", moshi.adapter(RiskDTO::class.java).toJson(RiskDTO("a\nb")))
    }

    @Test
    fun aParamsDtoIsWrittenAsTheTextOfItsHttpParams() {
        // The whole DTO becomes one JSON string of its HTTP params, with the @ sign
        // percent-encoded as %40.
        val notification = OrderNotificationDto(method = 1, address = "lia@x.com")
        assertEquals(
            "\"orderNotificationDto.method=1&orderNotificationDto.address=lia%40x.com\"",
            moshi.adapter(OrderNotificationDto::class.java).toJson(notification)
        )
    }

    @Test
    fun anUnknownMerchantFeatureIsReadAsUnknown() {
        val properties = moshi.adapter(PropertiesDto::class.java)
            .fromJson("""{"productList":[{"product":5}],"functionList":[{"code":"MER_01"}],"merchantFeatures":["SOMETHING_NEW"]}""")!!
        // An unrecognised feature name maps to UNKNOWN_FEATURE instead of failing the whole parse.
        assertEquals(setOf(MerchantFeaturesEnum.UNKNOWN_FEATURE), properties.merchantFeatures)
        assertEquals(5L, properties.productList.single().product)
    }
}
