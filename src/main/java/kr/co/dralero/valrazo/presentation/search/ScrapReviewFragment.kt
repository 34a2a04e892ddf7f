package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReviewItemBinding
import app.databinding.ScrapReviewBinding
import app.dao.UserEditor
import app.navigation.ListNavigator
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
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewAdapter
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import app.model2.Accuse
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector
import kr.co.dralero.valrazo.presentation.common.custom.PagingScrollListener
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel
import kr.co.dralero.valrazo.presentation.util.FollowManager
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.util.showTextAlert
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import review2.Review
import review3.toReviewImageWithId

@AndroidEntryPoint
class ScrapReviewFragment : Hilt_ScrapReviewFragment(), ReviewAdapter.ReviewListener, CommentPolicy, ListSelector {

    @Inject
    lateinit var userDao: UserEditor

    @Inject
    lateinit var createReviewPhotoGallerySlideIntent: SearchFilterIntentFactory

    @Inject
    lateinit var otherUserReviewIntent: TagIntentFactory

    @Inject
    lateinit var createReviewDetailIntent: ReviewWriteIntentFactory

    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    @Inject
    lateinit var ggomReviewWriteIntent: ProductSearchIntentFactory

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    private lateinit var binding: ScrapReviewBinding

    private var adapter: ReviewAdapter? = null

    /**
     * The paging scroll listener reads this gate. fetchReviews sets it at the start of every load.
     */
    private var canLoadMore = false
    private var totalItemCount = 0

    /**
     * This is true only between onCreate and the first onResume.
     */
    private var justCreated = false

    override var screenName: String? = "scrap/review_list"

    private val viewModel: ReviewViewModel by viewModels()
    private val reviews: ArrayList<Review> = ArrayList()

    /**
     * This is created with the fragment. It is registered in onAttach and unregistered in
     * onDetach, so callbacks only arrive while the fragment is attached.
     */
    private val followManager = FollowManager(this)

    /**
     * Loads one page of 50 scrapped reviews starting at offset. Offset 0 resets the counters, the
     * visibility and the current rows, so a reload never appends to old rows.
     */
    private fun fetchReviews(offset: Int) {
        canLoadMore = true

        if (offset == 0) {

            totalItemCount = 0

            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

            // The rows are cleared only when some exist, which avoids a needless full rebind on
            // the first load.
            if (reviews.size > 0) {
                reviews.clear()
                adapter?.clearItems()
                adapter?.notifyDataSetChanged()
            }
        }

        // The spinner is dismissed in the observer on both the success and the failure path.
        val progress = LoadingSpinnerDialog.show(requireActivity())

        viewModel.loadScrapPage(offset, 50)
            .observe(viewLifecycleOwner) { result ->
                progress.dismiss()

                if (result.isSuccess) {
                    // A successful Result is expected to carry a value. requireNotNull turns a
                    // null into an IllegalArgumentException instead of treating it as an empty
                    // page.
                    val entities = requireNotNull(result.getOrNull())

                    // Entities are stored in ReviewCache before conversion. Every item callback
                    // resolves its review from the cache by id, not from the list, and returns
                    // silently when the id is absent.
                    ReviewCache.addReviews(entities)

                    val items = Review.util.toReviews(entities)
                    reviews.addAll(items)

                    adapter?.notifyDataSetChanged()

                    val itemCount = adapter?.itemCount ?: 0

                    // The empty state is decided from the adapter's count after the append. A
                    // later page that returns nothing still keeps the earlier rows visible.
                    updateEmptyState(itemCount)

                    totalItemCount =
                        if (items.size > 0) Int.MAX_VALUE else itemCount

                    if (totalItemCount > itemCount) {
                        canLoadMore = false
                    }
                } else {
                    // A failed load stops paging until the next fetchReviews call sets the gate
                    // again.
                    canLoadMore = false
                    context?.showDataReceiveFailDialog()
                }
            }
    }

    private fun logProductImpression(productId: Int) {
        val payload =
            bundleOf(
                "item_id" to productId,
                "item_type" to "product"
            )

        val context = requireContext()
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            payload
        )
    }

    /**
     * Exactly one of the list and the empty view is visible; zero items shows the empty view.
     */
    private fun updateEmptyState(itemCount: Int) {
        val isEmpty = itemCount == 0

        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * This is a two-step flow. Picking an entry in the options popup opens the report sheet, and
     * confirming that sheet reports targetId with the text of the picked entry.
     */
    private fun showReviewOptions(targetId: Int, photos: List<String>) {
        val activity = requireActivity()
        activity.showOptionsPopup(photos) { popup, _, index ->
            val imageUrl = popup.getItemText(index)

            requireContext().showReviewSheet { _, _, _ ->
                val progress = LoadingSpinnerDialog.show(requireActivity())

                viewModel.reportReview(targetId, imageUrl)
                    .observe(viewLifecycleOwner) { result ->
                        progress.dismiss()

                        requireContext()
                            .showReviewPopupDialog(result, popup)
                    }
            }
        }
    }

    /**
     * Logs the photo tap, then opens the gallery at that photo. childPosition indexes
     * cached.images and must lie within that list.
     */
    override fun onChildSelected(adapter: ReviewAdapter, position: Int, childPosition: Int) {
        val reviewId = adapter.getReviewId(position)

        val cached = ReviewCache.getReview(reviewId) ?: return

        val payload = Bundle()
        payload.putString(
            "event_name_hint",
            "review_photo_view"
        )
        payload.putString(
            "ui_name",
            "review_item_photo_item"
        )
        // The index is "position:childPosition"; for example, row 2, photo 0 gives "2:0".
        payload.putString(
            "index",
            position.toString() + ":" + childPosition.toString()
        )
        payload.putInt(
            "item_id",
            cached.reviewId
        )

        val context = requireContext()
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            payload
        )

        val context1 = requireContext()
        // The full image list goes along with the start position, so the gallery can move across
        // every photo of this review.
        val review1 = createReviewPhotoGallerySlideIntent.createIntent(
            context1,
            cached.images[childPosition].imageUrl,
            position = childPosition,
            encryptedProductId = cached.encryptedProductId,
            reviewId = cached.reviewId,
            reviewImageInfos =
                cached.images.map { image ->
                    toReviewImageWithId(image, cached.reviewId)
                }
        )
        startActivity(review1)
    }

    override fun onMenuClick(adapter: ReviewAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val aboutGgomText = cached.aboutGgomText
        if (aboutGgomText != null) {
            requireContext().showReviewLink(aboutGgomText)
        }
    }

    override fun onEditClick(adapter: ReviewAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val payload = Bundle()
        payload.putString(
            "event_name_hint",
            "user_review_list_view"
        )
        payload.putString(
            "ui_name",
            "review_item_user"
        )
        payload.putInt(
            "index",
            position
        )
        payload.putString(
            "item_id",
            cached.userId
        )

        val context = requireContext()
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            payload
        )

        val intent = otherUserReviewIntent.createIntent(
            requireContext(),
            cached.userId
        )
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * The analytics event is logged before confirmReviewLike runs, so it is recorded even when
     * that check stops the flow.
     */
    override fun onAvatarClick(adapter: ReviewAdapter, itemView: View, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val currentUserId = viewModel.currentUserId
        val reviewUserId = review.userId

        val payload = Bundle()
        payload.putInt(
            "index",
            position
        )
        payload.putInt(
            "item_id",
            reviewId
        )

        if (review.isLiked) {
            payload.putString(
                "ui_name",
                "review_item_like_remove_btn"
            )
            payload.putString(
                "event_name_hint",
                "review_like_remove"
            )

            val context = requireContext()
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.UI_CLICK,
                payload
            )
        } else {
            val context = requireContext()
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.REVIEW_LIKE,
                payload
            )
        }

        if (!requireContext()
                .confirmReviewLike(currentUserId, reviewUserId)
        ) {
            return
        }

        val progress = LoadingSpinnerDialog.show(requireActivity())

        // The current isLiked value is sent. The callback writes the confirmed state back into the
        // cached review and moves the count by one in the matching direction.
        viewModel
            .fetchReviewLikeStatus(reviewId, review.isLiked)
            .observe(viewLifecycleOwner) { result ->
                progress.dismiss()

                showReviewLikeDialog(
                    result,
                    object : CommentPolicy.ResultCallback {
                        override fun onResult(selected: Boolean) {
                            review.isLiked = selected

                            if (selected) {
                                review.incrementLikeCount()
                            } else {
                                review.decrementLikeCount()
                            }

                            // Only this row's binding is updated, to avoid a full rebind. When
                            // findBinding returns null, the cached review object still holds the
                            // new state for the next bind.
                            val binding =
                                DataBindingUtil.findBinding<ReviewItemBinding>(itemView)

                            binding?.let {
                                it.setLiked(selected)
                                it.setLikeCount(review.likeCount)
                            }
                        }
                    }
                )
            }
    }

    /**
     * Opens a guard dialog. Cancel leads to the write screen and confirm leads to deletion, and
     * each path runs its own ownership check first.
     */
    override fun onLikeClick(adapter: ReviewAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val currentUserId = viewModel.currentUserId
        val reviewUserId = cached.userId
        val productId = cached.encryptedProductId

        val activity = requireActivity()
        activity.showWriteGuard(
            currentUserId,
            reviewUserId,
            object : CommentPolicy.ActionCallback {
                override fun onCancel() {
                    if (!requireContext()
                            .checkMyComment(currentUserId, reviewUserId)
                    ) {
                        return
                    }

                    // Advertising reviews use a separate write flow, keyed by the encrypted
                    // product id and the review id.
                    if (cached.isAdvertising) {
                        val intent =
                            ggomReviewWriteIntent.createIntent(
                                requireContext(),
                                productId,
                                reviewId
                            )

                        startActivity(intent)
                    } else {
                        val intent =
                            createReviewWriteIntent.createIntent(
                                requireContext(),
                                reviewId = cached.reviewId
                            )

                        startActivity(intent)
                    }
                }

                override fun onConfirm() {
                    if (!requireContext()
                            .checkMyReview(currentUserId, reviewUserId)
                    ) {
                        return
                    }

                    // Advertising reviews are not deleted from here; only a message is shown.
                    if (cached.isAdvertising) {
                        MessageDialog(requireContext())
                            .setMessage(getString(StringRes.ggom_review_do_not_delete))
                            .show()
                    } else {
                        requireContext()
                            .showDeleteConfirm { _, _, _ ->
                                val progress = LoadingSpinnerDialog.show(requireActivity())

                                viewModel.deleteReview(reviewId)
                                    .observe(viewLifecycleOwner) { result ->
                                        progress.dismiss()

                                        requireContext()
                                            .showReviewMoreDialog(
                                                result,
                                                object : CommentPolicy.CompletionCallback {
                                                    override fun onComplete() {
                                                        // reviews and the adapter change together, so the
                                                        // item count and the removal notice stay in step.
                                                        reviews.removeAt(position)
                                                        adapter.notifyItemRemoved(position)
                                                    }
                                                }
                                            )
                                    }
                            }
                    }
                }
            }
        )
    }

    override fun onExpandToggle(adapter: ReviewAdapter, position: Int, expanded: Boolean) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val payload = Bundle()
        payload.putInt(
            "index",
            position
        )
        payload.putInt(
            "item_id",
            cached.reviewId
        )

        // Expanding logs REVIEW_EXPAND. Collapsing logs a generic UI_CLICK tagged with its own
        // ui_name.
        if (expanded) {
            val context = requireContext()
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.REVIEW_EXPAND,
                payload
            )
        } else {
            payload.putString(
                "ui_name",
                "review_item_collapse"
            )

            val context = requireContext()
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.UI_CLICK,
                payload
            )
        }
    }

    override fun onDeleteClick(adapter: ReviewAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val payload = Bundle()
        payload.putString(
            "ui_name",
            "review_item_comment"
        )
        payload.putInt(
            "index",
            position
        )
        payload.putInt(
            "item_id",
            cached.reviewId
        )

        val context = requireContext()
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.REVIEW_VIEW,
            payload
        )

        // scrollToComment = true opens the detail screen at its comments.
        val intent =
            createReviewDetailIntent.createIntent(
                requireContext(),
                reviewId,
                scrollToComment = true
            )
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    override fun onThumbnailClick(adapter: ReviewAdapter, itemView: View, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val currentUserId = viewModel.currentUserId
        val reviewUserId = review.userId

        val payload = Bundle()
        payload.putInt(
            "index",
            position
        )
        payload.putInt(
            "item_id",
            reviewId
        )

        if (review.isScrapped) {
            payload.putString(
                "ui_name",
                "review_item_scrap_remove_btn"
            )
            payload.putString(
                "event_name_hint",
                "review_scrap_remove"
            )

            val context = requireContext()
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.UI_CLICK,
                payload
            )
        } else {
            val context = requireContext()
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.REVIEW_SCRAP,
                payload
            )
        }

        if (!requireContext()
                .checkReplyOwner(currentUserId, reviewUserId)
        ) {
            return
        }

        val progress = LoadingSpinnerDialog.show(requireActivity())

        // This passes the wanted new state, the inverse of isScrapped, while the like flow passes
        // the current state.
        viewModel
            .fetchReviewScrapStatus(reviewId, !review.isScrapped)
            .observe(viewLifecycleOwner) { result ->
                progress.dismiss()

                requireContext()
                    .showReviewScrapDialog(
                        result,
                        object : CommentPolicy.ResultCallback {
                            override fun onResult(selected: Boolean) {
                                review.isScrapped = selected

                                val binding =
                                    DataBindingUtil.findBinding<ReviewItemBinding>(itemView)
                                binding?.setScrapped(selected)
                            }
                        }
                    )
            }
    }

    override fun onSecondaryClick(adapter: ReviewAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val payload = Bundle()
        payload.putString(
            "ui_name",
            "review_item_product"
        )
        payload.putString(
            "item_type",
            "product"
        )
        // The analytics item_id is productIndex, while navigation uses encryptedProductId.
        payload.putInt(
            "item_id",
            cached.productIndex
        )

        val context = requireContext()
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            payload
        )

        val intent =
            createProductDetailIntent.openTypedList(
                requireContext(),
                cached.encryptedProductId
            )
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    override fun onShareClick(adapter: ReviewAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val productLink = cached.productLink
        if (productLink != null) {
            requireContext().showProductLink(productLink)
        }
    }

    override fun onReportClick(adapter: ReviewAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val currentUserId = viewModel.currentUserId
        val reviewUserId = cached.userId

        if (!requireContext()
                .ensureReviewAccess(currentUserId, reviewUserId)
        ) {
            return
        }

        // The loaded options go to the dialog. The list chosen there, with its review id, is
        // handed to showReviewOptions.
        viewModel.loadScrapReviews()
            .observe(viewLifecycleOwner) { result ->
                requireContext()
                    .showReviewPhotoDialog(
                        result,
                        reviewId,
                        object : ListSelector.SelectionListener {
                            override fun onSelected(reviewId: Int, list: List<Accuse>) {
                                showReviewOptions(reviewId, list.map { it.category })
                            }
                        }
                    )
            }
    }

    override fun onItemViewClick(adapter: ReviewAdapter, itemView: View, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val reviewUserId = review.userId
        val currentUserId = viewModel.currentUserId

        if (!requireContext()
                .checkOtherUser(currentUserId, reviewUserId)
        ) {
            return
        }

        val progress = LoadingSpinnerDialog.show(requireActivity())

        // The cached follow state picks whether to send a follow or an unfollow request.
        val liveData =
            if (review.isFollowed) {
                viewModel.unfollowUser(followManager, reviewUserId)
            } else {
                viewModel.followUser(followManager, reviewUserId)
            }

        liveData.observe(viewLifecycleOwner) { result ->
            progress.dismiss()

            requireContext()
                .showReviewReportDialog(
                    result,
                    object : CommentPolicy.ResultCallback {
                        override fun onResult(selected: Boolean) {
                            review.isFollowed = selected

                            // The return value is compared with 1. Above 1, other rows by the same
                            // user also changed, and only a full notify reaches them.
                            val updated =
                                ReviewCache.updateUserReviews(
                                    reviews,
                                    review.userId,
                                    selected
                                )

                            // Several reviews by the same user may be listed; refresh them all.
                            if (updated > 1) {
                                adapter.notifyDataSetChanged()
                            } else {
                                val binding =
                                    DataBindingUtil.findBinding<ReviewItemBinding>(itemView)
                                binding?.setFollowed(selected)
                            }
                        }
                    }
                )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Follow changes made elsewhere arrive as user ids. Each id's reviews in this list take
        // the follow state currently reported by FollowManager.
        followManager.register { userIdList ->
            for (item in userIdList) {
                ReviewCache.updateUserReviews(
                    reviews,
                    item,
                    FollowManager.isFollowed(item)
                )

                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        justCreated = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<ScrapReviewBinding>(inflater, LayoutIds.fragment_scrap_review, container, false)

        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        followManager.unregister()
    }

    override fun onPause() {
        super.onPause()

        // onPause always sets this flag and the end of onResume always clears it. So a later
        // resume that still sees it set rebinds the list from memory instead of refetching it,
        // unless a deletion forces a full reload.
        ReviewCache.isReviewBlocked = true
    }

    override fun onResume() {
        super.onResume()

        // The first resume after onCreate skips the refresh branch, because onViewCreated has just
        // started the initial fetch.
        if (justCreated) {
            justCreated = false
        } else {
            // A deletion takes precedence over a plain rebind. The list restarts from offset 0
            // because rows shown before the pause may no longer exist.
            if (ReviewCache.isReviewDeleted) {
                fetchReviews(0)
            } else if (ReviewCache.isReviewBlocked) {
                adapter?.notifyDataSetChanged()
                updateEmptyState(adapter?.itemCount ?: 0)
            }

            followManager.resume()
        }

        // Both flags are cleared on every resume, including the first, so each pending change is
        // acted on once only.
        ReviewCache.apply {
            isReviewBlocked = false
            isReviewDeleted = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a stored user the list is never set up and no fetch runs; only an alert is
        // shown.
        val user = userDao.getUser()
        if (user != null) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

                // The rect has zero insets. The spacing is ITEM_SPACING_DP converted to pixels for
                // the device density.
                val decoration =
                    EventInfoItemDecoration(Rect(0, 0, 0, 0), requireContext().dpToPixels(ITEM_SPACING_DP))
                addItemDecoration(decoration)

                adapter =
                    ReviewAdapter(
                        requireContext(),
                        reviews,
                        user,
                        this@ScrapReviewFragment,
                        ::logProductImpression
                    ).also { this@ScrapReviewFragment.adapter = it }

                addOnScrollListener(
                    object : PagingScrollListener(3) {
                        override fun canLoadMore(): Boolean {
                            return canLoadMore
                        }

                        // The page value received here is passed on to fetchReviews as its offset.
                        override fun loadPage(page: Int) {
                            fetchReviews(page)
                        }

                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int,
                        ) {
                            super.onScrollStateChanged(recyclerView, newState)
                        }
                    }
                )
            }

            fetchReviews(0)
        } else {
            requireActivity().showTextAlert(
                getString(StringRes.kill_by_none_user)
            )
        }
    }

    companion object {
        /**
         * The gap between review rows, in dp, before conversion to pixels.
         */
        private const val ITEM_SPACING_DP = 8

        fun newInstance(): ScrapReviewFragment = ScrapReviewFragment()
    }
}
