/*
 * Drives the dev tool screen through its Compose semantics tree to check two things: a typed
 * product id plus a tap on the field's arrow starts the product detail screen with that id as an
 * int extra, and the overlay switches show stored preferences while the overlay permission is
 * granted and write a tap back. Both tests set the activity up so it lays out in a window, idle
 * the main looper after each action and tear the activity down in finally. The second test also
 * writes two preference keys and grants the permission first, then restores both so later tests
 * start from the defaults.
 */
package kr.co.dralero.valrazo.presentation.dev

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import app.common.AppInfoStore
import app.res.StringRes
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/**
 * The dev tool's product shortcut (jobs.md F20.2): a typed product id and the field's arrow open that product's detail;
 * its overlay switches (F20.3).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DevToolOpenProductTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theProductIdFieldsArrowOpensThatProduct() {
        // Shown (Compose lays out only in a window), and destroyed at the end.
        val controller = Robolectric.buildActivity(DevToolActivity::class.java,
            DevToolActivity.DevToolIntentFactory().createIntent(app)).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            // The hint is read from resources, so the lookup follows the string the screen shows.
            val hint = app.getString(StringRes.dev_tool_product_detail_product_hint)
            val field = nodes(controller.get()).first { textOf(it) == hint }
                .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.SetText) != null } }
            // Types 12 through the semantics action; the started intent must later carry exactly
            // this number as an int.
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12"))
            shadowOf(Looper.getMainLooper()).idle()

            // The arrow: the clickable inside the field that is not the text field itself.
            val refreshed = nodes(controller.get()).first { it.id == field.id }
            // drop(1) skips the field node itself, so the first clickable left is a node inside
            // the field rather than the field.
            val arrow = descendants(refreshed).drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            arrow.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()

            // Pops the intent the activity asked to start; Robolectric records it without
            // launching the screen.
            val next = shadowOf(controller.get()).nextStartedActivity
            assertEquals(ProductDetailActivity::class.java.name, next.component?.className)
            // A missing extra reads as -1 and fails the check.
            assertEquals(12, next.getIntExtra(ProductDetailViewModel.EXTRA_PRODUCT_ID, -1))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    // F20.3: with the overlay permission, the stored switches show on; a tap turns the activity-name one off (the
    // first commit's overlay handlers only ever answer off).
    @Test
    fun theOverlaySwitchesShowWhatWasStoredAndATapTurnsOneOff() {
        // Writes straight to the store the screen reads; commit is synchronous, so the values are
        // in place before the activity is built.
        val prefs = AppInfoStore.getPreferences(app)
        prefs.edit().putBoolean("dev_tool_activity_name", true).putBoolean("dev_tool_log", true).commit()
        // Without the permission the switches show off whatever is stored, as DevToolViewModelTest
        // checks.
        ShadowSettings.setCanDrawOverlays(true)
        val controller = Robolectric.buildActivity(DevToolActivity::class.java,
            DevToolActivity.DevToolIntentFactory().createIntent(app)).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            // A switch is the toggleable node after its title.
            fun switch(title: Int) = nodes(controller.get()).first { textOf(it) == app.getString(title) }.let { text ->
                text.parent!!.children.dropWhile { it.id != text.id }.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            }
            // Before any tap the activity-name switch shows the stored true.
            assertEquals(ToggleableState.On, switch(StringRes.dev_tool_activity_name).config[SemanticsProperties.ToggleableState])

            // switch() searches the tree afresh on every call, so each check reads nodes from the
            // latest composition.
            switch(StringRes.dev_tool_activity_name).config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()

            // After one tap only the activity-name switch is off; the log switch stays on.
            assertEquals(ToggleableState.Off, switch(StringRes.dev_tool_activity_name).config[SemanticsProperties.ToggleableState])
            assertEquals(ToggleableState.On, switch(StringRes.dev_tool_overlay_log).config[SemanticsProperties.ToggleableState])
            // Defaults opposite to the expected values make a missing key fail: activity name must
            // be stored false, log still true.
            assertEquals(listOf(false, true), listOf(prefs.getBoolean("dev_tool_activity_name", true), prefs.getBoolean("dev_tool_log", false)))
        } finally {
            controller.pause().stop().destroy()
            // Restores the permission and removes both keys, so other tests see the default state.
            ShadowSettings.setCanDrawOverlays(false)
            prefs.edit().remove("dev_tool_activity_name").remove("dev_tool_log").commit()
        }
    }

    /**
     * Every semantics node of every Compose root in the activity's window, root first.
     */
    private fun nodes(activity: DevToolActivity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
            ?: emptyList())

    /**
     * Node first, then each child's subtree in order; unmerged, so a text and its action stay on
     * separate nodes.
     */
    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

    /**
     * Joins all text entries with a space; no text gives an empty string.
     */
    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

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
