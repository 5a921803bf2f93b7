/*
 * Builds ViewModelFactory from a map of classes to providers. create returns the provider's
 * instance for an exact key, falls back to a registered subclass of the requested class, and fails
 * when neither exists.
 */
package app.di2

import androidx.lifecycle.ViewModel
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.inject.Provider

/** How screens get their view models: by exact class, else by a registered subclass. */
class ViewModelFactoryTest {

    open class BaseModel : ViewModel()
    class ChildModel : BaseModel()
    class OtherModel : ViewModel()

    private val child = ChildModel()
    /**
     * Only ChildModel is registered. BaseModel is served because ChildModel is assignable to it,
     * while OtherModel matches nothing and gets IllegalArgumentException.
     */
    private val factory = ViewModelFactory(mapOf(ChildModel::class.java to Provider<ViewModel> { child }))

    @Test
    fun looksUpTheExactClassThenAnAssignableOne() {
        assertSame(child, factory.create(ChildModel::class.java))
        assertSame(child, factory.create(BaseModel::class.java))
        assertThrows(IllegalArgumentException::class.java) { factory.create(OtherModel::class.java) }
    }

    @Test
    fun aFailingCreatorIsReportedWrapped() {
        val failing = ViewModelFactory(mapOf(OtherModel::class.java to Provider<ViewModel> { throw IllegalStateException("no repository") }))
        // The provider's own exception reaches the caller as the cause of a RuntimeException, not
        // thrown directly.
        val error = assertThrows(RuntimeException::class.java) { failing.create(OtherModel::class.java) }
        assertTrue(error.cause is IllegalStateException)
    }
}
