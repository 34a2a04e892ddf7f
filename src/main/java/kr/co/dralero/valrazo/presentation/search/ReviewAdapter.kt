/*
 * Binds a list of review ids to RecyclerView rows and adds one footer row at the end when there
 * are three or more ids. Each row looks up its review in ReviewCache and its per-review view state
 * in viewStatusStore while binding. The row's position is compared with ratingPosition and checked
 * against blockedUsers to decide whether it is shown collapsed, with its action buttons turned
 * off. Taps are passed to ReviewActionListener along with this adapter and the position that was
 * bound. The update methods only change fields, so rows that are already bound keep their old look
 * until they are bound again.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReviewItemBinding
import app.res.LayoutIds
import app.user2.BlockedUser
import app.user2.UserProfile
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewAdapterBase
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewTextViewHolder
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.util.buildContentText
import kr.co.dralero.valrazo.presentation.util.buildTitleText
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import review2.Review
import review3.ReviewImage
import review3.toReviewImageWithoutId

/**
 * The same user is bound into the header of every row, and limit sets the header's maximum meta
 * lines.
 */
class ReviewAdapter(
    private val context: Context,
    private var reviewIds: List<Int>,
    private var ratingPosition: Int,
    private val user: UserProfile,
    private val limit: Int,
    private val onImpression: (position: Int, reviewId: Int) -> Unit,
    private val listener: ReviewActionListener?
) : ReviewAdapterBase(), ReviewImageAdapter.OnReviewImageClickListener {
    companion object

    /**
     * Every callback receives the adapter position captured when the row was last bound, not a
     * position looked up at tap time.
     */
    interface ReviewActionListener {
        fun onFooterClick()
        fun onDismissClick(adapter: ReviewAdapter, position: Int)
        fun onReportClick(adapter: ReviewAdapter, pos: Int)
        fun onBlockClick(adapter: ReviewAdapter, pos: Int)
        fun onCommentClick(adapter: ReviewAdapter, itemView: View, position: Int)
        fun onExpandClick(adapter: ReviewAdapter, pos: Int, expand: Boolean)
        fun onHiddenClick(adapter: ReviewAdapter, pos: Int)
        fun onReviewImageClick(adapter: ReviewAdapter, position: Int, imagePosition: Int)
        fun onProfileClick(adapter: ReviewAdapter, pos: Int)
        fun onScrapClick(adapter: ReviewAdapter, pos: Int)
        fun onDeleteClick(adapter: ReviewAdapter, pos: Int)
        fun onShareClick(adapter: ReviewAdapter, itemView: View, pos: Int)
    }

    /**
     * Stays null until updateBlockedUsers is called, and null means no author counts as blocked.
     */
    private var blockedUsers: List<BlockedUser>? = null

    override fun onReviewImageClicked(
        adapter: ReviewImageAdapter,
        position: Int?,
        imagePosition: Int
    ) {
        // If the image adapter reports a null row position, the tap is dropped.
        position?.let { listener?.onReviewImageClick(this, it, imagePosition) }
    }

    inner class ReviewViewHolder(val binding: ReviewItemBinding) : ReviewTextViewHolder(binding.root) {
        fun bind(reviewId: Int, position: Int, listener: ReviewActionListener?) {
            // This state object is changed later by the view-more and scroll closures, so it keeps
            // expansion and image scroll position when the view is recycled.
            val viewStatus = viewStatusStore.getViewStatus(reviewId)
            // Throws if the id is not in the cache, so the cache must be filled before the adapter
            // binds.
            val review = ReviewCache.getReview(reviewId)!!
            val isFirstRatingEqual = Review.util.isFirstRatingEqual(listOf(currentRatingPosition()), position)
            val isBlocked = hasBlockedUser(review.userId)

            binding.review = review
            binding.images = review.images.map { it.toReviewImageWithoutId() }

            binding.scrapped = review.isScrapped
            binding.reviewContentText = review.buildContentText(currentContext(), !viewStatus.isExpanded)
            binding.reviewTitleText = review.buildTitleText(currentContext(), !viewStatus.isExpanded)
            binding.isLiked = review.isLiked
            binding.isAdvertising = review.isAdvertising
            binding.likeCount = review.likeCount
            binding.isExpanded = viewStatus.isExpanded
            // Blocked gives collapsed=true and expanded=false; not blocked with a matching rating
            // gives true and true; neither gives false and false.
            binding.collapsed = eitherTrue(isFirstRatingEqual, isBlocked)
            binding.expanded = resolveExpanded(isFirstRatingEqual, isBlocked)
            binding.blocked = isBlocked
            binding.userProfile = user
            binding.header.username = user.nickName
            binding.header.maxHeaderMetaLines = limitValue()
            // Applies the bindings at once so the TextViews below already hold this review's text
            // when checkNeedsViewMore receives them.
            binding.executePendingBindings()
            val list = ArrayList<Pair<TextView, CharSequence?>>()
            list.add(Pair(binding.contentLayout.contentItemGoodBtn.contentItemDesc, review.goodText))
            list.add(Pair(binding.contentLayout.contentItemBadBtn.contentItemDesc, review.badText))
            list.add(Pair(binding.contentLayout.contentItemSecondUsage.contentItemDesc, review.additionText))
            // Once a row is expanded, isExpandable is left as it was, and view-more shows only
            // when it is needed and the row is not expanded.
            checkNeedsViewMore(list, review.isAdvertising) { needsMore ->
                if (!viewStatus.isExpanded) {
                    viewStatus.isExpandable = needsMore
                }
                binding.viewMore = needsMore && !viewStatus.isExpanded
            }

            val recyclerView = binding.contentLayout.reviewContentImageRecyclerView
            // The cast fails if the item layout gives this RecyclerView any other layout manager.
            val layoutManager =
                recyclerView.layoutManager
                        as LinearLayoutManager
            if (viewStatus.scrollState != null) {
                layoutManager.onRestoreInstanceState(viewStatus.scrollState)
            }
            // Holders are reused, so an old listener left in place would keep writing scroll state
            // into another review's viewStatus.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Saves the scroll state on every scroll state change, so rebinding the
                        // row restores where the user left the images.
                        viewStatus.scrollState = layoutManager.onSaveInstanceState()
                    }
                }
            )

            binding.authorLayout.header.setOnClickListener { listener?.onProfileClick(this@ReviewAdapter, position) }

            // Only rows whose position does not match the rating position get action listeners;
            // the else branch clears them so a recycled view does not keep them.
            if (!isFirstRatingEqual) {
                binding.header.root.setOnClickListener(null)
                binding.contentLayout.viewMoreBtn
                    .setOnClickListener {
                        // The listener always gets the requested state, but the row below only
                        // changes locally when it can expand and is collapsed, so tapping never
                        // collapses it here.
                        listener?.onExpandClick(this@ReviewAdapter, position, !viewStatus.isExpanded)
                        if (viewStatus.isExpandable && !viewStatus.isExpanded) {
                            viewStatus.isExpanded = !viewStatus.isExpanded
                            binding.isExpanded = viewStatus.isExpanded
                            binding.reviewContentText = review.buildContentText(currentContext(), !viewStatus.isExpanded)
                            binding.reviewTitleText = review.buildTitleText(currentContext(), !viewStatus.isExpanded)
                            binding.viewMore = !viewStatus.isExpanded
                            binding.isAdvertising = review.isAdvertising
                        }
                    }
                binding.authorLayout.report.setOnClickListener { listener?.onReportClick(this@ReviewAdapter, position) }
                binding.authorLayout.scrap.setOnClickListener { listener?.onScrapClick(this@ReviewAdapter, position) }
                binding.authorLayout.settingsLayout.block.setOnClickListener { listener?.onBlockClick(this@ReviewAdapter, position) }
                binding.contentLayout.likeLayout.likeBtn.setOnClickListener { listener?.onScrapClick(this@ReviewAdapter, position) }
                binding.contentLayout.hiddenLayout.root.setOnClickListener { listener?.onDismissClick(this@ReviewAdapter, position) }
                binding.contentLayout.commentLayout.commentBtn.setOnClickListener {
                    listener?.onCommentClick(this@ReviewAdapter, itemView, position)
                }
                binding.contentLayout.commentLayout.deleteBtn.setOnClickListener { listener?.onDeleteClick(this@ReviewAdapter, position) }
            } else {
                binding.contentLayout.viewMoreBtn.setOnClickListener(null)
                binding.authorLayout.report.setOnClickListener(null)
                binding.authorLayout.scrap.setOnClickListener(null)
                binding.authorLayout.settingsLayout.block.setOnClickListener(null)
                binding.contentLayout.likeLayout.likeBtn.setOnClickListener(null)
                binding.contentLayout.hiddenLayout.root.setOnClickListener(null)
                binding.contentLayout.commentLayout.commentBtn.setOnClickListener(null)
                binding.contentLayout.commentLayout.deleteBtn.setOnClickListener(null)
                // On a matching row the header is the only tap target, and it reports a hidden
                // click.
                binding.header.root.setOnClickListener { listener?.onHiddenClick(this@ReviewAdapter, position) }
            }
            // 현재 position 을 tag 해 둠.
            itemView.tag = position
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(listener: ReviewActionListener?) {
            itemView.setOnClickListener { listener?.onFooterClick() }
            // Every footer is tagged 0, not with its adapter position.
            itemView.tag = 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 marks the footer, which sits at index reviewIds.size; with fewer than three
        // ids, getItemCount never reaches that index.
        return if (position == reviewIds.size) 1 else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val footer = LayoutInflater.from(context).inflate(LayoutIds.layout_product_review_footer, parent, false)
            FooterViewHolder(footer)
        } else {
            val binding = ReviewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

            // The decoration and an empty image adapter are set up once per holder, so binding
            // again does not stack more decorations.
            binding.contentLayout.reviewContentImageRecyclerView.let {
                it.addItemDecoration(
                    SpacingItemDecoration(
                        Rect(context.dpToPixels(56), 0, context.dpToPixels(16), 0),
                        context.dpToPixels(12)
                    )
                )
                it.adapter = ReviewImageAdapter(
                    context,
                    ArrayList<ReviewImage>(),
                    this
                )
            }

            return ReviewViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return reviewIds.size + footerCount()
    }

    private fun footerCount(): Int {
        // For example, 2 ids give 2 items and 3 ids give 4 items, the fourth being the footer.
        return if (reviewIds.size >= 3) 1 else 0
    }

    fun currentRatingPosition(): Int {
        return ratingPosition
    }

    private fun resolveExpanded(isEqual: Boolean, isBlocked: Boolean): Boolean {
        // Being blocked overrides a rating match, so a blocked row is never shown expanded.
        return if (isBlocked) false else isEqual
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            val reviewId = reviewIds[position]
            holder.bind(reviewId, position, listener)
            (holder.binding.contentLayout.reviewContentImageRecyclerView.adapter as? ReviewImageAdapter)?.selectedPosition = position

            // Set again on every bind so the impression reports the current position and review
            // id.
            holder.binding.root.setImpressionListener { onImpression(position, reviewId) }
        } else if (holder is FooterViewHolder) {
            holder.bind(listener)
        }
    }

    fun currentContext(): Context {
        return context
    }

    fun reviewIdAt(i: Int): Int {
        // Returns 0 for an index out of range, including the footer's index.
        return reviewIds.getOrNull(i) ?: 0
    }

    private fun eitherTrue(first: Boolean, other: Boolean): Boolean {
        return first || other
    }

    fun limitValue(): Int {
        return limit
    }

    private fun hasBlockedUser(authorId: String): Boolean {
        // The author id string is parsed with toInt, which throws for non-numeric ids; the elvis
        // operator binds before the comparison, so a null list gives 0 and the result is false.
        return blockedUsers?.filter { it.blockedUserId == authorId.toInt() }?.size ?: 0 > 0
    }

    fun updateBlockedUsers(users: List<BlockedUser>) {
        // Replaces the whole list without notifying, so the caller must rebind the rows to show
        // the change.
        this.blockedUsers = users
    }

    fun updateRatingPosition(pos: Int) {
        // Changes which row counts as matching the rating from the next bind on; this method does
        // not rebind anything itself.
        this.ratingPosition = pos
    }
}
