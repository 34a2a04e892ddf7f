/*
 * Stores a scrap outcome from CommentPolicy.ResultCallback on the Review, then mirrors it into the
 * row's data binding.
 */
package kr.co.dralero.valrazo.presentation.search

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ReviewItemBinding
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import review2.Review

internal class BookmarkToggleListener(
    private val review: Review,
    private val itemView: View
) : CommentPolicy.ResultCallback {
    override fun onResult(isScrapped: Boolean) {
        review.isScrapped = isScrapped

        // Null when itemView carries no binding; the model is still updated.
        val binding = DataBindingUtil.getBinding<ReviewItemBinding>(itemView)
        if (binding != null) {
            binding.setScrapped(isScrapped)
        }
    }
}
