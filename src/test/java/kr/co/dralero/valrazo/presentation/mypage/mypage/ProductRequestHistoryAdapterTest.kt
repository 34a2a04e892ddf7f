/*
 * Checks that ProductRequestHistoryAdapter's row for one request with status "F" and a fail reason
 * hides both the detail arrow and the registered image and shows the reason text.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.remote.model.ProductRequestHistory
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductRequestHistoryAdapterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun failedRequestShowsItsReasonWithoutTheDetailArrow() {
        val failed = ProductRequestHistory("F", "라운드랩", "독도 토너", "", null, null, "이미 등록된 제품이에요")
        val adapter = ProductRequestHistoryAdapter(context, listOf(failed))

        // With no recycled view, getView inflates a fresh row. The FrameLayout parent supplies
        // layout params without attaching the row.
        val row = adapter.getView(0, null, FrameLayout(context))

        assertEquals(View.GONE, row.findViewById<View>(ViewIds.image_right_arrow_product_request_history)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(ViewIds.image_registered_product_request_history)!!.visibility)
        assertEquals("이미 등록된 제품이에요", row.findViewById<TextView>(ViewIds.text_fail_reason_item_product_request_history)!!.text.toString())
    }
}
