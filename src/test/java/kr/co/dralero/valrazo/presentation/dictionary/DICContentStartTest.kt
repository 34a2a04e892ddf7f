package kr.co.dralero.valrazo.presentation.dictionary

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ListView
import app.res.ViewIds
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ValraZoSimpleWebActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dictionary's topics (job F7.3) in the app's own graph: a tapped skin-type group opens the ingredient list of that
 * group, loaded from the backend stand-in; a tapped caution ingredient is posted to the history and opens its page, which shows it;
 * a tapped allergen (below the list's header) opens its page.
 * Created, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class DICContentStartTest {

    /** The answer arrives on an io thread and is handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun page(next: Intent) =
        OkHttpClient().newCall(Request.Builder().url(next.getStringExtra("intent_key_url")!!).build()).execute().use { it.body!!.string() }

    @Test
    fun aTappedAllergenBelowTheHeaderOpensItsPage() {
        val topic = Robolectric.buildActivity(DICContentAllergyActivity::class.java).create().get()
        val list = checkNotNull(topic.findViewById<ListView>(ViewIds.activitydicitemallergy_listview_ingredient))
        idleUntil { list.adapter?.let { it.count > list.headerViewsCount } == true }
        // Laid out as a phone screen would: the list stands under the title, as wide as the screen (its rows lay
        // sideways out of view).
        val content = checkNotNull(topic.findViewById<ViewGroup>(android.R.id.content))
        content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 320, 470)
        assertEquals(listOf(320, true), listOf(list.width, list.height > 0))

        // Row 0 is the explanation header.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 0)
        assertTrue(page(shadowOf(topic).nextStartedActivity).contains("<h1>향료</h1>"))
    }

    @Test
    fun aSkinTypeGroupListsItsIngredients() {
        val topic = Robolectric.buildActivity(DICContentSkinTypeActivity::class.java).create().get()
        val option = checkNotNull(topic.findViewById<ViewGroup>(ViewIds.btn_sensitive_bad_ingredients_activitydicitemskintype))
        // Each option names its skin type (the column's heading tells helpful from watch-out).
        assertEquals("민감성 피부", (option.getChildAt(0) as TextView).text.toString())
        option.performClick()
        val next = shadowOf(topic).nextStartedActivity
        assertEquals("sensitive_bad", next.getStringExtra("selectedGroupTag"))

        val list = checkNotNull(
            Robolectric.buildActivity(DICContentIngrListActivity::class.java, next).create().get().findViewById<ListView>(ViewIds.list_view)
        )
        idleUntil { list.adapter != null }

        val names = (0 until list.adapter.count).map { (list.adapter.getItem(it) as LegacyIngredientDto).primaryName }
        // The stand-in's ingredients that may trouble sensitive skin.
        assertEquals(listOf("레티놀", "향료", "페녹시에탄올", "살리실릭애씨드"), names)
    }

    @Test
    fun aTappedCautionIngredientIsKeptInTheHistoryAndOpensItsPage() {
        val topic = Robolectric.buildActivity(DICContentTwentyActivity::class.java).create().get()
        val list = checkNotNull(topic.findViewById<ListView>(ViewIds.list_view))
        idleUntil { list.adapter != null }
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? LegacyIngredientDto)?.groupType == null }
        val ingredient = list.adapter.getItem(position) as LegacyIngredientDto

        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        val next = shadowOf(topic).nextStartedActivity
        assertEquals(ValraZoSimpleWebActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("intent_key_url")!!.contains(ingredient.index.toString()))
        // The page (ingredientWebDomain) shows the ingredient.
        assertTrue(page(next).contains("<h1>${ingredient.primaryName}</h1>"))
        // The history is posted on an io thread.
        idleUntil { server.store.all("ingredient_history").any { it.int("ingredient_id") == ingredient.index } }
        assertTrue(server.store.all("ingredient_history").any { it.int("ingredient_id") == ingredient.index })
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
