/*
 * Adds vertical spacing between skin-tone guide rows by giving each row after the first a top
 * offset in pixels.
 */
package kr.co.dralero.valrazo.presentation.make_up.selectskintone.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An 8dp gap above every skin-tone guide row except the first. */
class SkinToneGuideItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            // Converts dp to pixels: at density 2.75, 8 × 2.75 = 22 px, and toInt drops any
            // fraction.
            outRect.top = (GAP_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    private companion object {
        const val GAP_DP = 8
    }
}
