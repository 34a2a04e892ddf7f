/*
 * Shows the signed-in user's scrapped reviews as a paged vertical list and handles the actions on
 * each row. fetchReviews asks ReviewViewModel for pages of 50, stores the returned entities in
 * ReviewCache and appends their ids to reviews, which the adapter reads. Every row callback first
 * turns the adapter position into a review id and then into the cached review, and returns quietly
 * when the cache has no entry. Most callbacks log an analytics event, then open another screen or
 * run a view-model call behind a loading spinner. The deleted and blocked flags in ReviewCache
 * decide on resume whether the list is reloaded or only redrawn.
 */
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
import app.databinding.ScrapReviewBinding
import app.databinding.UserReviewItemBinding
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
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewListAdapter
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import app.model2.Accuse
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector
import kr.co.dralero.valrazo.presentation.common.custom.PagingScrollListener
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper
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
class ScrapReviewFragment : Hilt_ScrapReviewFragment(), ReviewListAdapter.ReviewActionListener, CommentPolicy, ListSelector {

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

    /**
     * Set in onCreateView, so any code that touches binding must run after the view exists.
     */
    private lateinit var binding: ScrapReviewBinding

    /**
     * The same instance is also set on the RecyclerView in onViewCreated. It stays null when no
     * user is signed in, and the adapter?. calls then do nothing.
     */
    private var adapter: ReviewListAdapter? = null

    /**
     * Read by the paging scroll listener. fetchReviews sets it to true at the start of each load
     * and clears it when a page comes back empty or fails.
     */
    private var canLoadMore = false
    private var totalItemCount = 0

    /**
     * Lets the first onResume skip the reload checks, because onViewCreated has already started
     * the first fetch.
     */
    private var justCreated = false

    override var screenName: String? = "scrap/review_list"

    private val viewModel: ReviewViewModel by viewModels()
    /**
     * The ids of the listed reviews, in list order; the adapter reads each review from ReviewCache.
     */
    private val reviews: ArrayList<Int> = ArrayList()

    /**
     * Built with the fragment at construction time. Its change listener is set in onAttach and it
     * is stopped in onDetach.
     */
    private val followManager = FollowManager(this)

    /**
     * offset is the number of items already listed, so 0 means a fresh load and a larger value
     * appends the next page.
     */
    private fun fetchReviews(offset: Int) {
        canLoadMore = true

        // On a fresh load the list shows again and the empty view hides before the request, and
        // old ids are dropped so the new first page does not follow stale rows.
        if (offset == 0) {

            totalItemCount = 0

            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

            if (reviews.size > 0) {
                reviews.clear()
                adapter?.clear()
                adapter?.notifyDataSetChanged()
            }
        }

        // The spinner is dismissed as soon as the result arrives, whether it succeeded or failed.
        val progress = LoadingSpinnerDialog.show(requireActivity())

        viewModel.loadScrapPage(offset, 50)
            .observe(viewLifecycleOwner) { result ->
                progress.dismiss()

                if (result.isSuccess) {
                    val entities = requireNotNull(result.getOrNull())

                    // Entities go into ReviewCache before their ids are added, so the adapter can
                    // find every id it is told about.
                    ReviewCache.addReviews(entities)

                    val items = Review.util.toReviewIds(entities)
                    reviews.addAll(items)

                    adapter?.notifyDataSetChanged()

                    // The count is taken after the new ids are added, so the empty view shows only
                    // when no row at all is listed.
                    val itemCount = adapter?.itemCount ?: 0

                    updateEmptyState(itemCount)

                    // Any non-empty page keeps paging open. For example, a page of 50 ids sets
                    // totalItemCount to Int.MAX_VALUE, 50 <= MAX_VALUE is false, and canLoadMore
                    // stays true. An empty page sets totalItemCount to itemCount, the check holds,
                    // and paging stops.
                    totalItemCount =
                        if (items.size > 0) Int.MAX_VALUE else itemCount

                    if (totalItemCount <= itemCount) {
                        canLoadMore = false
                    }
                } else {
                    // A failed page stops further paging, and the rows already shown stay in
                    // place.
                    canLoadMore = false
                    context?.showDataReceiveFailDialog()
                }
            }
    }

    /**
     * Given to the adapter as its product impression callback. It logs PRODUCT_IMPRESSION with the
     * product id it receives.
     */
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
     * Exactly one of the list and the empty view is visible. A count of 0 shows the empty view.
     */
    private fun updateEmptyState(itemCount: Int) {
        val isEmpty = itemCount == 0

        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Reports a review in three steps: a popup to pick a reason, a confirmation dialog, then
     * accuseReview. The reason is the category of the option at the tapped index. The first popup
     * is handed to submitReviewAccuse along with the result.
     */
    private fun showReviewOptions(targetId: Int, options: List<Accuse>) {
        val activity = requireActivity()
        AccuseHelper.createAccusePopup(activity, options) { popup, _, index ->
            val reason = options[index].category

            AccuseHelper.showAccuseConfirm(requireContext()) { _, _, _ ->
                val progress = LoadingSpinnerDialog.show(requireActivity())

                viewModel.accuseReview(targetId, reason)
                    .observe(viewLifecycleOwner) { result ->
                        progress.dismiss()

                        AccuseHelper.submitReviewAccuse(requireContext(), result, popup)
                    }
            }
        }
    }

    /**
     * Logs the photo tap, then opens the screen built by createReviewPhotoGallerySlideIntent. That
     * screen gets the tapped image's origin and the full image list tagged with the review id.
     */
    override fun onImageSelected(adapter: ReviewListAdapter, position: Int, childPosition: Int) {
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
        // childPosition is used as an index into cached.images, so it must lie inside that list.
        // The review id is passed in two argument slots, and the three nulls fill the slots this
        // screen does not use.
        val review1 = createReviewPhotoGallerySlideIntent.createIntent(
            context1,
            cached.images[childPosition].origin,
            cached.reviewId,
            childPosition,
            cached.encryptedProductId,
            cached.reviewId,
            null,
            null,
            null,
            cached.images.map { image ->
                image.toReviewImageWithId(cached.reviewId)
            }
        )
        startActivity(review1)
    }

    /**
     * Shows a popup with the review's aboutGgomText. Nothing happens when that text is null.
     */
    override fun onShareClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val aboutGgomText = cached.aboutGgomText
        if (aboutGgomText != null) {
            ReviewPopupHelper.showGgomPopup(requireContext(), aboutGgomText)
        }
    }

    /**
     * Opens the writer's review list. The user-review row (ReviewListAdapter) has no writer header
     * to tap, so nothing calls this yet.
     */
    private fun onWriterClick(adapter: ReviewListAdapter, position: Int) {
        // Unlike the other callbacks, this one logs the writer's user id as item_id, not the
        // review id.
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
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target activity to the
        // front instead of stacking a new one. The same flag is used for the detail and product
        // screens below.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * The analytics event is logged before the like check runs, so it is recorded even when
     * that check stops the flow.
     */
    override fun onMenuClick(adapter: ReviewListAdapter, itemView: View, position: Int) {
        // Toggles the like on the review. A like removal logs UI_CLICK with ui_name and
        // event_name_hint, and a new like logs REVIEW_LIKE with only index and item_id.
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val currentUserId = viewModel.getCurrentUserId()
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

        // ReviewPopupHelper.canLikeReview gets both user ids and decides whether the like may go
        // ahead. When it returns false, no request is sent.
        if (!ReviewPopupHelper.canLikeReview(requireContext(), currentUserId, reviewUserId)) {
            return
        }

        val progress = LoadingSpinnerDialog.show(requireActivity())

        viewModel
            .fetchReviewLikeStatus(reviewId, review.isLiked)
            .observe(viewLifecycleOwner) { result ->
                progress.dismiss()

                ReviewPopupHelper.notifyResult(
                    result,
                    object : CommentPolicy.ResultCallback {
                        override fun onResult(selected: Boolean) {
                            // The cached review object itself changes, so the new state and count
                            // remain when the row is bound again.
                            review.isLiked = selected

                            if (selected) {
                                review.incrementLikeCount()
                            } else {
                                review.decrementLikeCount()
                            }

                            // findBinding returns null if itemView has no UserReviewItemBinding,
                            // for example after the row is recycled. In that case only the cached
                            // review changes. The like state goes into the binding's isExpanded
                            // variable and the count into its rating variable.
                            val binding =
                                DataBindingUtil.findBinding<UserReviewItemBinding>(itemView)

                            binding?.let {
                                it.isExpanded = selected
                                it.rating = review.likeCount
                            }
                        }
                    }
                )
            }
    }

    /**
     * Opens the review menu. Edit leads to the write screen and delete leads to deletion, and
     * each path runs its own ownership check first.
     */
    override fun onDeleteClick(adapter: ReviewListAdapter, position: Int) {
        // The menu's cancel callback leads to the edit path and its confirm callback leads to the
        // delete path.
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val currentUserId = viewModel.getCurrentUserId()
        val reviewUserId = cached.userId
        // This is the product id sent to the write screen for advertising reviews, and it is also
        // used for product navigation.
        val productId = cached.encryptedProductId

        ReviewPopupHelper.showReviewMoreMenu(
            requireActivity(),
            currentUserId,
            reviewUserId,
            object : CommentPolicy.ActionCallback {
                override fun onCancel() {
                    if (!ReviewPopupHelper.validateReviewAuthor(requireContext(), currentUserId, reviewUserId)) {
                        return
                    }

                    // Advertising reviews open the screen built by ggomReviewWriteIntent with the
                    // product and review ids. Other reviews open createReviewWriteIntent with the
                    // review id and no product.
                    if (cached.isAdvertising) {
                        val intent =
                            ggomReviewWriteIntent.createIntent(
                                requireContext(),
                                productId,
                                reviewId,
                                null, null, null, 0, null
                            )

                        startActivity(intent)
                    } else {
                        val intent =
                            createReviewWriteIntent.createIntent(
                                requireContext(),
                                null,
                                cached.reviewId,
                                false
                            )

                        startActivity(intent)
                    }
                }

                override fun onConfirm() {
                    if (!ReviewPopupHelper.validateReviewWriter(requireContext(), currentUserId, reviewUserId)) {
                        return
                    }

                    // Advertising reviews cannot be deleted here. They get a message dialog and no
                    // delete request is made.
                    if (cached.isAdvertising) {
                        MessageDialog(requireContext())
                            .setMessage(getString(StringRes.ggom_review_do_not_delete))
                            .show()
                    } else {
                        ReviewPopupHelper.showDeleteReviewDialog(requireContext()) { _, _, _ ->
                            val progress = LoadingSpinnerDialog.show(requireActivity())

                            viewModel.deleteReview(reviewId) { result ->
                                progress.dismiss()

                                ReviewPopupHelper.deleteReview(
                                    requireContext(),
                                    result,
                                    object : CommentPolicy.CompletionCallback {
                                        override fun onCompleted() {
                                            // position is the row index captured when the menu was
                                            // opened. The id leaves reviews and the adapter
                                            // parameter is told that one row was removed, without
                                            // a full reload.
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

    /**
     * Only logs the change: expanding logs REVIEW_EXPAND, and collapsing logs UI_CLICK with a
     * collapse ui_name. The row's own view handles the expansion.
     */
    override fun onExpandChanged(adapter: ReviewListAdapter, position: Int, expanded: Boolean) {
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

    /**
     * Logs REVIEW_VIEW and then opens the review detail screen for this review id.
     */
    override fun onProfileClick(adapter: ReviewListAdapter, position: Int) {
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

        // The last argument (scroll to comments) = true opens the detail screen at its comments.
        val intent =
            createReviewDetailIntent.createIntent(
                requireContext(),
                reviewId,
                null,
                null,
                true
            )
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * Toggles the scrap on the review. Removing a scrap logs UI_CLICK with a remove hint, and
     * adding one logs REVIEW_SCRAP.
     */
    override fun onItemViewClick(adapter: ReviewListAdapter, itemView: View, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val currentUserId = viewModel.getCurrentUserId()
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

        // ReviewPopupHelper.checkCanLikeReview gets both user ids and can stop the scrap request
        // before it is sent.
        if (!ReviewPopupHelper.checkCanLikeReview(requireContext(), currentUserId, reviewUserId)) {
            return
        }

        val progress = LoadingSpinnerDialog.show(requireActivity())

        viewModel
            .fetchReviewScrapStatus(reviewId, !review.isScrapped)
            .observe(viewLifecycleOwner) { result ->
                progress.dismiss()

                ReviewPopupHelper.toggleReviewScrap(
                    requireContext(),
                    result,
                    object : CommentPolicy.ResultCallback {
                        override fun onResult(selected: Boolean) {
                            // An unscrapped review stays in this list until the next fresh load.
                            // Only its flag and the binding's isLiked variable change.
                            review.isScrapped = selected

                            val binding =
                                DataBindingUtil.findBinding<UserReviewItemBinding>(itemView)
                            binding?.isLiked = selected
                        }
                    }
                )
            }
    }

    /**
     * Logs PRODUCT_CLICK with the review's productIndex as item_id, but navigates with
     * encryptedProductId through createProductDetailIntent.openNamedList.
     */
    override fun onHideClick(adapter: ReviewListAdapter, position: Int) {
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
            createProductDetailIntent.openNamedList(
                requireContext(),
                cached.encryptedProductId,
                null,
                null,
                false
            )
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * Shows the review's checkingPopupMsg in a popup, and does nothing when the message is null.
     */
    override fun onMoreClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val checkingPopupMsg = cached.checkingPopupMsg
        if (checkingPopupMsg != null) {
            ReviewPopupHelper.showCheckingReviewPopup(requireContext(), checkingPopupMsg)
        }
    }

    /**
     * Starts a report. Reviews rejected by checkNotMyReview stop here, and otherwise the result of
     * loadScrapReviews is passed to AccuseHelper.loadAccuseReasons.
     */
    override fun onLikeClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val cached = ReviewCache.getReview(reviewId) ?: return

        val currentUserId = viewModel.getCurrentUserId()
        val reviewUserId = cached.userId

        if (!AccuseHelper.checkNotMyReview(requireContext(), currentUserId, reviewUserId)) {
            return
        }

        viewModel.loadScrapReviews()
            .observe(viewLifecycleOwner) { result ->
                AccuseHelper.loadAccuseReasons(
                    requireContext(),
                    reviewId,
                    result,
                    object : ListSelector.SelectionListener {
                        // The selection listener hands back the target id and the reason list, and
                        // showReviewOptions continues the report flow.
                        override fun onSelected(targetId: Int, accuses: List<Accuse>) {
                            showReviewOptions(targetId, accuses)
                        }
                    }
                )
            }
    }

    /**
     * Rows of blinded reviews and the viewer's own locked rows are not shown in the scrap list
     * (no viewer limit is given to the adapter), so these two callbacks have nothing to do.
     */
    override fun onThumbnailClick(adapter: ReviewListAdapter, position: Int) = Unit

    override fun onCommentClick(adapter: ReviewListAdapter, position: Int) = Unit

    /**
     * Follows or unfollows the review's writer. The user-review row (ReviewListAdapter) has no
     * follow button, so nothing calls this yet.
     */
    private fun onFollowClick(itemView: View, position: Int) {
        // Reads the fragment's adapter field, so it returns early when no adapter was set up.
        val reviewId = adapter?.getReviewId(position) ?: return
        val review = ReviewCache.getReview(reviewId) ?: return

        val reviewUserId = review.userId
        val currentUserId = viewModel.getCurrentUserId()

        if (!ReviewPopupHelper.canLikeOtherReview(requireContext(), currentUserId, reviewUserId)) {
            return
        }

        val progress = LoadingSpinnerDialog.show(requireActivity())

        // The current follow flag picks the call: a followed writer is unfollowed and any other
        // writer is followed. Both calls get followManager.
        val liveData =
            if (review.isFollowed) {
                viewModel.unfollowUser(followManager, reviewUserId)
            } else {
                viewModel.followUser(followManager, reviewUserId)
            }

        liveData.observe(viewLifecycleOwner) { result ->
            progress.dismiss()

            ReviewPopupHelper.toggleUserSubscribe(
                requireContext(),
                result,
                object : CommentPolicy.ResultCallback {
                    override fun onResult(selected: Boolean) {
                        review.isFollowed = selected

                        // The other rows by the same user take the new follow state too.
                        ReviewCache.updateUserReviews(
                            reviews,
                            review.userId,
                            selected
                        )
                        // A full redraw, since any number of rows may share the writer.
                        adapter?.notifyDataSetChanged()
                    }
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every user id the follow manager reports updates all listed reviews by that user to
        // FollowManager.isFollowing for that id. The list is redrawn after each id, not once at
        // the end.
        followManager.setOnFollowChanged { userIdList ->
            for (item in userIdList) {
                ReviewCache.updateUserReviews(
                    reviews,
                    item,
                    FollowManager.isFollowing(item)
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
        // The layout is inflated with container as parent for layout params but not attached, as
        // onCreateView requires.
        val binding = DataBindingUtil.inflate<ScrapReviewBinding>(inflater, LayoutIds.fragment_scrap_review, container, false)

        this.binding = binding
        // Tying the binding to viewLifecycleOwner stops the binding from observing after the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the follow manager that onAttach set up.
        followManager.stop()
    }

    override fun onPause() {
        super.onPause()

        // Sets the blocked flag each time the fragment pauses, and onResume reads it back.
        ReviewCache.setReviewBlocked(true)
    }

    override fun onResume() {
        super.onResume()

        // The first resume after onCreate only clears the flag. Later resumes check the flags that
        // other screens may have set while this one was paused.
        if (justCreated) {
            justCreated = false
        } else {
            // A deleted review needs a full reload from offset 0, because its id is still in
            // reviews. The blocked flag only needs a redraw and an empty-state check over the rows
            // already listed.
            if (ReviewCache.getReviewDeleted()) {
                fetchReviews(0)
            } else if (ReviewCache.getReviewBlocked()) {
                adapter?.notifyDataSetChanged()
                updateEmptyState(adapter?.itemCount ?: 0)
            }

            // Re-reads follow state after every resume except the first.
            followManager.refresh()
        }

        // Both flags are cleared on every resume, so a flag set while this fragment was away is
        // acted on only once.
        ReviewCache.apply {
            setReviewBlocked(false)
            setReviewDeleted(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a user state neither the list nor paging is set up. The fragment shows an alert
        // and never calls fetchReviews.
        val user = userDao.userState
        if (user != null) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

                val decoration =
                    EventInfoItemDecoration(Rect(0, 0, 0, 0), requireContext().dpToPixels(ITEM_SPACING_DP))
                addItemDecoration(decoration)

                // No viewer limit (0): every scrapped review is shown in full.
                adapter =
                    ReviewListAdapter(
                        requireContext(),
                        reviews,
                        0,
                        user,
                        viewModel.getReviewLimit(),
                        this@ScrapReviewFragment,
                        object : ReviewListAdapter.ImpressionListener {
                            // Review impressions are ignored here, and only product impressions
                            // are logged.
                            override fun onReviewImpression(position: Int, reviewEntity: Review) = Unit
                        },
                        ::logProductImpression
                    ).also { this@ScrapReviewFragment.adapter = it }

                addOnScrollListener(
                    object : PagingScrollListener(3) {
                        override fun canLoadMore(): Boolean {
                            return canLoadMore
                        }

                        // The item count received here is passed on to fetchReviews as its offset.
                        override fun loadNext(currentItemCount: Int) {
                            fetchReviews(currentItemCount)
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

            // The first page loads once the list is set up. onResume skips its own checks on this
            // first pass because justCreated is still true.
            fetchReviews(0)
        } else {
            requireActivity().showTextAlert(
                getString(StringRes.kill_by_none_user)
            )
        }
    }

    companion object {
        /**
         * Gap between list items in dp, converted to pixels in onViewCreated.
         */
        private const val ITEM_SPACING_DP = 8

        /**
         * Takes no arguments, because the fragment works out what to list from the signed-in user
         * and ReviewViewModel.
         */
        fun newInstance(): ScrapReviewFragment = ScrapReviewFragment()
    }
}
