package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The LorleZo content list (jobs.md F17.1), an article (F17.2) and an editor's detail (F17.3), opened by the intent
 * factories the app injects, in the app's own graph, with the backend stand-in's contents.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class LorleZoStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // Created and started (the screens observe their answers as LiveData), not shown: a shown screen keeps later
    // Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private val editor = Editor(false, "http://127.0.0.1/shop/images/editor-1.png", "스킨케어 에디터", 1, "피부 고민별 루틴을 소개해요", "매주 월요일 발행", false)

    /** F17.1: an editor's collection lists that editor's contents (editor 1 wrote two) under the first banner's title. */
    @Test
    fun theContentListShowsTheCollectionsContentsAndTheBannerTitle() {
        val activity = create(LorleZoActivity::class.java, LorleZoActivity.IntentFactory().createIntent(app, EditorCollection(editorId = 1)))
        val binding = activity.binding
        idleUntil {
            binding.executePendingBindings()
            binding.contentList.adapter!!.itemCount == 2 && binding.titleView.text.isNotEmpty()
        }
        assertEquals(2, binding.contentList.adapter!!.itemCount)
        assertEquals("이번 주 보습 루틴", binding.titleView.text.toString())
        assertEquals("스킨케어 에디터 추천", binding.subtitleView.text.toString())
    }

    /** F17.1: the collection picker (the spanner) lists the server's three themes and three editors, each group under its title. */
    @Test
    fun theCollectionPickerListsTheThemesAndEditors() {
        val activity = create(LorleZoActivity::class.java, LorleZoActivity.IntentFactory().createIntent(app, EditorCollection(editorId = 1)))
        // A created screen is not drawn: its binding's pending list update runs here.
        idleUntil { activity.binding.executePendingBindings(); activity.binding.contentList.adapter!!.itemCount == 2 }
        start.awaitHttpCalls()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.spanner.performClick()
        val grid = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(activity.windowManager).views
            .firstNotNullOf { it.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.collection_recycler_view) }
        idleUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        assertEquals(8, grid.adapter!!.itemCount)
    }

    /** F17.1: a theme picked in the collection picker replaces the editor's contents with the theme's (theme 3: contents 4 and 5). */
    @Test
    fun aThemePickedInThePickerListsThatThemesContents() {
        val activity = create(LorleZoActivity::class.java, LorleZoActivity.IntentFactory().createIntent(app, EditorCollection(editorId = 1)))
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoViewModel::class.java]
        idleUntil { activity.binding.executePendingBindings(); activity.binding.contentList.adapter!!.itemCount == 2 && viewModel.userLoading.value == false }
        start.awaitHttpCalls()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.spanner.performClick()
        val grid = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(activity.windowManager).views
            .firstNotNullOf { it.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.collection_recycler_view) }
        idleUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // The theme title, themes 1-3, the editor title, editors 1-3.
        grid.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(ViewIds.collection_layout)!!.performClick()
        // A created screen is not drawn: its binding's pending list update runs here.
        idleUntil {
            activity.binding.executePendingBindings()
            viewModel.collectionItems.map { (it as app.lorlezo.LorleZoPreview).index } == listOf(4, 5) && activity.binding.contentList.adapter!!.itemCount == 2
        }

        assertEquals(listOf("선크림, 얼마나 자주 덧발라야 할까", "성분으로 보는 미백 화장품"), viewModel.collectionItems.map { (it as app.lorlezo.LorleZoPreview).title })
        assertEquals(2, activity.binding.contentList.adapter!!.itemCount)
    }

    /** F17.1: a content's card opens its article (editor 1's newest content is content 1). Shown: the cards are Compose. */
    @Test
    fun aContentsCardOpensItsArticle() {
        val controller = Robolectric.buildActivity(LorleZoActivity::class.java, LorleZoActivity.IntentFactory().createIntent(app, EditorCollection(editorId = 1))).setup()
        try {
            val activity = controller.get()
            fun nodes(v: View): List<SemanticsNode> = (v as? ViewRootForTest)?.let { listOf(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList()
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
            fun card() = nodes(activity.window.decorView).flatMap(::all).firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "겨울철 속건조 잡는 보습 루틴" } == true }
            }
            idleUntil { activity.binding.executePendingBindings(); card() != null }

            card()!!.config[SemanticsActions.OnClick].action!!.invoke()
            val article = shadowOf(activity).nextStartedActivity
            assertEquals(LorleZoContentActivity::class.java.name, article.component?.className)
            assertEquals(1, article.getIntExtra("contentIndex", -1))
        } finally {
            start.awaitHttpCalls()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** F17.2: the article's page is the content's page, and the stand-in serves it with the content's title and text. */
    @Test
    fun anArticleLoadsTheContentsPage() {
        val activity = create(LorleZoContentActivity::class.java, LorleZoContentActivity.IntentFactory().createIntent(app, 1, null))
        val url = shadowOf(activity.getWebView()).lastLoadedUrl
        assertEquals("/web/beauty-on/1", Uri.parse(url).path)
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("겨울철 속건조 잡는 보습 루틴"))
        assertTrue(page, page.contains("건조한 겨울, 크림을 고르는 법부터 바르는 순서까지"))
    }

    /** F17.3: the editor's name, description and contents (two) are shown. */
    @Test
    fun anEditorsDetailShowsTheEditorAndItsContents() {
        val activity = create(LorleZoEditorDetailActivity::class.java, LorleZoEditorDetailActivity.IntentFactory().openEditorProfile(app, editor))
        idleUntil { activity.binding.recyclerView.adapter!!.itemCount == 2 }
        assertEquals(2, activity.binding.recyclerView.adapter!!.itemCount)
        assertEquals("스킨케어 에디터", activity.binding.toolbar.getTitle())
        assertEquals("피부 고민별 루틴을 소개해요", activity.findViewById<TextView>(ViewIds.editor_description)!!.text.toString())
    }

    /** F17.3: subscribing is sent to the server and, once it answers, the button shows the subscription. */
    @Test
    fun subscribingToAnEditorTurnsTheButtonToSubscribed() {
        val activity = create(LorleZoEditorDetailActivity::class.java, LorleZoEditorDetailActivity.IntentFactory().openEditorProfile(app, editor))
        val button = activity.findViewById<TextView>(ViewIds.editor_subscribe)!!
        assertEquals("구독하기", button.text.toString())
        button.performClick()
        idleUntil { button.text.toString() == "구독 중" }
        assertEquals("구독 중", button.text.toString())
    }

    /** F17.3: a subscribed editor's button opens the sheet that names the editor; its cancel-subscription button unsubscribes. */
    @Test
    fun theSheetOfASubscribedEditorCancelsTheSubscription() {
        val activity = create(LorleZoEditorDetailActivity::class.java, LorleZoEditorDetailActivity.IntentFactory().openEditorProfile(app, editor))
        val button = activity.findViewById<TextView>(ViewIds.editor_subscribe)!!
        if (button.text.toString() == "구독하기") button.performClick()
        idleUntil { button.text.toString() == "구독 중" }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<EditorBottomSheetFragment>().single()
        sheet.binding.executePendingBindings()
        assertEquals("스킨케어 에디터", sheet.binding.editorName.text.toString())
        sheet.binding.editButton.performClick()
        idleUntil { button.text.toString() == "구독하기" }
        assertEquals("구독하기", button.text.toString())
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
