package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView

/**
 * For a row scrolled by [scrollState] inside a paging or scrolling view: while a touch lasts and
 * the row has anything to scroll, the parent views are asked not to take the gesture, so the row
 * scrolls instead of the page.
 */
fun Modifier.applyScrollState(scrollState: ScrollState): Modifier = composed {
    val view = LocalView.current
    pointerInput(scrollState) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            if (scrollState.maxValue > 0) {
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            waitForUpOrCancellation()
            view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
