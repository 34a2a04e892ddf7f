package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * A user's walk through the running app, for the start command (StartApp) and the start tests: it starts screens as
 * Android does (the intent's activity, then each activity that one starts, only the app's own), keeps them in a back
 * stack (a finished screen hands its result to the one below, which resumes), and taps, types, scrolls and goes back on
 * the screen on top, its dialogs and popups included. It needs the app of the manifest (AppStartTestRunner with
 * `@Config(application = ValraZo::class)`) and the backend stand-in started before it.
 *
 * Frames run as the looper's clock moves (16 ms each), not at once: the app's endless animations (the home's vote
 * card, Lottie) would otherwise keep the main looper busy for ever. Activities get display-bound contexts, as on a
 * device (product detail reads its display). [close] ends every screen and puts both back.
 *
 *     Walk().use { walk ->
 *         walk.signIn("user1@valrazo.test", "pass1!")     // the launcher, the entrance, the e-mail form: MainActivity
 *         walk.link("valrazo.link://product-information?id=1")
 *         assertTrue("…" in walk.texts())
 *     }
 *
 * Steps ([step], StartApp's start.steps): `tap:Text` taps what shows Text (a view's text, hint or description, a
 * Compose node's text or description; a field tapped is focused; a list row below the fold is scrolled to),
 * `field:N` focuses the N-th shown text field, `type:Text` types into the focused field (the first one if none is),
 * `scroll` scrolls the screen's lists one screen down, `back` presses back, `link:uri` opens a link,
 * `screen:Class` opens a screen by class name, `wait:ms` lets the clock run.
 */
class Walk(private val out: File? = null) : AutoCloseable {

    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent)

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val stack = mutableListOf<Screen>()
    private var shot = 0
    private var toasts = shadowOf(app).shownToasts.size
    private val contextsBefore = System.getProperty(ACTIVITY_CONTEXTS)

    init {
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ShadowChoreographer.setPaused(true)
    }

    /** The screen on top. */
    val top: Activity get() = stack.last().controller.get()

    private val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The launcher of the manifest, and the screen it routes to once its checks are done. */
    fun launch(): Activity = open(launcher)

    /** A link opened as the system opens it: the app's activity that takes it. */
    fun link(uri: String): Activity = open(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName))

    /** A screen by its class name, with string or number extras. */
    fun screen(className: String, extras: Map<String, String> = emptyMap()): Activity =
        open(Intent().setClassName(app.packageName, className).apply {
            extras.forEach { (key, value) ->
                value.toLongOrNull()?.let { putExtra(key, it); putExtra(key, it.toInt()) } ?: putExtra(key, value)
            }
        })

    /** From the launcher through the entrance's e-mail form, as a user signs in: ends on the screen the sign-in opens. */
    fun signIn(email: String, password: String): Activity {
        launch()
        listOf("tap:이메일로 로그인", "field:1", "type:$email", "field:2", "type:$password", "tap:로그인").forEach(::step)
        return top
    }

    fun step(step: String): Activity {
        val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0].trim() to it[1] }
        if (verb == "link") return link(arg)
        if (verb == "screen") return screen(arg)
        val below = top
        when (verb) {
            "tap" -> tap(arg)
            "field" -> focusField(arg.toInt())
            "type" -> type(arg)
            "scroll" -> scrollDown()
            "back" -> back()
            "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong()))
            else -> error("unknown step $step")
        }
        settle()
        follow(below)
        return top
    }

    /** Starts the screen [intent] names and what it starts; the launcher (a link's too) is waited on until it routes, ~30 s at most. */
    fun open(intent: Intent): Activity {
        start(intent, stack.lastOrNull()?.controller?.get())
        follow(top)
        val end = System.currentTimeMillis() + 30_000
        while (top.javaClass.name == launcher.component?.className && System.currentTimeMillis() < end) {
            settle()
            follow(top)
        }
        return top
    }

    /** Lets the app work until the screen on top shows [text] (at most ~15 s); whether it does. */
    fun waitFor(text: String): Boolean = waitFor { texts -> texts.any { text in it } }

    /** Lets the app work until what the screen on top shows meets [shows] (at most ~15 s); whether it does. */
    fun waitFor(shows: (List<String>) -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!shows(texts())) {
            if (System.currentTimeMillis() > end) return false
            frame()
            Thread.sleep(20)
        }
        return true
    }

    /** The texts the screen on top shows, its dialogs and popups included, top to bottom as drawn. */
    fun texts(): List<String> = windows().flatMap { root ->
        views(root).filter { it.isShown }.flatMap { view ->
            when {
                view is ViewRootForTest -> composeNodes(view).filter { shownNode(it) }.map(::textOf).filter { it.isNotBlank() }
                view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
                view is WebView -> listOf("[web] ${shadowOf(view).lastLoadedUrl}")
                else -> emptyList()
            }
        }
    }

    /** Prints the screen's name and texts and saves a PNG of it (with its dialogs and popups) in [out]. */
    fun show(): File? {
        val windows = windows()
        val decor = top.window.decorView
        val bitmap = if (decor.width > 0 && decor.height > 0) Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888) else null
        // drawn before the texts are read: a Compose view measures what changed since its last frame when it draws
        bitmap?.let { Canvas(it) }?.let { canvas ->
            windows.forEach { root ->
                // laid out as the next frame would, with what the app changed since the last one
                root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
                root.layout(root.left, root.top, root.right, root.bottom)
                val at = IntArray(2).also { root.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                root.draw(canvas)
                canvas.restore()
            }
        }
        println("start: screen ${top.javaClass.name}")
        texts().forEach { println("  $it") }
        if (shadowOf(app).shownToasts.size > toasts) println("  [toast] ${ShadowToast.getTextOfLatestToast()}")
        toasts = shadowOf(app).shownToasts.size
        if (bitmap == null || out == null) return null
        out.mkdirs()
        val file = File(out, "screen-${++shot}-${top.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: saved $file")
        return file
    }

    override fun close() {
        stack.asReversed().forEach(::end)
        stack.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        if (contextsBefore == null) System.clearProperty(ACTIVITY_CONTEXTS) else System.setProperty(ACTIVITY_CONTEXTS, contextsBefore)
    }

    // ---- screens ----

    /** Starts the activity of the app that takes [intent], above [from]; an intent for another app is only printed. */
    private fun start(intent: Intent, from: Activity?) {
        val name = (intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) })
            ?.takeIf { it.packageName == app.packageName }?.className
        if (name == null) {
            println("start: ${from?.javaClass?.simpleName} asked another app for $intent")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.asReversed().forEach(::end)
            stack.clear()
        } else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && stack.any { it.controller.get().javaClass.name == name }) {
            while (stack.last().controller.get().javaClass.name != name) end(stack.removeAt(stack.size - 1))
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                stack.last().controller.newIntent(intent)
                resume(stack.last())
                settle()
                return
            }
            end(stack.removeAt(stack.size - 1))
        }
        println("start: ${from?.javaClass?.simpleName ?: "system"} started $name${if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) " (a new task)" else ""}")
        stack.lastOrNull()?.let { if (state(it).isAtLeast(Lifecycle.State.RESUMED)) it.controller.pause() }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent)
        stack += Screen(controller, intent)
        controller.setup()
        stack.getOrNull(stack.size - 2)?.let { if (!it.controller.get().isFinishing && state(it).isAtLeast(Lifecycle.State.STARTED)) it.controller.stop() }
        settle()
    }

    private fun state(screen: Screen) = (screen.controller.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED

    /** Ends a screen from wherever its lifecycle stands. */
    private fun end(screen: Screen) {
        runCatching {
            if (state(screen).isAtLeast(Lifecycle.State.RESUMED)) screen.controller.pause()
            if (state(screen).isAtLeast(Lifecycle.State.STARTED)) screen.controller.stop()
            screen.controller.destroy()
        }.onFailure { println("start: ending ${screen.controller.get().javaClass.simpleName} threw $it") }
    }

    private fun resume(screen: Screen) {
        if (!state(screen).isAtLeast(Lifecycle.State.STARTED)) screen.controller.restart()
        if (!state(screen).isAtLeast(Lifecycle.State.RESUMED)) screen.controller.resume()
    }

    /**
     * Starts in turn each activity that the screens started (a link may start MainActivity and its target at once),
     * and ends each screen that finished, handing its result to the screen below.
     */
    private fun follow(from: Activity) {
        var source = from
        repeat(20) {
            // Robolectric hands the started intents back newest first: started in the order the app started them
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            if (started.isNotEmpty()) {
                started.forEach { start(it, source); source = top }
                return@repeat
            }
            val finished = stack.lastOrNull { it.controller.get().isFinishing } ?: return
            val index = stack.indexOf(finished)
            stack.removeAt(index)
            val below = stack.getOrNull(index - 1)
            if (below != null && index == stack.size) {
                val shadow = shadowOf(finished.controller.get())
                runCatching { shadowOf(below.controller.get()).receiveResult(finished.intent, shadow.resultCode, shadow.resultIntent) }
                resume(below)
                println("start: back to ${below.controller.get().javaClass.simpleName}")
            }
            end(finished)
            if (stack.isEmpty()) error("the app closed its last screen")
            settle()
            source = top
        }
    }

    /**
     * Lets the app work: the clock moves in 100 ms steps (frames included) for at least 1.5 s and until no HTTP call of
     * the app has been under way for 15 steps, or a screen start is asked for, at most ~15 s of real time.
     */
    private fun settle() {
        val end = System.currentTimeMillis() + 15_000
        var quiet = 0
        var steps = 0
        while (System.currentTimeMillis() < end) {
            frame()
            steps++
            if (shadowOf(app).peekNextStartedActivity() != null) return
            quiet = if (httpCallUnderWay()) 0 else quiet + 1
            if (steps >= 15 && quiet >= 15) return
            Thread.sleep(20)
        }
    }

    /**
     * 100 ms of the app's clock, then the Compose views laid out as a drawn frame would (Robolectric draws none): a
     * lazy list composes its rows, and their effects start, only when it is measured.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (stack.isEmpty()) return
        windows().flatMap(::views).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
    }

    private fun httpCallUnderWay() = Thread.getAllStackTraces().values.any { stack ->
        stack.any { it.className == "okhttp3.internal.connection.RealCall" && it.methodName.startsWith("getResponseWithInterceptorChain") }
    }

    // ---- what shows ----

    /** The root views of the top screen's windows, bottom to top: the activity's, then its dialogs and popups. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val decor = top.window.decorView
        return roots.toList().let { all -> all.drop(all.indexOf(decor).coerceAtLeast(0)) }.filter { it.isShown || it === decor }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
            ?: emptyList())

    private fun composeNodes(owner: ViewRootForTest): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return walk(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun composeNodes(): List<SemanticsNode> =
        windows().flatMap(::views).filter { it.isShown }.filterIsInstance<ViewRootForTest>().flatMap(::composeNodes)

    private fun shownNode(node: SemanticsNode) = node.layoutInfo.isPlaced && node.size.width > 0 && node.size.height > 0

    private fun textOf(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { listOf(it) }
            ?: node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription))?.joinToString(" ") ?: ""

    private fun labelOf(view: View): List<String> = listOfNotNull(
        (view as? TextView)?.text?.toString(), (view as? TextView)?.hint?.toString(),
        (view as? TextInputLayout)?.hint?.toString(), view.contentDescription?.toString(),
    )

    private fun tappable(view: View) =
        view is EditText || generateSequence(view) { it.parent as? View }.any { it.isClickable || it.parent is AdapterView<*> }

    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    // ---- steps ----

    private fun tap(text: String) {
        repeat(15) {
            // topmost window first: a dialog or popup covers the screen below it
            for (root in windows().asReversed()) {
                val all = views(root).filter { it.isShown }
                val exact = all.filter { v -> labelOf(v).any { it == text } && onScreen(v) }
                val partly = all.filter { v -> labelOf(v).any { it.contains(text) } && onScreen(v) }
                val view = exact.firstOrNull(::tappable) ?: exact.firstOrNull() ?: partly.firstOrNull(::tappable) ?: partly.firstOrNull()
                if (view != null) return click(view)
                val nodes = all.filterIsInstance<ViewRootForTest>().flatMap(::composeNodes).filter(::shownNode)
                val node = nodes.firstOrNull { textOf(it) == text } ?: nodes.firstOrNull { textOf(it).contains(text) }
                if (node != null) return click(node)
            }
            if (!scrollDown()) error("nothing on ${top.javaClass.simpleName} shows \"$text\"")
            settle()
        }
        error("nothing on ${top.javaClass.simpleName} shows \"$text\"")
    }

    private fun click(view: View) {
        if (view is EditText || view is TextInputLayout) {
            val field = (view as? TextInputLayout)?.editText ?: view
            field.requestFocus()
            field.performClick()
            return
        }
        var child = view
        var parent = view.parent as? View
        while (!child.isClickable && parent != null) {
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(child)
                parent.performItemClick(child, position, parent.getItemIdAtPosition(position))
                return
            }
            child = parent
            parent = parent.parent as? View
        }
        (if (child.isClickable) child else view).performClick()
    }

    private fun click(node: SemanticsNode) {
        val target = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: error("\"${textOf(node)}\" is not tappable")
        target.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** The shown text fields of the screen on top (views and Compose), top to bottom. */
    private fun fields(): List<Any> = windows().asReversed().first().let { root ->
        views(root).filter { it.isShown }.flatMap { view ->
            when (view) {
                is EditText -> listOf(view)
                is ViewRootForTest -> composeNodes(view).filter { shownNode(it) && it.config.getOrNull(SemanticsActions.SetText) != null }
                else -> emptyList()
            }
        }
    }

    private fun focusField(n: Int) {
        when (val field = fields().getOrNull(n - 1) ?: error("${top.javaClass.simpleName} shows no field $n")) {
            is EditText -> click(field)
            is SemanticsNode -> field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke() ?: click(field)
        }
    }

    private fun type(text: String) {
        val focused = windows().flatMap(::views).firstOrNull { it is EditText && it.isFocused && it.isShown } as EditText?
        val composeFocused = composeNodes().firstOrNull {
            it.config.getOrNull(SemanticsProperties.Focused) == true && it.config.getOrNull(SemanticsActions.SetText) != null
        }
        when (val field = focused ?: composeFocused ?: fields().firstOrNull() ?: error("${top.javaClass.simpleName} shows no field")) {
            is EditText -> field.setText(text)
            is SemanticsNode -> field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        }
    }

    /** Scrolls each shown list of the top window one screen down; false when none could move. */
    private fun scrollDown(): Boolean {
        val root = windows().last()
        var moved = false
        views(root).filter { it.isShown }.forEach { view ->
            when (view) {
                is RecyclerView, is ScrollView, is NestedScrollView, is AbsListView ->
                    if (view.canScrollVertically(1)) {
                        if (view is AbsListView) view.smoothScrollBy(view.height, 0) else view.scrollBy(0, view.height)
                        moved = true
                    }
                is ViewRootForTest -> composeNodes(view).filter { shownNode(it) }.forEach { node ->
                    val range = node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                    val scroll = node.config.getOrNull(SemanticsActions.ScrollBy)
                    if (range != null && scroll != null && range.value() < range.maxValue()) {
                        scroll.action?.invoke(0f, node.size.height.toFloat())
                        moved = true
                    }
                }
            }
        }
        return moved
    }

    /** Back closes the dialog or popup on top, else goes back on the screen. */
    private fun back() {
        val window = windows().last()
        if (window !== top.window.decorView) {
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            return
        }
        val activity = top
        (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.finish()
    }

    companion object {
        private const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
    }
}
