/*
 * Checks which dashboard items FeatureValidator lets through, going by the products and user
 * functions that UserRepository stores in the Room database. The repository is built over the
 * application's real database and remote config, with an ApiService proxy that raises on any call,
 * so every answer must come from stored rows. Each step writes rows through the repository and
 * then filters the same three items. await runs each suspend call on the IO dispatcher while
 * pumping the main looper, so work posted to the main thread can complete.
 */
package app.validation

import android.os.Looper
import app.network.ApiService
import app.repository.UserRepository
import app.result.SchedulerProvider
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.MerchantUserFunctionsEnum
import br.com.cylafen.data.enums.NavigationItems
import br.com.cylafen.data.enums.ProductEnum
import br.com.cylafen.data.local.database.AppDB
import br.com.cylafen.data.local.database.entities.Function
import br.com.cylafen.data.local.database.entities.Product
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dashboard items a user may open, by the products and functions stored on login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CylaFen::class)
class FeatureValidatorTest {

    private val app = RuntimeEnvironment.getApplication() as CylaFen
    private val db = AppDB.getDatabase(app)
    /**
     * The proxy's handler raises for every method, so any network access during the test surfaces
     * as an error.
     */
    private val userRepository = UserRepository(
        app,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, _, _ -> error("no API call") } as ApiService,
        db.productDao(),
        db.functionDao(),
        db.merchantFeatureDao(),
        SchedulerProvider(),
        remoteConfig()
    )
    private val validator = FeatureValidator(userRepository)

    @Test
    fun itemsAreKeptOrDroppedByStoredProductsAndFunctions() {
        val items = listOf(NavigationItems.NewSale, NavigationItems.History, NavigationItems.Simulator)
        val withoutSale = listOf(NavigationItems.History, NavigationItems.Simulator)
        val passOperation = Function(MerchantUserFunctionsEnum.PASSAR_CANCELAR_OPERACAO.value)

        // Starts from empty tables because the database belongs to the application. With no
        // products and no functions, only the sale item is dropped.
        await { db.clearAllTables() }
        assertEquals(withoutSale, await { validator.filterAvailable(items) })

        // A mobile pinpad product on its own does not enable NewSale; the next step adds the
        // pass-or-cancel-operation function, which does.
        await { userRepository.updateProducts(listOf(Product(ProductEnum.PINPAD_MOBILE.id))) }
        assertEquals(withoutSale, await { validator.filterAvailable(items) })

        await { userRepository.updateFunctions(listOf(passOperation)) }
        assertEquals(items, await { validator.filterAvailable(items) })

        // After POS is stored as the product list, NewSale is dropped again while the function is
        // unchanged, so the product kind matters as well.
        await { userRepository.updateProducts(listOf(Product(ProductEnum.POS.id))) }
        assertEquals(withoutSale, await { validator.filterAvailable(items) })

        await { userRepository.updateProducts(listOf(Product(ProductEnum.ECOMMERCE_MOBILE.id))) }
        // isEnabled answers for a single item: with the e-commerce mobile product and the
        // pass-operation function, NewSale is enabled.
        assertTrue(await { validator.isEnabled(NavigationItems.NewSale) })

        // With the function list updated to PEDIR_ANTECIPACAO, NewSale is dropped even though the
        // e-commerce product stays stored.
        await { userRepository.updateFunctions(listOf(Function(MerchantUserFunctionsEnum.PEDIR_ANTECIPACAO.value))) }
        assertEquals(withoutSale, await { validator.filterAvailable(items) })
    }

    /**
     * FirebaseRemoteConfig.getInstance needs a default FirebaseApp. One is initialised with
     * minimal options only when none exists, because initialising the default app a second time
     * throws.
     */
    private fun remoteConfig(): FirebaseRemoteConfig {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build()
            )
        }
        return FirebaseRemoteConfig.getInstance()
    }

    /** Runs the call off the main thread while the main looper delivers what it posts there. */
    private fun <T> await(block: suspend () -> T): T {
        // The call runs away from the test thread so that the loop below can keep idling the main
        // looper while the call waits for work posted there.
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred is complete by now, so runBlocking only returns its value or rethrows its
        // failure.
        return runBlocking { call.await() }
    }
}
