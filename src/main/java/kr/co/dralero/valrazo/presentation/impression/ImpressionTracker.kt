/*
 * Walks a view tree on each refresh and tracks which views with an impression listener are more
 * than half on screen. A view that becomes visible is marked at once, and a 300 ms coroutine job,
 * kept in a view tag, fires its listener only if it is still visible then. A marked view that
 * leaves the screen has its job cancelled, is unmarked and runs its finish listener. Views are
 * keyed by hashCode() in both collections. A subtree under a non-visible view is cleared without
 * running finish listeners.
 */
package kr.co.dralero.valrazo.presentation.impression

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.descendants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R

object ImpressionTracker {

    private val impressedViews = mutableSetOf<Int>()
    private val finishListeners = mutableMapOf<Int, () -> Unit>()

    /**
     * @param minVisibleMs listener trigger delay
     */
    private fun startImpressionJob(view: View, minVisibleMs: Long): Job {
        // Each job gets its own main-thread scope, so it stops only through the cancel done via
        // its view tag.
        return CoroutineScope(Dispatchers.Main).launch {
            // notify only if the view is still visible once the delay has passed
            delay(minVisibleMs)
            // Scrolling may hide the view during the delay; the view stays marked even if it is
            // not notified.
            if (isVisible(view)) {
                view.notifyImpression()
            }
        }
    }

    private fun markImpressed(view: View) {
        impressedViews.add(view.hashCode())
    }

    fun unmarkImpressed(view: View): Boolean {
        return impressedViews.remove(view.hashCode())
    }

    private fun cancelImpressionJob(view: View) {
        view.getTag(R.id.impression_job)?.let {
            (it as Job).cancel()
            view.setTag(R.id.impression_job, null)
        }
    }

    private fun setImpressionJob(view: View, job: Job) {
        view.setTag(R.id.impression_job, job)
    }

    fun unregisterTree(view: View) {
        // Removes only finish listeners; marks and pending jobs stay.
        finishListeners.remove(view.hashCode())
        (view as? ViewGroup)
                ?.descendants
                ?.forEach { unregisterTree(it) }
    }

    private fun clearImpressionTree(view: View) {
        cancelImpressionJob(view)
        impressedViews.remove(view.hashCode())
        (view as? ViewGroup)
                ?.descendants
                ?.forEach { clearImpressionTree(it) }
    }

    private fun invokeFinishListener(hashCode: Int) {
        finishListeners[hashCode]?.invoke()
    }

    private fun isImpressed(view: View): Boolean = impressedViews.contains(view.hashCode())

    /**
     * Whether more than half of the view is on screen now (the rule impressions use), for callers
     * that log an ad impression themselves.
     */
    fun isVisibleAd(view: View): Boolean = view.visibility == View.VISIBLE && isVisible(view)

    /**
     * Clips the view's global rect to the root's and needs strictly more than half the width and
     * height. Example: a 200x100 view at y 500 in a window ending at 560 shows 200x60; 200>100 and
     * 60>50, so it counts.
     */
    private fun isVisible(view: View): Boolean {
        val viewRect = Rect()
        val windowRect = Rect()
        view.getGlobalVisibleRect(viewRect)
        view.rootView.getGlobalVisibleRect(windowRect)
        val freeGap = Rect()
        freeGap.left = if (viewRect.left < windowRect.left) windowRect.left else viewRect.left
        freeGap.top = if (viewRect.top < windowRect.top) windowRect.top else viewRect.top
        freeGap.right = if (viewRect.right > windowRect.right) windowRect.right else viewRect.right
        freeGap.bottom = if (viewRect.bottom > windowRect.bottom) windowRect.bottom else viewRect.bottom
        // Clamping keeps the visible width and height at zero or more when the view lies outside
        // the window.
        freeGap.left = if (freeGap.left > freeGap.right) freeGap.right else freeGap.left
        freeGap.top = if (freeGap.top > freeGap.bottom) freeGap.bottom else freeGap.top
        val visibleWidth = freeGap.right - freeGap.left
        val visibleHeight = freeGap.bottom - freeGap.top
        val viewRectLocationWindow = getWindowLocation(view)
        val freeGapShouldStartHere = viewRectLocationWindow.second
        val thresholdX = view.width / 2

        val thresholdY = view.height / 2
        val isGreaterThanThresholdWithCorrectOffset = visibleWidth > thresholdX && visibleHeight > thresholdY
        // The view's top is not clipped: its window y equals the visible top.
        val isEntireElementVisible = (freeGapShouldStartHere == freeGap.top) && isGreaterThanThresholdWithCorrectOffset
        // The top is clipped, as when the view is scrolled up past the edge.
        val isBottomSliceVisibleWithLimit = (freeGapShouldStartHere < freeGap.top)
                && (freeGap.bottom > 0)
                && isGreaterThanThresholdWithCorrectOffset
        val isVisible = isEntireElementVisible
                || isBottomSliceVisibleWithLimit
        return isVisible
    }

    private fun checkImpressions(view: View) {
        if (view.visibility == View.VISIBLE) {
            if (view.hasImpressionListener()) {
                if (isVisible(view)) {
                    // Marking before the job runs stops refreshes within the 300 ms from
                    // restarting it.
                    if (!isImpressed(view)) {
                        markImpressed(view)
                        cancelImpressionJob(view)
                        setImpressionJob(view, startImpressionJob(view, 300))
                    }
                } else {
                    cancelImpressionJob(view)
                    // A finish listener runs only if the view had been marked, once per visible
                    // spell.
                    if (unmarkImpressed(view)) {
                        invokeFinishListener(view.hashCode())
                    }
                }
            }
            (view as? ViewGroup)?.children?.forEach { checkImpressions(it) }
        } else {
            // Non-visible views are not descended into; their whole subtree is reset.
            clearImpressionTree(view)
        }
    }

    /**
     * Cancels jobs but keeps marks, so those views are not notified again until unmarked.
     */
    fun cancelTreeJobs(view: View) {
        cancelImpressionJob(view)
        (view as? ViewGroup)?.descendants?.forEach { cancelTreeJobs(it) }
    }

    fun registerFinishListener(view: View, finishListener: () -> Unit) {
        // Throws IllegalStateException if the view has no listener tag.
        check(view.hasImpressionListener())
        finishListeners[view.hashCode()] = finishListener
    }

    fun flushImpressions() {
        // Pending jobs are not cancelled here.
        impressedViews.forEach { invokeFinishListener(it) }
        impressedViews.clear()
    }

    fun isVisibleOnWindow(view: View): Boolean {
        return isVisible(view)
    }

    private fun getWindowLocation(view: View): Pair<Int, Int> {
        val viewRectLocationWindow = IntArray(2).also { view.getLocationInWindow(it) }
        return viewRectLocationWindow[0] to viewRectLocationWindow[1]
    }

    fun refreshImpression(view: View) {
        checkImpressions(view)
    }
}
