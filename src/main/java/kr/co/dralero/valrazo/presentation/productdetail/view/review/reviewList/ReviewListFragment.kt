/*
 * Shows the first two reviews of the product selected in the activity-scoped
 * ReviewProductViewModel, along with a strip of review photos, and sends taps to other screens,
 * dialogs or like and scrap requests. Each product selection drives the flow: the observer stores
 * the product ids, rewires the list views, loads reviews through ReviewViewModel and fetches the
 * product to build impression data. Loaded review ids are resolved through ReviewCache in
 * bindReviews, and click handlers read the bound list at tap time through firstReview and
 * secondReview. onResume reloads when ReviewCache reports an edit and otherwise rebinds the ids
 * the view model already holds.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.ColorFilter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentReviewListBinding
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.AndroidEntryPoint
import color.ColorTokens
import common.onFailure
import common.onSuccess
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.toPx
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.BaseDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.product.viewmodel.ProductDetailViewModel2
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewViewModel
import kr.co.dralero.valrazo.presentation.review.view.ReviewImageAdapter as ReviewPhotoAdapter
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel as ReviewListViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import app.dao.UserEditor as UserDao
import app.user2.UserProfile
import app.model2.Accuse as AccuseReason
import review2.Review
import review3.ReviewImage
import review3.toReviewImageFromResponse
import review3.toReviewImageWithId
import app.navigation.ProductSearchIntentFactory as CreateGgomReviewWriteIntent
import app.navigation.TagIntentFactory as CreateOtherUserReviewIntent
import app.navigation.ListNavigator as CreateProductDetailIntent
import app.navigation.CategoryIntentFactory as CreateProductReviewIntent
import app.navigation.ReviewWriteIntentFactory as CreateReviewDetailIntent
import app.navigation.CompareIntentFactory as CreateReviewPhotoGalleryIntent
import app.navigation.SearchFilterIntentFactory as CreateReviewPhotoGallerySlideIntent
import app.navigation.ProductQueryIntentFactory as CreateReviewWriteIntent

@AndroidEntryPoint
class ReviewListFragment : Hilt_ReviewListFragment(), ReviewPhotoAdapter.OnImageActionListener {
    lateinit var binding: FragmentReviewListBinding
    /**
     * Assigned only by the selectedProduct observer, so the review write button, onImageClick and
     * onMoreClick throw UninitializedPropertyAccessException if used before any product is
     * selected; onResume checks isInitialized for this reason.
     */
    private lateinit var encryptedProductId: String
    /**
     * Stays 0 until a product is selected, so header and more-button taps made earlier would pass
     * 0 to the review list intent.
     */
    private var productId: Int = 0

    @Inject lateinit var myBraze: BrazeEventLogger

    @Inject lateinit var userDao: UserDao

    @Inject lateinit var createReviewPhotoGalleryIntent: CreateReviewPhotoGalleryIntent

    @Inject lateinit var createReviewPhotoGallerySlideIntent: CreateReviewPhotoGallerySlideIntent

    @Inject lateinit var createProductReviewIntent: CreateProductReviewIntent

    @Inject lateinit var otherUserReviewIntent: CreateOtherUserReviewIntent

    @Inject lateinit var createReviewDetailIntent: CreateReviewDetailIntent

    @Inject lateinit var createReviewWriteIntent: CreateReviewWriteIntent

    @Inject lateinit var ggomReviewWriteIntent: CreateGgomReviewWriteIntent

    @Inject lateinit var createProductDetailIntent: CreateProductDetailIntent

    /**
     * Built once on the first product info tap and reused for later taps;
     * originProductDialogProductId carries the product the reused dialog should open.
     */
    private var originProductDialog: BaseDialog? = null
    private var originProductDialogProductId: Int = 0
    /**
     * When set, the next onResume only clears it and skips both the reload and the rebind.
     */
    private var skipResume = false

    /**
     * Activity-scoped, so this instance is shared with the hosting activity and any other fragment
     * that gets it through activityViewModels.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()

    val reviewViewModel: ReviewViewModel by viewModels()

    private val userInfoViewModel: UserInfoViewModel by viewModels()

    val reviewListViewModel: ReviewListViewModel by viewModels()

    /**
     * Activity-scoped source of the selected product, whose changes drive observeData.
     */
    private val reviewProductViewModel: ReviewProductViewModel by activityViewModels()

    private val productDetailViewModel2: ProductDetailViewModel2 by viewModels()

    /**
     * Shared by both reviews' original product layouts; it logs the product info click and then
     * opens the origin product dialog for the tapped product id.
     */
    private val reviewListener = ReviewItemListener { productId ->
        logProductInfoClick(productId)
        showOriginProductDialog(productId)
    }

    /**
     * Throws NullPointerException when userDao holds no user state, so every handler that reads
     * user.userId requires a signed-in user.
     */
    val user: UserProfile
        get() = userDao.userState!!

    /**
     * This is null when no list is bound or when the list is empty.
     */
    val firstReview: Review?
        get() = binding.layoutReviewList.reviews?.getOrNull(0)

    /**
     * This is null when no list is bound or when the list has fewer than two reviews.
     */
    val secondReview: Review?
        get() = binding.layoutReviewList.reviews?.getOrNull(1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewListBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData for as long as the view
        // lifecycle lasts.
        binding.lifecycleOwner = viewLifecycleOwner
        // Sets the Compose content for the empty state shown by the review list layout, with a
        // gray-tinted inactive write icon aligned to the top.
        binding.layoutReviewList.composeEmptyState.setContent {
            val icon = HdsIcon.GeneralIcon.WriteInactive
            val iconColorFilter = ColorFilter.tint(ColorTokens.iconGray)
            HDSEmptyState(
                title = getString(R.string.review_empty_title),
                description = getString(R.string.review_empty_description),
                alignment = EmptyStateAlignment.Top,
                icon = icon,
                colorFilter = iconColorFilter
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before binding.user is read, so a missing user throws only
        // after they have been registered.
        observeData()
        binding.user = user
        // Both the review header and the contents title open the same product review list with the
        // current productId and differ only in the logged ui_name.
        binding.layoutReviewList.layoutReviewHeader.setOnClickListener {
            val context = requireContext()
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                bundleOf("ui_name" to "review_header", "item_id" to productId)
            )
            context.startActivity(createProductReviewIntent.createIntent(context, productId, null, false))
        }
        binding.layoutReviewList.contentsTitle.root.setOnClickListener {
            val context = view.context
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                bundleOf("ui_name" to "header_review_more_btn", "item_id" to productId)
            )
            context.startActivity(createProductReviewIntent.createIntent(context, productId, null, false))
        }
        // Here the list is opened before the analytics event is logged, and an extra AppsFlyer
        // event is sent as well.
        binding.layoutReviewList.btnReviewMore.setOnClickListener {
            val context = view.context
            context.startActivity(createProductReviewIntent.createIntent(context, productId, null, false))
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                bundleOf("item_id" to productId, "ui_name" to "review_more_btn")
            )
            AppsFlyerLib.getInstance().logEvent(context, "review_more_btn", null)
        }
        // The write screen gets the encrypted product id, not the numeric productId used by the
        // other buttons.
        binding.layoutReviewList.btnReviewWrite.setOnClickListener {
            EventTracker.logEnumEvent(
                view.context,
                AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                bundleOf("ui_name" to "review_write_btn", "item_id" to encryptedProductId)
            )
            val intent = createReviewWriteIntent.createIntent(view.context, encryptedProductId, null, false)
            // Assigning flags replaces any flags the intent factory already set, because this is
            // an assignment rather than a bitwise OR.
            intent.flags = 536870912
            startActivity(intent)
        }
        binding.layoutReviewList.layoutFirstReviewHeader.originalProductLayout.setListener(reviewListener)
        binding.layoutReviewList.layoutSecondReviewHeader.originalProductLayout.setListener(reviewListener)
        setupImpression()
    }

    /**
     * Three cases are handled in order: a pending skip is consumed, a review edit reported by
     * ReviewCache triggers a full reload (only once a product id exists), and otherwise the Int
     * entries of reviewViewModel.reviews are rebound from the cache.
     */
    override fun onResume() {
        super.onResume()
        if (skipResume) {
            skipResume = false
        } else if (ReviewCache.getReviewEdited()) {
            if (::encryptedProductId.isInitialized) {
                loadReviews(encryptedProductId)
            }
        } else {
            bindReviews(reviewViewModel.reviews.filterIsInstance<Int>())
        }
    }

    private fun observeData() {
        // Steps run in order: ids are stored before setupListViews and loadReviews need them, and
        // old images are cleared so a new product does not briefly show the previous product's
        // photos.
        reviewProductViewModel.selectedProduct.observe(viewLifecycleOwner) { reviewProduct ->
            encryptedProductId = reviewProduct.encryptedProductId
            productId = reviewProduct.id
            clearReviewImages()
            setupListViews()
            loadReviews(encryptedProductId)
            productDetailViewModel2.fetchProduct(reviewProduct.encryptedProductId)
        }
        productDetailViewModel2.product.observe(viewLifecycleOwner) { product ->
            product ?: return@observe
            // The first category's code is used, so the product must have at least one category,
            // because first() throws NoSuchElementException on an empty list.
            reviewViewModel.impression = ReviewViewModel.ReviewImpression(
                product.productId,
                null,
                product.brandIndex,
                product.categories.first().codeOrEmpty
            )
        }
        // A null error value throws because of !!; a true value clears the impression, which makes
        // the first review's impression listener skip its Braze log.
        productDetailViewModel2.error2.observe(viewLifecycleOwner) { failed ->
            if (failed!!) {
                reviewViewModel.impression = null
            }
        }
    }

    fun loadReviews(encryptedProductId: String) {
        // Request state is reset before each load. The load passes the current lock state as
        // disableReviewLock, and each call observes the LiveData returned by that call.
        reviewViewModel.resetRequests()
        reviewViewModel.loadReviews(encryptedProductId, disableReviewLock = reviewViewModel.isReviewLocked())
            .observe(viewLifecycleOwner) { result ->
                result!!
                    .onSuccess(ReviewSummaryObserver(this))
                    .onFailure {
                        // A failed load binds an empty list, so firstReview and secondReview
                        // become null and their click handlers return without acting.
                        bindReviews(emptyList())
                    }
            }
    }

    /**
     * Ids are resolved through ReviewCache, and only indexes 0 and 1 are pushed into the two
     * review layouts. With a single review, the second layout's content views are not updated by
     * this call. The user list is loaded before containsUserId decides whether each review is
     * marked as the user's own.
     */
    fun bindReviews(reviewIds: List<Int>) {
        val reviews = ReviewCache.getReviews(reviewIds)
        binding.layoutReviewList.reviews = reviews
        userInfoViewModel.loadUserList()
        reviews.getOrNull(0)?.let { review ->
            binding.layoutReviewList.layoutFirstReviewContent.setReview(review)
            binding.layoutReviewList.firstReviewScrapped = review.isScrapped
            binding.layoutReviewList.layoutFirstReviewContent.setLike(review.isLiked)
            binding.layoutReviewList.layoutFirstReviewContent.setLikeCount(review.likeCount)
            binding.layoutReviewList.firstReviewMine = userInfoViewModel.containsUserId(review.userId)
        }
        reviews.getOrNull(1)?.let { review ->
            binding.layoutReviewList.layoutSecondReviewContent.setReview(review)
            binding.layoutReviewList.secondReviewScrapped = review.isScrapped
            binding.layoutReviewList.layoutSecondReviewContent.setLike(review.isLiked)
            binding.layoutReviewList.layoutSecondReviewContent.setLikeCount(review.likeCount)
            binding.layoutReviewList.secondReviewMine = userInfoViewModel.containsUserId(review.userId)
        }
    }

    /**
     * A new adapter replaces the old one on each call, and totalImageCount is set on it separately
     * from the list of images it shows.
     */
    fun bindReviewImages(reviewImages: List<ReviewImage>, totalImageCount: Int) {
        val adapter = ReviewPhotoAdapter(reviewImages, this)
        adapter.totalCount = totalImageCount
        binding.layoutReviewList.rvReviewPhotos.adapter = adapter
    }

    private fun clearReviewImages() {
        // Only the binding's reviewImages variable is reset; the adapter currently set on
        // rvReviewPhotos is not replaced here.
        binding.layoutReviewList.reviewImages = emptyList<ReviewImage>()
    }

    /**
     * A count of 0 or below clears the listener; any positive count installs one that logs to
     * AppsFlyer and analytics and then opens the product review list.
     */
    fun setReviewMoreListener(reviewCnt: Int) {
        if (reviewCnt > 0) {
            binding.layoutReviewList.onClickReviewMore = View.OnClickListener {
                logClickReviewButton()
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                    bundleOf("ui_name" to "review_header_review_more_btn", "item_id" to productId)
                )
                val intent = createProductReviewIntent.createIntent(requireContext(), productId, null, false)
                requireContext().startActivity(intent)
            }
        } else {
            binding.layoutReviewList.onClickReviewMore = null
        }
    }

    private fun setupListViews() {
        // The divider drawable is required: !! throws if the resource lookup returns null.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), 0)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_review_images_horizontal)
        dividerItemDecoration.setDrawable(divider!!)
        binding.layoutReviewList.rvReviewPhotos.apply {
            // Checking the decoration count keeps repeated product selections from stacking more
            // divider and spacing decorations on the photo strip. For example, a second selection
            // finds 2 decorations and adds none.
            if (itemDecorationCount == 0) {
                addItemDecoration(dividerItemDecoration)
                // The dimension is truncated to whole pixels and used as both the left and the
                // right inset of each photo item.
                val horizontalItemSpace = resources.getDimension(R.dimen.dp_18).toInt()
                addItemDecoration(SpacingItemDecoration(Rect(horizontalItemSpace, 0, horizontalItemSpace, 0)))
            }
            setHasFixedSize(true)
        }
        setupReviewImageRecycler(
            binding.layoutReviewList.layoutFirstReviewContent.reviewContentImageRecyclerView,
            0
        )
        setupReviewImageRecycler(
            binding.layoutReviewList.layoutSecondReviewContent.reviewContentImageRecyclerView,
            1
        )

        // A tap on the review body opens the full review list and passes this review's index as
        // scroll_active, 0 here and 1 for the second review.
        binding.layoutReviewList.layoutFirstReviewContent.reviewContentBody.setOnClickListener {
            val review = firstReview
            if (review != null) {
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                    bundleOf(
                        "ui_name" to "review_item",
                        "index" to 0,
                        "item_id" to productId,
                        "review_id" to review.reviewId
                    )
                )
                val intent = createProductReviewIntent.createIntent(requireContext(), productId, null, false)
                intent.putExtra("scroll_active", 0)
                startActivity(intent)
            }
        }
        // The profile tap logs the review author's user id as item_id and opens that author's
        // reviews.
        binding.layoutReviewList.layoutFirstReviewHeader.profileLayout.setOnClickListener {
            val review = firstReview
            if (review != null) {
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "event_name_hint" to "user_review_list_view",
                        "ui_name" to "review_item_user",
                        "index" to 0,
                        "item_id" to review.userId
                    )
                )
                val intent = otherUserReviewIntent.createIntent(requireContext(), review.userId)
                intent.flags = 131072
                startActivity(intent)
            }
        }
        // These handlers fetch the review again at tap time, so they act on whatever list is bound
        // at that moment and do nothing when there is none.
        binding.layoutReviewList.layoutFirstReviewHeader.ownerMenuButton.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            showReviewMenu(user.userId, review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewHeader.reviewRatingLayout.accuseButton.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            accuseReview(user.userId, review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewHeader.bookmarkButton.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            toggleScrap(user.userId, review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewContent.commentButton.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            openReviewComment(review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewContent.reviewActions.likeButton.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            toggleLike(user.userId, review, 0)
        }
        // The tap is logged even when the review has no ggom text; the popup opens only when
        // aboutGgomText is non-null.
        binding.layoutReviewList.layoutFirstReviewContent.reviewGgomView.root.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "review_item_ggom_info_btn",
                    "index" to 0,
                    "item_id" to review.reviewId
                )
            )
            review.aboutGgomText?.let { ggomInfo ->
                ReviewPopupHelper.showGgomPopup(requireContext(), ggomInfo)
            }
        }

        binding.layoutReviewList.layoutSecondReviewContent.reviewContentBody.setOnClickListener {
            val review = secondReview
            if (review != null) {
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                    bundleOf(
                        "ui_name" to "review_item",
                        "index" to 1,
                        "item_id" to productId,
                        "review_id" to review.reviewId
                    )
                )
                val intent = createProductReviewIntent.createIntent(requireContext(), productId, null, false)
                intent.putExtra("scroll_active", 1)
                startActivity(intent)
            }
        }
        binding.layoutReviewList.layoutSecondReviewHeader.profileLayout.setOnClickListener {
            val review = secondReview
            if (review != null) {
                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "event_name_hint" to "user_review_list_view",
                        "ui_name" to "review_item_user",
                        "index" to 1,
                        "item_id" to review.userId
                    )
                )
                val intent = otherUserReviewIntent.createIntent(requireContext(), review.userId)
                intent.flags = 131072
                startActivity(intent)
            }
        }
        binding.layoutReviewList.layoutSecondReviewHeader.ownerMenuButton.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            showReviewMenu(user.userId, review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewHeader.reviewRatingLayout.accuseButton.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            accuseReview(user.userId, review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewHeader.bookmarkButton.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            toggleScrap(user.userId, review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewContent.commentButton.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            openReviewComment(review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewContent.reviewActions.likeButton.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            toggleLike(user.userId, review, 1)
        }
        // The second review's ggom tap logs event_name_hint with index and item_id, unlike the
        // first review's handler, which logs ui_name.
        binding.layoutReviewList.layoutSecondReviewContent.reviewGgomView.root.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to "review_ggom_information_view",
                    "index" to 1,
                    "item_id" to review.reviewId
                )
            )
            review.aboutGgomText?.let { ggomInfo ->
                ReviewPopupHelper.showGgomPopup(requireContext(), ggomInfo)
            }
        }
    }

    /**
     * Sets up the inline image list of one review layout. The adapter starts empty, and
     * reviewIndex is stored as its selectedPosition so that clicks report which review they belong
     * to.
     */
    private fun setupReviewImageRecycler(recyclerView: RecyclerView, reviewIndex: Int) {
        // Dp values are converted to pixels here, giving a 60dp left inset, a 16dp right inset and
        // 12dp between items.
        val spacingRect = Rect(60.toPx(), 0, 16.toPx(), 0)
        val spacingPx = 12.toPx()
        recyclerView.addItemDecoration(SpacingItemDecoration(spacingRect, spacingPx))
        val adapter = ReviewImageAdapter(
            requireContext(),
            ArrayList(),
            object : ReviewImageAdapter.OnReviewImageClickListener {
                // The reviewIndex parameter shadows the outer one. It must be non-null because of
                // !!, and the review is looked up in the currently bound list, so a stale index
                // just finds no review and does nothing.
                override fun onReviewImageClicked(adapter: ReviewImageAdapter, reviewIndex: Int?, imagePosition: Int) {
                    val context = requireContext()
                    val reviews = binding.layoutReviewList.reviews
                    if (reviews != null) {
                        val review = reviews.getOrNull(reviewIndex!!)
                        if (review != null) {
                            // imagePosition must be within the review's images, or indexing
                            // throws. The full image list is converted with the review id so the
                            // slide screen can page through all of them.
                            val images = review.images
                            val intent = createReviewPhotoGallerySlideIntent.createIntent(
                                context,
                                images[imagePosition].origin,
                                review.reviewId,
                                imagePosition,
                                review.encryptedProductId,
                                review.reviewId,
                                null,
                                null,
                                null,
                                images.map { it.toReviewImageWithId(review.reviewId) }
                            )
                            // The gallery is started before the event is logged. The logged index
                            // combines both positions, for example 1:3 for the fourth image of the
                            // second review.
                            startActivity(intent)
                            EventTracker.logEnumEvent(
                                context,
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf(
                                    "event_name_hint" to "review_photo_view",
                                    "ui_name" to "review_item_photo_item",
                                    "index" to "$reviewIndex:$imagePosition",
                                    "item_id" to review.reviewId
                                )
                            )
                        }
                    }
                }
            }
        )
        adapter.selectedPosition = reviewIndex
        recyclerView.adapter = adapter
    }

    /**
     * af_content_id comes from the activity-scoped productDetailViewModel, not from this
     * fragment's productId, and is whatever value that LiveData holds at call time, possibly null.
     */
    fun logClickReviewButton() {
        AppsFlyerLib.getInstance().logEvent(
            requireContext(),
            "click_review_btn",
            mapOf("af_content_id" to productDetailViewModel.productId.value)
        )
    }

    private fun logProductInfoClick(productId: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "renewal_product_info", "item_id" to productId)
        )
    }

    private fun logProductInfoMessageClick(productId: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "renewal_product_info_message",
                "item_type" to "product",
                "item_id" to productId
            )
        )
    }

    fun logProductInfoMessageImpression() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "renewal_product_info_message")
        )
    }

    /**
     * The impression listener is attached only to the first review's content. It logs to Braze
     * only while reviewViewModel.impression is set by the product observer and not cleared by an
     * error.
     */
    fun setupImpression() {
        val view = binding.layoutReviewList.layoutFirstReviewContent
        view.setImpressionListener {
            val brazeProduct = reviewViewModel.impression
            if (brazeProduct != null) {
                myBraze.logReviewImpression(
                    requireContext(),
                    brazeProduct.productId,
                    brazeProduct.goodsSeq,
                    brazeProduct.brandId,
                    brazeProduct.categoryCode
                )
            }
        }
    }

    fun openReviewComment(review: Review, position: Int) {
        val reviewId = review.reviewId
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.REVIEW_VIEW,
            bundleOf("ui_name" to "review_item_comment", "index" to position, "item_id" to reviewId)
        )
        // Opens the review detail screen for this review id with the final argument set to true,
        // and replaces the intent's flags before starting it.
        val intent = createReviewDetailIntent.createIntent(requireContext(), reviewId, null, null, true)
        intent.flags = 131072
        startActivity(intent)
    }

    /**
     * Both callback branches log before checking authorship, so a tap is recorded even when
     * ReviewPopupHelper rejects the user.
     */
    fun showReviewMenu(userId: String, review: Review, position: Int) {
        val reviewId = review.reviewId
        val reviewUserId = review.userId
        val reviewEncryptedProductId = review.encryptedProductId
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "review_item_menu_btn", "index" to position, "item_id" to reviewId)
        )
        ReviewPopupHelper.showReviewMoreMenu(
            requireActivity(),
            userId,
            reviewUserId,
            object : CommentPolicy.ActionCallback {
                // In this menu onCancel logs the edit event and opens the edit screen. Advertising
                // reviews use the ggom write intent with the encrypted product id and the review
                // id, and other reviews use the regular write intent with only the review id.
                override fun onCancel() {
                    EventTracker.logEnumEvent(
                        requireContext(),
                        AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                        bundleOf(
                            "ui_name" to "review_item_edit_btn",
                            "index" to position,
                            "review_id" to reviewId
                        )
                    )
                    if (ReviewPopupHelper.validateReviewAuthor(requireContext(), userId, reviewUserId)) {
                        val intent = if (review.isAdvertising) {
                            ggomReviewWriteIntent.createIntent(requireContext(), reviewEncryptedProductId, reviewId, null, null, null, 0, null)
                        } else {
                            createReviewWriteIntent.createIntent(requireContext(), null, review.reviewId, false)
                        }
                        startActivity(intent)
                    }
                }

                // onConfirm is the remove path. Advertising reviews get a message dialog instead
                // of the delete dialog, and other reviews get a delete confirmation whose listener
                // receives this fragment, the review id and the encrypted product id.
                override fun onConfirm() {
                    EventTracker.logEnumEvent(
                        requireContext(),
                        AnalyticsLogger.EventName.UI_CLICK,
                        bundleOf(
                            "event_name_hint" to "review_remove",
                            "ui_name" to "review_item_remove_btn",
                            "item_id" to reviewId
                        )
                    )
                    if (ReviewPopupHelper.validateReviewWriter(requireContext(), userId, reviewUserId)) {
                        if (review.isAdvertising) {
                            MessageDialog(requireContext())
                                .setMessage(getString(R.string.ggom_review_do_not_delete))
                                .show()
                        } else {
                            ReviewPopupHelper.showDeleteReviewDialog(
                                requireContext(),
                                ConfirmDialogListener(this@ReviewListFragment, reviewId, reviewEncryptedProductId)
                            )
                        }
                    }
                }
            }
        )
    }

    private fun showOriginProductDialog(productId: Int) {
        // The field is updated before the dialog is shown, because the cached positive button
        // reads it when clicked. For example, a first tap for product 10 builds the dialog, and a
        // later tap for product 20 reuses it and opens product 20.
        originProductDialogProductId = productId
        if (originProductDialog == null) {
            originProductDialog = AlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.origin_product_title))
                .setMessage(getString(R.string.origin_product_message))
                .setPositiveButton(getString(R.string.show_origin_product)) { _, _, _ ->
                    logProductInfoMessageClick(originProductDialogProductId)
                    val intent = createProductDetailIntent.openIdList(requireContext(), originProductDialogProductId, null, null, false)
                    startActivity(intent)
                }
                .setNegativeButton(getString(R.string.close)) { dialog, _, _ ->
                    dialog.dismiss()
                }
        }
        // The impression is logged on every show, including reuses of the cached dialog.
        logProductInfoMessageImpression()
        originProductDialog?.show()
    }

    /**
     * The logged event depends on the like state before the toggle. The request receives
     * review.isLiked, the current state, and the spinner is dismissed as soon as a result arrives,
     * whether it succeeded or failed.
     */
    fun toggleLike(userId: String, review: Review, position: Int) {
        val reviewId = review.reviewId
        val reviewUserId = review.userId
        if (review.isLiked) {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "index" to position,
                    "item_id" to reviewId,
                    "ui_name" to "review_item_like_remove_btn",
                    "event_name_hint" to "review_like_remove"
                )
            )
        } else {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.REVIEW_LIKE,
                bundleOf("index" to position, "item_id" to reviewId)
            )
        }
        if (ReviewPopupHelper.canLikeReview(requireContext(), userId, reviewUserId)) {
            val progress = LoadingSpinnerDialog.show(requireActivity())
            reviewListViewModel.fetchReviewLikeStatus(reviewId, review.isLiked).observe(viewLifecycleOwner) { result ->
                progress.dismiss()
                // On success the cached review's like state and count change, and the review's
                // content view shows them, without a reload.
                ReviewPopupHelper.notifyResult(result, LikeToggleListener(review, position, this))
            }
        }
    }

    /**
     * Unlike toggleLike, the scrap request passes the target state: a review with isScrapped false
     * sends true. The gate is checkCanLikeReview, and the result is handled by
     * ReviewPopupHelper.toggleReviewScrap.
     */
    fun toggleScrap(userId: String, review: Review, position: Int) {
        val reviewId = review.reviewId
        val reviewUserId = review.userId
        if (review.isScrapped) {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to "review_scrap_remove",
                    "ui_name" to "review_item_scrap_remove_btn",
                    "index" to position,
                    "item_id" to review.reviewId
                )
            )
        } else {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.REVIEW_SCRAP,
                bundleOf("index" to position, "item_id" to review.reviewId)
            )
        }
        if (ReviewPopupHelper.checkCanLikeReview(requireContext(), userId, reviewUserId)) {
            val progress = LoadingSpinnerDialog.show(requireActivity())
            reviewListViewModel.fetchReviewScrapStatus(reviewId, !review.isScrapped).observe(viewLifecycleOwner) { result ->
                progress.dismiss()
                ReviewPopupHelper.toggleReviewScrap(requireContext(), result, ReactionToggleListener(review, position, this))
            }
        }
    }

    /**
     * The accuse event is logged before AccuseHelper checks that the review is not the user's own;
     * reasons are loaded only when that check passes.
     */
    fun accuseReview(userId: String, review: Review, position: Int) {
        val activity = requireActivity()
        val reviewId = review.reviewId
        val reviewUserId = review.userId
        EventTracker.logEnumEvent(
            activity,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "review_item_accuse_btn", "index" to position, "item_id" to reviewId)
        )
        if (AccuseHelper.checkNotMyReview(activity, userId, reviewUserId)) {
            // Loads the accuse reasons, then lets the user pick one of them
            fun loadAccuseReasons(
                activity: Activity,
                reviewId: Int,
                block: (Int, List<AccuseReason>) -> Unit
            ) {
                // The loaded result is handed to AccuseHelper together with the review id, and the
                // picked target id and reasons are passed on to the block.
                reviewListViewModel.loadScrapReviews().observe(viewLifecycleOwner) { result ->
                    AccuseHelper.loadAccuseReasons(activity, reviewId, result, object : ListSelector.SelectionListener {
                        override fun onSelected(targetId: Int, accuses: List<AccuseReason>) {
                            block(targetId, accuses)
                        }
                    })
                }
            }
            // AccuseReviewReference is passed as the block, so it receives the target id and
            // reasons the user selects.
            loadAccuseReasons(activity, reviewId, AccuseReviewReference(activity, this))
        }
    }

    /**
     * Opens the slide gallery at the tapped position, using the selected product's encrypted id
     * and passing null for the remaining optional arguments, image list included.
     */
    override fun onImageClick(reviewImageUrl: ReviewImage, position: Int) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "review_photo_view",
                "ui_name" to "review_photo_item",
                "index" to position
            )
        )
        startActivity(
            createReviewPhotoGallerySlideIntent.createIntent(
                requireContext(),
                reviewImageUrl.origin,
                reviewImageUrl.reviewId,
                position,
                encryptedProductId,
                null,
                null,
                null,
                null,
                null
            )
        )
    }

    /**
     * Opens the photo gallery for the selected product with an empty list as its final argument.
     */
    override fun onMoreClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "review_photo_item_more_btn")
        )
        startActivity(createReviewPhotoGalleryIntent.createIntent(requireContext(), encryptedProductId, emptyList<Any>()))
    }

    companion object

    /**
     * A fun interface, so reviewListener can be written as a lambda that receives the product id
     * from an original product layout.
     */
    fun interface ReviewItemListener {
        fun onProductInfoClick(productId: Int)
    }
}
