/*
 * Stores a view's impression callback in a view tag, which ImpressionTracker reads to decide
 * whether a view is tracked and to run the callback.
 */
package kr.co.dralero.valrazo.presentation.impression

import android.view.View
import kr.co.dralero.valrazo.R

fun View.setImpressionListener(listener: View.() -> Unit) = with(ImpressionTracker) {
    // Unmarking lets a view that gets a new listener be impressed again.
    unmarkImpressed(this@setImpressionListener)
    setTag(R.id.impression_listener_tag, listener)
}

fun View.setImpressionListenerWithFinish(listener: View.() -> Unit, finishListener: () -> Unit) {
    setImpressionListener(listener)
    // Must follow setImpressionListener, because registerFinishListener checks that the listener
    // tag is set.
    ImpressionTracker.registerFinishListener(this, finishListener)
}

internal fun View.hasImpressionListener() = getTag(R.id.impression_listener_tag) != null

internal fun View.notifyImpression() {
    check(hasImpressionListener()) { "this view is not view" }
    (getTag(R.id.impression_listener_tag) as View.() -> Unit)()
}
