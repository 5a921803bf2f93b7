package br.com.cylafen.data.enums

import br.com.cylafen.data.local.database.entities.Function
import br.com.cylafen.data.local.database.entities.MerchantFeature
import br.com.cylafen.data.local.database.entities.Product

/**
 * The dashboard entries. analyticsEvent names the card in "enter_dashboard_card"; isValid tells,
 * from the stored products, functions, merchant features and feature flags, whether the user may
 * open it. An entry without its own rule is always available.
 */
sealed class NavigationItems(val analyticsEvent: String) {

    open fun isValid(
        products: List<Product>,
        functions: List<Function>,
        merchantFeatures: List<MerchantFeature>,
        featureFlags: Map<String, Boolean>
    ): Boolean = true

    /**
     * A sale needs a product sold from the app (pinpad or typed) and the function to pass and
     * cancel operations.
     */
    object NewSale : NavigationItems("new_sale") {
        override fun isValid(
            products: List<Product>,
            functions: List<Function>,
            merchantFeatures: List<MerchantFeature>,
            featureFlags: Map<String, Boolean>
        ): Boolean = products.any { it.code == ProductEnum.PINPAD_MOBILE.id || it.code == ProductEnum.ECOMMERCE_MOBILE.id } &&
                functions.any { it.code == MerchantUserFunctionsEnum.PASSAR_CANCELAR_OPERACAO.value }
    }

    object Recurrent : NavigationItems("recurrent_payment")
    object RemoteTransaction : NavigationItems("remote_transaction")
    object Simulator : NavigationItems("simulator")
    object SeePaymentLink : NavigationItems("see_payment_link")
    object CreatePaymentLink : NavigationItems("create_payment_link")
    object History : NavigationItems("history")
    object Receivables : NavigationItems("receivables")
    object Split : NavigationItems("split")
    object Contact : NavigationItems("contact")
    object Logout : NavigationItems("logout")
    object PinpadSettings : NavigationItems("pinpad_settings")
    object Logs : NavigationItems("logs")
}
