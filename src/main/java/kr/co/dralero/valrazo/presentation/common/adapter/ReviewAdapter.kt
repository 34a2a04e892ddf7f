/*
 * Shows a list of reviews identified by integer ids, looking each review up in ReviewCache at bind
 * time and filling a data-binding row layout from it. Per-row UI state, such as whether the text
 * is expanded and the image list's scroll position, is held in viewStatuses keyed by review id,
 * outside the view holder. Each bind re-attaches click listeners that forward the row position to
 * the optional ReviewListener. Image taps in a row's nested list come back through
 * onReviewImageClicked, and product impressions go to onImpression with the review's product
 * index.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ReviewItemBinding
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.util.buildReviewCountTextOf
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import mapper.toReviewImageWithoutId
import pair.PairFactory
import app.user2.UserProfile

class ReviewAdapter(
        private val context: Context,
        reviewIds: ArrayList<Int>,
        private val user: UserProfile,
        private val listener: ReviewListener?,
        private val onImpression: (Int) -> Unit
) : ReviewAdapterBase(), ReviewImageAdapter.OnReviewImageClickListener {

    /**
     * This is the same list object the caller passed, not a copy, so changes to that ArrayList
     * change getItemCount and the ids bound.
     */
    private val items: List<Int> = reviewIds

    interface ReviewListener {
        fun onMenuClick(adapter: ReviewAdapter, view: View, position: Int)
        fun onEditClick(adapter: ReviewAdapter, position: Int)
        fun onAvatarClick(adapter: ReviewAdapter, view: View, position: Int)
        fun onLikeClick(adapter: ReviewAdapter, position: Int)
        fun onExpandToggle(adapter: ReviewAdapter, position: Int, isExpanded: Boolean)
        fun onDeleteClick(adapter: ReviewAdapter, position: Int)
        fun onThumbnailClick(adapter: ReviewAdapter, view: View, position: Int)
        fun onItemViewClick(adapter: ReviewAdapter, position: Int)
        fun onChildSelected(adapter: ReviewAdapter, viewHolderPosition: Int, position: Int)
        fun onShareClick(adapter: ReviewAdapter, position: Int)
        fun onSecondaryClick(adapter: ReviewAdapter, position: Int)
        fun onReportClick(adapter: ReviewAdapter, position: Int)
    }

    inner class ReviewViewHolder(val binding: ReviewItemBinding) : ReviewTextViewHolder(binding.root) {
        /**
         * If the id is not in ReviewCache, the method returns before touching the binding, so the
         * row keeps whatever content and listeners it had from its previous bind.
         */
        fun bind(item: Int, position: Int, listener: ReviewListener?) {
            val viewStatus = viewStatuses[item]
            val review = ReviewCache.getReview(item) ?: return
            binding.review = review
            binding.images = review.images.map { it.toReviewImageWithoutId() }
            binding.countText = buildReviewCountTextOf(review, itemView.context)
            binding.isEditable = review.isEditableBy(user.userId)
            binding.isFollowed = review.isFollowed
            binding.isScrapped = review.isScrapped
            binding.isAdvertising = review.isAdvertising
            binding.isLiked = review.isLiked
            binding.likeCount = review.likeCount
            binding.isExpanded = viewStatus.isExpanded
            binding.user = user
            // Flushes the bindings now, so the content text read just below belongs to this review
            // and not to the recycled row.
            binding.executePendingBindings()


            // Gathers the text of the three body sections, each paired with null, for the overflow
            // check.
            val checkBindings = arrayListOf(
                    PairFactory.create(binding.reviewBody.firstContent.text, null),
                    PairFactory.create(binding.reviewBody.secondContent.text, null),
                    PairFactory.create(binding.reviewBody.thirdContent.text, null))
            // The overflow result is stored only while the row is collapsed. The more button shows
            // only when the text overflows and the row is collapsed: overflowing and collapsed
            // shows it, and expanded hides it.
            checkNeedsViewMore(checkBindings, review.isAdvertising) { needsViewMore ->
                if (!viewStatus.isExpanded) {
                    viewStatus.setToggled(needsViewMore)
                }
                binding.isMoreEnabled = (needsViewMore && !viewStatus.isExpanded)
            }

            //restore scroll position
            val recyclerView = binding.reviewBody.imageList
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Restores the nested image list's scroll position saved for this review id, if there
            // is one.
            if (viewStatus.savedState != null) {
                layoutManager.onRestoreInstanceState(viewStatus.savedState)
            }
            // A recycled holder would otherwise keep the scroll listener from its previous bind,
            // which still writes to the old review's status.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(ReviewScrollListener(viewStatus, layoutManager))

            //setting click listener
            val footerBinding = binding.reviewFooter
            // Every listener below captures the position passed to bind, not a position looked up
            // when the click happens.
            footerBinding.root.setOnClickListener { listener?.onEditClick(this@ReviewAdapter, position) }
            footerBinding.menuButton.setOnClickListener { listener?.onMenuClick(this@ReviewAdapter, itemView, position) }

            // The impression reports the product index, not the row position.
            setImpressionListener(binding.reviewProduct.root) { onImpression(review.productIndex) }
            binding.reviewProduct.root.setOnClickListener { listener?.onSecondaryClick(this@ReviewAdapter, position) }

            binding.reviewWriter.run {
                likeButton.setOnClickListener { listener?.onLikeClick(this@ReviewAdapter, position) }
                menuLayout.reportButton.setOnClickListener { listener?.onReportClick(this@ReviewAdapter, position) }
                avatar.setOnClickListener { listener?.onAvatarClick(this@ReviewAdapter, itemView, position) }
            }

            binding.reviewBody.run {
                moreButton.setOnClickListener {
                    // The listener is always told the toggled state, but the row's own state
                    // changes only when it is expandable and currently collapsed. The button can
                    // therefore expand a row but never collapse it here.
                    listener?.onExpandToggle(this@ReviewAdapter, position, !viewStatus.isExpanded)
                    if (viewStatus.isExpandable() && !viewStatus.isExpanded) {
                        viewStatus.setExpanded((!viewStatus.isExpanded))
                        binding.isExpanded = viewStatus.isExpanded
                        binding.isMoreEnabled = (!viewStatus.isExpanded)
                        binding.isAdvertising = review.isAdvertising
                    }
                }

                shareLayout.shareButton.setOnClickListener { listener?.onShareClick(this@ReviewAdapter, position) }
                deleteLayout.root.setOnClickListener { listener?.onDeleteClick(this@ReviewAdapter, position) }
                productLayout.thumbnail.setOnClickListener { listener?.onThumbnailClick(this@ReviewAdapter, itemView, position) }
                productLayout.productItem.setOnClickListener { listener?.onItemViewClick(this@ReviewAdapter, position) }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * A position outside the list yields 0 instead of throwing.
     */
    fun getReviewId(position: Int): Int = items.getOrElse(position) {
        0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ReviewItemBinding = ReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The decoration and an empty image adapter are set once per created holder, not per bind,
        // so recycled rows do not stack decorations. The spacing uses 56dp left, 16dp right and
        // 12dp.
        binding.reviewBody.imageList.apply {
            addItemDecoration(SpacingItemDecoration(Rect(parent.context.dpToPixels(56), 0, parent.context.dpToPixels(16), 0),
                    parent.context.dpToPixels(12)))
            this.adapter = ReviewImageAdapter(parent.context, ArrayList(), this@ReviewAdapter)
        }
        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder !is ReviewViewHolder) return

        holder.bind(items[position], position, listener)
        val reviewImageAdapter = holder.binding.reviewBody.imageList.adapter
        if (reviewImageAdapter is ReviewImageAdapter) {
            // Gives the nested image adapter the outer row's position.
            reviewImageAdapter.selectedPosition = position
        }

    }

    override fun onReviewImageClicked(reviewImageAdapter: ReviewImageAdapter, viewHolderPosition: Int?, position: Int) {
        // A click with a null view holder position is dropped without notifying the listener.
        viewHolderPosition?.let {
            listener?.onChildSelected(this@ReviewAdapter, it, position)
        }
    }

}
