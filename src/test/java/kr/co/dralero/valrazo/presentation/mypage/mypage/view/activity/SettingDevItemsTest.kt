/*
 * Covers the settings rows that depend on the ApplicationInfo debuggable flag, against the
 * BackendServer started once for the class, with user "1" signed in before each test and the flag
 * cleared after it. settings sets or clears the flag before building SettingActivity only up to
 * STARTED. tap then binds the chosen row by hand and clicks it. The debug-info test reads the
 * alert dialog's message and checks that its negative button copies the message to the clipboard.
 * The developer-tools test captures the started intent, builds DevToolActivity from it, and drives
 * its Compose UI through semantics actions that nodes and descendants find.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import app.profile.SettingsItem
import app.res.StringRes
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.dev.DevToolActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor.SettingsAdapter
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The settings screen's debug rows (jobs.md §8, F20.1-F20.2): offered in a debug (debuggable) build only,
 * the Debug Info dialog shows and copies the build and user info, the developer-tools row opens the dev tool.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SettingDevItemsTest {

    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * This user's "1" and "token-1" are the values the debug-info message is later checked
     * against.
     */
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        // The flag lives on the application's own ApplicationInfo, so it is cleared here before
        // the next test reads it.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        // Pending HTTP calls are awaited before the stored user is cleared.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Builds the settings screen for one build kind. Example: debuggable = false leaves the
     * release row list that aReleaseBuildShowsNoDebugRows counts as 6.
     */
    private fun settings(debuggable: Boolean): SettingActivity {
        // or sets the debuggable bit and and with inv() clears it. The bit is changed before the
        // activity is built, so the rows built from it reflect the requested kind.
        app.applicationInfo.flags = if (debuggable) app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            else app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        // Started (the menu LiveData delivers from STARTED), not shown: the rows are bound by hand below.
        val activity = Robolectric.buildActivity(SettingActivity::class.java,
            SettingActivity.IntentFactory().createIntent(app, null)).create().start().get()
        // Runs the main-thread work posted during create and start, which includes the menu
        // delivery.
        shadowOf(Looper.getMainLooper()).idle()
        // Checks that the screen did not close itself, so the lookups that follow run on a live
        // activity.
        assertFalse(activity.isFinishing)
        return activity
    }

    /**
     * checkNotNull throws IllegalStateException when the screen has no rv_setting list. The
     * adapter is cast to SettingsAdapter so its currentList can be read.
     */
    private fun rows(activity: SettingActivity): Pair<RecyclerView, SettingsAdapter> =
        checkNotNull(activity.findViewById<RecyclerView>(R.id.rv_setting)).let { it to it.adapter as SettingsAdapter }

    // Binds the item's row as the list would and taps it.
    private fun tap(activity: SettingActivity, item: SettingsItem) {
        // Each call re-reads the list and adapter, so the current menu is used.
        val (list, adapter) = rows(activity)
        // The row's position is found by equality in the adapter's current list.
        val position = adapter.currentList.indexOf(item)
        // The holder is made against the list but never attached to it; the screen is not laid
        // out, so the list would not create rows by itself.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
        // Lets the dialog or activity start that the click posted run before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun debugInfoShowsAndCopiesTheBuildAndUserInfoInADebugBuild() {
        val activity = settings(debuggable = true)

        tap(activity, SettingsItem.DebugInfoItem)

        // Holds the newest AlertDialog, which is the one the debug-info row just opened.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val text = shadowOf(dialog).message.toString()
        // The text is passed as the assertion message, so a failure prints the whole dialog. The
        // message must begin with exactly this header and build-type line.
        assertTrue(text, text.startsWith("< Build Info >\nBuild Type : debug\n"))
        // Each line is matched whole, from label to newline, against the domain the activity
        // itself exposes.
        assertTrue(text, "API GateWay Domain : ${activity.gatewayDomain}\n" in text)
        assertTrue(text, "API Commerce Domain : ${activity.commerceDomain}\n" in text)
        assertTrue(text, "WebView Domain : ${activity.commerceWebViewDomain}\n" in text)
        // The user id and session id must be on consecutive lines and match the profile written in
        // signIn.
        assertTrue(text, "User ID : 1\nSession ID : token-1\n" in text)

        // The negative button is the copy action.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // checkNotNull fails the test if the click put nothing on the clipboard.
        val clip = checkNotNull(app.getSystemService(ClipboardManager::class.java)?.primaryClip)
        // The whole dialog message must be copied unchanged.
        assertEquals(text, clip.getItemAt(0).text.toString())
    }

    @Test
    fun aReleaseBuildShowsNoDebugRows() {
        val (_, adapter) = rows(settings(debuggable = false))

        // A release build lists exactly six rows.
        assertEquals(6, adapter.currentList.size)
        assertFalse(adapter.currentList.any {
            it is SettingsItem.DebugInfoItem || it is SettingsItem.DeveloperToolsItem || it is SettingsItem.DesignSystemSimulatorItem
        })
    }

    @Test
    fun theDeveloperToolsRowOpensTheDevToolWhichOpensAProductById() {
        val settings = settings(debuggable = true)
        tap(settings, SettingsItem.DeveloperToolsItem)
        // Consumes the intent the developer-tools row started, so it can be replayed below.
        val devToolIntent = shadowOf(settings).nextStartedActivity
        assertEquals(DevToolActivity::class.java.name, devToolIntent.component?.className)

        // Shown (Compose lays out only in a window), and destroyed at the end.
        val controller = Robolectric.buildActivity(DevToolActivity::class.java, devToolIntent).setup()
        try {
            val devTool = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val hint = devTool.getString(StringRes.dev_tool_product_detail_product_hint)
            // Finds the node that shows the hint, then walks up its parents to the first one that
            // accepts SetText. That parent is the editable field, because the hint may sit on a
            // child node.
            val field = nodes(devTool).first { textOf(it) == hint }
                .let { generateSequence(it) { node -> node.parent }.first { node -> node.config.getOrNull(SemanticsActions.SetText) != null } }
            // Enters 12 through the same semantics action that accessibility uses, instead of
            // sending keystrokes.
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12"))
            shadowOf(Looper.getMainLooper()).idle()

            // The earlier node is a snapshot from before the text changed, so the field is looked
            // up again by its id.
            val typed = nodes(devTool).first { it.id == field.id }
            // The button is the first clickable node inside the field other than the field itself.
            val go = descendants(typed).first { it.id != typed.id && it.config.getOrNull(SemanticsActions.OnClick) != null }
            go.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()

            val product = shadowOf(devTool).nextStartedActivity
            assertEquals(ProductDetailActivity::class.java.name, product.component?.className)
            // The default of -1 makes a missing extra fail instead of passing as 0.
            assertEquals(12, product.getIntExtra(ProductDetailViewModel.EXTRA_PRODUCT_ID, -1))
        } finally {
            // finally destroys the dev tool even when an assertion fails, so no shown window stays
            // behind for later tests.
            controller.pause().stop().destroy()
        }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
            ?: emptyList())

    /**
     * Lists the node and all of its children depth-first, each parent first.
     */
    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

    /**
     * Every Compose root in the window implements ViewRootForTest. Its unmerged tree keeps child
     * nodes separate, so the hint text and its field are different nodes.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Joins a node's text parts with spaces and gives "" when it has no Text property, so the
     * comparison never sees null.
     */
    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

    companion object {
        /**
         * One server serves every test in the class.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
