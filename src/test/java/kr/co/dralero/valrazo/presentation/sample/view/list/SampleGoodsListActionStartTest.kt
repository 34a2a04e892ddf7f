package kr.co.dralero.valrazo.presentation.sample.view.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Job F12.2's actions on the sample list (shown: the first tab is selected by a post that runs once the
 * screen is in a window): a category tab lists that category's samples, and a tapped sample opens the
 * product screen by its goods id.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SampleGoodsListActionStartTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(30)
        }
    }

    @Test
    fun aCategoryTabListsItsSamplesAndATappedSampleOpensItsGoods() {
        val intent = SampleGoodsRequestActivity.IntentFactory().createIntent(RuntimeEnvironment.getApplication(), null)
        val controller = Robolectric.buildActivity(SampleGoodsRequestActivity::class.java, intent).create().start().resume().visible()
        val activity = controller.get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_sample_goods)!!
        val list = activity.findViewById<RecyclerView>(R.id.rv_sample_goods)!!
        // The "all" tab: the header row and the stand-in's ten samples.
        idleUntil { (list.adapter?.itemCount ?: 0) == 11 }

        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)?.text == "스킨케어" })!!.select()
        // The header row and the five skin-care samples.
        idleUntil { list.adapter?.itemCount == 6 }
        assertEquals(6, list.adapter?.itemCount)

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildAdapterPosition(it) == 1 }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The newest skin-care sample (108) opens as goods, not as the product of that number.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, opened.component?.className)
        assertEquals(108, opened.getIntExtra(ProductDetailViewModel.EXTRA_GOODS_ID, -1))
        assertFalse(opened.hasExtra(ProductDetailViewModel.EXTRA_PRODUCT_ID))
        controller.pause().stop().destroy()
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
