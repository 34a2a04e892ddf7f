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
import app.databinding.FragmentReviewListBinding
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.AndroidEntryPoint
import color.ColorTokens
import result2.onFailure
import result2.onSuccess
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.toPx
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.custom.ReviewMenuDialog
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.BaseDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.impression.trackImpression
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
import app.dao.UserDao
import app.user2.UserProfile
import app.model2.AccuseReason
import review2.Review
import review3.ReviewImage
import review3.toReviewImage
import app.navigation.CreateGgomReviewWriteIntent
import app.navigation.CreateOtherUserReviewIntent
import app.navigation.CreateProductDetailIntent
import app.navigation.CreateProductReviewIntent
import app.navigation.CreateReviewDetailIntent
import app.navigation.CreateReviewPhotoGalleryIntent
import app.navigation.CreateReviewPhotoGallerySlideIntent
import app.navigation.CreateReviewWriteIntent

@AndroidEntryPoint
class ReviewListFragment : Hilt_ReviewListFragment(), ReviewPhotoAdapter.OnPhotoClickListener {
    private lateinit var binding: FragmentReviewListBinding
    private lateinit var encryptedProductId: String
    /**
     * This stays 0 until reviewProduct first emits, so header clicks before then send 0.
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

    private var originProductDialog: BaseDialog? = null
    /**
     * When true, the next onResume only clears this flag and does nothing else.
     */
    private var skipResume = false

    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()

    private val reviewViewModel: ReviewViewModel by viewModels()

    private val userInfoViewModel: UserInfoViewModel by viewModels()

    private val reviewListViewModel: ReviewListViewModel by viewModels()

    private val reviewProductViewModel: ReviewProductViewModel by activityViewModels()

    private val productDetailViewModel2: ProductDetailViewModel2 by viewModels()

    /**
     * The productId here is the lambda's argument from the product info header, not the fragment's
     * productId field.
     */
    private val reviewListener = ReviewItemListener { productId ->
        logProductInfoClick(productId)
        showOriginProductDialog(productId)
    }

    /**
     * This reads userDao on every access and throws when no user is stored. onViewCreated and
     * every menu, scrap, like and accuse handler read it.
     */
    val user: UserProfile
        get() = userDao.getUser()!!

    /**
     * This is null only when no list is bound, not when the list is empty.
     */
    val firstReview: Review?
        get() = binding.layoutReviewList.reviews?.get(0)

    /**
     * This is null only when no list is bound; a list with fewer than two reviews is not turned
     * into null here.
     */
    val secondReview: Review?
        get() = binding.layoutReviewList.reviews?.get(1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewListBinding.inflate(inflater, container, false)
        // This ties the binding's LiveData observation to the view's lifecycle, not the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.layoutReviewList.composeEmptyState.setContent {
            val icon = HdsIcon.Line.WriteInactive
            val iconColorFilter = ColorFilter.tint(ColorTokens.iconGray)
            HDSEmptyState(
                title = getString(R.string.review_empty_title),
                description = getString(R.string.review_empty_description),
                alignment = EmptyStateAlignment.Top,
                icon = icon,
                iconColorFilter = iconColorFilter
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        binding.user = user
        binding.layoutReviewList.layoutReviewHeader.setOnClickListener {
            val context = requireContext()
            EventTracker.logEvent(
                context,
                AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                bundleOf("ui_name" to "review_header", "item_id" to productId)
            )
            context.startActivity(createProductReviewIntent.create(context, productId))
        }
        binding.layoutReviewList.btnHeaderReviewMore.setOnClickListener {
            val context = view.context
            EventTracker.logEvent(
                context,
                AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                bundleOf("ui_name" to "header_review_more_btn", "item_id" to productId)
            )
            context.startActivity(createProductReviewIntent.create(context, productId))
        }
        // Unlike the header buttons, this one starts the screen before logging, and it also
        // reports to AppsFlyer.
        binding.layoutReviewList.btnReviewMore.setOnClickListener {
            val context = view.context
            context.startActivity(createProductReviewIntent.create(context, productId))
            EventTracker.logEvent(
                context,
                AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                bundleOf("item_id" to productId, "ui_name" to "review_more_btn")
            )
            AppsFlyerLib.getInstance().logEvent(context, "review_more_btn", null)
        }
        binding.layoutReviewList.btnReviewWrite.setOnClickListener {
            EventTracker.logEvent(
                view.context,
                AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                bundleOf("ui_name" to "review_write_btn", "item_id" to encryptedProductId)
            )
            val intent = createReviewWriteIntent.create(view.context, encryptedProductId)
            // Assigning flags replaces any flags the intent factory set rather than adding to
            // them.
            intent.flags = 536870912
            startActivity(intent)
        }
        binding.layoutReviewList.layoutFirstReviewHeader.layoutProductInfo.setListener(reviewListener)
        binding.layoutReviewList.layoutSecondReviewHeader.layoutProductInfo.setListener(reviewListener)
        setupImpression()
    }

    /**
     * This has three outcomes. A pending skip is consumed without doing anything else. If
     * ReviewCache reports an update, the first page is reloaded. Otherwise the reviews are rebound
     * from the ids already held, so cached like and scrap changes still show.
     */
    override fun onResume() {
        super.onResume()
        if (skipResume) {
            skipResume = false
        } else if (ReviewCache.isUpdated()) {
            // encryptedProductId is lateinit and is only assigned in the reviewProduct observer.
            // onResume can run before the first emission, and reading the property then would
            // throw UninitializedPropertyAccessException.
            if (::encryptedProductId.isInitialized) {
                loadReviews(encryptedProductId)
            }
        } else {
            bindReviews(reviewViewModel.reviewIds)
        }
    }

    private fun observeData() {
        // Every emission resets the screen for the new product. The ids are assigned first because
        // loadReviews and the click handlers read them. Then the old images are cleared, the lists
        // are set up, and the reviews and product details are reloaded.
        reviewProductViewModel.reviewProduct.observe(viewLifecycleOwner) { reviewProduct ->
            encryptedProductId = reviewProduct.encryptedProductId
            productId = reviewProduct.productId
            clearReviewImages()
            setupListViews()
            loadReviews(encryptedProductId)
            // The product load exists only to fill brazeProduct for the impression log in
            // setupImpression.
            productDetailViewModel2.loadProduct(reviewProduct.encryptedProductId)
        }
        productDetailViewModel2.product.observe(viewLifecycleOwner) { product ->
            reviewViewModel.brazeProduct = ReviewViewModel.BrazeProduct(
                product.name,
                productDetailViewModel.productId.value,
                product.brandName,
                product.categories.first().name
            )
        }
        productDetailViewModel2.productLoadFailed.observe(viewLifecycleOwner) { failed ->
            if (failed!!) {
                reviewViewModel.brazeProduct = null
            }
        }
    }

    private fun loadReviews(encryptedProductId: String) {
        // Paging is reset so the request starts from the first page. Every call also creates and
        // observes a new LiveData.
        reviewViewModel.resetPaging()
        reviewViewModel.getReviews(encryptedProductId, sortType = reviewViewModel.sortType)
            .observe(viewLifecycleOwner) { result ->
                result!!
                    .onSuccess { reviewList ->
                        bindReviews(reviewList.reviewIds)
                        bindReviewImages(reviewList.reviewImages, reviewList.totalImageCount)
                        setReviewMoreListener(reviewList.reviewCount)
                    }
                    .onFailure {
                        // On failure an empty list is bound, so reviews from a previous product
                        // are replaced.
                        bindReviews(emptyList())
                    }
            }
    }

    private fun bindReviews(reviewIds: List<Int>) {
        // The reviews are looked up in ReviewCache by id, and only the first two are shown. A slot
        // with no review keeps its earlier content views; only the reviews variable changes.
        val reviews = ReviewCache.getReviews(reviewIds)
        binding.layoutReviewList.reviews = reviews
        userInfoViewModel.loadUserInfo()
        reviews.getOrNull(0)?.let { review ->
            binding.layoutReviewList.layoutFirstReviewContent.setReview(review)
            binding.layoutReviewList.firstReviewScrapped = review.isScrapped
            binding.layoutReviewList.layoutFirstReviewContent.setLike(review.isLiked)
            binding.layoutReviewList.layoutFirstReviewContent.setLikeCount(review.likeCount)
            binding.layoutReviewList.firstReviewMine = userInfoViewModel.isMine(review.userId)
        }
        reviews.getOrNull(1)?.let { review ->
            binding.layoutReviewList.layoutSecondReviewContent.setReview(review)
            binding.layoutReviewList.secondReviewScrapped = review.isScrapped
            binding.layoutReviewList.layoutSecondReviewContent.setLike(review.isLiked)
            binding.layoutReviewList.layoutSecondReviewContent.setLikeCount(review.likeCount)
            binding.layoutReviewList.secondReviewMine = userInfoViewModel.isMine(review.userId)
        }
    }

    /**
     * A new adapter is created on each load, and this fragment is its photo and more-click
     * listener.
     */
    private fun bindReviewImages(reviewImages: List<ReviewImage>, totalImageCount: Int) {
        val adapter = ReviewPhotoAdapter(reviewImages, this)
        adapter.setTotalImageCount(totalImageCount)
        binding.layoutReviewList.rvReviewPhotos.adapter = adapter
    }

    /**
     * This clears the previous product's images before the new product's reviews load.
     */
    private fun clearReviewImages() {
        binding.layoutReviewList.reviewImages = emptyList()
    }

    private fun setReviewMoreListener(reviewCnt: Int) {
        // With zero reviews the click listener is removed, so the review-more binding does
        // nothing.
        if (reviewCnt > 0) {
            binding.layoutReviewList.onClickReviewMore = View.OnClickListener {
                logClickReviewButton()
                EventTracker.logEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                    bundleOf("ui_name" to "review_header_review_more_btn", "item_id" to productId)
                )
                val intent = createProductReviewIntent.create(requireContext(), productId)
                requireContext().startActivity(intent)
            }
        } else {
            binding.layoutReviewList.onClickReviewMore = null
        }
    }

    private fun setupListViews() {
        // The orientation 0 is DividerItemDecoration.HORIZONTAL, which matches the horizontal
        // divider drawable.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), 0)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_review_images_horizontal)
        // getDrawable returns null for a missing resource, and setDrawable needs a non-null
        // drawable.
        dividerItemDecoration.setDrawable(divider!!)
        binding.layoutReviewList.rvReviewPhotos.apply {
            addItemDecoration(dividerItemDecoration)
            // The dimension is truncated to whole pixels and applied to both the left and the
            // right of each item.
            val horizontalItemSpace = resources.getDimension(R.dimen.dp_18).toInt()
            addItemDecoration(SpacingItemDecoration(Rect(horizontalItemSpace, 0, horizontalItemSpace, 0)))
            setHasFixedSize(true)
        }
        // The index (0 or 1) is how the shared click listener knows which bound review a tapped
        // image belongs to.
        setupReviewImageRecycler(
            binding.layoutReviewList.layoutFirstReviewContent.reviewContentImageRecyclerView,
            0
        )
        setupReviewImageRecycler(
            binding.layoutReviewList.layoutSecondReviewContent.reviewContentImageRecyclerView,
            1
        )

        binding.layoutReviewList.layoutFirstReviewContent.reviewContentBody.setOnClickListener {
            val review = firstReview
            if (review != null) {
                EventTracker.logEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                    bundleOf(
                        "ui_name" to "review_item",
                        "index" to 0,
                        "item_id" to productId,
                        "review_id" to review.id
                    )
                )
                val intent = createProductReviewIntent.create(requireContext(), productId)
                intent.putExtra("scroll_active", 0)
                startActivity(intent)
            }
        }
        binding.layoutReviewList.layoutFirstReviewHeader.layoutUserProfile.setOnClickListener {
            val review = firstReview
            if (review != null) {
                EventTracker.logEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "event_name_hint" to "user_review_list_view",
                        "ui_name" to "review_item_user",
                        "index" to 0,
                        "item_id" to review.userId
                    )
                )
                val intent = otherUserReviewIntent.create(requireContext(), review.userId)
                // Assigning flags replaces any flags the factory set on the intent.
                intent.flags = 131072
                startActivity(intent)
            }
        }
        binding.layoutReviewList.layoutFirstReviewHeader.btnMenu.setOnClickListener {
            // Clicks that arrive before any reviews are bound are ignored.
            val review = firstReview ?: return@setOnClickListener
            showReviewMenu(user.userId, review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewHeader.layoutAccuse.btnAccuse.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            accuseReview(user.userId, review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewHeader.btnScrap.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            toggleScrap(user.userId, review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewContent.reviewActions.btnComment.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            openReviewComment(review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewContent.reviewActions.btnLike.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            toggleLike(user.userId, review, 0)
        }
        binding.layoutReviewList.layoutFirstReviewContent.reviewGgomView.root.setOnClickListener {
            val review = firstReview ?: return@setOnClickListener
            EventTracker.logEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "review_item_ggom_info_btn",
                    "index" to 0,
                    "item_id" to review.id
                )
            )
            // The tap is logged even when the review has no ggom info; the popup only opens when
            // it has some.
            review.ggomInfo?.let { ggomInfo ->
                ReviewPopupHelper.showGgomInfo(requireContext(), ggomInfo)
            }
        }

        binding.layoutReviewList.layoutSecondReviewContent.reviewContentBody.setOnClickListener {
            val review = secondReview
            if (review != null) {
                EventTracker.logEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW,
                    bundleOf(
                        "ui_name" to "review_item",
                        "index" to 1,
                        "item_id" to productId,
                        "review_id" to review.id
                    )
                )
                val intent = createProductReviewIntent.create(requireContext(), productId)
                intent.putExtra("scroll_active", 1)
                startActivity(intent)
            }
        }
        binding.layoutReviewList.layoutSecondReviewHeader.layoutUserProfile.setOnClickListener {
            val review = secondReview
            if (review != null) {
                EventTracker.logEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "event_name_hint" to "user_review_list_view",
                        "ui_name" to "review_item_user",
                        "index" to 1,
                        "item_id" to review.userId
                    )
                )
                val intent = otherUserReviewIntent.create(requireContext(), review.userId)
                intent.flags = 131072
                startActivity(intent)
            }
        }
        binding.layoutReviewList.layoutSecondReviewHeader.btnMenu.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            showReviewMenu(user.userId, review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewHeader.layoutAccuse.btnAccuse.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            accuseReview(user.userId, review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewHeader.btnScrap.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            toggleScrap(user.userId, review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewContent.reviewActions.btnComment.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            openReviewComment(review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewContent.reviewActions.btnLike.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            toggleLike(user.userId, review, 1)
        }
        binding.layoutReviewList.layoutSecondReviewContent.reviewGgomView.root.setOnClickListener {
            val review = secondReview ?: return@setOnClickListener
            EventTracker.logEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to "review_ggom_information_view",
                    "index" to 1,
                    "item_id" to review.id
                )
            )
            review.ggomInfo?.let { ggomInfo ->
                ReviewPopupHelper.showGgomInfo(requireContext(), ggomInfo)
            }
        }
    }

    private fun setupReviewImageRecycler(recyclerView: RecyclerView, reviewIndex: Int) {
        // The inset is 60 dp before the first item and 16 dp after the last, with 12 dp between
        // items. All values are converted with toPx.
        val spacingRect = Rect(60.toPx(), 0, 16.toPx(), 0)
        val spacingPx = 12.toPx()
        recyclerView.addItemDecoration(SpacingItemDecoration(spacingRect, spacingPx))
        val adapter = ReviewImageAdapter(
            requireContext(),
            ArrayList(),
            object : ReviewImageAdapter.OnItemClickListener {
                // reviewIndex!! relies on setReviewIndex having been called at setup, which gives
                // the value 0 or 1. images[imagePosition] needs the adapter position to be a valid
                // index into the review's images.
                override fun onItemClick(adapter: ReviewImageAdapter, reviewIndex: Int?, imagePosition: Int) {
                    val context = requireContext()
                    // Reviews are read at click time, so the gallery always opens the review bound
                    // right now, not the one bound when this listener was created.
                    val reviews = binding.layoutReviewList.reviews
                    if (reviews != null) {
                        val review = reviews.getOrNull(reviewIndex!!)
                        if (review != null) {
                            val images = review.images
                            val intent = createReviewPhotoGallerySlideIntent.create(
                                context,
                                images[imagePosition].url,
                                position = imagePosition,
                                encryptedProductId = review.encryptedProductId,
                                reviewId = review.id,
                                images = images.map { it.toReviewImage(review.id) }
                            )
                            startActivity(intent)
                            EventTracker.logEvent(
                                context,
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf(
                                    "event_name_hint" to "review_photo_view",
                                    "ui_name" to "review_item_photo_item",
                                    "index" to "$reviewIndex:$imagePosition",
                                    "item_id" to review.id
                                )
                            )
                        }
                    }
                }
            }
        )
        adapter.setReviewIndex(reviewIndex)
        recyclerView.adapter = adapter
    }

    fun logClickReviewButton() {
        AppsFlyerLib.getInstance().logEvent(
            requireContext(),
            "click_review_btn",
            mapOf("af_content_id" to productDetailViewModel.productId.value)
        )
    }

    private fun logProductInfoClick(productId: Int) {
        EventTracker.logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "renewal_product_info", "item_id" to productId)
        )
    }

    private fun logProductInfoMessageClick(productId: Int) {
        EventTracker.logEvent(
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
        EventTracker.logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "renewal_product_info_message")
        )
    }

    /**
     * Only the first review's content view is tracked. If it becomes visible before the product
     * has loaded, brazeProduct is still null and nothing is logged.
     */
    fun setupImpression() {
        val view = binding.layoutReviewList.layoutFirstReviewContent
        trackImpression(view) { _: View ->
            val brazeProduct = reviewViewModel.brazeProduct
            if (brazeProduct != null) {
                myBraze.logProductReviewImpression(
                    requireContext(),
                    brazeProduct.categoryName,
                    brazeProduct.brandName,
                    brazeProduct.productName,
                    brazeProduct.productId
                )
            }
        }
    }

    fun openReviewComment(review: Review, position: Int) {
        val reviewId = review.id
        EventTracker.logEvent(
            requireContext(),
            AnalyticsLogger.EventName.REVIEW_VIEW,
            bundleOf("ui_name" to "review_item_comment", "index" to position, "item_id" to reviewId)
        )
        val intent = createReviewDetailIntent.create(requireContext(), reviewId, scrollToComment = true)
        // Assigning flags replaces any flags the factory set on the intent.
        intent.flags = 131072
        startActivity(intent)
    }

    fun showReviewMenu(userId: String, review: Review, position: Int) {
        val reviewId = review.id
        val reviewUserId = review.userId
        val reviewEncryptedProductId = review.encryptedProductId
        EventTracker.logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "review_item_menu_btn", "index" to position, "item_id" to reviewId)
        )
        ReviewPopupHelper.showReviewMenu(
            requireActivity(),
            userId,
            reviewUserId,
            object : ReviewMenuDialog.OnMenuClickListener {
                override fun onEdit() {
                    // The edit attempt is logged before the permission check, so refused attempts
                    // are counted too.
                    EventTracker.logEvent(
                        requireContext(),
                        AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                        bundleOf(
                            "ui_name" to "review_item_edit_btn",
                            "index" to position,
                            "review_id" to reviewId
                        )
                    )
                    if (ReviewPopupHelper.canEdit(requireContext(), userId, reviewUserId)) {
                        // Ggom reviews open their own write flow, keyed by product and review.
                        // Other reviews are opened by review id alone.
                        val intent = if (review.isGgom) {
                            ggomReviewWriteIntent.create(requireContext(), reviewEncryptedProductId, reviewId)
                        } else {
                            createReviewWriteIntent.create(requireContext(), reviewId = review.id)
                        }
                        startActivity(intent)
                    }
                }

                override fun onDelete() {
                    EventTracker.logEvent(
                        requireContext(),
                        AnalyticsLogger.EventName.UI_CLICK,
                        bundleOf(
                            "event_name_hint" to "review_remove",
                            "ui_name" to "review_item_remove_btn",
                            "item_id" to reviewId
                        )
                    )
                    if (ReviewPopupHelper.canDelete(requireContext(), userId, reviewUserId)) {
                        // Ggom reviews are never deleted from this screen; the user only gets a
                        // message.
                        if (review.isGgom) {
                            MessageDialog(requireContext())
                                .setMessage(getString(R.string.ggom_review_do_not_delete))
                                .show()
                        } else {
                            ReviewPopupHelper.showDeleteConfirm(requireContext()) {
                                reviewListViewModel.deleteReview(reviewId, reviewEncryptedProductId)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The dialog is built on the first call only and reused after that. The impression is logged
     * on every show.
     */
    private fun showOriginProductDialog(productId: Int) {
        if (originProductDialog == null) {
            originProductDialog = AlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.origin_product_title))
                .setMessage(getString(R.string.origin_product_message))
                .setPositiveButton(getString(R.string.show_origin_product)) { _, _, _ ->
                    logProductInfoMessageClick(productId)
                    val intent = createProductDetailIntent.create(requireContext(), productId)
                    startActivity(intent)
                }
                .setNegativeButton(getString(R.string.close)) { dialog, _, _ ->
                    dialog.dismiss()
                }
        }
        logProductInfoMessageImpression()
        originProductDialog?.show()
    }

    fun toggleLike(userId: String, review: Review, position: Int) {
        val reviewId = review.id
        val reviewUserId = review.userId
        // The event is logged before the canLike check, so attempts that are not allowed are
        // logged as well.
        if (review.isLiked) {
            EventTracker.logEvent(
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
            EventTracker.logEvent(
                requireContext(),
                AnalyticsLogger.EventName.REVIEW_LIKE,
                bundleOf("index" to position, "item_id" to reviewId)
            )
        }
        if (ReviewPopupHelper.canLike(requireContext(), userId, reviewUserId)) {
            val progress = LoadingSpinnerDialog.show(requireActivity())
            // likeReview receives the review's current liked state, while scrapReview below
            // receives the target state (!isScrapped). Keep each call site matched to what its
            // view model method expects.
            reviewListViewModel.likeReview(reviewId, review.isLiked).observe(viewLifecycleOwner) { result ->
                progress.dismiss()
                ReviewPopupHelper.handleLikeResult(result) {
                    // On success this rebinds from reviewViewModel.reviewIds. ReviewCache then
                    // supplies the updated review, so the like and scrap state and the count
                    // refresh without a reload.
                    bindReviews(reviewViewModel.reviewIds)
                }
            }
        }
    }

    fun toggleScrap(userId: String, review: Review, position: Int) {
        val reviewId = review.id
        val reviewUserId = review.userId
        if (review.isScrapped) {
            EventTracker.logEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to "review_scrap_remove",
                    "ui_name" to "review_item_scrap_remove_btn",
                    "index" to position,
                    "item_id" to review.id
                )
            )
        } else {
            EventTracker.logEvent(
                requireContext(),
                AnalyticsLogger.EventName.REVIEW_SCRAP,
                bundleOf("index" to position, "item_id" to review.id)
            )
        }
        if (ReviewPopupHelper.canScrap(requireContext(), userId, reviewUserId)) {
            // The spinner is dismissed on the first result, before that result is handled.
            val progress = LoadingSpinnerDialog.show(requireActivity())
            reviewListViewModel.scrapReview(reviewId, !review.isScrapped).observe(viewLifecycleOwner) { result ->
                progress.dismiss()
                ReviewPopupHelper.handleScrapResult(requireContext(), result) {
                    bindReviews(reviewViewModel.reviewIds)
                }
            }
        }
    }

    fun accuseReview(userId: String, review: Review, position: Int) {
        val activity = requireActivity()
        val reviewId = review.id
        val reviewUserId = review.userId
        EventTracker.logEvent(
            activity,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "review_item_accuse_btn", "index" to position, "item_id" to reviewId)
        )
        // The reasons are only loaded after canAccuse passes. The id handed to the block is the
        // one the accusation is filed under.
        if (AccuseHelper.canAccuse(activity, userId, reviewUserId)) {
            // Loads the accuse reasons, then lets the user pick one of them
            fun loadAccuseReasons(
                activity: Activity,
                reviewId: Int,
                block: (Int, List<AccuseReason>) -> Unit
            ) {
                reviewListViewModel.accuseReasons.observe(viewLifecycleOwner) { result ->
                    AccuseHelper.handleAccuseReasons(activity, reviewId, result) { id, reasons ->
                        block(id, reasons)
                    }
                }
            }
            loadAccuseReasons(activity, reviewId) { id, reasons ->
                AccuseHelper.showAccuseReasons(activity, reasons) { reason ->
                    reviewListViewModel.accuseReview(id, reason)
                }
            }
        }
    }

    /**
     * encryptedProductId is set by the time this runs, because the photo adapter is only created
     * after reviewProduct has emitted and the reviews have loaded.
     */
    override fun onPhotoClick(reviewImageUrl: ReviewImage, position: Int) {
        EventTracker.logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "review_photo_view",
                "ui_name" to "review_photo_item",
                "index" to position
            )
        )
        startActivity(
            createReviewPhotoGallerySlideIntent.create(
                requireContext(),
                reviewImageUrl.url,
                reviewImageUrl.id,
                position,
                encryptedProductId,
                null
            )
        )
    }

    override fun onMoreClick() {
        EventTracker.logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "review_photo_item_more_btn")
        )
        // As in onPhotoClick, this relies on reviewProduct having emitted before the photo adapter
        // exists.
        startActivity(createReviewPhotoGalleryIntent.create(requireContext(), encryptedProductId))
    }

    companion object

    /**
     * This is declared as a fun interface so reviewListener can be written as a lambda.
     */
    fun interface ReviewItemListener {
        fun onProductInfoClick(productId: Int)
    }
}
