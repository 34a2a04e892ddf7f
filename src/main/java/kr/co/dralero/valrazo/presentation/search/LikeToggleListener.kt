/*
 * Applies a like outcome from CommentPolicy.ResultCallback to a Review and its row: sets the flag,
 * adjusts the like count, then pushes both into the data binding.
 */
package kr.co.dralero.valrazo.presentation.search

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ReviewItemBinding
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import review2.Review

internal class LikeToggleListener(
    private val review: Review,
    private val itemView: View
) : CommentPolicy.ResultCallback {
    override fun onResult(isLiked: Boolean) {
        review.apply {
            this.isLiked = isLiked
            // Each call adjusts the count once in the direction of the new flag, whatever the
            // previous flag was.
            if (isLiked) {
                incrementLikeCount()
            } else {
                decrementLikeCount()
            }
        }

        val binding = DataBindingUtil.getBinding<ReviewItemBinding>(itemView)
        if (binding != null) {
            binding.apply {
                setIsLiked(isLiked)
                // Qualified so it reads the listener's review after the update above, so the
                // binding shows the adjusted count.
                setLikeCount(this@LikeToggleListener.review.likeCount)
            }
        }
    }
}
