/*
 * Shows one review and its comment thread in a single ListView: the review is a header view bound
 * through ReviewDetailBinding, and the comments are rows of a CommentAdapter filled page by page.
 * handleIntent reads the launch extras and calls fetchReview, which stores the review in
 * ReviewCache, binds the header and starts loading comments; the reviewLiveData observer appends
 * each page and then scrolls to a requested comment or to the comment section. The comment box
 * posts through the view model, with an optional reply target kept in the tag of binding.layout,
 * and commentLiveData inserts the new row. The header buttons share one click listener that
 * dispatches by view id to follow, like, scrap, report and menu actions. A blocked flag in
 * ReviewCache, set in onPause and cleared in onResume, drives a header refresh from the cache, and
 * CreateIntent builds the intent whose extras handleIntent reads.
 */
package kr.co.dralero.valrazo.presentation.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.appsflyer.AppsFlyerLib
import app.databinding.ReviewDetailBinding
import app.databinding.SearchListBinding
import app.product.model.CommentEntity
import javax.inject.Inject
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration as CommentItemDecoration
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import app.model2.Accuse
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector
import kr.co.dralero.valrazo.presentation.common.popup.ItemSelectPopup
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener as setOnImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.review.view.CommentAdapter
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel
import kr.co.dralero.valrazo.presentation.util.FollowManager
import kr.co.dralero.valrazo.presentation.util.InputValidator
import kr.co.dralero.valrazo.presentation.util.PaginationScrollListener
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.focusAndShowKeyboard
import kr.co.dralero.valrazo.presentation.util.buildTitleText as highlightedBadContent
import kr.co.dralero.valrazo.presentation.util.buildContentText as highlightedGoodContent
import kr.co.dralero.valrazo.presentation.util.buildReviewCountTextOf as reviewInfoText
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showResourceAlert
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.ErrorLogger
import review3.toReviewImageWithId as toGalleryImage
import review3.toReviewImageWithoutId as toImageUiModel
import review2.Review
import navigation.CreateReviewDetailIntent
import app.navigation.ListNavigator
import app.navigation.ReviewWriteIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.ProductSearchIntentFactory
import app.navigation.SearchFilterIntentFactory
import app.navigation.TagIntentFactory
import kr.co.dralero.valrazo.R

/**
 * Hosts the review detail screen and also serves as the CommentPolicy and ListSelector passed to
 * the popup and report helpers.
 */
class ReviewDetailActivity : ReviewDetailBaseActivity(), CommentPolicy, ListSelector {

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createReviewPhotoGallerySlideIntent: SearchFilterIntentFactory

    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    @Inject
    lateinit var ggomReviewWriteIntent: ProductSearchIntentFactory

    @Inject
    lateinit var otherUserReviewIntent: TagIntentFactory

    /**
     * Index of the keyword the screen was opened from, taken from the intent; fetchReview
     * highlights the review text only when it is above 0.
     */
    private var keywordIndex = 0
    /**
     * Id of a comment to scroll to once its page is loaded; 0 means no target, and the
     * reviewLiveData observer sets it back to 0 once the comment is found or the pages run out.
     */
    private var commentId = 0
    /**
     * Guards against double submission: submitComment sets it, and it is cleared by the like and
     * delete result observers or by failed validation.
     */
    private var isSubmitting = false

    /**
     * Binding of the activity layout, holding the list, the comment input, the submit image and
     * the reply-target bar.
     */
    private lateinit var binding: SearchListBinding
    private val viewModel: ReviewViewModel by viewModels()
    /**
     * The review shown, null until the first successful fetch; fetchReview and onResume set it
     * from ReviewCache, so it is the cached instance for that id.
     */
    private var review: Review? = null
    private var commentAdapter: CommentAdapter? = null

    /**
     * When true and no commentId is pending, the next comments page makes the list jump to the
     * comment section, after which the flag is cleared.
     */
    private var forceToScroll = false

    /**
     * Binding of the header view added to the list; it must be inflated before any code that binds
     * review data, which onCreate guarantees by inflating it before handleIntent runs.
     */
    private lateinit var reviewDetailBinding: ReviewDetailBinding
    /**
     * Makes the first onResume after onCreate skip the cache refresh, because onCreate has just
     * started a fresh fetch.
     */
    private var skipOnResumeOnce = false
    /**
     * Follow state helper; its change callback, set in onCreate, updates the header, and it is
     * refreshed on later resumes and stopped in onDestroy.
     */
    private val dataLoader = FollowManager(this)

    /**
     * Shared loading dialog; the loadingLiveData observer creates it on demand, while postComment
     * and the delete dialog replace it, so the observer shows or dismisses whichever instance was
     * assigned last.
     */
    private var loadingSpinner: LoadingSpinnerDialog? = null

    // Loads the next page of comments when the list is scrolled to the end
    private val pagination: PaginationScrollListener = object : PaginationScrollListener() {
        // The current item count is used as the offset of the next page, so a list holding 20
        // comments asks for comments from offset 20.
        override fun onLoadMore(currentItemCount: Int) {
            review?.let {
                loadReviews(it.reviewId, currentItemCount)
            }
        }
    }

    /**
     * Screen name kept as a public constant of this screen.
     */
    val screenName: String = "review"

    // Reloads the review after it was modified
    private val reviewWriteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK from the write screen triggers a reload; any other result
                // leaves the shown review as it is.
                review?.let {
                    fetchReview(it.reviewId)
                }
            }
        }

    /**
     * Single listener for every header button, routed by view id in onViewClick.
     */
    private val onClickListener = View.OnClickListener { view -> onViewClick(view) }

    /**
     * Wires all view-model observers; onCreate calls it after the adapter and header exist and
     * before handleIntent, so the first results find both ready.
     */
    private fun setUpViewModel() {
        // Each emission is one page of comments, already appended when the scroll logic below
        // runs.
        viewModel.reviewLiveData.observe(this) { comments ->
            if (comments.isNotEmpty()) {
                commentAdapter?.addAll(comments)
            }

            // Scroll to the comment requested by the intent, loading more pages until it shows up
            if (commentId > 0) {
                var matchedPosition = -1
                for (index in comments.indices) {
                    if (commentId == comments[index].commentId) {
                        // The page sits at the end of the adapter, so its first row is at count
                        // minus page size; with 40 rows after adding a 20-row page and a match at
                        // index 5, the position is 40 - 20 + 5 = 25.
                        matchedPosition = (commentAdapter?.count
                            ?: 0) - comments.size + index
                        break
                    }
                }
                if (matchedPosition >= 0) {
                    this.commentId = 0
                    val listView = binding.list
                    // List positions include the header view, so the header count is added to the
                    // adapter position.
                    listView.setSelection(matchedPosition + listView.headerViewsCount)
                } else if (comments.isNotEmpty()) {
                    // The target comment is not in this page, so the next page is requested from
                    // the current count. This repeats page by page until the comment shows up or
                    // an empty page ends the search.
                    val currentItemCount = commentAdapter?.count ?: 0
                    review?.let {
                        loadReviews(it.reviewId, currentItemCount)
                    }
                } else {
                    // An empty page means no more comments, so the search for the target comment
                    // stops without scrolling.
                    this.commentId = 0
                }
            } else if (forceToScroll) {
                forceToScroll = false
                scrollToCommentsSection()
            }

            // Marks the pagination listener idle so the next scroll to the end can request another
            // page.
            pagination.finish()
        }
        // Besides showing the submit_reply toast on true, this observer releases the isSubmitting
        // guard whatever the value.
        viewModel.getLikeLiveData().observe(this) {
            if (it) {
                ToastUtil.show(this, R.string.submit_reply)
            }
            isSubmitting = false
        }
        viewModel.commentLiveData.observe(this) { comment ->
            var index = 0
            // The reply target is read when the new comment arrives, so if it was cleared in the
            // meantime the comment is inserted at the top.
            val replyTo = binding.layout.tag as CommentEntity?
            if (replyTo != null) {
                // Insert a reply after the last reply of the comment it answers
                var position = (commentAdapter?.getPosition(replyTo) ?: 0) + 1
                val itemCount = commentAdapter?.count ?: 0
                while (position < itemCount) {
                    val commentEntity = commentAdapter?.getItem(position)!!
                    // For example, replying to the row at position 2, with rows 3 and 4 not
                    // matching and row 5 matching, gives index 5.
                    if (commentEntity.commentId == commentEntity.replyTo) {
                        break
                    }
                    position++
                }
                index = position
            }

            commentAdapter?.insert(comment, index)

            val listView = binding.list
            listView.setSelection(index + listView.headerViewsCount)
            // Clearing the input also drops the reply target, so the next comment is not treated
            // as a reply.
            clearCommentInput()

            review?.let { review ->
                review.incrementCommentCount()
                reviewDetailBinding.commentCount = review.commentCount
            }
        }
        viewModel.scrapStatusLiveData.observe(this) { commentItem ->
            commentAdapter?.remove(commentItem)
            review?.let { review ->
                review.decrementCommentCount()
                reviewDetailBinding.commentCount = review.commentCount
            }
        }
        viewModel.getDeleteLiveData().observe(this) { success ->
            if (success) {
                ToastUtil.show(this, R.string.reply_delete_complete)
            } else {
                ToastUtil.show(this, R.string.reply_to_cannot_delete)
            }

            // Releases the isSubmitting guard after a delete result, success or not.
            isSubmitting = false
        }
        viewModel.loadingLiveData.observe(this) { visible ->
            if (loadingSpinner == null) {
                loadingSpinner = LoadingSpinnerDialog(this)
            }

            if (visible) {
                loadingSpinner?.let {
                    it.show()
                }
                // Returns early so that a shown dialog is not dismissed in the same call.
                return@observe
            }

            loadingSpinner?.let {
                it.dismiss()
            }
        }
    }

    override fun onBackPressed() {
        // When exitWithoutConfirm shows the discard dialog the back press is consumed here, and
        // finishing is left to that dialog.
        if (exitWithoutConfirm()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else so that the first onResume, which follows onCreate, skips the
        // cache refresh.
        skipOnResumeOnce = true
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_review_detail, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        initToolbar()
        AppsFlyerLib.getInstance().logEvent(this, "view_review", null)
        // Gets the list of user ids whose follow state changed and updates the header only if the
        // review's writer is among them.
        dataLoader.setOnFollowChanged { userIdList ->
            val match = userIdList.firstOrNull { it == review?.userId }

            match?.let { userId ->
                val followed = FollowManager.isFollowing(userId)

                // The follow state is written to the review object as well as the header, so later
                // clicks on the follow button read the new value.
                review?.isFollowed = followed

                reviewDetailBinding.setIsFollowed(followed)
            }
        }

        reviewDetailBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.header_review_detail, null, false)
        // The header's viewModel variable receives the current user rather than the
        // ReviewViewModel.
        reviewDetailBinding.viewModel = viewModel.getCurrentUser()
        reviewDetailBinding.contentLayout.labelsLayout.setIsDetail(true)
        initHeaderListeners()
        // The header is added as a non-selectable list header; its presence is why list positions
        // are offset by headerViewsCount elsewhere.
        binding.list.addHeaderView(reviewDetailBinding.root, null, false)

        val adapter = CommentAdapter(
            this,
            ArrayList(),
            object : CommentAdapter.CommentActionListener {
                override fun onImageClick(v: View?, item: CommentEntity?, position: Int) {
                    // Opens the commenter's screen; the non-null item is required, and
                    // REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                    // new one.
                    val intent = otherUserReviewIntent.createIntent(this@ReviewDetailActivity, item!!.userId)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                }

                override fun onMoreClick(v: View?, item: CommentEntity?, position: Int) {
                    showCommentMenu(item!!)
                }

                override fun onReplyClick(v: View?, item: CommentEntity?, position: Int) {
                    showReplyTarget(item!!)
                }
            }
        )
        commentAdapter = adapter

        binding.list.adapter = adapter
        // The pagination listener needs the adapter to know the current item count when it
        // triggers onLoadMore.
        pagination.setAdapter(adapter)
        binding.list.setOnScrollListener(pagination)
        // The reply-target bar stays hidden until showReplyTarget sets a target.
        binding.layout.visibility = View.GONE

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Only the submit button image reacts to the input, switching between the on and off
            // drawables by whether any text is present.
            override fun afterTextChanged(editable: Editable?) {
                val hasText = editable != null && editable.isNotEmpty()
                binding.image.setImageResource(if (hasText) R.drawable.btn_comment_on else R.drawable.btn_comment_off)
            }
        })
        binding.searchInput.setOnKeyListener { view, keyCode, event ->
            onCommentKeyPressed(
                view,
                keyCode,
                event
            )
        }

        binding.image.setOnClickListener { onCommentSubmitClicked(it) }
        setUpViewModel()
        // Intent handling runs last, once the adapter, header and observers are ready for the
        // results of fetchReview.
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        dataLoader.stop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent reloads the whole screen for the new review id, and the list is reset to
        // the top.
        handleIntent(intent)
        binding.list.setSelection(0)
        AppsFlyerLib.getInstance().logEvent(this, "view_review", null)
    }

    override fun onPause() {
        super.onPause()
        // Marks the cached review as possibly changed while this screen is in the background;
        // onResume reads the flag.
        ReviewCache.setReviewBlocked(true)
    }

    override fun onResume() {
        super.onResume()

        // The first resume after onCreate only consumes the skip flag, leaving the cache check and
        // the follow refresh for later resumes.
        if (skipOnResumeOnce) {
            skipOnResumeOnce = false
        } else {
            // Only while the blocked flag set in onPause is still on is the header refreshed from
            // the cache; a missing current review is logged and reported as a data failure.
            if (ReviewCache.getReviewBlocked()) {
                val currentReview = review
                if (currentReview == null) {
                    ErrorLogger.logException(Exception("Review data is gone."))
                    showResourceAlert(R.string.data_receive_fail)
                    return
                }
                review = ReviewCache.getReview(currentReview.reviewId)
                // A null result means the cache no longer holds the review, which is reported as
                // already deleted.
                if (review == null) {
                    showResourceAlert(R.string.review_already_delete)
                } else {
                    review?.let { rv ->
                        reviewDetailBinding.setIsFollowed(rv.isFollowed)
                        reviewDetailBinding.setIsLiked(rv.isLiked)
                        reviewDetailBinding.setLikeCount(rv.likeCount)
                        reviewDetailBinding.commentCount = rv.commentCount
                    }
                    // Applies the changed binding values now instead of on the next frame.
                    reviewDetailBinding.executePendingBindings()
                }
            }
            dataLoader.refresh()
        }

        // Cleared on every resume, so the flag is only on between onPause and the next onResume.
        ReviewCache.setReviewBlocked(false)
    }

    /**
     * No Toolbar view is provided; the top bar is drawn in a Compose view by initToolbar.
     */
    override val toolbar: Toolbar?
        get() = null

    /**
     * A null intent or missing extras leave every value at 0 or false, so the review id 0 is
     * fetched and no comment is targeted.
     */
    private fun handleIntent(intent: Intent?) {
        var reviewId = 0
        if (intent != null) {
            reviewId = intent.getIntExtra("reviewId", 0)
            commentId = intent.getIntExtra("commentId", 0)
            keywordIndex = intent.getIntExtra("keywordIndex", 0)
            forceToScroll = intent.getBooleanExtra("forceToScroll", false)
        }
        fetchReview(reviewId)
        // Screen extras are rebuilt with the new review id on each intent.
        extras = bundleOf("screen_item_id" to reviewId)
    }

    private fun fetchReview(reviewId: Int) {
        // Clears the comments at once so that rows of the previous review are not shown while the
        // new one loads.
        commentAdapter?.clear()
        viewModel.loadReviewDetail(reviewId).observe(this) { result ->
            if (result.isSuccess) {
                // A successful result must carry a review; checkNotNull throws otherwise.
                val loadedReview = checkNotNull(result.getOrNull())
                ReviewCache.addReview(loadedReview)
                // The review is taken back from the cache rather than used as loaded, so this
                // screen and the cache share the instance stored for that id.
                review = ReviewCache.getReview(loadedReview.reviewId)
                // The total comment count lets the pagination listener tell when all pages are
                // loaded.
                pagination.setTotalCount(loadedReview.commentCount)
                loadReviews(loadedReview.reviewId, 0)

                val headerBinding = reviewDetailBinding
                headerBinding.setKeywordIndex(keywordIndex)
                headerBinding.setReviewItem(loadedReview)
                // Header images are mapped to UI models without ids, while the gallery click later
                // maps the same images with the review id.
                headerBinding.setImages(loadedReview.images.map { it.toImageUiModel() })
                headerBinding.setIsMine(loadedReview.isWrittenBy(viewModel.getCurrentUserId()))
                headerBinding.setIsFollowed(loadedReview.isFollowed)
                headerBinding.setReviewInfo(loadedReview.reviewInfoText(this))
                headerBinding.setIsScrapped(loadedReview.isScrapped)
                headerBinding.setIsLiked(loadedReview.isLiked)
                headerBinding.setLikeCount(loadedReview.likeCount)
                headerBinding.commentCount = loadedReview.commentCount

                // Highlight the keyword the review was opened from
                var goodContent: CharSequence? = loadedReview.goodText
                var badContent: CharSequence? = loadedReview.badText
                // Plain good and bad texts are shown unless the screen was opened from a keyword,
                // when the highlighted versions built by the util functions are used.
                if (headerBinding.keywordIndex > 0) {
                    goodContent = loadedReview.highlightedGoodContent(this, false)
                    badContent = loadedReview.highlightedBadContent(this, false)
                }
                headerBinding.contentLayout.setGoodContent(goodContent)
                headerBinding.contentLayout.setBadContent(badContent)
                headerBinding.executePendingBindings()
            } else {
                showDataReceiveFailAlert()
            }
        }
    }

    private fun onViewClick(v: View) {
        // Clicks before the review has loaded are ignored.
        val currentReview = review ?: return
        val currentUserId = viewModel.getCurrentUserId()
        val targetUserId = currentReview.userId
        val reviewId = currentReview.reviewId

        when (v.id) {
            R.id.review_detail_writer_follow -> {
                val bundle = Bundle().apply {
                    putString("event_name_hint", "user_review_list_view")
                    putString("ui_name", "header_user")
                    putString("item_id", targetUserId)
                }
                EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundle)
                val intent = otherUserReviewIntent.createIntent(this, targetUserId)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }

            R.id.review_writer_follow_button -> {
                // A refused check returns without any request; otherwise the follow or unfollow
                // request matches the review's current follow state.
                if (!ReviewPopupHelper.canLikeOtherReview(this, currentUserId, targetUserId)) {
                    return
                } else {
                    val spinner = LoadingSpinnerDialog.create(this)

                    if (currentReview.isFollowed) {
                        viewModel.unfollowUser(dataLoader, targetUserId)
                    } else {
                        viewModel.followUser(dataLoader, targetUserId)
                    }.observe(this) { result ->
                        spinner.dismiss()
                        if (!result.isSuccess) {
                            ToastUtil.show(this, R.string.data_receive_fail)
                        }
                    }
                }
            }

            R.id.review_detail_product -> {
                // Opens the product screen with the encrypted product id, and the click is logged
                // with the numeric product index.
                val intent = createProductDetailIntent.openNamedList(
                    this,
                    currentReview.encryptedProductId,
                    null,
                    null,
                    false
                )
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)

                val bundle = Bundle().apply {
                    putString("item_type", "product")
                    putInt("item_id", currentReview.productIndex)
                }
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.PRODUCT_CLICK,
                    bundle
                )
            }

            R.id.review_product_menu_image_view -> showReviewMenuDialog(
                currentUserId,
                targetUserId,
                reviewId,
                currentReview
            )

            // Reporting is offered only when the review is not the user's own; the reasons are
            // loaded and passed to showReviewAccuseReasons with the review id as target.
            R.id.review_rating_accuse -> if (AccuseHelper.checkNotMyReview(
                    this,
                    currentUserId,
                    targetUserId
                )
            ) {
                viewModel.loadScrapReviews().observe(this) { result ->
                    AccuseHelper.loadAccuseReasons(
                        this,
                        reviewId,
                        result,
                        object : ListSelector.SelectionListener {
                            override fun onSelected(targetId: Int, reasons: List<Accuse>) {
                                showReviewAccuseReasons(targetId, reasons)
                            }
                        }
                    )
                }
            }

            R.id.review_product_scrap -> if (ReviewPopupHelper.checkCanLikeReview(
                    this,
                    currentUserId,
                    targetUserId
                )
            ) {
                val spinner = LoadingSpinnerDialog.create(this)
                // The request carries the new scrap state, the opposite of the current one.
                viewModel.fetchReviewScrapStatus(reviewId, !currentReview.isScrapped)
                    .observe(this) { result ->
                        spinner.dismiss()
                        if (!result.isSuccess) {
                            showDataReceiveFailAlert()
                        }
                    }
            }

            // The popup opens only when the review has a checking message.
            R.id.review_labels_check -> currentReview.checkingPopupMsg?.let {
                ReviewPopupHelper.showCheckingReviewPopup(this, it)
            }

            R.id.review_ggom_view -> {
                val bundle = Bundle().apply {
                    putString("ui_name", "review_item_ggom_info_btn")
                    putInt("item_id", reviewId)
                }
                EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundle)

                // The popup opens only when the review has ggom text.
                currentReview.aboutGgomText?.let {
                    ReviewPopupHelper.showGgomPopup(this, it)
                }
            }

            R.id.review_actions_like -> {
                val bundle = Bundle().apply {
                    putInt("item_id", reviewId)
                }
                // The analytics event is logged before the permission check, so it is recorded
                // even when the like is refused.
                if (currentReview.isLiked) {
                    bundle.putString("ui_name", "like_remove_btn")
                    bundle.putString("event_name_hint", "review_like_remove")
                    EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundle)
                } else {
                    EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.REVIEW_LIKE, bundle)
                }

                if (ReviewPopupHelper.canLikeReview(this, currentUserId, targetUserId)) {
                    val spinner = LoadingSpinnerDialog.create(this)
                    // Unlike the scrap request, this one passes the current like state.
                    viewModel.fetchReviewLikeStatus(reviewId, currentReview.isLiked)
                        .observe(this) { result ->
                            spinner.dismiss()
                            if (!result.isSuccess) {
                                showDataReceiveFailAlert()
                            }
                        }
                }
            }
        }
    }

    /**
     * With no comments, the last header is placed with a negative top offset equal to header
     * height minus list height, so the header's bottom meets the list's bottom; for a 1500 px
     * header in a 1000 px list the offset is -500. With comments, the first comment row is
     * selected.
     */
    fun scrollToCommentsSection() {
        val headerCount = binding.list.headerViewsCount
        if ((commentAdapter?.count
                ?: 0) == 0
        ) {
            val headerHeight = reviewDetailBinding.root.height
            val listViewHeight = binding.list.height
            val headerVisibleHeight = headerHeight - listViewHeight
            binding.list.setSelectionFromTop(headerCount - 1, -headerVisibleHeight)
        } else {
            binding.list.setSelection(headerCount)
        }
    }

    /**
     * Binds the header's image list and every header click and impression hook; onCreate calls it
     * once before the header is added to the list.
     */
    fun initHeaderListeners() {
        val imageListView = reviewDetailBinding.contentLayout.imageList
        // The decoration receives a Rect of 56 dp, 0, 16 dp, 0 and a 12 dp value, all converted to
        // pixels.
        imageListView.addItemDecoration(
            CommentItemDecoration(
                Rect(
                    dpToPixels(56),
                    0,
                    dpToPixels(16),
                    0
                ),
                dpToPixels(12)
            )
        )
        imageListView.adapter =
            ReviewImageAdapter(
                this,
                ArrayList(),
                object : ReviewImageAdapter.OnReviewImageClickListener {
                    override fun onReviewImageClicked(adapter: ReviewImageAdapter, item: Int?, position: Int) {
                        // The clicked position indexes the current review's images, which are also
                        // mapped with the review id into the gallery's image list.
                        val currentReview = review ?: return

                        val context = this@ReviewDetailActivity
                        val bundle = Bundle().apply {
                            putString("event_name_hint", "review_photo_view")
                            putString("ui_name", "review_photo_item")
                            putInt("index", position)
                            putInt("item_id", currentReview.reviewId)
                        }
                        EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.UI_CLICK, bundle)

                        startActivity(
                            createReviewPhotoGallerySlideIntent.createIntent(
                                context,
                                currentReview.images[position].origin,
                                currentReview.reviewId,
                                position,
                                currentReview.encryptedProductId,
                                currentReview.reviewId,
                                null,
                                null,
                                null,
                                currentReview.images.map { it.toGalleryImage(currentReview.reviewId) }
                            )
                        )
                    }
                }
            )
        reviewDetailBinding.writerLayout.root.setOnClickListener(onClickListener)
        reviewDetailBinding.writerLayout.followButton.setOnClickListener(onClickListener)
        reviewDetailBinding.ratingLayout.accuseButton.setOnClickListener(onClickListener)
        reviewDetailBinding.ratingLayout.productMenu.menuButton.setOnClickListener(onClickListener)
        reviewDetailBinding.ratingLayout.scrapButton.setOnClickListener(onClickListener)

        // Logs a product impression when the product row is reported visible, skipped while the
        // header has no review bound.
        reviewDetailBinding.productLayout.root.setOnImpressionListener {
            val review = reviewDetailBinding.reviewItem ?: return@setOnImpressionListener
            logProductImpression(review.productIndex)
        }

        reviewDetailBinding.productLayout.root.setOnClickListener(onClickListener)
        reviewDetailBinding.contentLayout.likeLayout.likeButton.setOnClickListener(onClickListener)
        reviewDetailBinding.contentLayout.ggomLayout.root.setOnClickListener(onClickListener)
        reviewDetailBinding.contentLayout.labelsLayout.checkButton.setOnClickListener(onClickListener)
    }

    fun logProductImpression(productId: Int) {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf("item_id" to productId, "item_type" to "product")
        )
    }

    fun showCommentMenu(comment: CommentEntity) {
        // Menu items depend on ownership: the user's own comment gets only delete; someone else's
        // comment gets report, plus delete when the user wrote the review.
        val popup = ItemSelectPopup(this)

        val items = ArrayList<String>()
        if (viewModel.getCurrentUserId() == comment.userId) {
            items.add(this.getString(R.string.do_delete))
        } else {
            items.add(this.getString(R.string.do_accuse))

            if (viewModel.getCurrentUserId() == review?.userId) {
                items.add(this.getString(R.string.do_delete))
            }
        }

        popup.setItems(items)
        // The comment is kept as the popup tag and read back in the selection callback.
        popup.setTag(comment)
        popup.setListener(object : ItemSelectPopup.OnItemSelectListener {
            override fun onItemSelected(popup: ItemSelectPopup, position: Int) {
                popup.dismiss()

                val target = checkNotNull(popup.getTag() as CommentEntity?)
                val commentUserId = target.userId
                val commentId = target.commentId
                val currentUserId = viewModel.getCurrentUserId()
                val reviewUserId = review?.userId

                // The dispatch mirrors how the items were built: for the review writer, position 0
                // is report and 1 is delete, and in every other case any position is handled as
                // one action.
                when {
                    currentUserId == commentUserId -> {
                        showDeleteCommentDialog(target)
                    }

                    currentUserId == reviewUserId -> {
                        when (position) {
                            0 -> {
                                reportCommentFrom(this@ReviewDetailActivity, currentUserId, commentUserId, commentId)
                            }

                            1 -> {
                                showDeleteCommentDialog(target)
                            }
                        }
                    }

                    else -> {
                        reportCommentFrom(this@ReviewDetailActivity, currentUserId, commentUserId, commentId)
                    }
                }
            }
        })
        popup.show()
    }

    fun showDeleteCommentDialog(comment: CommentEntity) {
        // The comment travels as a dialog parameter and is read back from the data map when the
        // yes button is pressed.
        AlertDialogBuilder(this)
            .putParam("deleteCommentItem", comment)
            .setMessage(R.string.choice_comment_delete)
            .setPositiveButton(
                R.string.valrazo_yes
            ) { dialog, _, data ->
                loadingSpinner = LoadingSpinnerDialog.create(this)
                val commentItem = data["deleteCommentItem"] as CommentEntity?
                if (commentItem != null) {
                    val currentReview = review
                    if (currentReview != null) {
                        // Deletion is requested only when both the comment parameter and the
                        // current review are present; the dialog is dismissed either way.
                        viewModel.updateReviewComment(currentReview.reviewId, commentItem)
                    }
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.valrazo_no) { dialog, _, _ -> dialog.dismiss() }
            .show()
    }

    fun showReviewMenuDialog(
        currentUserId: String,
        reviewUserId: String,
        reviewId: Int,
        review: Review
    ) {
        // The onConfirm callback runs the delete path and onCancel the edit path, each after its
        // own writer check.
        ReviewPopupHelper.showReviewMoreMenu(this, currentUserId, reviewUserId, object : CommentPolicy.ActionCallback {
            override fun onConfirm() {
                val activity = this@ReviewDetailActivity
                if (ReviewPopupHelper.validateReviewWriter(activity, currentUserId, reviewUserId)) {
                    // A review with ggom text cannot be deleted, so only a message is shown.
                    if ((review.aboutGgomText != null)) {
                        MessageDialog(activity)
                            .setMessage(activity.getString(R.string.ggom_review_do_not_delete))
                            .show()
                    } else {
                        ReviewPopupHelper.showDeleteReviewDialog(activity) { _, _, _ ->
                            viewModel.deleteReview(reviewId) { result ->
                                ReviewPopupHelper.deleteReview(activity, result, object : CommentPolicy.CompletionCallback {
                                    // After a delete result the helper calls onCompleted, which
                                    // closes this screen.
                                    override fun onCompleted() = activity.finish()
                                })
                            }
                        }
                    }
                }
            }

            override fun onCancel() {
                val activity = this@ReviewDetailActivity
                if (ReviewPopupHelper.validateReviewAuthor(activity, currentUserId, reviewUserId)) {
                    // A review with ggom text is edited in the ggom write screen, any other in the
                    // regular write screen with the current review id or -1 when none is loaded.
                    val intent = if ((review.aboutGgomText != null)) {
                        ggomReviewWriteIntent.createIntent(activity, review.encryptedProductId, reviewId, null, null, null, 0, null)
                    } else {
                        createReviewWriteIntent.createIntent(
                            activity,
                            null,
                            activity.review?.reviewId ?: -1,
                            false
                        )
                    }
                    // Launching through reviewWriteLauncher makes a RESULT_OK from the write
                    // screen reload this review.
                    reviewWriteLauncher.launch(intent)
                }
            }
        })
    }

    fun reportCommentFrom(
        context: Context,
        userId: String,
        commentUserId: String,
        commentId: Int
    ) {
        // Reporting is offered only for comments of other users; the reasons are loaded and passed
        // to showCommentAccuseReasons with the comment id as target.
        if (AccuseHelper.checkNotMyComment(context, userId, commentUserId)) {
            viewModel.loadUserReviews().observe(this) { result ->
                AccuseHelper.loadAccuseReasons(
                    context,
                    commentId,
                    result,
                    object : ListSelector.SelectionListener {
                        override fun onSelected(targetId: Int, reasons: List<Accuse>) {
                            showCommentAccuseReasons(targetId, reasons)
                        }
                    }
                )
            }
        }
    }

    fun showCommentAccuseReasons(targetId: Int, reasons: List<Accuse>) {
        AccuseHelper.createAccusePopup(this, reasons) { popup, _, position ->
            val reason = popup.getItemText(position)
            AccuseHelper.showAccuseConfirm(this) { _, _, _ ->
                viewModel.accuseReviewComment(checkNotNull(review).reviewId, targetId, reason).observe(this) { result ->
                    AccuseHelper.submitCommentAccuse(this, result, popup)
                }
            }
        }
    }

    private fun showReviewAccuseReasons(targetId: Int, reasons: List<Accuse>) {
        AccuseHelper.createAccusePopup(this, reasons) { popup, _, position ->
            val reason = popup.getItemText(position)
            AccuseHelper.showAccuseConfirm(this) { _, _, _ ->
                viewModel.accuseReview(targetId, reason).observe(this) { result ->
                    AccuseHelper.submitReviewAccuse(this, result, popup)
                }
            }
        }
    }

    /**
     * An offset of 0 starts a fresh list, so the adapter is cleared first; the listener is marked
     * loading here and finished only in the reviewLiveData observer.
     */
    fun loadReviews(reviewId: Int, currentItemCount: Int) {
        if (currentItemCount == 0) {
            commentAdapter?.clear()
        }
        pagination.startLoading()
        // The page of comments is requested with the review id and the offset of the first comment
        // wanted.
        viewModel.deleteReviewComment(reviewId, currentItemCount)
    }

    private fun initToolbar() {
        binding.composeView.setContent {
            HDSTopBar(
                leftItem = TopBarItem.IconButton.BackButton {
                    // The top bar's back button goes through onBackPressed, so unsent text
                    // triggers the same discard prompt.
                    onBackPressed()
                },
                titleItem = TopBarItem.Title.SimpleTitle(stringResource(R.string.review_detail)),
            )
        }
    }

    private fun showReplyTarget(comment: CommentEntity) {
        // The reply target is kept in this view's tag, read by submitComment and the
        // commentLiveData observer, and cleared by clearCommentInput.
        val replyTargetView = binding.layout
        replyTargetView.tag = comment
        binding.emptyText.text = comment.nickName
        replyTargetView.visibility = View.VISIBLE
        // Focus and keyboard are requested after the bar becomes visible, on the next pass of the
        // view's message queue.
        replyTargetView.post { focusAndShowKeyboard(binding.searchInput) }
    }

    fun submitComment() {
        // A request still pending makes further submit taps do nothing.
        if (isSubmitting) return

        val currentReview = review ?: return
        isSubmitting = true

        val comment = binding.searchInput.text?.toString().orEmpty()
        // Invalid input resets the guard right away, since no result observer will clear it.
        if (!InputValidator.isValid(comment)) {
            ToastUtil.show(this, R.string.input_comment)
            isSubmitting = false
            return
        }

        // Only the comment id of the reply target is sent; without a target the comment is posted
        // as a top-level one.
        val replyTo = binding.layout.tag as CommentEntity?
        postComment(currentReview.reviewId, replyTo?.commentId, comment)
    }

    fun postComment(reviewId: Int, replyTo: Int?, comment: String) {
        // The loading dialog is replaced before the request so the loading observer acts on this
        // instance.
        loadingSpinner = LoadingSpinnerDialog.create(this)

        viewModel.postReviewComment(reviewId, replyTo, comment)
    }

    /**
     * Returns false when the input is empty so the caller can close the screen; otherwise shows a
     * discard prompt that finishes on yes and returns true so the caller stops.
     */
    fun exitWithoutConfirm(): Boolean {
        val input = binding.searchInput.text?.toString()
        if (input.isNullOrEmpty()) return false

        AlertDialogBuilder(this)
            .setMessage(R.string.input_comment_cancel)
            .setPositiveButton(R.string.valrazo_yes) { dialog, _, _ ->
                dialog.dismiss()
                finish()
            }
            .setNegativeButton(R.string.valrazo_no) { dialog, _, _ -> dialog.dismiss() }
            .show()
        return true
    }

    fun clearCommentInput() {
        // Resets the input together with the reply target, its name label and the bar's
        // visibility.
        binding.searchInput.setText("")
        val replyTargetView = binding.layout
        replyTargetView.tag = null
        binding.emptyText.text = ""
        replyTargetView.visibility = View.GONE
    }

    private fun onCommentSubmitClicked(v: View) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.REVIEW_COMMENT_WRITE,
            null
        )
        submitComment()
    }

    // Deleting on an empty input cancels the reply target
    private fun onCommentKeyPressed(
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_DEL
        ) {
            // Only a delete key pressed on an empty input drops the reply target; returning false
            // lets the input still handle the key.
            if ((binding.searchInput.text?.length ?: 0) < 1) {
                clearCommentInput()
            }
        }
        return false
    }

    companion object

    /**
     * commentId and keywordIndex are put only when given. handleIntent reads an absent one as 0.
     */
    // Also the app.navigation.ReviewWriteIntentFactory that six screens inject (same parameters:
    // reviewId, commentId, keywordIndex, forceToScroll under other names).
    class CreateIntent @Inject constructor() : CreateReviewDetailIntent, ReviewWriteIntentFactory {
        /**
         * The extra keys match the ones handleIntent reads, and forceToScroll is always put, so an
         * intent from here never falls back to its default.
         */
        override fun createIntent(
            context: Context,
            reviewId: Int,
            commentId: Int?,
            keywordIndex: Int?,
            forceToScroll: Boolean
        ): Intent {
            val intent = Intent(context, ReviewDetailActivity::class.java)
            intent.putExtra("reviewId", reviewId)
            intent.putExtra("forceToScroll", forceToScroll)
            if (commentId != null) {
                intent.putExtra("commentId", commentId)
            }
            if (keywordIndex != null) {
                intent.putExtra("keywordIndex", keywordIndex)
            }
            return intent
        }
    }
}
