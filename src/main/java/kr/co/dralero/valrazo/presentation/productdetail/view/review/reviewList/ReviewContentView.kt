package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ReviewActionsBinding
import databinding.ReviewContentBinding
import databinding.ReviewGgomBinding
import review2.Review
import mapper.toReviewImageWithoutId

class ReviewContentView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated straight into this layout, so the binding's root is attached here.
     */
    private val binding = ReviewContentBinding.inflate(LayoutInflater.from(this.context), this, true)

    val reviewGgomView: ReviewGgomBinding get() = binding.reviewGgomView

    val reviewActions: ReviewActionsBinding get() = binding.reviewActions

    val reviewContentBody: View get() = binding.reviewContentBody

    val reviewContentImageRecyclerView: RecyclerView get() = binding.reviewContentImageRecyclerView

    fun setLike(isLiked: Boolean) {
        binding.like = isLiked
    }

    fun setLikeCount(likeCount: Int) {
        binding.likeCount = likeCount
    }

    fun setReview(review: Review) {
        binding.apply {
            // Blank lines are collapsed before binding, so the three-line limit counts lines of
            // text.
            badText = Review.collapseBlankLines(review.badText)
            // Each call resets the max lines and the "more" flag, so the view always starts
            // collapsed.
            badTextMaxLines = 3
            commentCount = review.commentCount
            moreVisible = false
            goodText = Review.collapseBlankLines(review.goodText)
            goodTextMaxLines = 3
            advertising = review.isAdvertising
            // Images are bound without their ids.
            images = review.images.map { reviewImage ->
                reviewImage.toReviewImageWithoutId()
            }
        }
    }
}
