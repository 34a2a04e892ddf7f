/*
 * A ViewPager that advances to the next banner after a configurable delay. On first use it swaps
 * the pager's internal scroller for a BannerScroller by reflection, so its own scroll duration
 * applies. scrollToNext animates over 1000 ms and then sets the duration to 500 ms for later
 * scrolls. setRolling schedules a single delayed scrollToNext on a Handler, and the task does not
 * reschedule itself.
 */
package kr.co.dralero.valrazo.presentation.view.rollingbanner

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import java.util.TimerTask
import logging.Logger2

abstract class RollingBannerPager(
    context: Context,
    attrs: AttributeSet?,
    private var interval: Long,
) : ViewPager(context, attrs) {

    // Replaces the pager's internal scroller by reflection so that the scroll duration can be controlled.
    private val scroller by lazy {
        try {
            // If either field is missing, a BannerScroller is still returned but never installed,
            // so duration changes have no effect on the pager.
            val defaultInterpolatorField = ViewPager::class.java.getDeclaredField("w0")
            defaultInterpolatorField.setAccessible(true)

            val defaultInterpolator = defaultInterpolatorField.get(null) as Interpolator
            val scroller = BannerScroller(context, defaultInterpolator)
            val scrollerField = ViewPager::class.java.getDeclaredField("k")
            scrollerField.setAccessible(true)
            scrollerField.set(this@RollingBannerPager, scroller)
            return@lazy scroller
        } catch (e: NoSuchFieldException) {
            Logger2.e(e)
            return@lazy BannerScroller(context)
        }
    }

    fun setInterval(interval: Long) {
        this.interval = interval
    }

    fun scrollToNext() {
        // Advances only when the adapter is a BannerPagerAdapter with more than one page.
        val adapter = adapter as? BannerPagerAdapter ?: return
        if (adapter.count <= 1) {
            return
        }

        // startScroll reads scrollDuration when the scroll starts, so the value must be set before
        // setCurrentItem. It is then reset to 500 for swipes and other page changes.
        scroller.scrollDuration = 1000
        setCurrentItem(currentItem + 1, true)
        scroller.scrollDuration = 500
    }

    /**
     * Bound to the looper of the thread that creates the view.
     */
    private val handler = Handler()
    /**
     * Used only as a Runnable posted to the Handler, never scheduled on a Timer.
     */
    private val rollingTask = object : TimerTask() {
        override fun run() {
            scrollToNext()
        }
    }

    fun setRolling(rolling: Boolean) {
        try {
            // Any pending advance is removed first, so repeated calls leave at most one scheduled
            // advance.
            handler.removeCallbacks(rollingTask)

            if (rolling) {
                handler.postDelayed(rollingTask, interval)
            }
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }

    inner class BannerScroller(
        context: Context,
        interpolator: Interpolator? = null,
    ) : Scroller(context, interpolator) {

        var scrollDuration = 1000

        /**
         * The caller's duration is ignored in favour of scrollDuration.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }
}
