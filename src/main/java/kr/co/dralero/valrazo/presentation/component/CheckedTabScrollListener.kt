package kr.co.dralero.valrazo.presentation.component

import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.RadioGroup

/**
 * Runs once after the next layout pass of the tab group: scrolls the tab row so the tab at
 * position sits in the middle of the tab view (as far as the row can scroll), then removes itself.
 */
class CheckedTabScrollListener(
    private val radioGroup: RadioGroup,
    private val scrollTabView: View,
    private val position: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        radioGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val tab = radioGroup.getChildAt(position) ?: return
        val scrollView = radioGroup.parent as? HorizontalScrollView ?: return
        val x = tab.left - (scrollTabView.width - tab.width) / 2
        scrollView.smoothScrollTo(x.coerceAtLeast(0), 0)
    }
}
