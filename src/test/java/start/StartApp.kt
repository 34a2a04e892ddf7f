package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the program in its host, Robolectric, as Android starts it: the
 * Application named in the manifest (ValraZo; the tests' default application is a plain one), with its
 * content providers first (AppStartTestRunner), then the launcher activity (or a deep link, or a screen by
 * name), with the backend stand-in running from before the application. Prints what each screen shows and saves a PNG of it under
 * target/start, then follows the activities it starts, and the taps and typed texts given.
 *
 * Settings (system properties, passed on the mvn command line):
 *   start.link=valrazo://...          open a deep link instead of the launcher
 *   start.screen=<activity class>     open a screen by name; start.extras=key=value,key=value
 *   start.steps=tap:Text;type:Text;back   taps (view or Compose text), typed text, back presses
 *   start.follow=<n>                  how many started activities to follow (default 3)
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("start: application ${app.javaClass.name}, backend ${server.url}")
        var activity = launch(firstIntent(app))
        show(activity)
        for (step in System.getProperty("start.steps", "").split(';').filter { it.isNotBlank() }) {
            activity = perform(activity, step.trim())
            show(activity)
        }
    }

    private fun firstIntent(app: android.app.Application): Intent {
        val link = System.getProperty("start.link")
        val screen = System.getProperty("start.screen")
        return when {
            link != null -> Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            screen != null -> Intent().setClassName(app.packageName, screen).apply {
                System.getProperty("start.extras", "").split(',').filter { '=' in it }.forEach {
                    val (key, value) = it.split('=', limit = 2)
                    value.toLongOrNull()?.let { number -> putExtra(key, number); putExtra(key, number.toInt()) }
                        ?: putExtra(key, value)
                }
            }
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
        }
    }

    /** Starts the activity the intent resolves to, then follows the activities it starts in turn. */
    private fun launch(intent: Intent): Activity {
        var activity = start(intent)
        repeat(Integer.getInteger("start.follow", 3)) {
            val next = nextStarted(activity) ?: return activity
            println("start: ${activity.javaClass.simpleName} started ${next.component?.className ?: next.data}")
            activity = start(next)
        }
        return activity
    }

    private fun start(intent: Intent): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val resolved = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("no activity handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    private fun perform(activity: Activity, step: String): Activity {
        val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
        val root = activity.window.decorView
        when (verb) {
            "tap" -> {
                val view = views(root).firstOrNull { it is TextView && it.text.toString() == arg && it.isShown }
                if (view != null) clickable(view).performClick()
                else composeNodes(root).firstOrNull { textOf(it).contains(arg) }
                    ?.let { clickableNode(it)?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() }
                    ?: error("nothing shows \"$arg\"")
            }
            "type" -> (activity.currentFocus as? EditText ?: views(root).filterIsInstance<EditText>().first())
                .setText(arg)
            "back" -> (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                ?: activity.finish()
            else -> error("unknown step $step")
        }
        idle()
        val next = nextStarted(activity) ?: return activity
        println("start: ${activity.javaClass.simpleName} started ${next.component?.className ?: next.data}")
        return launch(next)
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        // drawn first: a Compose view measures what changed since its last frame when it draws, so the texts match the PNG
        val bitmap = if (root.width > 0 && root.height > 0) Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            .also { root.draw(Canvas(it)) } else null
        println("start: screen ${activity.javaClass.name}")
        views(root).filter { it.isShown }.forEach { view ->
            if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
            if (view is ViewRootForTest) composeNodes(view as View).map(::textOf).filter { it.isNotBlank() }
                .forEach { println("  $it") }
        }
        if (bitmap != null) {
            val file = File(out, "screen-${++shot}-${activity.javaClass.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: saved $file")
        }
    }

    /** The activity that this one starts, waiting (at most 10 s of the looper's clock) for its background work and pauses. */
    private fun nextStarted(activity: Activity): Intent? {
        repeat(100) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return null
    }

    private fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
            ?: emptyList())

    private fun clickable(view: View): View = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view

    private fun composeNodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { owner ->
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
            walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        }

    private fun clickableNode(node: SemanticsNode): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

    companion object {
        // The application's component reads the server address when it builds the Retrofit clients, and
        // the application is created before the test method: the stand-in starts before it.
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // The launch asks the Facebook SDK for a deferred app link: pointed at this machine.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
