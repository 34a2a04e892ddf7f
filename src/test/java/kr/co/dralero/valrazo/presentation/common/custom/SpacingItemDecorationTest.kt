/*
 * Verifies how SpacingItemDecoration splits its offsets between the ends of a list and the gaps
 * between items, in both orientations. offsetsOf builds a three-item list of 50×50 views with the
 * given orientation and decorates it. It lays the list out at 1000×1000 and returns each child's
 * insets in adapter order, so each test only states the expected rectangles.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import android.graphics.Rect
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
class SpacingItemDecorationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun offsetsOf(orientation: Int): List<Rect> {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(50, 50)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // Rect(20, 1, 30, 2) is the outer margin, one side per field. 10 is the spacing placed
        // before every item but the first, on the scrolling axis.
        recyclerView.addItemDecoration(SpacingItemDecoration(Rect(20, 1, 30, 2), 10))
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        recyclerView.layout(0, 0, 1000, 1000)
        return (0 until recyclerView.childCount).map { index ->
            Rect().also { recyclerView.layoutManager!!.calculateItemDecorationsForChild(recyclerView.getChildAt(index), it) }
        }
    }

    @Test
    fun horizontalListGetsOuterMarginsAtTheEndsAndSpaceBetween() {
        // Horizontal: the first item gets the left margin 20 and later ones the spacing 10, and
        // only the last gets the right margin 30. Top 1 and bottom 2 apply to every item.
        assertEquals(
            listOf(Rect(20, 1, 0, 2), Rect(10, 1, 0, 2), Rect(10, 1, 30, 2)),
            offsetsOf(RecyclerView.HORIZONTAL)
        )
    }

    @Test
    fun verticalListSpacesItemsTopToBottom() {
        // Vertical mirrors this on the other axis. Top is 1 for the first item and 10 after it,
        // bottom 2 is only on the last, and left 20 and right 30 apply to all.
        assertEquals(
            listOf(Rect(20, 1, 30, 0), Rect(20, 10, 30, 0), Rect(20, 10, 30, 2)),
            offsetsOf(RecyclerView.VERTICAL)
        )
    }
}
