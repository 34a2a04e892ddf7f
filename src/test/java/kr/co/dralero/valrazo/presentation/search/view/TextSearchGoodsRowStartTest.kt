package kr.co.dralero.valrazo.presentation.search.view

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import app.dto3.SearchTab
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A text search's shopping tab lists the stand-in's goods: a goods row shows the goods' name and sale price
 * (the row's binding once set nothing, so the rows drew blank).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TextSearchGoodsRowStartTest {

    @After
    fun awaitCalls() {
        start.awaitHttpCalls()
    }

    @Test
    fun aGoodsRowShowsItsNameAndPrice() {
        val query = "크림"
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), query, null, null, SearchTab.SHOPPING.id, 0)
        // Created and started (the result fragment's view is made on start), not shown.
        val activity = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val resultFragment = activity.supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
        val shoppingTab = TextSearchResultShoppingFragment.newInstance(query)
        resultFragment.childFragmentManager.beginTransaction().add(shoppingTab, "shopping").commitNow()
        val list = shoppingTab.binding.rvSearchResultShopping
        val goods = (list.adapter as ConcatAdapter).adapters[1] as GoodsListAdapter
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (goods.currentList.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }

        // The list laid out (not shown): the first goods row follows the shopping header.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(1) as GoodsListAdapter.ViewHolder
        val item = goods.currentList[0]
        assertEquals(item.goodsName, holder.binding.textName.text.toString())
        assertEquals(item.discountPriceLabel, holder.binding.textPrice.text.toString())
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
