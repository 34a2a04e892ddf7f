/*
 * Checks that PrizeDividerDecoration shifts each item in a horizontal list by the divider
 * drawable's intrinsic width, except the first item. The test builds a real RecyclerView with a
 * three-item adapter of fixed 50×50 views and attaches the decoration. It then measures and lays
 * the list out at 1000×1000, so every item is bound and decorated. Finally it reads each child's
 * decoration insets back through the layout manager.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrizeDividerDecorationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun everyItemButTheFirstIsShiftedByTheDividerWidth() {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(50, 50)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // The divider's intrinsic width, 4, is the only drawable size the assertion depends on.
        val divider = ShapeDrawable().apply { intrinsicWidth = 4 }
        recyclerView.addItemDecoration(PrizeDividerDecoration(divider))
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        // Layout must run before the query: until then the list has no children, the mapped list
        // is empty and the assertion fails.
        recyclerView.layout(0, 0, 1000, 1000)
        val lefts = (0 until recyclerView.childCount).map { index ->
            Rect().also { recyclerView.layoutManager!!.calculateItemDecorationsForChild(recyclerView.getChildAt(index), it) }.left
        }
        // Three 50-pixel items fit in 1000 pixels, so all three are children. Item 0 gets a left
        // inset of 0, and items 1 and 2 each get the divider width, 4.
        assertEquals(listOf(0, 4, 4), lefts)
    }
}
