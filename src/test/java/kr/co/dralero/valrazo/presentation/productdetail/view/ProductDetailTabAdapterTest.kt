/*
 * Gives ProductDetailTabAdapter three tabs and checks the page count and the fragment class built
 * for each position: the goods tab, the review tab, and a blank tab that gets an empty page. The
 * adapter needs only a created activity, not a started one, and that activity is destroyed at the
 * end.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.appcompat.app.AppCompatActivity
import app.model.ProductTab
import kr.co.dralero.valrazo.presentation.productdetail.view.goods.ProductDetailTabGoodsFragment
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ProductDetailTabReviewIngredientFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The product detail's tab pager: each tab gets its own page fragment; any other tab an empty page. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTabAdapterTest {

    @Test
    fun eachTabGetsItsPageAndOtherTabsAnEmptyPage() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val adapter = ProductDetailTabAdapter(controller.get())
        adapter.setTabs(listOf(ProductTab.GoodsTab, ProductTab.ReviewTab, ProductTab.BlankTab))

        assertEquals(3, adapter.count)
        assertTrue(adapter.getItem(0) is ProductDetailTabGoodsFragment)
        assertTrue(adapter.getItem(1) is ProductDetailTabReviewIngredientFragment)
        // BlankTab takes the fallback branch, which yields ProductEmptyTabFragment.
        assertTrue(adapter.getItem(2) is ProductEmptyTabFragment)
        controller.destroy()
    }
}
