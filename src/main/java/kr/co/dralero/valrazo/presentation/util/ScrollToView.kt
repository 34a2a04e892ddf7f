package kr.co.dralero.valrazo.presentation.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

/**
 * Scrolls the nearest scrolling ancestor of [view] so that the view (e.g. a form field that just
 * showed an error) is in sight. Does nothing when the view is not inside a scroll view.
 */
fun scrollToView(view: View) {
    var parent = view.parent
    while (parent is View) {
        if (parent is ScrollView || parent is NestedScrollView) {
            val scroller = parent as ViewGroup
            val rect = Rect()
            view.getDrawingRect(rect)
            scroller.offsetDescendantRectToMyCoords(view, rect)
            when (scroller) {
                is ScrollView -> scroller.smoothScrollTo(0, rect.top)
                is NestedScrollView -> scroller.smoothScrollTo(0, rect.top)
            }
            return
        }
        parent = parent.parent
    }
}
