/*
 * Checks one row of the sub-product list. The adapter gets the sub-products and a pick callback. A
 * holder is created on a bare parent, bound, and then clicked. The callback records the id it is
 * handed, so the picked list shows which item the click reported.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ingredient3.SubProduct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ingredient tab's sub-product sheet (SubProductSelectDialog): each row names its sub-product and a tap picks it. */
@RunWith(RobolectricTestRunner::class)
class SubProductAdapterTest {

    @Test
    fun aRowNamesItsSubProductAndItsTapPicksIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val picked = mutableListOf<Int>()
        val adapter = SubProductAdapter(listOf(SubProduct(7, "50ml"), SubProduct(8, "100ml"))) { sub, _ -> picked += sub.id }
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)

        // Position 1 is bound, not 0, so the row must take its item by position: 100ml with id 8,
        // rather than 50ml with id 7.
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()

        assertEquals(listOf("100ml"), texts(holder.itemView))
        assertEquals(listOf(8), picked)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
