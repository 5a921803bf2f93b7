package app.databinding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import br.com.cylafen.DataBinderMapperImpl
import br.com.saudeservice.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout that the binding mapper knows inflates into its binding, with its views found. */
@RunWith(RobolectricTestRunner::class)
class BoundLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val layouts = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        // Their navigation hosts open fragments that need their own activity: the job tests start those screens.
        val hosts = setOf(R.layout.activity_payment_link, R.layout.activity_remote_transaction, R.layout.activity_sale_simulator, R.layout.activity_split)
        val failed = (0 until layouts.size()).map { layouts.keyAt(it) }.filter { it !in hosts }.filter { layout ->
            // A screen of its own for each layout: the navigation hosts that some hold are fragments.
            // Closed again before its first frame: bindings run there only with the view model that a screen sets.
            val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
            runCatching { DataBindingUtil.setContentView<ViewDataBinding>(screen.get(), layout)!! }
                .onFailure { println(screen.get().resources.getResourceEntryName(layout) + ": " + generateSequence(it) { e -> e.cause }.last()) }
                .also { screen.pause().stop().destroy() }.isFailure
        }.map { RuntimeEnvironment.getApplication().resources.getResourceEntryName(it) }
        assertEquals(74, layouts.size())
        assertEquals(emptyList<String>(), failed)
    }
}
