package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.compose.material.Text
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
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
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import common.Resource
import review2.ProductMetadata
import review2.ProductReviewMetadata
import review3.ReviewSummary

/**
 * The older product review list: one product's reviews in a list, its rating summary on top and a
 * rating filter in the side drawer. Written from its callers (ProductReviewActivityBase, the
 * MembersInjector, ProductReviewBinding and the result handlers of this package: ReviewFetchHandler,
 * ReviewResultHandler, ContextResultHandler, ContextReviewResultHandler, PopupResultHandler,
 * CheckedStateHandler, ItemSuspendHandler). Product review links open ProductReview2Activity; no
 * screen opens this one.
 */
@AndroidEntryPoint
class ProductReviewActivity : ProductReviewActivityBase(), CommentPolicy {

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

    private lateinit var binding: ProductReviewBinding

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
        binding.backButton.setOnClickListener { finish() }
        binding.menuButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.END) }
    }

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

    fun handleLikeResult(result: Resource<Any?>, callback: CommentPolicy.ResultCallback) {
        applyToggleResult(this, result, callback)
    }

    fun handleBookmarkResult(context: Context, result: Resource<Any?>, callback: CommentPolicy.ResultCallback) {
        applyToggleResult(context, result, callback)
    }

    /** A successful report or block closes the popup; a failure keeps it open and says so. */
    fun handlePopupResult(context: Context, result: Resource<Any?>, popup: ListPopup) {
        if (result.isSuccess) {
            popup.dismiss()
        } else {
            showError(context)
        }
    }

    fun showContextResult(context: Context, result: Resource<Any?>, callback: CommentPolicy.CompletionCallback) {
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
    private fun applyToggleResult(context: Context, result: Resource<Any?>, callback: CommentPolicy.ResultCallback) {
        if (result.isSuccess) {
            (result.data as? Boolean)?.let { callback.onResult(it) }
        } else {
            showError(context)
        }
    }

    private fun showError(context: Context) {
        Toast.makeText(context, StringRes.data_receive_fail, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_SCROLL_POSITION = "scroll_position"
        private const val PREF_FILTER_TUTORIAL_SHOWN = "product_review_filter_tutorial_shown"
    }
}
