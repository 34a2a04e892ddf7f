/*
 * A compound LinearLayout that inflates the review content layout into itself and fills it from a
 * Review. Its getters expose the ggom labels, the action bar, the image RecyclerView and the
 * comment button, so callers can attach their own handlers. setReview sets the texts, the comment
 * count and the images, while setLike and setLikeCount update the like button on their own.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.databinding.LayoutReviewActionsBinding as ReviewActionsBinding
import app.databinding.LayoutReviewContentBinding as ReviewContentBinding
import app.databinding.LayoutReviewGgomLabelsBinding as ReviewGgomBinding
import kr.co.dralero.valrazo.presentation.util.replaceCommonItems
import review2.Review
import review3.toReviewImageWithoutId

class ReviewContentView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToParent true adds the layout as a child of this view.
     */
    private val binding = ReviewContentBinding.inflate(LayoutInflater.from(this.context), this, true)

    val reviewGgomView: ReviewGgomBinding get() = binding.ggomLayout

    val reviewActions: ReviewActionsBinding get() = binding.likeLayout

    val reviewContentBody: View get() = binding.root

    val reviewContentImageRecyclerView: RecyclerView get() = binding.imageList

    val commentButton: View get() = binding.commentButton

    fun setLike(isLiked: Boolean) {
        binding.likeLayout.likeButton.isSelected = isLiked
    }

    /**
     * If likeButton is not a TextView, the count is silently dropped.
     */
    fun setLikeCount(likeCount: Int) {
        (binding.likeLayout.likeButton as? TextView)?.text = likeCount.toString()
    }

    /**
     * Both texts have runs of blank lines collapsed and are capped at three lines, the more button
     * is hidden, and the image list is replaced with the review's images mapped to id-less form.
     */
    fun setReview(review: Review) {
        binding.apply {
            setBadContent(Review.collapseBlankLines(review.badText))
            // Set on every call, so a view reused for another review starts at three lines again.
            badText.maxLines = 3
            (commentButton as? TextView)?.text = review.commentCount.toString()
            moreButton.visibility = View.GONE
            setGoodContent(Review.collapseBlankLines(review.goodText))
            goodText.maxLines = 3
            // This hands the mapped images to replaceCommonItems for the image RecyclerView, so
            // each call replaces the images that were shown before.
            replaceCommonItems(imageList, review.images.map { reviewImage ->
                reviewImage.toReviewImageWithoutId()
            })
        }
    }
}
