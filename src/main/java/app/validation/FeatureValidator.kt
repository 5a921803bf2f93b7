package app.validation

import app.repository.UserRepository
import br.com.cylafen.data.enums.NavigationItems

/**
 * Decides which navigation items the signed-in user may open, from the stored products, functions
 * and merchant features and the remote feature flags.
 */
class FeatureValidator(private val userRepository: UserRepository) {

    /**
     * The given items that are valid, in their order.
     */
    suspend fun filterAvailable(items: List<NavigationItems>): List<NavigationItems> {
        val products = userRepository.loadProducts()
        val functions = userRepository.loadFunctions()
        val merchantFeatures = userRepository.loadMerchantFeatures()
        val featureFlags = userRepository.fetchFeatureFlags()
        return items.filter { it.isValid(products, functions, merchantFeatures, featureFlags) }
    }

    suspend fun isEnabled(item: NavigationItems): Boolean = filterAvailable(listOf(item)).isNotEmpty()
}
