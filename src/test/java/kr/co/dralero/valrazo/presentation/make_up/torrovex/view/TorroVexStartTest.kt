package kr.co.dralero.valrazo.presentation.make_up.torrovex.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import java.time.Duration
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The skin-tone pouch (jobs.md F15.2) shown: its intro's start button opens the skin-tone sheet, which lists the
 * stand-in's tones; a tone tapped and the sheet's button bring the pouch's content.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TorroVexStartTest {

    /** The shown text views of the screen and of its dialogs. */
    private fun shown(activity: TorroVexActivity): List<TextView> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val roots = listOf(activity.window.decorView) + activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        return roots.flatMap(::views).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
    }

    /** Lets the clock run until the condition holds: the answers arrive on io threads, up to ~15 s. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun tap(activity: TorroVexActivity, text: String) {
        val view: View = shown(activity).first { it.text.toString() == text }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theSkinToneSheetListsTheTonesAndAPickedToneOpensThePouch() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(TorroVexActivity::class.java, Intent(app, TorroVexActivity::class.java)).setup()
        val activity = controller.get()
        val texts = { shown(activity).map { it.text.toString() } }
        // The progress state ends after a second with the intro.
        waitFor { "시작하기" in texts() }
        tap(activity, "시작하기")

        // No skin tone saved: the sheet follows the skin-tone history's answer, with the stand-in's tones.
        waitFor { "뉴트럴" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("쿨톤", "웜톤", "뉴트럴", "선택 완료")))

        tap(activity, "웜톤")
        tap(activity, "선택 완료")
        waitFor { "선택 완료" !in texts() }
        assertTrue(texts().toString(), "선택 완료" !in texts())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.pouch_content_container).visibility)

        // the pouch's tab lists its make-up category's products, as do the pouch's items of that category
        val tab = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.pouch_content_container)!!)[TorroVexViewModel::class.java]
        val pouch = ViewModelProvider(activity)[TorroVexViewModel2::class.java]
        waitFor { !tab.products.value.isNullOrEmpty() && !pouch.products.value.isNullOrEmpty() }
        val store = server.store
        fun inCategory(ids: List<Int>, category: Int) = ids.isNotEmpty() && ids.all { id ->
            store.byId("product", id)!!.int("category_id").let { it == category || store.categoryParent(it) == category } }
        assertTrue(tab.products.value!!.first().name in texts())
        assertTrue(inCategory(tab.products.value!!.map { it.id }, tab.categories.value!!.single { it.isSelected }.id))
        assertTrue(inCategory(pouch.products.value!!.map { it.id }, pouch.categories.value!!.first().id))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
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
