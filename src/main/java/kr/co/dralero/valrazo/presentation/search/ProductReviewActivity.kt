package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.material.Text
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductReviewBinding
import app.navigation.CompareIntentFactory
import app.navigation.ProductDetailIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.ProductSearchIntentFactory
import app.navigation.ReviewWriteIntentFactory
import app.navigation.SearchFilterIntentFactory
import app.navigation.TagIntentFactory
import app.res.LayoutIds
import app.res.StringRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import result2.Result
import review2.ProductMetadata
import review2.ProductReviewMetadata
import review3.ReviewSummary

/**
 * The older product review list: one product's reviews in a list, its rating summary on top and a
 * rating filter in the side drawer. Written from its callers (ProductReviewActivityBase, the
 * MembersInjector, ProductReviewBinding and the result handlers of this package: ReviewFetchHandler,
 * ReviewResultHandler, ContextResultHandler, ContextReviewResultHandler, PopupResultHandler,
 * CheckedStateHandler, ItemSuspendHandler). Product review links open ProductReview2Activity; no
 * screen opens this one (no intent factory names it): it is started with EXTRA_PRODUCT_ID.
 * The reviews come from ReviewViewModel.loadProductReviews page by page (PAGE_SIZE); the like and
 * scrap buttons of a row go through fetchReviewLikeStatus / fetchReviewScrapStatus, and
 * LikeToggleListener / BookmarkToggleListener write the confirmed state into the review and its row.
 */
@AndroidEntryPoint
class ProductReviewActivity : ProductReviewActivityBase(), CommentPolicy, ReviewAdapter.ReviewActionListener {

    @Inject
    lateinit var productDetailIntentFactory: ProductDetailIntentFactory

    @Inject
    lateinit var reviewWriteIntentFactory: ReviewWriteIntentFactory

    @Inject
    lateinit var compareIntentFactory: CompareIntentFactory

    @Inject
    lateinit var reviewPhotoGallerySlideIntentFactory: SearchFilterIntentFactory

    @Inject
    lateinit var productQueryIntentFactory: ProductQueryIntentFactory

    @Inject
    lateinit var productSearchIntentFactory: ProductSearchIntentFactory

    @Inject
    lateinit var brazeEventLogger: BrazeEventLogger

    @Inject
    lateinit var tagIntentFactory: TagIntentFactory

    @Inject
    lateinit var preferences: SharedPreferences

    override var pageTitle: String? = "product_review"

    private val viewModel: ReviewViewModel by viewModels()

    private lateinit var binding: ProductReviewBinding

    private lateinit var productId: String

    /** True while a page request is running, so scrolling does not ask for the same page twice. */
    private var isLoading = false

    private lateinit var reviewAdapter: ReviewAdapter

    /** Ids of the reviews shown, in list order; ReviewFetchHandler appends each page's ids. */
    private val reviews = mutableListOf<Int>()

    /** The filtered total reported by the first page; paging stops once the list holds as many. */
    private var loadedItemCount = 0

    /** How many reviews the current rating filter allows (limitedReviewNumber of the first page). */
    private var filterCount = 0

    /** Index into the filtered reviews to scroll to after the first page; -1 for none. */
    private var scrollTarget = -1

    private var hasNextPage = true

    private var productSummary: ReviewSummary? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_product_review)
        binding.setActivity(this)
        scrollTarget = intent.getIntExtra(EXTRA_SCROLL_POSITION, -1)
        productId = intent.getStringExtra(EXTRA_PRODUCT_ID).orEmpty()
        binding.backButton.setOnClickListener { finish() }
        binding.menuButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.END) }

        reviewAdapter = ReviewAdapter(
            this,
            reviews,
            NO_LOCKED_ROW,
            viewModel.getCurrentUser(),
            HEADER_META_LINES,
            { _, _ -> },
            this
        )
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = reviewAdapter
        // The next page is asked for when the last row comes into view.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.findLastVisibleItemPosition() >= reviews.size - 1) {
                    loadNextPage()
                }
            }
        })

        loadReviews(isFirstFetch = true)
    }

    /**
     * Asks for the page after the reviews shown; the first fetch also brings the product's summary
     * and the filtered count that paging stops at.
     */
    private fun loadReviews(isFirstFetch: Boolean) {
        isLoading = true
        val progress = LoadingSpinnerDialog.show(this)
        val handler = ReviewFetchHandler(progress, isFirstFetch, this)
        viewModel.loadProductReviews(
            encryptedProductId = productId,
            orderType = ORDER_RECENT,
            disableReviewLock = false,
            reviewOffset = reviews.size,
            reviewLimit = PAGE_SIZE
        ).observe(this) { result ->
            isLoading = false
            handler(result)
            binding.emptyState.root.visibility = if (reviews.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun loadNextPage() {
        if (!isLoading && hasNextPage) {
            loadReviews(isFirstFetch = false)
        }
    }

    /** Loads the list again from its first page (after a request that changed it on the server). */
    fun reloadReviews() {
        reviews.clear()
        hasNextPage = true
        reviewAdapter.clear()
        reviewAdapter.notifyDataSetChanged()
        loadReviews(isFirstFetch = true)
    }

    /** The review at this adapter position and its row view, or null when the row is not shown. */
    private fun reviewRowAt(adapter: ReviewAdapter, position: Int): Pair<review2.Review, View>? {
        val review = ReviewCache.getReview(adapter.reviewIdAt(position)) ?: return null
        val itemView = binding.recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: return null
        return review to itemView
    }

    // ---- row actions (ReviewAdapter.ReviewActionListener)

    override fun onFooterClick() {
        loadNextPage()
    }

    /** The like button: the current state goes to the server, which answers the new one. */
    override fun onScrapClick(adapter: ReviewAdapter, pos: Int) {
        val (review, itemView) = reviewRowAt(adapter, pos) ?: return
        if (!ReviewPopupHelper.canLikeReview(this, viewModel.getCurrentUserId(), review.userId)) {
            return
        }
        val progress = LoadingSpinnerDialog.show(this)
        val handler = ReviewResultHandler(progress, this, review, itemView)
        viewModel.fetchReviewLikeStatus(review.reviewId, review.isLiked).observe(this) { handler(it) }
    }

    /** The scrap (bookmark) button: the wanted state, the inverse of the current one, is sent. */
    override fun onShareClick(adapter: ReviewAdapter, itemView: View, pos: Int) {
        val review = ReviewCache.getReview(adapter.reviewIdAt(pos)) ?: return
        val progress = LoadingSpinnerDialog.show(this)
        val handler = ContextReviewResultHandler(progress, this, this, review, itemView)
        viewModel.fetchReviewScrapStatus(review.reviewId, !review.isScrapped).observe(this) { handler(it) }
    }

    // The first commit keeps no body for these row actions (the report/block/comment flows of this
    // older screen are gone); the rows still call them.
    override fun onDismissClick(adapter: ReviewAdapter, position: Int) = Unit

    override fun onReportClick(adapter: ReviewAdapter, pos: Int) = Unit

    override fun onBlockClick(adapter: ReviewAdapter, pos: Int) = Unit

    override fun onCommentClick(adapter: ReviewAdapter, itemView: View, position: Int) = Unit

    override fun onExpandClick(adapter: ReviewAdapter, pos: Int, expand: Boolean) = Unit

    override fun onHiddenClick(adapter: ReviewAdapter, pos: Int) = Unit

    override fun onReviewImageClick(adapter: ReviewAdapter, position: Int, imagePosition: Int) = Unit

    override fun onProfileClick(adapter: ReviewAdapter, pos: Int) = Unit

    override fun onDeleteClick(adapter: ReviewAdapter, pos: Int) = Unit

    // ---- state read and written by ReviewFetchHandler

    fun setLoadedItemCount(count: Int) {
        loadedItemCount = count
    }

    fun getLoadedItemCountFrom(): Int = loadedItemCount

    fun setFilterCountFrom(count: Int) {
        filterCount = count
    }

    fun getFilterCount(): Int = filterCount

    fun getScrollPositionFrom(): Int = scrollTarget

    fun setScrollTarget(position: Int) {
        scrollTarget = position
    }

    fun getReviewsFrom(): MutableList<Int> = reviews

    fun getRecyclerAdapterFrom(): ReviewAdapter = reviewAdapter

    fun setHasNextPage(hasNext: Boolean) {
        hasNextPage = hasNext
    }

    /** The review count is shown (and the list grows) only while more pages can come. */
    fun callShouldShowReviewCount(): Boolean = hasNextPage

    /** The review the screen was opened at: the list scrolls to it once its page is shown. */
    fun forwardScrollToReview(reviewId: Int) {
        binding.recyclerView.post {
            val position = reviews.indexOf(reviewId)
            if (position >= 0) {
                binding.recyclerView.scrollToPosition(position)
            }
        }
    }

    /**
     * The row at limitedReviewNumber is drawn as the locked-review line; 0 (nothing to unlock) leaves
     * every row open.
     */
    fun forwardUpdateLockedRow(limitedReviewNumber: Int) {
        reviewAdapter.updateRatingPosition(if (limitedReviewNumber > 0) limitedReviewNumber else NO_LOCKED_ROW)
    }

    fun forwardNotifyAdapter() {
        reviewAdapter.notifyDataSetChanged()
    }

    fun forwardUpdateFilterCount(count: Int) {
        binding.setCount(count)
    }

    /** The header count shows the product's total; the drawer index starts on the first rating. */
    fun forwardApplyMetadataPair(productMetadata: ProductMetadata, reviewMetadata: ProductReviewMetadata) {
        binding.setCount(productMetadata.totalCount)
        binding.setIndex(reviewMetadata.reviewRatings.indexOfFirst { it > 0 }.coerceAtLeast(0))
    }

    fun forwardApplyMetadata(productMetadata: ProductMetadata, reviewMetadata: ProductReviewMetadata) {
        binding.setFlagQ(reviewMetadata.filterTotalCount == 0)
        forwardBindProductSummary(ReviewSummary(productMetadata))
    }

    /** The rating summary (average and image count) is drawn in the header's ComposeView. */
    fun forwardBindProductSummary(summary: ReviewSummary) {
        productSummary = summary
        binding.composeView.setContent {
            Text(text = summary.ratingText)
        }
    }

    /** The filter tutorial is the rating filter drawer, opened once. */
    fun forwardOpenFilterTutorial() {
        preferences.edit().putBoolean(PREF_FILTER_TUTORIAL_SHOWN, true).apply()
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    // ---- request results (like, bookmark, report popup, context menu)

    fun handleLikeResult(result: Result<Any?>, callback: CommentPolicy.ResultCallback) {
        applyToggleResult(this, result, callback)
    }

    /** As the other review lists: a success says "scrapped"/"unscrapped" and hands the new state on. */
    @Suppress("UNCHECKED_CAST")
    fun handleBookmarkResult(context: Context, result: Result<Any?>, callback: CommentPolicy.ResultCallback) {
        if (result.isSuccess) {
            ReviewPopupHelper.toggleReviewScrap(context, result as Result<Boolean>, callback)
        } else {
            showError(context)
        }
    }

    /** A successful report or block closes the popup; a failure keeps it open and says so. */
    fun handlePopupResult(context: Context, result: Result<Any?>, popup: ListPopup) {
        if (result.isSuccess) {
            popup.dismiss()
        } else {
            showError(context)
        }
    }

    fun showContextResult(context: Context, result: Result<Any?>, callback: CommentPolicy.CompletionCallback) {
        if (result.isSuccess) {
            callback.onCompleted()
        } else {
            showError(context)
        }
    }

    /**
     * A successful toggle hands the new state the server returned (a Boolean) to the callback,
     * which updates the review and its row; a failure only reports it.
     */
    private fun applyToggleResult(context: Context, result: Result<Any?>, callback: CommentPolicy.ResultCallback) {
        if (result.isSuccess) {
            (result.getOrNull() as? Boolean)?.let { callback.onResult(it) }
        } else {
            showError(context)
        }
    }

    private fun showError(context: Context) {
        Toast.makeText(context, StringRes.data_receive_fail, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_SCROLL_POSITION = "scroll_position"
        const val EXTRA_PRODUCT_ID = "encrypted_product_id"
        private const val PAGE_SIZE = 20
        private const val ORDER_RECENT = "recent"
        /** Lines of author meta text a locked review's header shows. */
        private const val HEADER_META_LINES = 2
        /** No row is shown as the locked-review line until the first page names one. */
        private const val NO_LOCKED_ROW = -1
        private const val PREF_FILTER_TUTORIAL_SHOWN = "product_review_filter_tutorial_shown"
    }
}
