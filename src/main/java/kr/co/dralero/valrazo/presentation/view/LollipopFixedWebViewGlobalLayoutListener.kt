package kr.co.dralero.valrazo.presentation.view

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps a fullscreen web content view above the soft keyboard: in fullscreen mode adjustResize
 * does not shrink the window, so on every layout pass the visible height of the window is measured
 * and given to resizedView as its height (the whole height again once the keyboard closes).
 */
class LollipopFixedWebViewGlobalLayoutListener(
    private val measuredView: View,
    private val resizedView: View,
    private val activity: Activity,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var usableHeightPrevious = 0

    override fun onGlobalLayout() {
        if (activity.isFinishing) return
        val visible = Rect()
        measuredView.getWindowVisibleDisplayFrame(visible)
        val usableHeightNow = visible.bottom - visible.top
        if (usableHeightNow == usableHeightPrevious) return
        val fullHeight = measuredView.rootView.height
        val keyboardHeight = fullHeight - usableHeightNow
        // A difference of more than a quarter of the screen is the keyboard, not a bar.
        val params = resizedView.layoutParams ?: return
        params.height = if (keyboardHeight > fullHeight / 4) usableHeightNow else fullHeight
        resizedView.layoutParams = params
        usableHeightPrevious = usableHeightNow
    }
}
