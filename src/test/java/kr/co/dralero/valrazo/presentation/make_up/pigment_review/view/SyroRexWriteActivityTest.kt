package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.syrorex.PigmentProductEntity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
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
 * The pigment review write screen opened by its intent factory (the settings navigator the upload
 * deep link uses), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SyroRexWriteActivityTest {

    /** The shown text views of the screen and of its dialogs. */
    private fun shown(activity: SyroRexWriteActivity): List<TextView> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val roots = listOf(activity.window.decorView) + activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        return roots.flatMap(::views).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
    }

    /** Lets the clock run until the condition holds: the answers arrive on io threads, up to ~15 s. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    // F15.4 shown: the first step asks for the product, under the screen's title.
    @Test
    fun theProductStepShowsItsPrompt() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(SyroRexWriteActivity::class.java, SyroRexWriteActivity.IntentFactory().openSettings(app)).setup()
        val activity = controller.get()
        val texts = { shown(activity).map { it.text.toString() } }
        waitFor { "다음" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("발색 리뷰 쓰기", "발색 리뷰를 쓸 제품을 골라 주세요", "다음")))
        assertEquals(false, activity.isFinishing)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // No product yet: the product step. A chosen product: the photo step, naming the product.
    @Test
    fun aChosenProductMovesTheScreenFromTheProductStepToThePhotoStep() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, SyroRexWriteActivity.IntentFactory().openSettings(app))
            .create().start().get()
        // Not shown, so pending bindings run only when asked, as a frame would.
        fun bindNow() {
            shadowOf(Looper.getMainLooper()).idle()
            DataBindingUtil.getBinding<ViewDataBinding>(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.executePendingBindings()
            DataBindingUtil.getBinding<ViewDataBinding>(activity.supportFragmentManager.findFragmentById(R.id.image_review_container)!!.requireView())!!.executePendingBindings()
        }
        val productStep = activity.requireViewById<View>(R.id.select_product_container)
        val photoStep = activity.requireViewById<View>(R.id.image_review_container)
        bindNow()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(productStep.visibility, photoStep.visibility))

        ViewModelProvider(activity)[SyroRexWriteViewModel::class.java].selectProduct(PigmentProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", ""))
        bindNow()

        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(productStep.visibility, photoStep.visibility))
        val named = ArrayList<View>().also { photoStep.findViewsWithText(it, "노바스킨 벨벳 틴트", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, named.size)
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
