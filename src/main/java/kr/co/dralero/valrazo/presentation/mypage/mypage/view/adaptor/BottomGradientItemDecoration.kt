/*
 * Draws a gray top-down gradient strip over a settings list, either starting at the top of the
 * debug info row or just below the last row. It acts only when the RecyclerView's adapter is a
 * SettingsAdapter, which it asks for the debug row's index on every draw pass. The strip's height
 * is the drawable's own height plus dp(3).
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.dp

class BottomGradientItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Loaded on first draw and then reused; if the drawable can't be resolved it stays null, so
     * nothing is drawn.
     */
    private val gradient: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.gradient_top_down_gray)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // A null adapter, or any other adapter type, fails the is-check below, so no strip is
        // drawn.
        parent.adapter.let { adapter ->
            if (adapter is SettingsAdapter) {
                // Falls back to the last item when no debug info item is present
                val targetPosition = adapter.findTargetPosition().let { position ->
                    if (position == -1) {
                        state.itemCount.minus(1)
                    } else {
                        position
                    }
                }
                val left: Int = parent.paddingLeft
                val right: Int = parent.width - parent.paddingRight
                parent.getChildAt(targetPosition)?.let { view ->
                    (view.layoutParams as? RecyclerView.LayoutParams)?.let { layoutParams ->
                        val top = if (targetPosition == state.itemCount.minus(1)) {
                            // The target is the last row because there is no debug item, so the
                            // strip starts below that row, outside its bottom margin.
                            view.bottom + layoutParams.bottomMargin
                        } else {
                            // Otherwise the strip starts at the top edge of the debug row and
                            // overlaps it from above.
                            view.top + layoutParams.topMargin
                        }
                        // For example, top 500 and an intrinsic height of 20 give bottom 520 plus
                        // dp(3); a null drawable adds 0.
                        val bottom = top + (gradient?.intrinsicHeight ?: 0) + dp(3)
                        gradient?.setBounds(left, top, right, bottom)
                        gradient?.draw(c)
                    }
                }
            }
        }
    }
}
