/*
 * Sets the left and right offsets of each RecyclerView item: 1dp on both sides, widened to 8dp on
 * the outer side of the first and last items.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.dralero.valrazo.presentation.util.DimenUtil

// 아이템 좌우 패딩 조절.
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = state.itemCount
        // A view without an adapter position gets -1, which matches neither edge, so it falls to
        // the 1dp case.
        val adapterPosition = parent.getChildAdapterPosition(view)

        // When there is a single item, only this branch runs, so that item gets 8dp on the left
        // but just 1dp on the right.
        if (itemCount > 0 && adapterPosition == 0) {
            outRect.set(DimenUtil.dp(parent.context, 8), 0, DimenUtil.dp(parent.context, 1), 0)
        } else if (itemCount > 0 && adapterPosition == itemCount - 1) {
            outRect.set(DimenUtil.dp(parent.context, 1), 0, DimenUtil.dp(parent.context, 8), 0)
        } else {
            outRect.set(DimenUtil.dp(parent.context, 1), 0, DimenUtil.dp(parent.context, 1), 0)
        }
    }
}
