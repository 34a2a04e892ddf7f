package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager for pages that zoom by pinch (ZoomablePhotoView): a multi-touch gesture can leave the
 * pager's drag handling with a pointer index that no longer exists, which ViewPager reports with
 * IllegalArgumentException; such an event is ignored instead of crashing.
 */
class PinchViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
}
