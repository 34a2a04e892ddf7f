/*
 * Consumes a one-shot Boolean event and opens the filter tutorial only when it yields true, not
 * false or null.
 */
package kr.co.dralero.valrazo.presentation.search

import base.OneShot

internal class CheckedStateHandler(
    private val activity: ProductReviewActivity
) {
    suspend fun invokeTyped(event: OneShot<Boolean>) {
        val shouldOpen = event.consume()

        if (shouldOpen == true) {
            activity.forwardOpenFilterTutorial()
        }
    }
}
