package kr.co.dralero.valrazo.presentation.productdetail.view

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import java.time.Duration
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job F8.8: the product screen, opened by the app's intent factory, asks for its treasure and shows the
 * received points in the reward popup (app graph, signed in, backend stand-in). Created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProductDetailTreasureStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            fun walk(node: SemanticsNode): List<String> =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { walk(it) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theProductScreenShowsTheTreasurePoints() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ProductDetailActivity.DefaultIntentFactory().openIdList(app, 1, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        repeat(750) {
            if (ShadowDialog.getLatestDialog() is AlertDialog) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(popup.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in's treasure of the product screen: 10 points, once a day.
        val shown = texts(popup.window!!.decorView)
        assertTrue(shown.toString(), "10포인트 적립!" in shown)
        popup.dismiss()
        controller.stop().destroy()
    }

    /**
     * F8.8 as a user sees it: the confetti over the reward popup leaves its text readable (the animation's placeholder, a
     * solid block, covered it). Shown, drawn as the screen draws it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theConfettiLeavesThePopupsTextReadable() {
        server.store.remove("treasure") { true }
        start.Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            // The product screen's treasure is on once the remote config has come.
            repeat(100) { if (!RemoteConfigManager.isEnableTreasureRewardProductDetail()) walk.step("wait:100") }
            // The product's first view today finds the treasure.
            walk.step("link:valrazo.link://product-information?id=25")
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
            fun popup() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }?.window?.decorView
            fun point() = popup()?.let { views(it) }.orEmpty().filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "10포인트 적립!" } == true }
            repeat(100) { if (point() == null) walk.step("wait:100") }
            val point = checkNotNull(point()) { "no reward popup over ${walk.top.javaClass.simpleName}: ${walk.texts().take(12)}" }
            val decor = checkNotNull(popup())
            val drawn = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
            val bounds = point.boundsInWindow
            // Some of the text's pixels are dark: its letters, not a block over them.
            val dark = (bounds.left.toInt() until bounds.right.toInt()).sumOf { x ->
                (bounds.top.toInt() until bounds.bottom.toInt()).count { y -> Color.luminance(drawn.getPixel(x, y)) < 0.3f }
            }
            assertTrue(dark > 0)
        }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
