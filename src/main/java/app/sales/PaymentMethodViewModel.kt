/*
 * Backs a payment-method selection screen. loadFromIntent fills the credit, debit, pinpad and
 * e-commerce fee lists, the sale value, the client name and the products from Intent extras. It
 * also flags a sale above the e-commerce maximum. hasCreditBrands marks each credit brand as
 * e-commerce or pinpad by matching descriptions against the pinpad list. createPaymentIntent takes
 * a chosen method and list position, finds the matching fee entry and applies its checks. It
 * returns null, usually with a message id, or an Intent that carries the brand and sale data.
 * selectedBrandEvent fires only for pinpad choices.
 */
package app.sales

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.InputValidator
import app.extensions.ListUtils
import app.extensions.isNotNullOrEmpty
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.PaymentMethodEnum
import br.com.cylafen.data.enums.ProductEnum
import br.com.cylafen.data.remote.dto.PaymentBrandFeesResultDTO
import br.com.cylafen.data.remote.dto.ProductDTO
import br.com.saudeservice.R
import java.math.BigDecimal
import livedata.SingleLiveEvent

class PaymentMethodViewModel(private val app: CylaFen) : ViewModel() {

    private var productList: ArrayList<ProductDTO>? = null
    var creditBrandFees: ArrayList<PaymentBrandFeesResultDTO>? = null
        private set
    var debitBrandFees: ArrayList<PaymentBrandFeesResultDTO>? = null
        private set
    private var pinpadBrandFees: ArrayList<PaymentBrandFeesResultDTO>? = null
    private var ecommerceBrandFees: ArrayList<PaymentBrandFeesResultDTO>? = null
    private var clientName: String? = null
    lateinit var saleValue: BigDecimal
        private set
    /**
     * Becomes true only in loadFromIntent, when the sale value is strictly above a supplied
     * e-commerce maximum. It stays false when no maximum extra exists.
     */
    private var ecommerceMaxExceeded = false

    private val mutableMessageId = MutableLiveData<Int>()
    val messageId: LiveData<Int> get() = mutableMessageId
    private val mutableSelectedBrandEvent = SingleLiveEvent<PaymentBrandFeesResultDTO>()
    val selectedBrandEvent: LiveData<PaymentBrandFeesResultDTO> get() = mutableSelectedBrandEvent

    /**
     * position indexes debitBrandFees for DEBIT and creditBrandFees otherwise, so those lists must
     * already be loaded. Every failed check returns null. The minimum-installment check posts its
     * own message id.
     */
    fun createPaymentIntent(selectedMethod: PaymentMethodEnum, position: Int): Intent? {
        val intent = Intent()
        val brand: PaymentBrandFeesResultDTO?

        if (selectedMethod == PaymentMethodEnum.DEBIT) {
            // Looks up a debit choice by description in the pinpad list, which gives null when
            // nothing matches.
            brand = findBrandByDescription(debitBrandFees!![position].paymentBrandDescription, pinpadBrandFees!!)

            if (isBelowMinInstallment(brand)) {
                return null
            }

            if (!hasPinpadEnabled()) {
                mutableMessageId.value = R.string.payment_method_warning_configure_pinpad
                return null
            }

            intent.putExtra("br.com.cylafen.INTENT_PAYMENT_BRAND", brand)
            intent.putExtra("br.com.cylafen.INTENT_INSTALLMENT_NUMBER", 1)
            intent.putExtra("br.com.cylafen.INTENT_BRAND_TYPE", ProductEnum.PINPAD_MOBILE.id)
            // Fires only after the minimum and pinpad checks have passed.
            mutableSelectedBrandEvent.value = brand
        } else {
            // Depends on the isEcommerce flags that markEcommerceBrands sets through
            // hasCreditBrands. Without that call, the flag is whatever the DTO arrived with.
            if (creditBrandFees!![position].isEcommerce) {
                // Rejects an e-commerce choice before any lookup when the sale exceeded the loaded
                // e-commerce maximum.
                if (ecommerceMaxExceeded) {
                    mutableMessageId.value = R.string.payment_method_warning_exceeded_max_ecommerce_value
                    return null
                }

                brand = findBrandByDescription(creditBrandFees!![position].paymentBrandDescription, ecommerceBrandFees!!)
                // Marks the entry found in the e-commerce list, so the screen that receives it
                // shows it as an online payment.
                brand!!.isEcommerce = true
                intent.putExtra("br.com.cylafen.INTENT_BRAND_TYPE", ProductEnum.ECOMMERCE_MOBILE.id)
            } else {
                if (!hasPinpadEnabled()) {
                    mutableMessageId.value = R.string.payment_method_warning_configure_pinpad
                    return null
                }

                brand = findBrandByDescription(creditBrandFees!![position].paymentBrandDescription, pinpadBrandFees!!)
                intent.putExtra("br.com.cylafen.INTENT_BRAND_TYPE", ProductEnum.PINPAD_MOBILE.id)
            }

            if (isBelowMinInstallment(brand)) {
                return null
            }

            // E-commerce credit choices still return an Intent but do not fire selectedBrandEvent.
            if (!creditBrandFees!![position].isEcommerce) {
                mutableSelectedBrandEvent.value = brand
            }

            intent.putExtra("br.com.cylafen.INTENT_PAYMENT_BRAND", brand)
        }

        intent.putExtra("br.com.cylafen.INTENT_SALE_VALUE", saleValue)
        intent.putExtra("br.com.cylafen.INTENT_PAYMENT_METHOD", selectedMethod)
        intent.putExtra("br.com.cylafen.INTENT_PRODUCT_LIST", productList)

        // Omits the extra when the name is null or empty.
        if (clientName.isNotNullOrEmpty()) {
            intent.putExtra("br.com.cylafen.INTENT_CLIENT_NAME", clientName)
        }

        return intent
    }

    // A credit brand counts as e-commerce unless a pinpad brand has the same description.
    fun markEcommerceBrands() {
        // Example: with credit brands [A, B] and pinpad brands [A], A ends as false and B as true.
        // The inner loop does not stop early, but any match clears the flag.
        for (creditBrand in creditBrandFees!!) {
            creditBrand.isEcommerce = true

            for (pinpadBrand in pinpadBrandFees!!) {
                if (creditBrand.paymentBrandDescription == pinpadBrand.paymentBrandDescription) {
                    creditBrand.isEcommerce = false
                }
            }
        }
    }

    fun findBrandByDescription(
        paymentBrandDescription: String,
        brandList: List<PaymentBrandFeesResultDTO>
    ): PaymentBrandFeesResultDTO? {
        // Returns the first match when descriptions repeat.
        for (brand in brandList) {
            if (brand.paymentBrandDescription == paymentBrandDescription) {
                return brand
            }
        }
        return null
    }

    fun hasCreditBrands(): Boolean {
        if (ListUtils.hasItems(creditBrandFees)) {
            // Marks brands again on every call, so flags follow the current pinpad list.
            markEcommerceBrands()
            return true
        }
        return false
    }

    fun hasDebitBrands(): Boolean {
        return ListUtils.hasItems(debitBrandFees)
    }

    fun loadFromIntent(intent: Intent) {
        // The as? casts leave a field null when an extra is missing or of another type. The sale
        // value below uses a hard cast and throws when it is missing.
        creditBrandFees = intent.getSerializableExtra("br.com.cylafen.INTENT_PAYMENT_BRAND_FEES_CREDIT_LIST") as? ArrayList<PaymentBrandFeesResultDTO>
        debitBrandFees = intent.getSerializableExtra("br.com.cylafen.INTENT_PAYMENT_BRAND_FEES_DEBIT_LIST") as? ArrayList<PaymentBrandFeesResultDTO>
        saleValue = intent.getSerializableExtra("br.com.cylafen.INTENT_SALE_VALUE") as BigDecimal
        clientName = intent.getStringExtra("br.com.cylafen.INTENT_CLIENT_NAME")
        productList = intent.getSerializableExtra("br.com.cylafen.INTENT_PRODUCT_LIST") as? ArrayList<ProductDTO>
        pinpadBrandFees = intent.getSerializableExtra("br.com.cylafen.INTENT_PINPAD_PAYMENT_BRAND_FEES_LIST") as? ArrayList<PaymentBrandFeesResultDTO>
        ecommerceBrandFees = intent.getSerializableExtra("br.com.cylafen.INTENT_ECOMMERCE_PAYMENT_BRAND_FEES_LIST") as? ArrayList<PaymentBrandFeesResultDTO>
        val ecommerceMaxValue = intent.getSerializableExtra("br.com.cylafen.INTENT_ECOMMERCE_MAX_VALUE") as? BigDecimal

        if (ecommerceMaxValue != null) {
            // Example: a sale of 1500 against a maximum of 1000 gives compareTo 1, so the sale is
            // flagged. Equal values are not flagged.
            val isExceededMaxValue = saleValue.compareTo(ecommerceMaxValue) > 0
            if (isExceededMaxValue) {
                ecommerceMaxExceeded = true
            }
        }
    }

    fun hasPinpadEnabled(): Boolean {
        return InputValidator.isPinpadConfigured(app)
    }

    fun isBelowMinInstallment(brand: PaymentBrandFeesResultDTO?): Boolean {
        // Example: a sale value of 10 against a brand minimum of 15 posts the invalid-minimum
        // message and returns true.
        if (saleValue.compareTo(brand?.minInstallmentValue) < 0) {
            mutableMessageId.value = R.string.min_installment_value_invalid
            return true
        }
        return false
    }

    fun isEcommerceValueExceeded(): Boolean {
        return ecommerceMaxExceeded
    }

    fun hasPinpadBrands(): Boolean {
        // Is true only when the pinpad is not configured and pinpad brand fees are present.
        return !InputValidator.isPinpadConfigured(app) &&
            ListUtils.hasItems(pinpadBrandFees)
    }
}
