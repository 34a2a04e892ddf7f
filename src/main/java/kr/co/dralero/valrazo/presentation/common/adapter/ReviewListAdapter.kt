/*
 * Shows reviews in a RecyclerView, looking each one up in ReviewCache by id, with an optional
 * single header row at adapter position 0. onCreateViewHolder builds a header, empty or review
 * holder by view type, and onBindViewHolder shifts the position past the header before bindReview
 * fills the review's data binding. bindReview restores each review's expand and image-scroll state
 * from viewStatusStore and wires click listeners for one of three cases. Clicks and image
 * selections go out through ReviewActionListener using the review's index, not the adapter
 * position; impressions go to ImpressionListener and onProductImpression.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserReviewItemBinding
import app.user2.UserProfile
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import review2.Review
import review3.toReviewImageWithoutId

class ReviewListAdapter(
    val context: Context,
    reviewIds: ArrayList<Int>,
    var viewerSkinTypeId: Int = 0,
    private val user: UserProfile,
    private val maxVisibleImages: Int,
    private val listener: ReviewActionListener? = null,
    private val impressionListener: ImpressionListener,
    private val onProductImpression: (Int) -> Unit = { }
) : ReviewAdapterBase(), ReviewImageAdapter.OnReviewImageClickListener {

    companion object

    interface ImpressionListener {
        fun onReviewImpression(position: Int, reviewEntity: Review)
    }

    // Every position passed to these callbacks from bindReview is an index into reviewIds, with
    // the header row already subtracted.
    interface ReviewActionListener {
        fun onProfileClick(adapter: ReviewListAdapter, position: Int)
        fun onItemViewClick(adapter: ReviewListAdapter, itemView: View, position: Int)
        fun onMoreClick(adapter: ReviewListAdapter, position: Int)
        fun onMenuClick(adapter: ReviewListAdapter, itemView: View, position: Int)
        fun onLikeClick(adapter: ReviewListAdapter, position: Int)
        fun onImageSelected(adapter: ReviewListAdapter, position: Int, imageIndex: Int)
        fun onDeleteClick(adapter: ReviewListAdapter, position: Int)
        fun onShareClick(adapter: ReviewListAdapter, position: Int)
        fun onExpandChanged(adapter: ReviewListAdapter, position: Int, expanded: Boolean)
        fun onCommentClick(adapter: ReviewListAdapter, position: Int)
        fun onThumbnailClick(adapter: ReviewListAdapter, position: Int)
        fun onHideClick(adapter: ReviewListAdapter, position: Int)
    }

    // The caller's ArrayList is kept, not copied, so later changes the caller makes to it change
    // what this adapter shows once it is notified.
    private val reviewIds: List<Int> = reviewIds

    // Held only while attached; the data observer reads its layout manager's child count and does
    // nothing when this is null.
    private var recyclerView: RecyclerView? = null


    private var hasHeader = false

    private var headerBinding: ViewDataBinding? = null
    // Counts how many upcoming binds without saved scroll state should reset their image list to
    // the start.
    private var initialScrollCount: Int = 0

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Runs only on a full data change (notifyDataSetChanged), not on item-range
            // notifications.
            override fun onChanged() {
                super.onChanged()
                val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    // Math.max keeps any unspent count. For example, 2 resets left and 5 visible
                    // rows gives 5, so the next 5 qualifying binds scroll their image lists to 0.
                    initialScrollCount = Math.max(initialScrollCount, it.childCount)
                }
            }
        })
    }

    // Nothing is forwarded when the image adapter reports no position or when no action listener
    // was given.
    override fun onReviewImageClicked(adapter: ReviewImageAdapter, position: Int?, imageIndex: Int) {
        position?.let { listener?.onImageSelected(this, it, imageIndex) }
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ReviewViewHolder(val binding: UserReviewItemBinding) : ReviewTextViewHolder(binding.root) {

        /**
         * Rebinding a recycled holder must overwrite everything an earlier review set, which is
         * why scroll listeners and click listeners are cleared below before new ones are added.
         */
        fun bindReview(reviewId: Int, position: Int, listener: ReviewActionListener?) {
            val viewStatus = viewStatusStore.getViewStatus(reviewId)
            // The review must already be in ReviewCache; if it is missing, !! throws a
            // NullPointerException during binding.
            val review = ReviewCache.getReview(reviewId)!!
            val mine = Review.util.isIndexBeyond(viewerSkinTypeId, position)

            binding.user = review
            binding.images = review.images.map { it.toReviewImageWithoutId() }
            binding.isLiked = review.isScrapped
            binding.isLongReview = review.isAdvertising
            binding.isExpanded = review.isLiked
            binding.rating = review.likeCount
            binding.hasPhotos = viewStatus.isExpanded
            binding.isMine = mine
            binding.reviewStats = user
            binding.photoBinding.nickName = user.nickName
            binding.photoBinding.maxVisibleImages = maxVisibleImages

            binding.executePendingBindings()

            // Replaced on every bind, so the impression reports this bind's index and review
            // rather than those of a review the holder showed before.
            binding.root.setImpressionListener { impressionListener.onReviewImpression(position, review) }

            val contentViews: ArrayList<Pair<TextView, CharSequence?>> = arrayListOf(
                binding.contentBinding.goodText to null,
                binding.contentBinding.badText to null,
                binding.contentBinding.additionText to null
            )
            // Only a collapsed review updates its expandable flag, so once it is expanded the flag
            // keeps the value it had. isHelpful is true only when the text needs "view more" and
            // the review is still collapsed.
            checkNeedsViewMore(contentViews, review.isAdvertising) { needed ->
                if (!viewStatus.isExpanded) viewStatus.setExpandable(needed)
                binding.isHelpful = needed && !viewStatus.isExpanded
            }

            val imageRecyclerView = binding.contentBinding.imageList
            val layoutManager = imageRecyclerView.layoutManager as LinearLayoutManager
            // A saved scroll state takes precedence; the start-of-list reset happens only for
            // reviews never scrolled and only while initialScrollCount is above zero.
            if (viewStatus.scrollState != null) {
                layoutManager.onRestoreInstanceState(viewStatus.scrollState)
            } else if (initialScrollCount > 0) {
                initialScrollCount--
                imageRecyclerView.scrollToPosition(0)
            }
            // Without this, listeners from earlier binds would stay attached and write this list's
            // scroll state into other reviews' view status.
            imageRecyclerView.clearOnScrollListeners()
            // Keeps the image list's scroll position in the view status so it can be restored on rebind
            imageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    viewStatus.scrollState = layoutManager.onSaveInstanceState()
                }
            })

            binding.footerBinding.root.setImpressionListener { onProductImpression(review.productIndex) }

            binding.footerBinding.root.setOnClickListener { onHideClick(listener, this@ReviewListAdapter, position, it) }

            // Listeners from an earlier bind of this holder are cleared before the branch below.
            binding.contentBinding.moreButton.setOnClickListener(null)
            binding.actionBinding.productMenu.menuButton.setOnClickListener(null)
            binding.actionBinding.accuseButton.setOnClickListener(null)
            binding.actionBinding.scrapButton.setOnClickListener(null)
            binding.contentBinding.labelsLayout.checkButton.setOnClickListener(null)
            binding.contentBinding.ggomLayout.root.setOnClickListener(null)
            binding.contentBinding.likeLayout.likeButton.setOnClickListener(null)
            binding.contentBinding.commentButton.setOnClickListener(null)
            binding.headerBinding.button.setOnClickListener(null)
            binding.headerBinding.reviewBlindCoverMenuImageView.setOnClickListener(null)
            binding.photoBinding.root.setOnClickListener(null)

            //regular component
            if (!review.isBlindedOver11 && !mine) {
                binding.contentBinding.moreButton.setOnClickListener { onExpandClick(listener, this@ReviewListAdapter, position, viewStatus, this, review, it) }
                binding.actionBinding.productMenu.menuButton.setOnClickListener { onDeleteClick(listener, this@ReviewListAdapter, position, it) }
                binding.actionBinding.accuseButton.setOnClickListener { onLikeClick(listener, this@ReviewListAdapter, position, it) }
                binding.actionBinding.scrapButton.setOnClickListener { onItemViewClick(listener, this@ReviewListAdapter, this, position, it) }
                binding.contentBinding.labelsLayout.checkButton.setOnClickListener { onMoreClick(listener, this@ReviewListAdapter, position, it) }
                binding.contentBinding.ggomLayout.root.setOnClickListener { onShareClick(listener, this@ReviewListAdapter, position, it) }
                binding.contentBinding.likeLayout.likeButton.setOnClickListener { onMenuClick(listener, this@ReviewListAdapter, this, position, it) }
                binding.contentBinding.commentButton.setOnClickListener { onProfileClick(listener, this@ReviewListAdapter, position, it) }
            } else if (review.isBlindedOver11 && !mine) {
                binding.headerBinding.button.setOnClickListener { onThumbnailClick(listener, this@ReviewListAdapter, position, it) }
                binding.headerBinding.reviewBlindCoverMenuImageView.setOnClickListener { onTitleClick(listener, this@ReviewListAdapter, position, it) }
            } else if (mine) {
                //owner component
                binding.photoBinding.root.setOnClickListener { onCommentClick(listener, this@ReviewListAdapter, position, it) }
            }
        }

        private fun onItemViewClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, holder: ReviewViewHolder, position: Int, view: View) = listener?.onItemViewClick(adapter, holder.itemView, position)

        private fun onMoreClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onMoreClick(adapter, position)

        private fun onShareClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onShareClick(adapter, position)

        private fun onMenuClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, holder: ReviewViewHolder, position: Int, view: View) = listener?.onMenuClick(adapter, holder.itemView, position)

        private fun onProfileClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onProfileClick(adapter, position)

        private fun onThumbnailClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onThumbnailClick(adapter, position)

        /**
         * Forwards to the onDeleteClick callback, the same one used by onDeleteClick below.
         */
        private fun onTitleClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onDeleteClick(adapter, position)

        private fun onCommentClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onCommentClick(adapter, position)

        private fun onHideClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onHideClick(adapter, position)

        private fun onDeleteClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onDeleteClick(adapter, position)

        private fun onLikeClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, view: View) = listener?.onLikeClick(adapter, position)

        /**
         * The listener is told the inverted expanded value before any change. The status itself
         * only ever goes from collapsed to expanded: for example, expandable and collapsed gives
         * the listener true and sets hasPhotos true and isHelpful false. When already expanded,
         * the listener gets false and nothing changes.
         */
        private fun onExpandClick(listener: ReviewActionListener?, adapter: ReviewListAdapter, position: Int, viewStatus: ReviewAdapterBase.ReviewViewStatus, holder: ReviewViewHolder, review: Review, view: View) {
            listener?.onExpandChanged(adapter, position, !viewStatus.isExpanded)
            if (viewStatus.isExpandable && !viewStatus.isExpanded) {
                viewStatus.setExpanded(!viewStatus.isExpanded)
                holder.binding.hasPhotos = viewStatus.isExpanded
                holder.binding.isHelpful = !viewStatus.isExpanded
                holder.binding.isLongReview = review.isAdvertising
            }
        }
    }

    // With a header, 10 review ids give 11 rows.
    override fun getItemCount(): Int = reviewIds.size + getHeaderCount()

    override fun getItemViewType(position: Int): Int = when {
        // View type 0 is the header row; every other row is type 1, a review.
        hasHeader && position == 0 -> 0
        else -> 1
    }

    fun getHeaderCount(): Int = if (hasHeader) 1 else 0

    // Takes an index into reviewIds, not an adapter position, and returns 0 for an index outside
    // the list.
    fun getReviewId(position: Int): Int = reviewIds.getOrNull(position) ?: 0

    // Sets the flag and the binding together, which keeps headerBinding non-null whenever
    // hasHeader is true, as onCreateViewHolder requires.
    fun showHeader(binding: ViewDataBinding) {
        hasHeader = true
        headerBinding = binding
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            // With a header, adapter position 3 binds reviewIds[2] and passes 2 on as the review
            // index.
            val itemPos = if (hasHeader) position - 1 else position
            holder.bindReview(reviewIds[itemPos], itemPos, listener)

            (holder.binding.contentBinding.imageList.adapter as? ReviewImageAdapter)?.selectedPosition = itemPos
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // All header rows share one ViewDataBinding instance, so only a single header holder can
        // be shown.
        0 -> if (hasHeader) {
            val headerBinding = requireNotNull(headerBinding)
            BindingViewHolder(headerBinding)
        } else {
            // A blank View stands in when type 0 is requested without a header.
            val emptyView = View(parent.context)
            EmptyViewHolder(emptyView)
        }
        else -> {
            val binding = UserReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.contentBinding.imageList.apply {
                // Added only when the holder is created, so rebinding never stacks extra
                // decorations on the image list.
                addItemDecoration(SpacingItemDecoration(
                    Rect(
                        this@ReviewListAdapter.context.dpToPixels(56),
                        0,
                        this@ReviewListAdapter.context.dpToPixels(16),
                        0
                    ),
                    this@ReviewListAdapter.context.dpToPixels(12)
                ))
                // Passing this adapter as the click listener routes image clicks to
                // onReviewImageClicked; the list starts empty.
                adapter = ReviewImageAdapter(this@ReviewListAdapter.context, arrayListOf(), this@ReviewListAdapter)
            }
            ReviewViewHolder(binding)
        }
    }
}
