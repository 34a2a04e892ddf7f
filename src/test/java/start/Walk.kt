package start

import android.app.Activity
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.os.vibrator.StepSegment
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsSpinner
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVibrator
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.Duration
import kotlin.math.roundToInt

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
 * Steps ([step], StartApp's start.steps), each as a finger or the system does it: `tap:Text` taps what shows Text (a
 * view's text, hint or description, a Compose node's text or description; a disabled control does nothing; a field
 * tapped is focused, the cursor where the finger touched it; what is out of sight, above or below or at the side of a sideways row, is swiped to; what has no click action is touched at its centre),
 * `touch:X,Y` touches a point of the saved PNG, `field:N` taps the N-th text field of the window that takes the keys (a
 * dialog, not a toast), `type:Text` types at its focused field's cursor (and leaves it after the text; a dialog with none takes it), `enter` presses the keyboard's action key, `scroll` swipes the screen's biggest list up,
 * `back` presses the back key, `allow`/`deny` answer the permission request, `pick:FILE` hands a picture back to the
 * app that asked another app for one, `account:EMAIL` answers Google's account picker or Facebook's login with that account, `js:NAME.METHOD(ARG,...)` calls a web view's JavaScript interface (a web view's
 * http page is fetched and shown as text, its inputs count as fields, `tap:` sends its forms and follows its links),
 * `link:uri` opens a link, `screen:Class` opens a screen by class name, `wait:ms` lets the clock and real time run,
 * `background:ms` sends the app to the background and back after ms of its clock. `debuggable` runs the app as a debuggable build,
 * `offline` on a device in airplane mode, `rooted` on a rooted device (an `su` on the PATH that answers as root).
 */
class Walk(private val out: File? = null, debuggable: Boolean = false, private val offline: Boolean = false, rooted: Boolean = false) : AutoCloseable {

    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent)

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val stack = mutableListOf<Screen>()
    private var shot = 0
    private var toasts = shadowOf(app).shownToasts.size
    /** The vibration printed last (the first part of the effect the vibrator was asked for). */
    private var vibrated = vibration().firstOrNull()
    /** The field that field:N or a tap focused: a view, or a Compose node's id. */
    private var field: Any? = null
    /** The requests for another app's activity (an intent and the activity that asked), newest last. */
    private val outgoing = mutableListOf<Pair<Intent, Activity>>()
    /** The intents the screens sent to another app (a share sheet, a picker), newest last. */
    val sentOut: List<Intent> get() = outgoing.map { it.first }
    private var answered: ShadowActivity.PermissionsRequest? = null
    private val contextsBefore = System.getProperty(ACTIVITY_CONTEXTS)
    private val flagsBefore = app.applicationInfo.flags
    /** The page each web view shows, as the walk fetched it (Robolectric loads none). */
    private val pages = mutableMapOf<WebView, WebPage>()
    /** The address of no web scheme each web view loaded last, shown as the error page. */
    private val failed = mutableMapOf<WebView, String>()
    /** The main thread (the looper's), and the exception it did not catch: a device's app closes there ([alive]). */
    private val main = Thread.currentThread()
    private val mainHandlerBefore = main.uncaughtExceptionHandler.takeIf { it !== main.threadGroup }
    private var crash: Throwable? = null
    private var closedTold = false
    /** A rooted device's `su`, in the first directory of the PATH (surefire's: target/path). */
    private val su = File(System.getenv("PATH").orEmpty().substringBefore(':'), "su").takeIf { rooted }

    init {
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        ShadowChoreographer.setPaused(true)
        // a debuggable build: the application info's flag, which the app's debug-only parts read
        if (debuggable) app.applicationInfo.flags = flagsBefore or ApplicationInfo.FLAG_DEBUGGABLE
        // a phone's screen is in touch mode: no view takes the focus by itself (which would scroll its page back to it)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // airplane mode: the setting is on and no network is connected
        if (offline) {
            Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).apply { clearAllNetworks(); setActiveNetworkInfo(null) }
        }
        // su grants root: `su -c id` answers as root does
        su?.apply { parentFile.mkdirs(); writeText("#!/bin/sh\necho 'uid=0(root) gid=0(root)'\n"); setExecutable(true) }
        LOCAL_HTTPS
        // the exception is kept, and handed on as before (Crashlytics records it, the test runner prints it)
        main.setUncaughtExceptionHandler { thread, e -> crash = crash ?: e; main.threadGroup.uncaughtException(thread, e) }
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
        // a first start shows the optional permissions' notice over the entrance
        if ("앱 접근 권한 안내" in texts()) step("tap:확인")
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
            "touch" -> arg.split(',').map { it.trim().toFloat() }.let { (x, y) ->
                val root = windows().last { takesTouch(it, x, y) }
                val at = placed(root)
                finger(root, listOf(x - at[0] to y - at[1]))
            }
            "field" -> focusField(arg.toInt())
            "type" -> type(arg)
            "enter" -> enter()
            "scroll" -> if (!swipe()) println("start: nothing on ${top.javaClass.simpleName} moves further down")
            "back" -> back()
            "allow", "deny" -> answerPermission(verb == "allow")
            "pick" -> pick(File(arg))
            "account" -> account(arg)
            "js" -> js(arg)
            // the app's clock and real time (its background schedulers) run together
            "background" -> background(arg.toLong())
            "wait" -> repeat(((arg.toLong() + 99) / 100).toInt()) { frame(); Thread.sleep(100) }
            else -> error("unknown step $step")
        }
        settleAndFollow(below)
        return top
    }

    /** Starts the screen [intent] names and what it starts; the launcher (a link's too) is waited on until it routes or asks in a dialog, ~30 s at most. */
    fun open(intent: Intent): Activity {
        start(intent, stack.lastOrNull()?.controller?.get())
        settleAndFollow(top)
        return top
    }

    /**
     * Lets the app work and starts what it starts, until the screen on top has settled with its calls answered (a screen
     * below asking for something does not cut that short) and is not the launcher (unless it asks in a dialog), ~30 s at most.
     */
    private fun settleAndFollow(from: Activity) {
        alive()
        follow(from)
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            val quiet = settle()
            follow(top)
            if (quiet && (top.javaClass.name != launcher.component?.className || windows().drop(1).any(::modal))) return
        }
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
                // an empty field draws its hint; a material field's layout draws its own (its label)
                view is TextView && view.text.isEmpty() && !drawnHint(view).isNullOrBlank() -> listOf(drawnHint(view).toString())
                view is TextInputLayout && view.isHintEnabled && !view.hint.isNullOrBlank() -> listOf(view.hint.toString())
                view is WebView -> listOf("[web] ${shadowOf(view).lastLoadedUrl}") + (webPage(view)?.let(::webTexts) ?: emptyList())
                else -> emptyList()
            }
        }
    }

    /** The hint [view] draws while it is empty: its own (a material field's getHint answers its layout's). */
    private fun drawnHint(view: TextView) = TextView::class.java.getDeclaredField("mHint").apply { isAccessible = true }.get(view) as CharSequence?

    /** Where a device's window manager puts [root]'s window: by its gravity and offsets (Robolectric leaves each at the corner). */
    private fun placed(root: View): IntArray {
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return IntArray(2).also { root.getLocationOnScreen(it) }
        val screen = top.window.decorView
        val place = Rect()
        Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, screen.width, screen.height), params.x, params.y, place)
        return intArrayOf(place.left, place.top)
    }

    /** Prints the screen's name and texts and saves a PNG of it (with its dialogs and popups, over the dim a dialog casts) in [out]. */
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
                val at = placed(root)
                // a window that dims what lies behind it (a dialog): the window manager's dim, under it
                (root.layoutParams as? WindowManager.LayoutParams)?.takeIf { it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0 }
                    ?.let { canvas.drawColor(Color.argb((it.dimAmount * 255).toInt(), 0, 0, 0)) }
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
        vibration().takeIf { it.firstOrNull() !== vibrated }?.let { effect ->
            vibrated = effect.firstOrNull()
            val steps = effect.filterIsInstance<StepSegment>()
            println("  [vibration] " + if (steps.size < effect.size) effect.joinToString() else "timings ${steps.joinToString { "${it.duration}" }}, " +
                "amplitudes ${steps.joinToString { if (it.amplitude < 0) "default" else "${(it.amplitude * 255).roundToInt()}" }}")
        }
        asked()?.let { println("  [permission] ${it.requestedPermissions.joinToString()}: allow or deny") }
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
        app.applicationInfo.flags = flagsBefore
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        if (offline) {
            Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
            ShadowConnectivityManager.reset()
        }
        su?.delete()
        main.uncaughtExceptionHandler = mainHandlerBefore
        if (contextsBefore == null) System.clearProperty(ACTIVITY_CONTEXTS) else System.setProperty(ACTIVITY_CONTEXTS, contextsBefore)
    }

    // ---- screens ----

    /** Starts the activity of the app that takes [intent], above [from]; an intent for another app is only printed. */
    private fun start(intent: Intent, from: Activity?) {
        val name = (intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) })
            ?.takeIf { it.packageName == app.packageName && it.className !in SIGN_IN_SCREENS }?.className
        if (name == null) {
            // a permission request shows as the system's dialog ([show])
            // a share sheet prints the text it shares
            val shared = intent.takeIf { it.action == Intent.ACTION_CHOOSER }?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
            if (intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") println("start: ${from?.javaClass?.simpleName} asked another app for $intent${shared?.let { " to share: $it" }.orEmpty()}")
            from?.let { outgoing += intent to it }
            return
        }
        // a new task's screens end once the new one has started, as on a device (the app never counts none started)
        val cleared = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().also { stack.clear() } else emptyList()
        if (cleared.isEmpty() && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && stack.any { it.controller.get().javaClass.name == name }) {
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
        (stack.lastOrNull() ?: cleared.lastOrNull())?.let { if (state(it).isAtLeast(Lifecycle.State.RESUMED)) it.controller.pause() }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent)
        stack += Screen(controller, intent)
        controller.setup()
        stack.getOrNull(stack.size - 2)?.let { if (!it.controller.get().isFinishing && state(it).isAtLeast(Lifecycle.State.STARTED)) it.controller.stop() }
        cleared.asReversed().forEach(::end)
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
        val hidden = !state(screen).isAtLeast(Lifecycle.State.STARTED)
        if (hidden) screen.controller.restart()
        if (!state(screen).isAtLeast(Lifecycle.State.RESUMED)) screen.controller.resume()
        // shown again: a web page whose script reloads it when it becomes visible (visibilitychange) is fetched anew
        if (hidden) views(screen.controller.get().window.decorView).filterIsInstance<WebView>()
            .forEach { view -> pages[view]?.takeIf { RELOAD_WHEN_SHOWN.containsMatchIn(it.html) }?.let { load(view, it.address) } }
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
     * Lets the app work: the clock moves in 100 ms steps (frames included) for at least 1.5 s and until neither an HTTP call
     * nor other background work of the app ([workUnderWay]) has been under way for 15 steps (true), or a screen start is
     * asked for (false), at most ~15 s of real time.
     */
    private fun settle(): Boolean {
        val end = System.currentTimeMillis() + 15_000
        var quiet = 0
        var steps = 0
        while (System.currentTimeMillis() < end) {
            frame()
            loadPages()
            steps++
            if (shadowOf(app).peekNextStartedActivity() != null) return false
            quiet = if (workUnderWay()) 0 else quiet + 1
            if (steps >= 15 && quiet >= 15) return true
            Thread.sleep(20)
        }
        return true
    }

    /** 100 ms of the app's clock, then what a drawn frame does first ([drawnFrame]). */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        alive()
        drawnFrame()
    }

    /**
     * Ends the walk where the main thread did not catch an exception, as the app's process ends on a device: says so, with the
     * exception's first lines (down to the first of the app's and its libraries' code).
     */
    private fun alive() {
        val e = crash ?: return
        val own = e.stackTrace.indexOfFirst { frame -> listOf("java.", "jdk.", "sun.", "kotlin.").none { frame.className.startsWith(it) } }
        if (!closedTold) println("start: the app closed: $e" + e.stackTrace.take(if (own >= 0) own + 1 else 3).joinToString("") { "\n    at $it" })
        closedTold = true
        throw AppClosed(e.toString(), e)
    }

    /** The app closed at an exception its main thread did not catch ([alive]). */
    class AppClosed(exception: String, cause: Throwable) : IllegalStateException("the app closed: $exception", cause)

    /**
     * What a drawn frame does before it draws (Robolectric draws none), before each touch too: the windows' pre-draw
     * listeners run (a collapsing header moves the page below it along), a shown pager's slide to the page picked takes
     * its step as its draw does, and the Compose views are laid out with what
     * changed since their last frame (a lazy list composes its rows, and their effects start, only when it is measured).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun drawnFrame() {
        if (stack.isEmpty()) return
        windows().forEach { it.viewTreeObserver.dispatchOnPreDraw() }
        windows().flatMap(::views).filter { it.isShown }.filterIsInstance<ViewPager>().forEach { it.computeScroll() }
        windows().flatMap(::views).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
    }

    /**
     * An HTTP call of the app under way, or a task running on a thread of its coroutine dispatchers or of Room's queries (a
     * screen's load reads its answers and the database there, under a loading spinner that takes every touch until it ends).
     */
    private fun workUnderWay() = Thread.getAllStackTraces().any { (thread, stack) ->
        stack.any { it.className == "okhttp3.internal.connection.RealCall" && it.methodName.startsWith("getResponseWithInterceptorChain") } ||
            stack.any { it.className == "kotlinx.coroutines.scheduling.CoroutineScheduler\$Worker" && it.methodName == "executeTask" } ||
            thread.name.startsWith("arch_disk_io") && stack.none { it.methodName == "getTask" }
    }

    // ---- what shows ----

    /** The root views of the top screen's windows, bottom to top: the activity's, then its dialogs and popups. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val decor = top.window.decorView
        // the top screen's own, its window first (a dialog it showed before its window was added lies above it: its window type
        // is above the screen's): a popup a screen below opens (a loading spinner) stays below it, as on a device
        return roots.filter { it === decor } + roots.filter {
            it !== decor && it.isShown && generateSequence(it.context) { c -> (c as? ContextWrapper)?.baseContext }.firstOrNull { c -> c is Activity } === top
        }
    }

    /** The parts of the effect the vibrator was asked for last (Robolectric's vibrator keeps them). */
    private fun vibration(): List<Any> =
        (ShadowVibrator::class.java.getDeclaredField("vibrationEffectSegments").apply { isAccessible = true }.get(null) as List<*>).filterNotNull()

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
            ?: emptyList())

    private fun composeNodes(owner: ViewRootForTest): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return walk(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun composeNodes(roots: List<View> = windows()): List<SemanticsNode> =
        roots.flatMap(::views).filter { it.isShown }.filterIsInstance<ViewRootForTest>().flatMap(::composeNodes)

    /** A Compose node with the view that holds it; [shown] is the part of it its window shows (empty when none). */
    private class Node(val owner: ViewRootForTest, val node: SemanticsNode) {
        val shown: Rect get() = Rect().also { r ->
            val at = node.positionInWindow
            val (x, y) = at.x.toInt() to at.y.toInt()
            if (!owner.view.getGlobalVisibleRect(r) || !r.intersect(x, y, x + node.size.width, y + node.size.height)) r.setEmpty()
        }
    }

    /** The placed Compose nodes of a window. */
    private fun nodes(root: View): List<Node> = views(root).filter { it.isShown }.filterIsInstance<ViewRootForTest>()
        .flatMap { owner -> composeNodes(owner).filter(::shownNode).map { Node(owner, it) } }

    private fun shownNode(node: SemanticsNode) = node.layoutInfo.isPlaced && node.size.width > 0 && node.size.height > 0

    private fun textOf(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { listOf(it) }
            ?: node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription))?.joinToString(" ") ?: ""

    /** How [text] matches what [view] shows: 0 its whole text or hint, 1 its whole description, 2 part of either, else null. */
    private fun rank(view: View, text: String) = rank(text, listOfNotNull((view as? TextView)?.text?.toString(), (view as? TextView)?.hint?.toString(),
        (view as? TextInputLayout)?.hint?.toString()), listOfNotNull(view.contentDescription?.toString()))

    private fun rank(node: SemanticsNode, text: String) = rank(text, listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text
        ?: node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }),
        listOfNotNull(node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")))

    private fun rank(text: String, texts: List<String>, descriptions: List<String>): Int? = when {
        text in texts -> 0
        text in descriptions -> 1
        (texts + descriptions).any { text in it } -> 2
        else -> null
    }

    private fun tappable(view: View) =
        view is EditText || generateSequence(view) { it.parent as? View }.any { it.isClickable || it.parent is AdapterView<*> }

    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    // ---- steps ----

    private fun tap(text: String) {
        var down = true
        repeat(100) {
            // topmost window first: a dialog or popup covers the screen below it, and a modal one (a dialog) takes every touch
            val shown = windows()
            // the best match anywhere, shown or not: a part of a text on the screen does not stand for a whole one below the fold
            val best = (shown.flatMap(::views).filter { it.isShown }.mapNotNull { rank(it, text) } + shown.flatMap(::nodes).mapNotNull { rank(it.node, text) } +
                shown.flatMap(::webButtons).mapNotNull { rank(text, listOf(plain(it.second.groupValues[2])), emptyList()) }).minOrNull() ?: 2
            val modal = shown.indexOfLast(::modal)
            for (root in shown.asReversed()) {
                val under = shown.indexOf(root) < modal
                val all = views(root).filter(::onScreen)
                // the shown ones, the last drawn of those alike: a sheet over the screen in the same composition covers it
                val nodes = nodes(root).filter { !it.shown.isEmpty }
                // a whole text first, then a whole description (an icon's), then a text that holds Text
                for (rank in 0..best) {
                    val alike = all.filter { rank(it, text) == rank }
                    val view = alike.firstOrNull(::tappable) ?: alike.firstOrNull()
                    val node = if (view == null) nodes.lastOrNull { rank(it.node, text) == rank } else null
                    // a web page's button or link of that match, where no view or node has it
                    if (view == null && node == null && !under) webButtons(root).firstOrNull { rank(text, listOf(plain(it.second.groupValues[2])), emptyList()) == rank }
                        ?.let { (page, button) -> return tapWeb(page, button, text) }
                    val area = view?.let { v -> Rect().also { v.getGlobalVisibleRect(it) } } ?: node?.shown ?: continue
                    if (under) return covered(shown[modal], root, area, text)
                    // what a bar drawn over it would take is swiped into the open first, as what lies below the fold
                    if (barOver(root, view ?: node!!, area)) {
                        if (swipe(area.centerY() > root.height / 2)) { settle(); return@repeat }
                        println("start: \"$text\" lies under a bar, which takes the touch")
                        return finger(root, listOf(area.exactCenterX() to area.exactCenterY()))
                    }
                    return if (view != null) click(view, text) else click(root, node!!, text)
                }
            }
            // a sideways row in sight (a tab row) that holds Text out of sight at its side is swiped toward it
            if (swipeSideways(shown.last(), text, best)) { settle(); return@repeat }
            // toward a view or Compose node that shows Text out of sight (scrolled past above, under a pinned header, below the
            // fold; not one beside the window, as on a pager's page out of sight), else down, and up once nothing moves further down
            (shown.flatMap(::views).filter { it.isShown && rank(it, text) == best && IntArray(2).also(it::getLocationInWindow)[0] + it.width / 2 in 0..shown.last().width }.map { IntArray(2).also(it::getLocationInWindow)[1] + it.height / 2f } +
                shown.flatMap(::nodes).filter { rank(it.node, text) == best }.map { it.node.positionInWindow.y + it.node.size.height / 2f })
                .firstOrNull()?.let { down = it >= shown.last().height / 2 }
            if (!swipe(down)) {
                if (!down || !swipe(false)) error("nothing on ${top.javaClass.simpleName} shows \"$text\"")
                down = false
            }
            settle()
        }
        error("nothing on ${top.javaClass.simpleName} shows \"$text\"")
    }

    /** The buttons and links of the pages [root]'s shown web views show. */
    private fun webButtons(root: View): List<Pair<WebPage, MatchResult>> = views(root).filterIsInstance<WebView>().filter { it.isShown }
        .mapNotNull(::webPage).flatMap { page -> BUTTON.findAll(page.html).map { page to it } }

    /**
     * Whether what is drawn after [target] (a view or a Compose node) in [root]'s window takes a finger at the centre of [area]:
     * a clickable view or Compose node there (a bar over a list), as a device hands a touch to the topmost that takes it; what
     * the list that holds [target] holds too moves along with it (a row's own touch area), and is no bar.
     */
    private fun barOver(root: View, target: Any, area: Rect): Boolean {
        val all = views(root).filter { it.isShown }
        val from = target as? View ?: (target as Node).owner.view
        val list = generateSequence(from.parent as? View) { it.parent as? View }.firstOrNull { it.canScrollVertically(1) || it.canScrollVertically(-1) }
        val after = all.drop(all.indexOf(from) + 1).filter { view -> generateSequence(view) { it.parent as? View }.none { it === from || it === list } }
        val nodes = (target as? Node)?.let { t ->
            val own = composeNodes(t.owner)
            own.drop(own.indexOfFirst { it.id == t.node.id } + 1).filter { n -> generateSequence(n) { it.parent }.none { it.id == t.node.id } }
                .map { Node(t.owner, it) }
        }.orEmpty() + after.filterIsInstance<ViewRootForTest>().flatMap { owner -> composeNodes(owner).map { Node(owner, it) } }
        return after.any { view -> view.isClickable && Rect().let { view.getGlobalVisibleRect(it) && it.contains(area.centerX(), area.centerY()) } } ||
            nodes.any { shownNode(it.node) && SemanticsActions.OnClick in it.node.config && it.shown.contains(area.centerX(), area.centerY()) }
    }

    /** Whether [root]'s window takes every touch, on it or outside it (a dialog), as a device's window manager decides. */
    private fun modal(root: View) = (root.layoutParams as? WindowManager.LayoutParams)?.let {
        it.flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
    } ?: false

    /** Whether a finger at [x],[y] of the screen lands on [root]'s window: a modal one takes every touch, a toast none. */
    private fun takesTouch(root: View, x: Float, y: Float): Boolean {
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return true
        if (params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) return false
        val at = placed(root)
        return modal(root) || root === top.window.decorView || Rect(at[0], at[1], at[0] + root.width, at[1] + root.height).contains(x.toInt(), y.toInt())
    }

    /** A finger on [area] of [root] where the modal window [over] covers it: that window takes the touch (a dialog touched outside may cancel). */
    private fun covered(over: View, root: View, area: Rect, text: String) {
        println("start: \"$text\" lies under a dialog, which takes the touch")
        val (from, to) = placed(root) to placed(over)
        finger(over, listOf(from[0] - to[0] + area.exactCenterX() to from[1] - to[1] + area.exactCenterY()))
    }

    /** Taps [view]: a field is focused, a list row (not a spinner's shown choice) or the clickable view round it clicked, else its centre touched. */
    private fun click(view: View, text: String) {
        val target = (view as? TextInputLayout)?.editText ?: view.takeIf { it is EditText }
            ?: generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> && it.parent !is AbsSpinner }
        when {
            target == null -> finger(view.rootView, listOf(Rect().also { view.getGlobalVisibleRect(it) }.let { it.exactCenterX() to it.exactCenterY() }))
            !target.isEnabled -> println("start: \"$text\" is disabled")
            target is EditText -> {
                target.requestFocus()
                target.performClick()
                // the finger at the field's centre puts the cursor there, as the field's editor does: after the text left of it
                target.getOffsetForPosition(target.width / 2f, target.height / 2f).takeIf { it >= 0 }?.let(target::setSelection)
                field = target
            }
            target.isClickable -> target.performClick()
            else -> (target.parent as AdapterView<*>).let { list ->
                val position = list.getPositionForView(target)
                list.performItemClick(target, position, list.getItemIdAtPosition(position))
            }
        }
    }

    /** Taps a Compose node: its own or its parent's click action, else a touch at its centre. */
    private fun click(root: View, node: Node, text: String) {
        val target = generateSequence(node.node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        when {
            SemanticsProperties.Disabled in (target ?: node.node).config -> println("start: \"$text\" is disabled")
            target == null -> finger(root, listOf(node.shown.let { it.exactCenterX() to it.exactCenterY() }))
            // a field takes the finger at its centre: it is focused and puts the cursor there (after the text left of it)
            SemanticsActions.SetText in target.config -> {
                field = target.id
                finger(root, listOf(Node(node.owner, target).shown.let { it.exactCenterX() to it.exactCenterY() }))
            }
            else -> target.config[SemanticsActions.OnClick].action?.invoke()
        }
    }

    /**
     * A finger on [root] (its window's coordinates) at each point in turn, 16 ms apart: down at the first, up at the last,
     * after resting there [rest] ms (a tap's touch; a swipe that stops before it lifts, so nothing flings).
     */
    private fun finger(root: View, points: List<Pair<Float, Float>>, rest: Long = 50) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, point: Pair<Float, Float>) {
            drawnFrame()
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point.first, point.second, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, points.first())
        points.drop(1).forEach {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            send(MotionEvent.ACTION_MOVE, it)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(rest))
        if (points.size > 1) send(MotionEvent.ACTION_MOVE, points.last())
        send(MotionEvent.ACTION_UP, points.last())
    }

    /**
     * A finger's swipe over the biggest part of the topmost window with one that moves that way ([down]: to what is below; a list,
     * a scroll view, a collapsing header, a Compose list), half the window long; whether that part moved.
     */
    private fun swipe(down: Boolean = true): Boolean {
        val way = if (down) 1 else -1
        // each with where it stands: its views' heights in the window (a list, a scroll view, a header), a Compose list's offset
        // (a Compose view answers for its lists, by where the last finger went down: its lists are taken one by one)
        fun parts(root: View) = views(root).filter { v ->
            onScreen(v) && v !is ViewRootForTest && (v.canScrollVertically(way) || v is AppBarLayout && if (down) v.top > -v.totalScrollRange else v.top < 0)
        }.map { v -> Rect().also { v.getGlobalVisibleRect(it) } to { views(v).map { IntArray(2).also(it::getLocationInWindow)[1].toFloat() } } } +
            nodes(root).mapNotNull { n ->
                n.node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.takeIf { if (down) it.value() < it.maxValue() else it.value() > 0f }
                    ?.let { range -> n.shown to { listOf(range.value()) } }
            }.filter { !it.first.isEmpty }
        // the topmost window with such a part, unless a modal one (a dialog) above it takes every touch; a popup above it (a
        // snackbar) takes only a finger that goes down on it
        val shown = windows().asReversed()
        val root = shown.firstOrNull { parts(it).isNotEmpty() || modal(it) } ?: return false
        val over = shown.takeWhile { it !== root }
        val (area, place) = parts(root).maxByOrNull { it.first.width() * it.first.height() } ?: return false
        // a row that scrolls sideways may keep a finger that goes down on it (a carousel; the drag then ends as a tap on it): the
        // finger goes down beside such rows, however tall (a pager of whole pages, a page as wide as it, hands a vertical drag on to its page)
        val sideways = views(root).filter { v -> onScreen(v) && (v.canScrollHorizontally(1) || v.canScrollHorizontally(-1)) &&
                (0 until ((v as? ViewGroup)?.childCount ?: 0)).none { (v as ViewGroup).getChildAt(it).width == v.width } }
            .map { v -> Rect().also { v.getGlobalVisibleRect(it) } } +
            nodes(root).filter { n -> n.node.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.let { r -> r.maxValue() > 0f } == true &&
                n.node.children.none { it.size.width == n.node.size.width } }.map { it.shown }
        fun beside(row: Rect, after: Boolean): Float = (if (after == down) row.bottom else row.top - 1).toFloat()
            .let { y -> sideways.firstOrNull { it.contains(area.centerX(), y.toInt()) }?.let { beside(it, after) } ?: y }
        // the finger starts low on the area (high, going up); where what lies there keeps it (a panel over it), further along,
        // as far as the window's edge; it moved when the part itself moved (the app's own animations aside)
        // (on such a row, where they cover the whole area: a vertical drag passes it by, on to the part round it)
        val along = (9 downTo 1).map { area.top + area.height() * (if (down) it else 10 - it) / 10f }
        val starts = along.filter { y -> sideways.none { it.contains(area.centerX(), y.toInt()) } } +
            listOf(true, false).flatMap { after -> sideways.map { beside(it, after) }.sortedBy { -it * way } } + along
        return starts.distinct().filter { y -> y > area.top && y < area.bottom && over.none { takesTouch(it, area.exactCenterX(), y) } }.any { from ->
            val to = if (down) (from - root.height / 2f).coerceAtLeast(0f) else (from + root.height / 2f).coerceAtMost(root.height.toFloat())
            if ((from - to) * way < root.height / 10f) return@any false
            val before = place()
            finger(root, (0..10).map { area.exactCenterX() to from + (to - from) * it / 10 }, rest = 200)
            frame()
            place() != before
        }
    }

    /**
     * A finger's swipe along the row in sight in [root] that scrolls sideways (a tab row) and holds a view showing [text] at
     * [rank] out of sight at its side, toward that view, half the row long; whether the row moved.
     */
    private fun swipeSideways(root: View, text: String, rank: Int): Boolean {
        for (view in views(root).filter { it.isShown && rank(it, text) == rank && !onScreen(it) }) {
            val x = { IntArray(2).also(view::getLocationInWindow)[0] + view.width / 2f }
            // a row, not a pager (whose page is as wide as it), the view level with its part in sight
            val row = generateSequence(view.parent as? View) { it.parent as? View }
                .firstOrNull { it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) } ?: continue
            if ((0 until ((row as? ViewGroup)?.childCount ?: 0)).any { (row as ViewGroup).getChildAt(it).width == row.width }) continue
            val area = Rect().takeIf { row.getGlobalVisibleRect(it) && onScreen(row) } ?: continue
            if ((IntArray(2).also(view::getLocationInWindow)[1] + view.height / 2) !in area.top..area.bottom) continue
            val way = if (x() > area.centerX()) 1 else -1
            if (!row.canScrollHorizontally(way)) continue
            val before = x()
            finger(root, (0..10).map { area.exactCenterX() + area.width() * way * (0.25f - it / 20f) to area.exactCenterY() }, rest = 100)
            frame()
            if (x() != before) return true
        }
        return false
    }

    /**
     * The window whose fields field:N and type: reach: the topmost that takes the keys (a dialog), not a toast nor a popup that
     * takes no focus, as a device's window manager decides.
     */
    private fun topWindow() = windows().last { root ->
        (root.layoutParams as? WindowManager.LayoutParams)?.let { it.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 } ?: true }

    /** The text fields of [root] (views and Compose), top to bottom, those below the fold included. */
    private fun fields(root: View = topWindow()): List<Any> = views(root).filter { it.isShown }.flatMap { view ->
        when (view) {
            is EditText -> listOf(view)
            is ViewRootForTest -> composeNodes(view).filter { shownNode(it) && SemanticsActions.SetText in it.config }.map { Node(view, it) }
            is WebView -> webPage(view)?.let { page -> page.fields.map { WebField(page, it) } } ?: emptyList()
            else -> emptyList()
        }
    }

    /** Taps the N-th text field of the screen, swiping to it first when it is not shown. */
    private fun focusField(n: Int) {
        repeat(15) {
            val root = topWindow()
            when (val found = fields().getOrNull(n - 1)) {
                is View -> if (onScreen(found)) return click(found, "field $n")
                is Node -> if (!found.shown.isEmpty) return click(root, found, "field $n")
                is WebField -> return run { field = found }
            }
            val above = when (val found = fields().getOrNull(n - 1)) {
                is View -> IntArray(2).also(found::getLocationInWindow)[1] + found.height / 2 < root.height / 2
                is Node -> found.node.positionInWindow.y + found.node.size.height / 2 < root.height / 2
                else -> false
            }
            if (!swipe(!above)) error("${top.javaClass.simpleName} shows no field $n")
            settle()
        }
        error("${top.javaClass.simpleName} shows no field $n")
    }

    /** The field that field:N or a tap focused while the window that takes the keys shows it, else the one focused there. */
    private fun focused(root: View = topWindow()): Any? =
        (field as? WebField)?.takeIf { pages[it.page.view] === it.page && it.page.view.isShown && it.page.view.rootView === root }
            ?: (field as? View)?.takeIf { it.isShown && it.rootView === root }
            ?: (field as? Int)?.let { id -> composeNodes(listOf(root)).firstOrNull { it.id == id && SemanticsActions.SetText in it.config } }
            ?: views(root).firstOrNull { it is EditText && it.isFocused && it.isShown }
            ?: composeNodes(listOf(root)).firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.SetText in it.config }

    private fun type(text: String) {
        // the window on top takes the keys (a dialog over the screen: a field under it gets none); with none focused there, its
        // first field: focused as a finger focuses it before it types (the keyboard's action key goes there)
        val root = topWindow()
        val first = if (focused(root) == null) fields(root).firstOrNull() else null
        first?.let { f -> field = (f as? Node)?.node?.id ?: f; (f as? View)?.requestFocus() }
        if (focused(root) == null && root !== top.window.decorView) return println("start: \"$text\" goes to a dialog, which takes the keys and has no field")
        when (val field = focused(root) ?: error("${top.javaClass.simpleName} shows no field")) {
            // as a keyboard commits it: at the cursor (over the selected text), which it leaves after what it typed
            is EditText -> field.onCreateInputConnection(EditorInfo())?.commitText(text, 1)
            is SemanticsNode -> field.config[SemanticsActions.InsertTextAtCursor].action?.invoke(AnnotatedString(text))
            is Node -> field.node.config[SemanticsActions.InsertTextAtCursor].action?.invoke(AnnotatedString(text))
            is WebField -> field.page.typed[field.input] = text
        }
    }

    /** The keyboard's action key (search, go, done ...) in the focused field, as the keyboard sends it. */
    private fun enter() {
        when (val field = focused() ?: error("${top.javaClass.simpleName} has no focused field")) {
            is EditText -> {
                val info = EditorInfo()
                val connection = field.onCreateInputConnection(info)
                val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
                if (connection != null && action != EditorInfo.IME_ACTION_NONE && info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0) {
                    connection.performEditorAction(action)
                } else {
                    field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                    field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
                }
            }
            is SemanticsNode -> field.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
        }
    }

    /**
     * The home key, and the app's icon [ms] later: the screen on top pauses and stops (the app is in the background, its
     * clock runs on), then starts and resumes again.
     */
    private fun background(ms: Long) {
        val screen = stack.last()
        if (state(screen).isAtLeast(Lifecycle.State.RESUMED)) screen.controller.pause()
        screen.controller.saveInstanceState(Bundle()).stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        resume(screen)
    }

    /** The back key, through the window on top: a dialog or popup closes, the activity handles it as on a device. */
    private fun back() {
        val window = windows().last()
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** The permission request of the screen on top that is not answered yet. */
    private fun asked(): ShadowActivity.PermissionsRequest? = shadowOf(top).lastRequestedPermission?.takeIf { it !== answered }

    /** Answers the permission request as the system's dialog does: grants or denies, and hands the answer to the screen. */
    @Suppress("DEPRECATION")
    private fun answerPermission(allow: Boolean) {
        val request = asked() ?: error("${top.javaClass.simpleName} asks for no permission")
        answered = request
        val permissions = request.requestedPermissions
        if (allow) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        top.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
    }

    /**
     * Hands [file] back to the screen that last asked another app for a picture, as that app does: a camera writes it
     * into the address the request names, a gallery or file picker answers with its address.
     */
    private fun pick(file: File) {
        val request = outgoing.lastOrNull { it.first.action in PICTURE_ASKS } ?: error("no screen asked another app for a picture")
        outgoing.remove(request)
        val (intent, from) = request
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val answer = if (output != null) {
            app.contentResolver.openOutputStream(output)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            null
        } else {
            Intent().setData(Uri.fromFile(file.absoluteFile)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        println("start: the other app hands ${file.name} back to ${from.javaClass.simpleName}")
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, answer)
    }

    /**
     * Answers the screen that asked Google's account picker (play-services' sign-in activity) or Facebook's login (the SDK's
     * FacebookActivity) as the picker or the login does when [email]'s account is chosen or signs in.
     */
    private fun account(email: String) {
        val request = outgoing.lastOrNull { it.first.component?.className in SIGN_IN_SCREENS } ?: error("no screen asked for a Google or Facebook account")
        outgoing.remove(request)
        if (request.first.component?.className == FACEBOOK_LOGIN) return facebook(email, request.first, request.second)
        // the account as the picker's reply carries it (the library's own parcel layout); its Google id made from the e-mail
        val id = "g-" + Integer.toUnsignedString(email.hashCode())
        val parcel = android.os.Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 2, id, false)
        SafeParcelWriter.writeString(parcel, 4, email, false)
        SafeParcelWriter.writeLong(parcel, 8, 0L)
        SafeParcelWriter.writeString(parcel, 9, id, false)
        SafeParcelWriter.writeTypedList(parcel, 10, emptyList<com.google.android.gms.common.api.Scope>(), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        println("start: Google's account picker hands $email back to ${request.second.javaClass.simpleName}")
        shadowOf(request.second).receiveResult(request.first, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
    }

    /**
     * Facebook's login as its web dialog ends when [email] signs in: the SDK's dialog address (on the domain the start gives
     * the SDK: the backend stand-in) redirects to the SDK's redirect address with the token, made into the SDK's login result.
     */
    private fun facebook(email: String, intent: Intent, from: Activity) {
        @Suppress("DEPRECATION")
        val request = intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        val dialog = Utility.buildUri(ServerProtocol.getDialogAuthority(), FacebookSdk.getGraphApiVersion() + "/dialog/oauth", Bundle().apply {
            putString("client_id", request.applicationId)
            putString("redirect_uri", "fbconnect://success")
            putString("scope", request.permissions.joinToString(","))
            putString("email", email)
        })
        val answer = (URL(dialog.toString()).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        val redirect = Uri.parse(answer.getHeaderField("Location") ?: error("Facebook's login refused $email: ${answer.responseCode}"))
        val token = LoginMethodHandler.createAccessTokenFromWebBundle(request.permissions, Utility.parseUrlQueryString(redirect.encodedFragment),
            AccessTokenSource.WEB_VIEW, request.applicationId)!!
        println("start: Facebook's login hands $email back to ${from.javaClass.simpleName}")
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
    }

    /** `NAME.METHOD(ARG,...)`: the web view's JavaScript interface NAME called on the bridge's own thread, as the page's script does. */
    private fun js(call: String) {
        val name = call.substringBefore('.')
        val method = call.substringAfter('.').substringBefore('(')
        val text = call.substringAfter('(', "").substringBeforeLast(')')
        val bridge = windows().flatMap(::views).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name) }
            ?: error("no web view of ${top.javaClass.simpleName} has a JavaScript interface $name")
        val target = bridge.javaClass.methods.filter { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
            .firstOrNull { it.parameterCount == text.split(',', limit = it.parameterCount.coerceAtLeast(1)).count { arg -> arg.isNotBlank() } }
            ?: error("$name has no JavaScript method $method taking ($text)")
        // the last argument takes the rest of the text: a JSON argument keeps its commas
        val args = if (target.parameterCount == 0) emptyList() else text.split(',', limit = target.parameterCount).map { it.trim().removeSurrounding("'").removeSurrounding("\"") }
        val values = target.parameterTypes.zip(args).map<Pair<Class<*>, String>, Any> { (type, arg) ->
            when (type) {
                Int::class.javaPrimitiveType -> arg.toInt()
                Long::class.javaPrimitiveType -> arg.toLong()
                Double::class.javaPrimitiveType -> arg.toDouble()
                Boolean::class.javaPrimitiveType -> arg.toBoolean()
                else -> arg
            }
        }
        var failure: Throwable? = null
        Thread { runCatching { target.invoke(bridge, *values.toTypedArray()) }.onFailure { failure = it } }.apply { start(); join() }
        failure?.let { throw it }
    }

    /** A page a web view loaded ([loaded]) as the answer at [address] gave it; the values typed into its inputs by index. */
    private class WebPage(val view: WebView, val loaded: String, val address: HttpUrl, val html: String) {
        val inputs = INPUT.findAll(html).toList()
        val typed = mutableMapOf<Int, String>()
        /** The inputs a user sees. */
        val fields get() = inputs.indices.filter { attr(inputs[it].value, "type") !in setOf("hidden", "submit", "button") }
    }

    private class WebField(val page: WebPage, val input: Int)

    /** The page [view] shows: fetched once per address it loaded (http and https only). */
    private fun webPage(view: WebView): WebPage? {
        val address = shadowOf(view).lastLoadedUrl?.toHttpUrlOrNull() ?: return null
        return pages[view]?.takeIf { it.loaded == shadowOf(view).lastLoadedUrl } ?: load(view, address)
    }

    /**
     * Fetches [address] as the web view does (its extra headers and cookies; a [form] is POSTed) and shows the answer
     * in it; the answer's scripts that only call an interface the app registered run as the js: step (no script engine).
     */
    private fun load(view: WebView, address: HttpUrl, form: FormBody? = null): WebPage {
        val request = Request.Builder().url(address).apply {
            shadowOf(view).lastAdditionalHttpHeaders?.forEach { (name, value) -> header(name, value) }
            CookieManager.getInstance().getCookie(address.toString())?.let { header("Cookie", it) }
            form?.let(::post)
        }.build()
        val (at, html) = runCatching { HTTP.newCall(request).execute().use { it.request.url to it.body!!.string() } }
            .getOrElse { println("start: the page $address did not answer: $it"); address to "" }
        val client = shadowOf(view).webViewClient
        client?.onPageStarted(view, at.toString(), null)
        val page = WebPage(view, shadowOf(view).lastLoadedUrl, at, html).also { pages[view] = it }
        SCRIPT.findAll(html).map { it.groupValues[1] }.filter { shadowOf(view).getJavascriptInterface(it.substringBefore('.')) != null }.forEach(::js)
        client?.onPageFinished(view, at.toString())
        return page
    }

    /**
     * Loads what each web view of the screen was last told to load, as a device's web view does on its own: an http page
     * is fetched ([webPage]); an address of another scheme (none but about:, javascript:, data: and file: are web pages
     * here) shows the error page. Its client hears each page start, an error, and each page finish.
     */
    private fun loadPages() {
        for (view in windows().flatMap(::views).filterIsInstance<WebView>()) {
            val url = shadowOf(view).lastLoadedUrl ?: continue
            if (url.toHttpUrlOrNull() != null) webPage(view)
            else if (failed[view] != url && Uri.parse(url).scheme !in setOf("about", "javascript", "data", "file")) errorPage(view, url)
        }
    }

    /** The error page [view] shows for [url] of no web scheme: its client hears the page start, the error and the page finish. */
    private fun errorPage(view: WebView, url: String) {
        failed[view] = url
        val client = shadowOf(view).webViewClient ?: return
        client.onPageStarted(view, url, null)
        client.onReceivedError(view, mainFrame(url, gesture = false), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_UNSUPPORTED_SCHEME
            override fun getDescription() = "net::ERR_UNKNOWN_URL_SCHEME"
        })
        client.onPageFinished(view, url)
    }

    /** A request of the main frame for [url], as the web view hands it to its client. */
    private fun mainFrame(url: String, gesture: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = gesture
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** What a page shows: its text block by block, each field ("[field] placeholder: value"), button and link. */
    private fun webTexts(page: WebPage): List<String> {
        var n = 0
        return page.html.substringAfter("<body>", page.html).replace(Regex("(?s)<script.*?</script>|<style.*?</style>"), "")
            .replace(INPUT) { m -> n++.let { i -> if (i in page.fields) "\n[field] ${attr(m.value, "placeholder") ?: attr(m.value, "name")}${(page.typed[i] ?: attr(m.value, "value"))?.takeIf { it.isNotEmpty() }?.let { ": $it" } ?: ""}\n" else "" } }
            .replace(BUTTON) { "\n[${if (it.groupValues[1] == "a") "link" else "button"}] ${plain(it.groupValues[2])}\n" }
            .replace(Regex("<(br|/?(p|h\\d|li|ul|ol|div|form|table|tr|section))\\b[^>]*>"), "\n")
            .lines().map(::plain).filter { it.isNotBlank() }
    }

    /** A page's button or link tapped: its onclick's call of the app's interface (as the js: step), a link followed, else its form sent as a browser sends it. */
    private fun tapWeb(page: WebPage, button: MatchResult, text: String) {
        val tag = button.value.substringBefore('>')
        if (Regex("\\sdisabled\\b").containsMatchIn(tag)) return println("start: \"$text\" is disabled")
        attr(tag, "onclick")?.let { return js(it.trim().removeSuffix(";")) }
        // a link goes to the web view's client first, as on a device, which may take it itself
        attr(tag, "href")?.let { href ->
            val url = page.address.resolve(href)?.toString() ?: href
            return run { if (shadowOf(page.view).webViewClient?.shouldOverrideUrlLoading(page.view, mainFrame(url, gesture = true)) != true) page.view.loadUrl(url) }
        }
        val form = FORM.findAll(page.html).firstOrNull { button.range.first in it.range } ?: error("\"$text\" on the page sends no form")
        val values = page.inputs.indices.filter { page.inputs[it].range.first in form.range }.mapNotNull { i ->
            attr(page.inputs[i].value, "name")?.let { it to (page.typed[i] ?: attr(page.inputs[i].value, "value").orEmpty()) }
        }
        val post = !attr(form.groupValues[1], "method").equals("get", ignoreCase = true)
        // a form posted to an address of no web scheme: the web view goes there without asking its client (it asks of no POST)
        attr(form.groupValues[1], "action")?.takeIf { post && page.address.resolve(it) == null }?.let { return errorPage(page.view, it) }
        val action = attr(form.groupValues[1], "action")?.let { page.address.resolve(it) } ?: page.address
        if (!post) {
            load(page.view, action.newBuilder().query(null).apply { values.forEach { (k, v) -> addQueryParameter(k, v) } }.build())
        } else {
            load(page.view, action, FormBody.Builder().apply { values.forEach { (k, v) -> add(k, v) } }.build())
        }
    }

    companion object {
        private val HTTP = OkHttpClient.Builder().callTimeout(Duration.ofSeconds(10)).build()
        private val INPUT = Regex("<(?:input|textarea)\\b[^>]*>")
        private val BUTTON = Regex("(?s)<(button|a)\\b[^>]*>(.*?)</\\1>")
        private val FORM = Regex("(?s)<form\\b([^>]*)>.*?</form>")
        /** A script that reloads its page when the page is shown again. */
        private val RELOAD_WHEN_SHOWN = Regex("(?s)<script[^>]*>[^<]*'visibilitychange'[^<]*location\\.reload\\(\\)[^<]*</script>")
        /** A script that is one call of NAME.METHOD(...). */
        private val SCRIPT = Regex("(?s)<script[^>]*>\\s*(\\w+\\.\\w+\\(.*?\\));?\\s*</script>")

        private fun attr(tag: String, name: String) = Regex("\\s$name=\"([^\"]*)\"").find(tag)?.groupValues?.get(1)

        private fun plain(html: String) = html.replace(Regex("<[^>]+>"), "").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").trim()

        private const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
        /** Google's account picker: another app's screen on a device, answered by `account:`. */
        private const val GOOGLE_ACCOUNT_PICKER = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"
        /** Facebook's login (its SDK's screen, the web login), answered by `account:`. */
        private const val FACEBOOK_LOGIN = "com.facebook.FacebookActivity"
        private val SIGN_IN_SCREENS = setOf(GOOGLE_ACCOUNT_PICKER, FACEBOOK_LOGIN)
        /**
         * The https addresses of this machine's domain (`localhost`, the Facebook SDK's domain in the start) go to the backend
         * stand-in's http address, every other one to the JDK's own handler: set once a JVM (a second sandbox finds it set).
         */
        private val LOCAL_HTTPS = runCatching {
            val jdk = URL("https://localhost/")
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection {
                        val server = System.getProperty("valrazo.server")
                        return if (server != null && u.host.endsWith("localhost")) OkHttpConnection(URL(server + u.file)) else URL(jdk, u.toExternalForm()).openConnection()
                    }
                }
            }
        }

        /**
         * An HttpURLConnection over OkHttp, as Android's is: the request goes out when its answer is first read, with a body
         * only where output was asked for (the JDK's own would send a GET with chunked streaming set as a body, and refuse).
         */
        private class OkHttpConnection(url: URL) : HttpURLConnection(url) {
            private val body = ByteArrayOutputStream()
            private val response = lazy {
                val request = Request.Builder().url(getURL())
                requestProperties.forEach { (name, values) -> values.forEach { request.addHeader(name, it) } }
                request.method(requestMethod, if (doOutput) body.toByteArray().toRequestBody(getRequestProperty("Content-Type")?.toMediaTypeOrNull()) else null)
                HTTP.newBuilder().followRedirects(instanceFollowRedirects).build().newCall(request.build()).execute()
            }
            override fun connect() {}
            override fun disconnect() { if (response.isInitialized()) response.value.close() }
            override fun usingProxy() = false
            override fun getOutputStream() = body
            override fun getResponseCode() = response.value.code
            override fun getInputStream() = if (responseCode < 400) response.value.body!!.byteStream() else throw IOException("HTTP $responseCode: $url")
            override fun getErrorStream() = if (responseCode >= 400) response.value.body!!.byteStream() else null
            override fun getHeaderField(name: String?) = response.value.header(name ?: "")
            override fun getHeaderFields() = response.value.headers.toMultimap()
        }
        private val PICTURE_ASKS = setOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT,
            MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_PICK_IMAGES)
    }
}
