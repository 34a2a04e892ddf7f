package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.profile.SettingsItem
import app.res.DrawableRes
import app.res.StringRes
import app.res.ViewIds
import app.navigation.WebNavigator
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.event.viewmodel.VisibilityViewModel
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor.SettingsAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.EventApplyListFragment
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyNewsActivity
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
import start.Walk

/**
 * The My page screens of jobs.md F11.8, F17.4, F19.8 and F19.9, opened by the intent factories the app injects, in the app's own graph, with the backend stand-in serving their data.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyPageScreensStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // A signed-in user (the screens' data are the user's); AppDatabase outlives the test's application, so sign out after.
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun theEventHistoryOpensOnTheWinTab() {
        create(EventApplyHistoryActivity::class.java, EventApplyHistoryActivity.HistoryIntentFactory().createIntent(app, true))
    }

    @Test
    fun theAppliedEventsTabHidesItsEmptyStateOverTheUsersEvents() {
        server.store.insert("apply", mapOf("event_id" to 6, "user_id" to 1))
        val intent = EventApplyHistoryActivity.HistoryIntentFactory().createIntent(app, false)
        val activity = Robolectric.buildActivity(EventApplyHistoryActivity::class.java, intent).create().start().get()
        // The screen's Compose tab row places the tab when shown; the same tab, placed here.
        val tab = EventApplyListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = checkNotNull(tab.requireView().findViewById<RecyclerView>(ViewIds.event_recycler_view))
        val emptyState = ViewModelProvider(tab)[VisibilityViewModel::class.java].getState()
        idleUntil { (list.adapter?.itemCount ?: 0) > 2 }
        shadowOf(Looper.getMainLooper()).idle()

        // User 1 has applied to events: the list holds them and the "no events" state stays hidden.
        assertFalse(emptyState.value.isVisible)
    }

    /** User 9 of the stand-in subscribes to an editor: the list holds it. */
    private fun signInTheSubscriber() = AppDatabase.getDatabase(app).userEditor()
        .setUser(UserProfile("9", "token-9", "콘텐츠구독러", 30, "f", "dry", 0, false, false, false))

    @Test
    fun theSubscribedEditorsListTheEditors() {
        signInTheSubscriber()
        val intent = SubscribingEditorActivity.IntentFactory().createIntent(app)
        // Started (the list observes LiveData), not shown.
        val activity = Robolectric.buildActivity(SubscribingEditorActivity::class.java, intent).create().start().get()
        val root = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))
        // A created screen is not attached, so its binding runs the frame's pending bindings here.
        idleUntil { DataBindingUtil.getBinding<ViewDataBinding>(root)?.executePendingBindings(); (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals(1, list.adapter?.itemCount)
    }

    @Test
    fun theSubscribedEditorsListLaysOutItsRows() {
        signInTheSubscriber()
        val activity = Robolectric.buildActivity(SubscribingEditorActivity::class.java, SubscribingEditorActivity.IntentFactory().createIntent(app))
            .create().start().get()
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))
        idleUntil { DataBindingUtil.getBinding<ViewDataBinding>(content.getChildAt(0))?.executePendingBindings(); (list.adapter?.itemCount ?: 0) > 0 }

        // Not shown: the content is laid out on a phone-sized screen as the window would.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)

        // The list has a layout manager, so the editors' rows are laid out, each showing its editor.
        assertEquals(true, list.childCount > 0)
        DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(0))?.executePendingBindings()
        assertEquals("스킨케어 에디터", list.getChildAt(0).findViewById<TextView>(ViewIds.editor_name)?.text?.toString())
    }

    @Test
    fun withNoSubscribedEditorTheEmptyStateShows() {
        val activity = Robolectric.buildActivity(SubscribingEditorActivity::class.java, SubscribingEditorActivity.IntentFactory().createIntent(app))
            .create().start().get()
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        val empty = checkNotNull(activity.findViewById<ViewGroup>(ViewIds.root_layout))
        idleUntil { DataBindingUtil.getBinding<ViewDataBinding>(content.getChildAt(0))?.executePendingBindings(); empty.visibility == View.VISIBLE }

        // The empty state says so (its title and description), over the button to the contents.
        val texts = (0 until empty.childCount).map { (empty.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf(app.getString(StringRes.subscribing_editor_empty_title), app.getString(StringRes.subscribing_editor_empty_description), "콘텐츠 보러 가기"), texts)
    }

    @Test
    fun myNewsLaysOutItsNews() {
        val activity = Robolectric.buildActivity(MyNewsActivity::class.java, Intent(app, MyNewsActivity::class.java)).create().start().get()
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.news_list))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)

        // The list's layout manager comes from its layout (the screen sets none): without it no news row was laid out.
        assertEquals(true, list.childCount > 0)
    }

    @Test
    fun theSettingsOpen() {
        create(SettingActivity::class.java, SettingActivity.IntentFactory().createIntent(app, null))
    }

    @Test
    fun theSettingsRowsShowTheirIconAndTitle() {
        // Started (the menu LiveData delivers from STARTED), not shown: the row is bound as the list would.
        val activity = Robolectric.buildActivity(SettingActivity::class.java, SettingActivity.IntentFactory().createIntent(app, null))
            .create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.rv_setting))
        val adapter = list.adapter as SettingsAdapter
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, adapter.currentList.indexOf(SettingsItem.PartnerItem))
        holder.binding.executePendingBindings()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        assertEquals("광고/제휴문의", views(holder.itemView).filterIsInstance<TextView>().single().text.toString())
        val icon = views(holder.itemView).filterIsInstance<ImageView>().single().drawable
        assertEquals(DrawableRes.settings_partner_icon, shadowOf(checkNotNull(icon)).createdFromResId)
    }

    /** 버전정보 of an up-to-date app: a popup as tall as its words, which say so. */
    @Test
    fun theVersionPopupWrapsItsUpToDateWords() {
        Walk().use { walk ->
            walk.screen(SettingActivity::class.java.name)
            walk.step("tap:버전정보")
            assertTrue(walk.texts().toString(), app.getString(StringRes.version_state_latest) in walk.texts())
            val popup = (SettingActivity::class.java.getDeclaredField("oldVersionPopup\$delegate").apply { isAccessible = true }
                .get(walk.top) as Lazy<*>).value as PopupWindow
            assertTrue(popup.contentView.height < walk.top.window.decorView.height / 2)
        }
    }

    @Test
    fun aGenericWebPageLoadsItsUrl() {
        val activity = create(
            ValraZoSimpleWebActivity::class.java,
            ValraZoSimpleWebActivity.WebNavigatorImpl()
                .openWebPage(app, "${server.url}/shop/notices", "title", null, null, WebNavigator.LaunchMode.PAGE)
        )
        val web = checkNotNull(activity.findViewById<ValraZoWebView>(ViewIds.web_view))

        assertEquals("/shop/notices", Uri.parse(shadowOf(web.innerWebView).lastLoadedUrl).path)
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
