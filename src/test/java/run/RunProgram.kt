package run

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import br.com.cylafen.CylaFen
import br.com.cylafen.features.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's run command (`mvn -B verify -Dtest=RunProgram`): starts the backend stand-in and
 * the program as Android would, the Application and then the launcher activity, and follows the
 * screens that the program opens by itself. For each it prints the texts shown and saves a
 * screenshot in target/run. It drives nothing beyond what the program does on start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunProgram {

    @Test
    fun run() {
        val backend = BackendStandIn().start()
        try {
            val app = RuntimeEnvironment.getApplication() as CylaFen
            app.delayMillis = 0
            // Installed with its permissions granted, as `adb install -g` does.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val out = File(System.getProperty("run.out", "target/run")).apply { mkdirs() }
            var screen: Activity? = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            while (screen != null) {
                show(screen, out)
                val end = System.currentTimeMillis() + 5_000
                var next = shadowOf(screen).nextStartedActivity
                while (next == null && System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper()
                    Thread.sleep(20)
                    next = shadowOf(screen).nextStartedActivity
                }
                @Suppress("UNCHECKED_CAST")
                next?.takeIf { it.component == null }?.let { println("== leaves the program: $it") }
                screen = next?.takeIf { it.component != null }?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get() }
            }
        } finally {
            backend.stop()
        }
    }

    private fun show(screen: Activity, out: File) {
        ShadowLooper.idleMainLooper()
        val root = screen.window.decorView
        println("== ${screen.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        val width = root.width.takeIf { it > 0 } ?: 480
        val height = root.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(out, "${screen.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
