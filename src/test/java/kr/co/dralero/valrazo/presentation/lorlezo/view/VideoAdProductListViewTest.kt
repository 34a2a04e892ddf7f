/*
 * Checks that VideoAdProductListView.bindProducts fills a LinearLayout with a LorleZoVideoAdView
 * for each product and a different view between neighbours, and that a click reports the product
 * and its list position. The listener records each click as a pair of the product's index and the
 * reported position.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.lorlezo.LorleZoProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoAdProductListViewTest {

    private fun product(index: Int) = LorleZoProduct(index, "p$index", "name$index", "brand", null, 1000)

    @Test
    fun dividersGoBetweenProductsAndClicksReportTheProductPosition() {
        val group = LinearLayout(ApplicationProvider.getApplicationContext())
        val clicked = mutableListOf<Pair<Int, Int>>()
        val listener = object : LorleZoVideoAdView.OnVideoAdClickListener {
            override fun onVideoAdClick(view: View, videoAdProduct: LorleZoProduct, position: Int) {
                clicked += videoAdProduct.index to position
            }
        }

        VideoAdProductListView.bindProducts(group, listOf(product(10), product(20), product(30)), listener)

        // Three products and two separators make five children, so child 4 is the third product;
        // clicking it reports index 30 at position 2.
        assertEquals(5, group.childCount)
        assertTrue(group.getChildAt(0) is LorleZoVideoAdView)
        assertTrue(group.getChildAt(1) !is LorleZoVideoAdView)
        group.getChildAt(4).performClick()
        assertEquals(listOf(30 to 2), clicked)
    }
}
