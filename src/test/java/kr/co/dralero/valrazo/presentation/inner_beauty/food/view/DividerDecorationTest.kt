/*
 * Checks which rows DividerDecoration gives a bottom offset. A bare RecyclerView with four fixed
 * 10-pixel rows is measured and laid out by hand at 100 by 1000 pixels, so every row is attached.
 * The decoration's getItemOffsets is then asked for each child's Rect.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.food.view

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
class DividerDecorationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun onlyRowsBetweenMaterialsGetALine() {
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 4
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply {
                        layoutParams = RecyclerView.LayoutParams(100, 10)
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
        }
        // The list has no window, so measure and layout are called directly; four rows of 10 px
        // fit well inside 1000 px, making childCount 4.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 1000)
        val decoration = DividerDecoration(context, 3, 20, 20, 1, android.R.color.black)

        // Each call fills a new zeroed Rect and gets a fresh State, and only the bottom of each
        // Rect is compared.
        val bottoms = (0 until list.childCount).map { i ->
            Rect().also { decoration.getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) }.bottom
        }

        // title row (header), two materials with a line below, the last material without one
        assertEquals(listOf(0, 3, 3, 0), bottoms)
    }
}
