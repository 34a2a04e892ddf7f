/*
 * Shows the signed-in user's own reviews in a paged RecyclerView, fetching 50 at a time through
 * ReviewViewModel. Full Review objects go into the shared ReviewCache, and the activity keeps only
 * review ids in `reviews`, the list it hands to the adapter. Each adapter callback looks its
 * review up in the cache by id and logs an analytics event. It then opens another screen, shows a
 * popup, or sends a like, scrap, accuse or delete request whose result changes the cached review
 * and the row's binding. onCreate builds the list, header and Compose bottom sheet and loads the
 * first page. onResume reloads or redraws depending on flags kept in ReviewCache, and onPause sets
 * the reported flag before the next onResume reads it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ContentListActivityBinding
import app.databinding.RuleBannerViewModelBase
import app.databinding.UserReviewItemBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewListAdapter
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import app.model2.Accuse
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper
import kr.co.dralero.valrazo.presentation.common.custom.PagingScrollListener
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.review.view.write.ReviewWriteGuideBottomSheet
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel
import kr.co.dralero.valrazo.presentation.util.buildNicknameReviewText
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import review3.toReviewImageWithId
import review2.Review
import app.navigation.ListNavigator
import app.navigation.ProductQueryIntentFactory
import app.navigation.ProductSearchIntentFactory
import app.navigation.ReviewWriteIntentFactory
import app.navigation.SearchFilterIntentFactory
import app.res.LayoutIds
import app.res.StringRes
import app.navigation.AppUpdateIntentFactory

/**
 * Acts as the adapter's action listener and also implements CommentPolicy and ListSelector, whose
 * callback types are used as anonymous objects further down.
 */
@AndroidEntryPoint
class MyReviewActivity : HiltMyReviewActivity(), ReviewListAdapter.ReviewActionListener, CommentPolicy, ListSelector {
    @Inject
    lateinit var createReviewPhotoGallerySlideIntent: SearchFilterIntentFactory

    @Inject
    lateinit var createReviewDetailIntent: ReviewWriteIntentFactory

    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    @Inject
    lateinit var ggomReviewWriteIntent: ProductSearchIntentFactory

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    private val viewModel: ReviewViewModel by viewModels()
    /**
     * Read once, when pageTitle is initialised during construction, so reassigning it later would
     * not change pageTitle.
     */
    private var screenName = "my_review_list"

    private lateinit var binding: ContentListActivityBinding
    private var reviewAdapter: ReviewListAdapter? = null
    /**
     * Set to true at the start of every load and to false once the ids held reach totalCount. The
     * paging scroll listener reads it through canLoadMore.
     */
    private var hasNextPage = false
    /**
     * Set only from the first page's metadata. If that metadata is null it stays 0, so the check
     * after the first page (0 <= size) stops paging.
     */
    private var totalCount = 0
    /**
     * Lets onResume skip the reload that onCreate has already started, and is cleared on that
     * first onResume.
     */
    private var skipNextResume = false

    /**
     * The same list instance is passed to the ReviewListAdapter constructor, so every add, clear
     * or remove here is followed by a notify call on the adapter.
     */
    private val reviews = ArrayList<Int>()

    /**
     * Carries timestamps rather than Unit so that every emission is a new value; the Compose state
     * then changes and the LaunchedEffect keyed on it runs again even on repeated clicks.
     */
    private val refreshEvents = MutableSharedFlow<Long>()

    /**
     * Logs the click, then emits the current time so the Compose block in onCreate shows the
     * write-guide bottom sheet; emit is a suspend call, hence the coroutine.
     */
    private fun onWriteRequestInfoClick(view: View) {
        val properties = bundleOf("ui_name" to "review_correct_request_info_btn")
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, properties)

        lifecycleScope.launch {
            refreshEvents.emit(System.currentTimeMillis())
        }
    }

    /**
     * Opens the write screen with no product or review, the same intent that onCommentClick
     * builds.
     */
    private fun onWriteButtonClick(view: View) {
        val properties = bundleOf("ui_name" to "review_write_btn")
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN, properties)

        val intent: Intent = createReviewWriteIntent.createIntent(this, null, null, false)
        startActivity(intent)
    }

    /**
     * Chooses the target in two steps. A review whose nullable isBlindGuide is true opens the
     * detail screen; null counts as false. Any other review opens a write screen for the same
     * review: the product-and-review form for advertising reviews, otherwise the review-id form.
     */
    override fun onThumbnailClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val productId = review.encryptedProductId

        if (review.isBlindGuide == true) {
            val intent = createReviewDetailIntent.createIntent(this, reviewId, null, null, false)
            // Assigning flags replaces any flags the factory set; REORDER_TO_FRONT brings an
            // existing instance of the target activity forward instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)

            val properties = bundleOf(
                "ui_name" to "review_item_blind_modified",
                "index" to position,
            )
            EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.REVIEW_VIEW, properties)
        } else {
            val intent: Intent =
                if (review.isAdvertising) {
                    ggomReviewWriteIntent.createIntent(this, productId, reviewId, null, null, null, 0, null)
                } else {
                    createReviewWriteIntent.createIntent(this, null, review.reviewId, false)
                }
            startActivity(intent)

            val properties = bundleOf(
                "ui_name" to "review_item_blind",
                "index" to position,
                "review_id" to review.reviewId,
            )
            EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN, properties)
        }
    }

    /**
     * The click is logged even when the review has no checkingPopupMsg, in which case no popup
     * appears.
     */
    override fun onMoreClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val properties = bundleOf(
            "ui_name" to "review_validation_info_btn",
            "index" to position,
            "item_id" to review.reviewId,
        )
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, properties)

        review.checkingPopupMsg?.let {
            ReviewPopupHelper.showCheckingReviewPopup(this, it)
        }
    }

    /**
     * Ignores the position and the review entirely and opens an empty write screen without
     * logging.
     */
    override fun onCommentClick(adapter: ReviewListAdapter, position: Int) {
        startActivity(createReviewWriteIntent.createIntent(this, null, null, false))
    }

    /**
     * Like onMoreClick, the event is always logged but the popup needs a non-null aboutGgomText.
     */
    override fun onShareClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val properties = bundleOf(
            "ui_name" to "review_item_ggom_info_btn",
            "index" to position,
            "item_id" to review.reviewId,
        )
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, properties)

        review.aboutGgomText?.let {
            ReviewPopupHelper.showGgomPopup(this, it)
        }
    }

    /**
     * Hands the review's owner id and the row position to showReviewMenu, which performs the
     * delete or edit chosen there.
     */
    override fun onDeleteClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        showReviewMenu(review.userId, reviewId, review, position, adapter)
    }

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    /**
     * currentItemCount is the server offset, and zero means a fresh start. On a fresh start
     * totalCount, the ids and the adapter are reset before the request. For example, a refresh
     * with 70 ids held clears them, and the first 50 come back in one page.
     */
    fun loadReviews(currentItemCount: Int) {
        val firstStartList = currentItemCount == 0
        hasNextPage = true

        if (firstStartList) {
            totalCount = 0
            binding.emptyGoup.visibility = View.GONE
            if (reviews.size > 0) {
                reviews.clear()
                reviewAdapter?.clear()
                reviewAdapter?.notifyDataSetChanged()
            }
        }

        // One spinner per call, dismissed in the observer whether the request succeeded or failed.
        val progress = LoadingSpinnerDialog.show(this@MyReviewActivity)

        val userId = viewModel.getCurrentUserId().toInt()

        // Requests up to 50 reviews from offset currentItemCount; a new observer is attached on
        // every call and tied to this activity's lifecycle.
        viewModel.loadUserReviewList(userId, currentItemCount, 50, false)
            .observe(this@MyReviewActivity) { result ->

                binding.refreshLayout.isRefreshing = false
                progress.dismiss()

                if (result.isSuccess) {
                    // isSuccess was checked on the line above, so the value is expected to be
                    // present here.
                    val userReview = result.getOrNull()!!
                    val serverReviews = userReview.reviews

                    // Reviews are cached before their ids reach the list, so adapter lookups by id
                    // find them when the notify below redraws the rows.
                    ReviewCache.addReviews(serverReviews)

                    val adaptedReviews = Review.toReviewIds(serverReviews)
                    if (firstStartList) {
                        val metadata = userReview.metadata
                        if (metadata != null) {
                            totalCount = metadata.totalCount
                        }
                    }

                    reviews.addAll(adaptedReviews)

                    reviewAdapter?.notifyDataSetChanged()

                    // itemCount includes the header row, which is why updateEmptyState treats one
                    // item as empty.
                    val itemCount = reviewAdapter?.itemCount ?: 0
                    updateEmptyState(itemCount)

                    // Worked example with a total of 120: after 50 ids 120 <= 50 is false, after
                    // 100 it is still false, and after 120 it is true, so paging stops.
                    if (totalCount <= reviews.size) {
                        hasNextPage = false
                    }
                } else {
                    // On failure hasNextPage stays true, so a later scroll can ask for the same
                    // offset again.
                    this@MyReviewActivity.showDataReceiveFailAlert()
                }
            }
    }

    /**
     * Logs the review's productIndex as the item id, together with the position passed in by the
     * adapter's impression callback.
     */
    private fun logProductImpression(
        productPosition: Int,
        review: Review,
    ) {
        val productProperties = bundleOf(
            "item_id" to review.productIndex,
            "item_type" to "product",
            "index" to productPosition,
        )
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.PRODUCT_IMPRESSION, productProperties)
    }

    private fun logReviewImpression() {
        val reviewProperties = bundleOf(
            "ui_name" to "review_item",
        )
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.REVIEW_IMPRESSION, reviewProperties)
    }

    /**
     * Runs the last steps of the accuse flow. Picking a reason from the popup opens a
     * confirmation, and confirming sends accuseReview behind a spinner. The result and the
     * still-open popup then go to submitReviewAccuse.
     */
    private fun showReviewPopup(list: List<Accuse>, targetId: Int) {
        AccuseHelper.createAccusePopup(this, list) { popup: ListPopup, _: View, index: Int ->
            // The popup lists the reasons in the order of list.
            val reason = list[index].category
            AccuseHelper.showAccuseConfirm(this) { _, _, _ ->
                val progress = LoadingSpinnerDialog.show(this)
                viewModel.accuseReview(targetId, reason).observe(this) { result ->
                    progress.dismiss()
                    AccuseHelper.submitReviewAccuse(this, result, popup)
                }
            }
        }
    }

    /**
     * Starts as "my_review_list" from screenName, which is declared earlier so it is already set
     * when this initialiser runs.
     */
    override var pageTitle: String? = screenName

    /**
     * Besides toggling the empty view, it disables pull-to-refresh while the list is empty. A
     * reload then has to come from onResume or a new onCreate.
     */
    private fun updateEmptyState(fetchedItemCount: Int) {
        // A count of one or less is shown as an empty list.
        val isEmpty = fetchedItemCount <= 1
        binding.emptyGoup.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.refreshLayout.isEnabled = !isEmpty
    }

    /**
     * position is the row, and index is the tapped image within that review. Both are logged as
     * "position:index", and index picks the starting image. The whole image list is converted with
     * the review id and passed so the gallery can page through every image of that review.
     */
    override fun onImageSelected(
        adapter: ReviewListAdapter,
        position: Int,
        index: Int,
    ) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val properties = bundleOf(
            "event_name_hint" to "review_photo_view",
            "ui_name" to "review_item_photo_item",
            "index" to "$position:$index",
            "item_id" to review.reviewId,
        )
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, properties)

        val imageList = review.images
        // imageList[index] throws if index is outside the review's images.
        val url = imageList[index].origin
        val encryptedProductId = review.encryptedProductId

        val reviewImages = imageList.map { image ->
            image.toReviewImageWithId(review.reviewId)
        }

        val intent = createReviewPhotoGallerySlideIntent.createIntent(
            this,
            url,
            review.reviewId,
            index,
            encryptedProductId,
            review.reviewId,
            null,
            null,
            null,
            reviewImages,
        )

        startActivity(intent)
    }

    /**
     * Opens the review detail screen with its last argument true, unlike the blind-guide path in
     * onThumbnailClick, which passes false.
     */
    override fun onProfileClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val properties = bundleOf(
            "ui_name" to "review_item_comment",
            "index" to position,
            "item_id" to review.reviewId,
        )
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.REVIEW_VIEW, properties)

        val intent: Intent = createReviewDetailIntent.createIntent(this, reviewId, null, null, true)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * Logs a product click and opens the named list for the review's encrypted product id, brought
     * to front if already open.
     */
    override fun onHideClick(adapter: ReviewListAdapter, position: Int) {
        val review = ReviewCache.getReview(adapter.getReviewId(position)) ?: return

        val properties = bundleOf(
            "index" to position,
            "item_type" to "product",
            "item_id" to review.productIndex,
        )
        EventTracker.logEnumEvent(this@MyReviewActivity, AnalyticsLogger.EventName.PRODUCT_CLICK, properties)

        val intent: Intent = createProductDetailIntent.openNamedList(this, review.encryptedProductId, null, null, false)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * The binding field is assigned before anything reads it, because the toolbar getter and
     * loadReviews both go through this.binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ContentListActivityBinding>(layoutInflater, LayoutIds.activity_my_review, null, false)
        binding.lifecycleOwner = this
        this.binding = binding
        setContentView(binding.root)
        // The flow is collected with an initial null, so the sheet stays hidden until the first
        // emission; each later timestamp restarts the effect and shows the sheet again.
        binding.composeView.setContent {
            val sheetState = rememberBottomSheetState()
            val refreshEvent by refreshEvents.collectAsStateWithLifecycle(null)
            LaunchedEffect(refreshEvent) {
                if (refreshEvent != null) {
                    sheetState.show()
                }
            }
            ReviewWriteGuideBottomSheet(sheetState = sheetState)
        }

        // The list is loaded at the end of onCreate, so the first onResume must not load it again.
        skipNextResume = true

        val toolbar = binding.toolbar
        toolbar.addBackButton()
        toolbar.setTitle(toolbar.context.getString(StringRes.my_review_title))

        // reviewItemCallback is declared lower in the class, but property initialisers run during
        // construction, so it is already set when onCreate runs.
        reviewAdapter = ReviewListAdapter(this, reviews, 0, viewModel.getCurrentUser(), viewModel.getReviewLimit(), this, reviewItemCallback)

        binding.refreshLayout.setOnRefreshListener {
            loadReviews(0)
        }

        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        recyclerView.addItemDecoration(EventInfoItemDecoration(Rect(0, 0, 0, 0), dpToPixels(8)))

        // The header is attached before the adapter is set on the RecyclerView and occupies
        // adapter positions, which the delete path offsets with getHeaderCount.
        val headerBinding = RuleBannerViewModelBase.inflate(layoutInflater, recyclerView, false)
        headerBinding.setHasHeader(false)
        headerBinding.button.setOnClickListener { onWriteRequestInfoClick(it) }
        reviewAdapter?.showHeader(headerBinding)

        recyclerView.adapter = reviewAdapter
        // canLoadMore and loadNext connect the listener to hasNextPage and to loadReviews, which
        // uses the current item count as the next offset.
        recyclerView.addOnScrollListener(object : PagingScrollListener(3) {
            override fun canLoadMore(): Boolean {
                return hasNextPage
            }

            override fun loadNext(currentItemCount: Int) {
                loadReviews(currentItemCount)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        binding.floatingButton.setOnClickListener { onWriteButtonClick(it) }
        binding.helpTextView.text =
            buildNicknameReviewText(this, viewModel.getCurrentUser().nickName ?: "")

        // The first page is requested last, after the adapter, header and listeners are in place;
        // skipNextResume keeps onResume from requesting it again.
        loadReviews(0)
    }

    /**
     * Always sets the reported flag, so a plain pause and resume redraws the list unless the
     * edited flag asks for a full reload.
     */
    override fun onPause() {
        super.onPause()
        ReviewCache.setReviewReported(true)
    }

    /**
     * The checks run in priority order: the onCreate skip first, then a full reload when the
     * edited flag is set, then a redraw when the reported flag is set. Both flags are cleared
     * afterwards in every branch, including the skip.
     */
    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
        } else if (ReviewCache.getReviewEdited()) {
            loadReviews(0)
        } else if (ReviewCache.getReviewReported()) {
            reviewAdapter?.notifyDataSetChanged()
            val itemCount = reviewAdapter?.itemCount ?: 0
            updateEmptyState(itemCount)
        }
        ReviewCache.setReviewReported(false)
        ReviewCache.setReviewEdited(false)
    }

    override fun onLikeClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        // Despite the name, this starts the blind flow: load reasons, pick one, confirm, then send
        // the request. Nothing happens unless checkNotMyReview allows it.
        if (AccuseHelper.checkNotMyReview(this, viewModel.getCurrentUserId(), review.userId)) {
            // The result of loadScrapReviews goes unchanged to loadAccuseReasons, and the target
            // id and reason list it selects are passed on to showReviewPopup.
            viewModel.loadScrapReviews().observe(this) { result ->
                AccuseHelper.loadAccuseReasons(
                    this,
                    reviewId,
                    result,
                    object : ListSelector.SelectionListener {
                        override fun onSelected(targetId: Int, reasons: List<Accuse>) {
                            showReviewPopup(reasons, targetId)
                        }
                    },
                )
            }
        }
    }

    /**
     * Expanding logs REVIEW_EXPAND with index and id only. Collapsing adds a ui_name to the same
     * bundle and logs a UI click instead.
     */
    override fun onExpandChanged(adapter: ReviewListAdapter, position: Int, isExpanded: Boolean) {
        val review = ReviewCache.getReview(adapter.getReviewId(position)) ?: return

        val properties = bundleOf(
            "index" to position,
            "item_id" to review.reviewId,
        )
        if (isExpanded) {
            EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.REVIEW_EXPAND, properties)
        } else {
            properties.putString("ui_name", "review_item_collapse")
            EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, properties)
        }
    }

    /**
     * The like event is logged before canLikeReview is consulted, so it is recorded even when the
     * request is refused. The current isLiked is sent with the request, and the returned value
     * becomes the new state.
     */
    override fun onMenuClick(adapter: ReviewListAdapter, itemView: View, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val currentId = viewModel.getCurrentUserId()
        val ownerId = review.userId

        val properties = Bundle()
        properties.putInt("index", position)
        properties.putInt("item_id", review.reviewId)
        if (review.isLiked) {
            properties.putString("event_name_hint", "review_like_remove")
            properties.putString("ui_name", "review_item_like_remove_btn")
            EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, properties)
        } else {
            EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.REVIEW_LIKE, properties)
        }

        if (ReviewPopupHelper.canLikeReview(this, currentId, ownerId)) {
            val progress = LoadingSpinnerDialog.show(this)
            viewModel.fetchReviewLikeStatus(reviewId, review.isLiked)
                .observe(this) { result ->
                    progress.dismiss()
                    ReviewPopupHelper.notifyResult(
                        result,
                        object : CommentPolicy.ResultCallback {
                            override fun onResult(value: Boolean) {
                                // The cached Review object is changed in place, so other screens
                                // reading ReviewCache see the new like state and count.
                                review.isLiked = value
                                if (value) {
                                    review.incrementLikeCount()
                                } else {
                                    review.decrementLikeCount()
                                }
                                // Only the visible row's binding is updated, with no adapter
                                // notify. getBinding returns null when the view has no data
                                // binding, and the update is then skipped.
                                val repBinding = DataBindingUtil.getBinding<UserReviewItemBinding>(itemView)
                                if (repBinding != null) {
                                    repBinding.isExpanded = value
                                    repBinding.rating = review.likeCount
                                }
                            }
                        },
                    )
                }
        }
    }

    /**
     * Requests the opposite of the current scrap state. When the result callback fires, its value
     * is written to the cached review and to the row binding's isLiked field.
     */
    override fun onItemViewClick(adapter: ReviewListAdapter, itemView: View, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val userId = viewModel.getCurrentUserId()

        if (ReviewPopupHelper.checkCanLikeReview(this, userId, review.userId)) {
            val progress = LoadingSpinnerDialog.show(this)
            viewModel.fetchReviewScrapStatus(reviewId, !review.isScrapped)
                .observe(this) { result ->
                    progress.dismiss()
                    ReviewPopupHelper.toggleReviewScrap(
                        this,
                        result,
                        object : CommentPolicy.ResultCallback {
                            override fun onResult(value: Boolean) {
                                review.isScrapped = value
                                val repBinding = DataBindingUtil.getBinding<UserReviewItemBinding>(itemView)
                                repBinding?.isLiked = value
                            }
                        },
                    )
                }
        }
    }

    /**
     * Every impression reported by the adapter produces two events: a generic review impression
     * and a product impression with the row position.
     */
    private val reviewItemCallback = object : ReviewListAdapter.ImpressionListener {
        override fun onReviewImpression(productPosition: Int, review: Review) {
            logReviewImpression()
            logProductImpression(productPosition, review)
        }
    }

    /**
     * Injectable factory that starts this activity with an explicit intent carrying no extras.
     */
    class ReviewAdapterFactory @Inject constructor() : AppUpdateIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, MyReviewActivity::class.java)
        }
    }

    /**
     * onConfirm is the delete branch and onCancel the edit branch. Each logs first and then checks
     * again, through ReviewPopupHelper, that the current user wrote the review.
     */
    private fun showReviewMenu(
        reviewUserId: String,
        reviewId: Int,
        review: Review,
        position: Int,
        adapter: ReviewListAdapter,
    ) {
        val activity = this
        val userId = viewModel.getCurrentUserId()
        val productId = review.encryptedProductId

        ReviewPopupHelper.showReviewMoreMenu(
            activity,
            userId,
            reviewUserId,
            object : CommentPolicy.ActionCallback {
                override fun onConfirm() {
                    val properties = Bundle()
                    properties.putString("event_name_hint", "review_remove")
                    properties.putString("ui_name", "review_item_remove_btn")
                    properties.putInt("item_id", reviewId)
                    EventTracker.logEnumEvent(activity, AnalyticsLogger.EventName.UI_CLICK, properties)

                    if (ReviewPopupHelper.validateReviewWriter(activity, userId, reviewUserId)) {
                        // Advertising reviews are never deleted here; a message dialog is shown
                        // instead of the delete confirmation.
                        if (review.isAdvertising) {
                            MessageDialog(activity).setMessage(activity.getString(StringRes.ggom_review_do_not_delete)).show()
                        } else {
                            ReviewPopupHelper.showDeleteReviewDialog(activity) { _, _, _ ->
                                val progress = LoadingSpinnerDialog.show(activity)
                                activity.viewModel.deleteReview(reviewId) { result ->
                                    progress.dismiss()
                                    ReviewPopupHelper.deleteReview(
                                        activity,
                                        result,
                                        object : CommentPolicy.CompletionCallback {
                                            override fun onCompleted() {
                                                // Removes the id at the position captured when the
                                                // menu opened. The adapter index adds the header
                                                // rows, so with one header, position 2 is notified
                                                // as item 3.
                                                activity.reviews.removeAt(position)
                                                adapter.notifyItemRemoved(position + adapter.getHeaderCount())
                                                activity.updateEmptyState(adapter.itemCount)
                                            }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onCancel() {
                    val properties = Bundle()
                    properties.putString("ui_name", "review_item_edit_btn")
                    properties.putInt("review_id", reviewId)
                    EventTracker.logEnumEvent(activity, AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN, properties)

                    if (ReviewPopupHelper.validateReviewAuthor(activity, userId, reviewUserId)) {
                        // Builds the same edit intent as the non-blind branch of onThumbnailClick.
                        val intent: Intent = if (review.isAdvertising) {
                            activity.ggomReviewWriteIntent.createIntent(activity, productId, reviewId, null, null, null, 0, null)
                        } else {
                            activity.createReviewWriteIntent.createIntent(activity, null, review.reviewId, false)
                        }
                        activity.startActivity(intent)
                    }
                }
            },
        )
    }
}
