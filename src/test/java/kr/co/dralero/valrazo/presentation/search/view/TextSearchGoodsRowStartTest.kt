package kr.co.dralero.valrazo.presentation.search.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dto3.SearchTab
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel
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
        val (list, goods) = openShoppingTab()

        // The first goods row follows the shopping header.
        val holder = list.findViewHolderForAdapterPosition(1) as GoodsListAdapter.ViewHolder
        val item = goods.currentList[0]
        assertEquals(item.goodsName, holder.binding.textName.text.toString())
        assertEquals(item.discountPriceLabel, holder.binding.textPrice.text.toString())
    }

    @Test
    fun aTapOnARowWhoseGoodsWereJustRemovedIsIgnored() {
        val (list, goods) = openShoppingTab()
        val holder = list.findViewHolderForAdapterPosition(1) as GoodsListAdapter.ViewHolder

        // The removal is applied to the adapter before the list lays the row out again.
        goods.submitList(null)
        holder.binding.root.performClick()
    }

    @Test
    fun theHeadersSortLabelOpensTheSortSheet() {
        val list = openShoppingTab().first
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        val filters = ViewModelProvider(shoppingTab.requireParentFragment())[FilterViewModel::class.java]

        // The header shows the goods' count and the selected order; its order label opens the sort sheet.
        assertEquals("상품 ${filters.getPages().value}개", (header.getChildAt(0) as TextView).text.toString())
        assertEquals(filters.selectedOrder.value!!.name, (header.getChildAt(1) as TextView).text.toString())
        header.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = shoppingTab.childFragmentManager.findFragmentByTag("ProductSortBottomSheet") as DialogFragment
        sheet.dismissNow()
    }

    @Test
    fun aSearchWithoutGoodsShowsTheEmptyNotice() {
        openShoppingTab("없는상품xyz")
        val root = shoppingTab.binding.root as ViewGroup
        shoppingTab.binding.executePendingBindings()

        // The empty notice over the list (the filter view model's empty state was watched by nothing).
        val notice = root.getChildAt(root.childCount - 1) as TextView
        assertEquals(View.VISIBLE, notice.visibility)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_search_result_empty), notice.text.toString())
    }

    private lateinit var shoppingTab: TextSearchResultShoppingFragment

    private fun openShoppingTab(query: String = "크림"): Pair<RecyclerView, GoodsListAdapter> {
        val intent = TextSearchResultActivity.TextSearchResultIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), query, null, null, SearchTab.SHOPPING.id, 0)
        // Created and started (the result fragment's view is made on start), not shown.
        val activity = Robolectric.buildActivity(TextSearchResultActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val resultFragment = activity.supportFragmentManager.fragments.filterIsInstance<TextSearchResultFragment>().single()
        shoppingTab = TextSearchResultShoppingFragment.newInstance(query)
        resultFragment.childFragmentManager.beginTransaction().add(shoppingTab, "shopping").commitNow()
        val list = shoppingTab.binding.rvSearchResultShopping
        val goods = (list.adapter as ConcatAdapter).adapters[1] as GoodsListAdapter
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (goods.currentList.isNotEmpty() || ViewModelProvider(resultFragment)[FilterViewModel::class.java].emptyState.value == true) return@repeat
            Thread.sleep(50)
        }
        // The list laid out (not shown).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list to goods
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
