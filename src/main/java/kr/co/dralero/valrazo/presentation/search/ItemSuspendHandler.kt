/*
 * Forwards a non-null ReviewSummary to the activity for binding; a null summary is ignored.
 */
package kr.co.dralero.valrazo.presentation.search

import review3.ReviewSummary

internal class ItemSuspendHandler(
    private val activity: ProductReviewActivity
) {
    suspend fun invokeTyped(summary: ReviewSummary?) {
        summary?.let {
            activity.forwardBindProductSummary(it)
        }
    }
}
