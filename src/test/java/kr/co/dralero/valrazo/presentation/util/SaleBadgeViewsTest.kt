/*
 * Checks that renderBadges adds one child view per badge to a FlexboxLayout, up to its limit, in
 * list order. A Robolectric application context is enough to inflate the views.
 */
package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.ViewIds
import app.ui.listener.Badge
import com.google.android.flexbox.FlexboxLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaleBadgeViewsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun renderBadgesKeepsTheFirstMaxBadgesInOrder() {
        val flexbox = FlexboxLayout(context)

        // Three badges with a limit of 2, so the third, FREE_DELIVERY, is left out.
        renderBadges(flexbox, listOf(Badge.ONE_PLUS_ONE, Badge.LOWEST_PRICE, Badge.FREE_DELIVERY), true, 2)

        assertEquals(2, flexbox.childCount)
        // Each child holds a TextView with the id badge_text, whose text is that badge's label.
        // Children are read in list order.
        assertEquals("1+1", flexbox.getChildAt(0).findViewById<TextView>(ViewIds.badge_text)!!.text.toString())
        assertEquals("최저가", flexbox.getChildAt(1).findViewById<TextView>(ViewIds.badge_text)!!.text.toString())
    }
}
