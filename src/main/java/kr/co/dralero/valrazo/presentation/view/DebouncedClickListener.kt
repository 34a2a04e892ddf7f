/*
 * Runs the wrapped callback for a click only when more than MAX_CLICK_DEPTH milliseconds have
 * passed since the previous click.
 */
package kr.co.dralero.valrazo.presentation.view

import android.view.View

class DebouncedClickListener(
    private val onSingleClick: (View) -> Unit
) : View.OnClickListener {

    companion object {
        // Minimum time between handled clicks, in milliseconds
        private const val MAX_CLICK_DEPTH = 1_000
    }

    private var lastClickTime: Long = 0L

    fun canClick(): Boolean {
        return System.currentTimeMillis() - lastClickTime > MAX_CLICK_DEPTH
    }

    override fun onClick(v: View?) {
        if (canClick()) {
            v?.also(onSingleClick)
        }
        // Set for ignored clicks too, so taps that keep arriving within a second of each other all
        // stay dropped.
        lastClickTime = System.currentTimeMillis()
    }
}
