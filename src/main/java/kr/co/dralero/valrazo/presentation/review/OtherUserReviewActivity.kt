/*
 * Shows another user's profile header and a paged list of that user's reviews, with follow, block
 * and report actions. Entry goes through handleIntent, which reads the otherUserId extra and calls
 * loadOtherUser; for an active user that starts loadReviews(0), and later pages are requested by
 * the PagingScrollListener while hasMore is true. Review ids live in the reviews list that
 * ReviewListAdapter also holds, while the full Review objects are stored in and read back from
 * ReviewCache, so most adapter callbacks resolve a position to an id and then to a cached Review.
 * ReviewCache flags are checked in onResume to reload or redraw the list, and block state from
 * userIdLiveData switches between the list and the blocked layout.
 */
package kr.co.dralero.valrazo.presentation.review

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.UserReviewItemBinding
import databinding.OtherUserReviewBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewListAdapter
import kr.co.dralero.valrazo.presentation.common.custom.AccuseHelper
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import kr.co.dralero.valrazo.presentation.common.custom.PagingScrollListener
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import app.model2.Accuse
import kr.co.dralero.valrazo.presentation.common.custom.ListSelector
import kr.co.dralero.valrazo.presentation.common.custom.ReviewPopupHelper
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.retrofit.collectResult
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel
import kr.co.dralero.valrazo.presentation.util.FollowManager
import kr.co.dralero.valrazo.presentation.util.buildReviewCountText
import kr.co.dralero.valrazo.presentation.util.showNoUserKillAlert
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showNoUserKillAlert
import kr.co.dralero.valrazo.presentation.util.showTextAlert
import kr.co.dralero.valrazo.presentation.util.showResourceConfirmDialog
import kr.co.dralero.valrazo.presentation.util.showToast
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import review3.toReviewImageWithId
import review2.Review
import review2.UserReview
import navigation.CreateOtherUserReviewIntent
import app.navigation.TagIntentFactory
import app.navigation.ListNavigator
import app.navigation.ReviewWriteIntentFactory
import app.navigation.SearchFilterIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.ProductSearchIntentFactory
import request.UserBlockRequest
import kr.co.dralero.valrazo.R

/**
 * Acts as its own SwipeRefreshLayout listener and as the ReviewActionListener handed to
 * ReviewListAdapter in onCreate, so the override block at the end handles every tap inside a
 * review row.
 */
class OtherUserReviewActivity : OtherUserReviewBaseActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    ListSelector,
    CommentPolicy,
    ReviewListAdapter.ReviewActionListener {

    /**
     * Analytics screen name; pageTitle copies it once at construction, so later changes to this
     * field do not reach pageTitle.
     */
    private var screenName = "user_review_list"

    /**
     * Set from the "otherUserId" intent extra in handleIntent on each create and new intent; it
     * must be a decimal integer string, because loadOtherUser, loadReviews and confirmBlockUser
     * call toInt on it.
     */
    private var otherUserId: String? = null
    /**
     * Nickname from the loaded profile, used in the block and unblock toasts; stays null until
     * loadOtherUser succeeds for an active user.
     */
    private var otherUserName: String? = null
    /**
     * Holds metadata.limitedReviewNumber from the first page and is used only for the locked-item check.
     */
    private var reviewCount: Int = 0
    /**
     * Holds metadata.totalCount (the user's review count) from the first page and is used for the header text.
     */
    private var totalItemCount: Int = 0

    /**
     * Assigned at the start of onCreate; the lazy views and the toolbarWrapper getter below read
     * it, so none of them may be touched before inflation.
     */
    lateinit var binding: OtherUserReviewBinding

    @Inject
    lateinit var reviewRepository: ReviewRepositoryImpl

    /**
     * Builds the photo gallery intent in onImageSelected from the tapped image, the review and the
     * full image list.
     */
    @Inject
    lateinit var createReviewPhotoGallerySlideIntent: SearchFilterIntentFactory

    /**
     * Opens a review screen: onThumbnailClick passes false for blind-guide reviews and
     * onProfileClick passes true.
     */
    @Inject
    lateinit var createReviewDetailIntent: ReviewWriteIntentFactory

    /**
     * Builds the review intent for non-advertising reviews in onThumbnailClick, onCommentClick and
     * the edit path of onDeleteClick.
     */
    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    /**
     * Builds the intent for advertising reviews, taking the encrypted product id and the review
     * id.
     */
    @Inject
    lateinit var ggomReviewWriteIntent: ProductSearchIntentFactory

    /**
     * Opens the product through openNamedList in onHideClick.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Both view models are scoped to this activity, so their LiveData survives configuration
     * changes together with the activity.
     */
    private val reviewViewModel: ReviewViewModel by viewModels()
    private val otherUserViewModel: UserInfoViewModel by viewModels()

    /**
     * Resolved on first access, which happens in onCreate after binding is inflated.
     */
    private val followButton: View by lazy {
        binding.header.followButton
    }

    private val reviewRecyclerView: RecyclerView by lazy {
        binding.otherUserReviewRecyclerView
    }

    private val toolbarWrapper: CustomToolbarWrapper
        get() = binding.toolbarWrapper

    /**
     * Forwards each row impression from the adapter to trackReviewImpression with the review's id.
     */
    private val reviewItemListener = object : ReviewListAdapter.ImpressionListener {
        override fun onReviewImpression(position: Int, review: Review) {
            trackReviewImpression(position, review.reviewId)
        }
    }

    /**
     * Current follow state of the shown user; written by the follow toggle callback, by
     * FollowManager change events and by the profile load, and read on click to choose follow or
     * unfollow.
     */
    private var following: Boolean = false
    /**
     * Gate read by PagingScrollListener.canLoadMore; set true at the start of every loadReviews
     * and cleared once the adapter holds at least totalItemCount items.
     */
    private var hasMore: Boolean = false
    /**
     * Review ids in display order; the adapter receives this same list, so loadReviews mutates it
     * and then notifies the adapter.
     */
    private val reviews = ArrayList<Int>()
    /**
     * Created with this activity; stopped in onDestroy and refreshed on every resume after the
     * first.
     */
    private val userIdListHelper = FollowManager(this)

    // 메뉴에서 차단/차단 해제를 선택한 뒤에만 결과 토스트를 보여준다.
    private var showBlockToast: Boolean = false

    /**
     * True from onCreate until the first onResume, so that resume does not repeat the load that
     * handleIntent already started.
     */
    private var firstResume: Boolean = false

    override val toolbar: Toolbar?
        get() = this.toolbarWrapper.getToolbar()

    override var pageTitle: String? = this.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else so the onResume that follows creation is skipped even if
        // onCreate returns early.
        firstResume = true

        // Inflated without a parent and then passed to setContentView, so the binding's root
        // becomes the whole content view.
        binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.activity_otheruser_review, null, false)
        setContentView(binding.root)

        toolbarWrapper.run {
            addBackButton()
            setTitle(R.string.other_user_review)
            // Each tap on the MORE button builds a fresh PopupMenu anchored at the end of the
            // toolbar.
            addButton(CustomToolbarWrapper.ToolbarButton.MORE) {
                val popup = PopupMenu(context, toolbarWrapper, Gravity.END)
                val inflater = popup.menuInflater
                inflater.inflate(R.menu.other_user_drop_down_menu, popup.menu)
                popup.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.accuse -> {
                            // The report path first waits for loadScrapReviews, then passes its
                            // result with target id 0 to loadAccuseReasons, whose selection opens
                            // showReportMenu.
                            reviewViewModel.loadScrapReviews().observe(this@OtherUserReviewActivity) { result ->
                                AccuseHelper.loadAccuseReasons(context, 0, result, object : ListSelector.SelectionListener {
                                    override fun onSelected(targetId: Int, options: List<Accuse>) {
                                        showReportMenu(options)
                                    }
                                })
                            }
                        }
                        R.id.block -> {
                            // Enables the result toast for block-state changes; nothing in this
                            // class resets it, so it stays true for the rest of this activity
                            // instance.
                            showBlockToast = true
                            // A null block state counts as not blocked, so the block confirmation
                            // is shown.
                            if (otherUserViewModel.userIdLiveData.value == true)
                                confirmUnblock()
                            else
                                confirmBlockUser()
                        }
                    }
                    // Returning false reports the click as not consumed to the PopupMenu.
                    false
                }

                // The block item's title is set from the current block state each time, just
                // before the menu is shown.
                if (otherUserViewModel.userIdLiveData.value == true)
                    popup.menu.findItem(R.id.block).title = getString(R.string.do_un_block)
                else
                    popup.menu.findItem(R.id.block).title = getString(R.string.do_block)

                popup.show()
            }
        }

        // A missing current user shows the alert and stops here, after the toolbar is built but
        // before the list, follow button and intent are set up.
        val userInfo = otherUserViewModel.userInfo
        if (userInfo == null) {
            showNoUserKillAlert()
            return
        }

        // When the followed-id list changes, only an entry equal to otherUserId updates the
        // button; if the shown user is not in the list, following keeps its old value.
        userIdListHelper.setOnFollowChanged { userIdList: ArrayList<String> ->
            val member = userIdList.find { item -> item == otherUserId }

            if (member != null) {
                following = FollowManager.isFollowing(member)
                binding.isFollowing = following
            }
        }
        binding.refreshLayout.setOnRefreshListener(this)
        reviewRecyclerView.layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)
        // Adds 8dp spacing between rows through EventInfoItemDecoration with an empty Rect.
        reviewRecyclerView.addItemDecoration(EventInfoItemDecoration(Rect(0, 0, 0, 0), dpToPixels(8)))

        // The adapter shares the reviews id list and gets the current user and the review limit;
        // its trailing lambda logs product impressions.
        reviewRecyclerView.adapter = ReviewListAdapter(this, reviews, 0,
            userInfo, reviewViewModel.getReviewLimit(), this,
            reviewItemListener) {
            trackProductImpression(it)
        }
        // Later pages load through loadNext with the current item count as the offset, only while
        // canLoadMore sees hasMore true.
        reviewRecyclerView.addOnScrollListener(object : PagingScrollListener(3) {
            override fun canLoadMore(): Boolean {
                return hasMore
            }

            override fun loadNext(currentItemCount: Int) {
                loadReviews(currentItemCount)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        followButton.setOnClickListener(::onFollowClick)
        // Reads the user id and starts the profile load; it runs after the adapter exists because
        // a successful load calls loadReviews.
        handleIntent(intent)

        // Observers are attached last, so the first block-state emission finds the layouts already
        // set up.
        observeViewModels()
    }

    /**
     * 팔로우 버튼 클릭 시
     */
    private fun onFollowClick(view: View) {
        // 팔로우하려는 유저 (current userId)
        // 팔로우 버튼이 클릭된 대상 유저 (other userId)
        val userId = otherUserViewModel.userId
        // Analytics pair for the target user; its value is null when no id was passed.
        val str = "item_id" to otherUserId

        // The event is logged inside apply, before the null check and the permission gate below,
        // so taps that go on to be refused are logged too.
        val bundle = Bundle().apply {
            putString(str.first, str.second)

            // The branch reads following before the toggle, so it logs the action being requested:
            // unfollow when currently following.
            if (following) { // 팔로우 상태를 취소했을 때
                putString("ui_name", "header_unfollow_btn")
                putString("event_name_hint", "user_unfollow")
                logEnumEvent(EventName.UI_CLICK, this)
            }
            else { // 팔로우를 했을 때
                putString("ui_name", "header_follow_btn")
                logEnumEvent(EventName.USER_FOLLOW, this)
            }
        }

        // Inside run, this is the non-null target id, which is passed to the gate and to the
        // follow call.
        otherUserId?.run { // null check
            // Stops without a request when ReviewPopupHelper.canLikeOtherReview refuses the
            // current and target user pair.
            if (!ReviewPopupHelper.canLikeOtherReview(this@OtherUserReviewActivity,
                    userId, this)) return

            val progress = LoadingSpinnerDialog.show(this@OtherUserReviewActivity)
            // Chooses unfollow or follow from the current state; both calls get the FollowManager
            // so it can be told of the change.
            val followResult = if (following) {
                reviewViewModel.unfollowUser(userIdListHelper, this)
            } else {
                reviewViewModel.followUser(userIdListHelper, this)
            }

            // The spinner is dismissed on each emitted result, and the toggle callback writes the
            // resulting state to both the field and the binding.
            followResult.observe(this@OtherUserReviewActivity) { result ->
                progress.dismiss()

                ReviewPopupHelper.toggleUserSubscribe(this@OtherUserReviewActivity, result,
                    object : CommentPolicy.ResultCallback {
                        override fun onResult(result: Boolean) {
                            following = result
                            binding.isFollowing = result
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops FollowManager so its change callback no longer reaches this destroyed activity.
        userIdListHelper.stop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent re-reads the user id and reloads the profile; on success loadReviews(0)
        // clears and refills the list.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Sets the blocked flag while the screen is paused; onResume clears it again.
        ReviewCache.setReviewBlocked(true)
    }

    override fun onRefresh() {
        loadReviews(0)
    }

    override fun onResume() {
        super.onResume()

        // The first resume after onCreate only clears the flags below, because handleIntent
        // already started loading.
        if (firstResume) {
            firstResume = false
        } else {
            val reviewRecyclerView = binding.otherUserReviewRecyclerView

            // A deletion elsewhere triggers a full reload from offset 0; an edit only redraws the
            // existing rows and rechecks the empty state.
            if (ReviewCache.getReviewDeleted())
                loadReviews(0)
            else if (ReviewCache.getReviewEdited()) {
                reviewRecyclerView.adapter?.run {
                    notifyDataSetChanged()
                    updateEmptyState(itemCount)
                }
            }

            // Reloads follow state on returning, so changes made on other screens reach the follow
            // button through the change callback.
            userIdListHelper.refresh()
        }

        // Both flags are cleared on every resume, including the first, so the edit check runs only
        // once per return.
        ReviewCache.setReviewBlocked(false)
        ReviewCache.setReviewEdited(false)
    }

    private fun trackProductImpression(productId: Int) {
        // Product impressions are logged with the product id as item_id and a fixed "product" item
        // type.
        logEnumEvent(EventName.PRODUCT_IMPRESSION,
            bundleOf("item_id" to productId, "item_type" to "product"))
    }

    private fun trackReviewImpression(position: Int, reviewId: Int) {
        // Positions that Review.isIndexBeyond reports as beyond reviewCount are logged as locked
        // items; other positions are plain review items.
        val uiName = if (Review.isIndexBeyond(reviewCount, position)) "review_item_locked" else
            "review_item"

        val ret = Bundle()
        ret.putInt("index", position)
        ret.putInt("item_id", reviewId)
        ret.putString("ui_name", uiName)
        logEnumEvent(EventName.REVIEW_IMPRESSION, ret)
    }

    /**
     * Zero items hides the list and shows the empty view; any other count shows the list and hides
     * the empty view.
     */
    private fun updateEmptyState(fetchedItemCount: Int) {
        val emptyState = (fetchedItemCount == 0)

        reviewRecyclerView.visibility = if (emptyState) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (emptyState) View.VISIBLE else View.GONE
    }

    /**
     * A missing intent or extra leaves otherUserId null, and loadOtherUser then shows the no-user
     * alert.
     */
    private fun handleIntent(intent: Intent?) {
        otherUserId = intent?.getStringExtra("otherUserId")
        loadOtherUser(otherUserId)
        // Stores the user id as screen_item_id in extras, replacing whatever extras held before.
        this@OtherUserReviewActivity.extras = bundleOf("screen_item_id" to otherUserId)
    }

    /**
     * 차단 상태와 오류 이벤트 관찰.
     */
    private fun observeViewModels() {

        // Block state drives the layout swap in onBlockStateChanged each time it changes.
        otherUserViewModel.userIdLiveData.observe(this, ::onBlockStateChanged)
        otherUserViewModel.errorLiveData.observe(this) { event ->
            val userKilled = event.consume() as Boolean?
            if (userKilled != null && userKilled) {
                showNoUserKillAlert()
            }
        }
    }

    /**
     * Expects a non-null state, since the !! assertion throws on null; a toast is shown only after
     * the user picked block or unblock in the menu.
     */
    fun onBlockStateChanged(blocked: Boolean?) {
        if (blocked!!) {
            if (showBlockToast)
                showToast(this, getString(R.string.other_user_blocked, otherUserName))
            // Only the blocked state writes the current user's id into the binding, before the
            // list area is hidden.
            binding.userId = otherUserViewModel.userInfo?.userId
            binding.refreshLayout.visibility = View.GONE
            binding.blockedLayout.visibility = View.VISIBLE
        } else {
            if (showBlockToast)
                showToast(this, getString(R.string.other_user_un_blocked, otherUserName))
            binding.refreshLayout.visibility = View.VISIBLE
            binding.blockedLayout.visibility = View.GONE
        }
    }

    /**
     * A null id shows the no-user alert and makes no request.
     */
    fun loadOtherUser(otherUserId: String?) {
        if (otherUserId == null) {
            showNoUserKillAlert()
            return
        }

        // The id goes into the binding before the request, so it is bound even if the profile load
        // fails.
        binding.otherUserId = otherUserId

        val progress = LoadingSpinnerDialog.show(this)
        // The success lambda updates the header and starts the first review page; the failure
        // lambda only dismisses the spinner.
        reviewRepository.getOtherUser(otherUserId)
            .collectResult(
                { otherUser ->
                    progress.dismiss()
                    val followed = otherUser.isFollowed
                    // An inactive user shows a text alert and returns from the lambda, so
                    // binding.user is never set and no reviews load.
                    if (otherUser.active) {
                        // Review.isEditable decides, from the viewer id, the target id, the admin
                        // flag and the active flag, whether the follow button shows; follow state
                        // is copied only when it shows.
                        val followButtonVisible = Review.isEditable(
                            otherUserViewModel.userId,
                            otherUserId, otherUser.isAdminId,
                            otherUser.active
                        )

                        binding.isFollowButtonVisible = followButtonVisible

                        if (followButtonVisible) {
                            following = followed
                            binding.isFollowing = followed
                        }
                    } else {
                        showTextAlert("탈퇴한 회원입니다.")
                        return@collectResult
                    }

                    binding.user = otherUser
                    otherUserName = otherUser.nickname

                    // Flushes the pending binding changes at once, before the review request
                    // starts.
                    binding.executePendingBindings()

                    // The review list is requested only after the profile loads and the user is
                    // active.
                    loadReviews(0)
                },
                {
                    progress.dismiss()
                }
            )

        // Runs right after the request starts, whatever the request's result; toInt throws
        // NumberFormatException for a non-numeric id.
        otherUserViewModel.loadCurrentUser(otherUserId.toInt())
    }

    /**
     * currentItemCount is both the offset and the first-page switch: 0 clears the list, resets
     * totalItemCount and later sets the header and lock count from metadata.
     */
    fun loadReviews(currentItemCount: Int) {
        val firstStartList = currentItemCount == 0
        // Paging is re-enabled before every request and turned off only by the check after the
        // items are appended.
        hasMore = true

        if (firstStartList) {
            totalItemCount = 0
            reviewRecyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            // Existing ids are cleared from both this list and the adapter before the new first
            // page arrives.
            if (reviews.size > 0) {
                reviews.clear()
                val adapter = binding.otherUserReviewRecyclerView
                    .adapter as? ReviewListAdapter
                adapter?.run {
                    clear()
                    notifyDataSetChanged()
                }
            }
        }

        val progress = LoadingSpinnerDialog.show(this)

        val userId = otherUserId ?: return
        // Requests 50 reviews from the offset, passing the view model's lock-disabled flag.
        val liveData = reviewViewModel.loadUserReviewList(
            userId.toInt(), currentItemCount, 50,
            reviewViewModel.isReviewLockDisabled)

        liveData.observe(this) { result ->
            binding.refreshLayout.isRefreshing = false
            progress.dismiss()
            if (result.isSuccess) {
                // checkNotNull throws IllegalStateException if a successful result carries no
                // UserReview.
                val userReview = checkNotNull(result.getOrNull() as UserReview?)
                val otherUserReviews = userReview.reviews
                // Full Review objects go into ReviewCache while only their ids are appended to the
                // shared list; the adapter callbacks resolve ids back through the cache.
                ReviewCache.addReviews(otherUserReviews)
                val list = Review.toReviewIds(otherUserReviews)

                if (firstStartList) {
                    val metaData = userReview.metadata

                    // Without metadata, totalItemCount stays 0 and reviewCount keeps its earlier
                    // value.
                    if (metaData != null) {
                        // totalCount drives the header count text. limitedReviewNumber becomes
                        // reviewCount, which trackReviewImpression uses to decide whether a
                        // position is locked.
                        this@OtherUserReviewActivity.totalItemCount = metaData.totalCount

                        this@OtherUserReviewActivity.reviewCount = metaData.limitedReviewNumber
                    }
                    val adapter = binding.otherUserReviewRecyclerView
                        .adapter as? ReviewListAdapter
                    adapter?.run {
                        // Passes the same limited review number to the adapter's viewerSkinTypeId,
                        // after the metadata step so the adapter gets the value from this page.
                        viewerSkinTypeId = reviewCount
                    }
                    // The header count text is built from totalItemCount only on the first page.
                    binding.headerText = buildReviewCountText(
                        this@OtherUserReviewActivity,
                        totalItemCount
                    )
                }

                reviews.addAll(list)

                binding.otherUserReviewRecyclerView.adapter?.run {
                    notifyDataSetChanged()
                    updateEmptyState(itemCount)
                    // Example, if the adapter counts one row per id: with totalCount 120, offset 0
                    // gives 50 items and 120 > 50 keeps paging; offset 50 gives 100; offset 100
                    // gives 120 and 120 <= 120 stops. A first page without metadata stops paging
                    // at once, because 0 <= itemCount.
                    if (totalItemCount <= itemCount) {
                        hasMore = false
                    }
                }
            } else {
                // On failure hasMore stays true and the list keeps its earlier items.
                showDataReceiveFailAlert()
            }
        }
    }

    private fun confirmUnblock() {
        showResourceConfirmDialog(R.string.alert_other_user_un_blocking,
                positiveRes = R.string.valrazo_yes, negativeRes = R.string.valrazo_no) { confirm ->
            if (confirm) {
                // A confirmed unblock calls updateUserPhoto with the viewer's id; the state change
                // reaches the UI only through userIdLiveData.
                otherUserViewModel.updateUserPhoto(otherUserViewModel.userId)
            }
        }
    }

    private fun confirmBlockUser() {
        showResourceConfirmDialog(R.string.alert_other_user_blocking,
                positiveRes = R.string.valrazo_yes, negativeRes = R.string.valrazo_no) { confirm ->
            if (confirm) {
                val id = otherUserId
                if (id != null) {
                    // The request holds the viewer id and the target id, both parsed with toInt,
                    // and is sent only after confirmation and when a target id is set.
                    val request = UserBlockRequest(otherUserViewModel.userId.toInt(),
                        id.toInt())
                    otherUserViewModel.loadUser(otherUserViewModel.userId, request)
                }
            }
        }
    }

    /**
     * Report flow for the user menu: picking a reason and confirming only dismisses the popup and
     * shows the completion toast, with no view model call here.
     */
    private fun showReportMenu(options: List<Accuse>) {
        AccuseHelper.createAccusePopup(this, options) { popup, _, _ ->
            AccuseHelper.showAccuseConfirm(this) { _, _, _ ->
                popup.dismiss()
                showToast(this, getString(R.string.accuse_complete_text))
            }
        }
    }

    private fun showAccuseReasons(targetId: Int, options: List<Accuse>) {
        // Report flow for one review: the picked option's category is sent as the reason, and the
        // result handling gets the popup.
        AccuseHelper.createAccusePopup(this, options) { popup, _, optionIndex ->
            val reason = options[optionIndex].category

            AccuseHelper.showAccuseConfirm(this) { _, _, _ ->
                val progress =
                    LoadingSpinnerDialog.show(this@OtherUserReviewActivity)
                // The spinner covers the report request and is dismissed when its result arrives.
                reviewViewModel.accuseReview(targetId, reason)
                    .observe(this@OtherUserReviewActivity) { result ->
                        progress.dismiss()
                        AccuseHelper.submitReviewAccuse(this@OtherUserReviewActivity,
                            result, popup)
                    }
            }
        }

    }

    // ----------------------- ReviewListAdapter ---------------------- //
    override fun onThumbnailClick(adapter: ReviewListAdapter, position: Int) {
        // Blind-guide reviews open the review screen; other reviews open the advertising intent or
        // the regular one, chosen by isAdvertising.
        val reviewId = adapter.getReviewId(position)
        // A review missing from ReviewCache makes the tap do nothing.
        val review = ReviewCache.getReview(reviewId) ?: return
        val productId = review.encryptedProductId

        if (review.isBlindGuide) {
            val intent = createReviewDetailIntent.createIntent(this,
                reviewId, null, null, false)
            // Assigning flags replaces any flags the factory set, leaving only reorder-to-front.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        } else {
            startActivity(
                if (review.isAdvertising) {
                    ggomReviewWriteIntent.createIntent(this, productId, reviewId, null, null, null, 0, null)
                } else {
                    createReviewWriteIntent.createIntent(this, null, review.reviewId, false)
                }
            )
        }
    }

    /**
     * Logs a locked-item write start with the position and opens the review intent without a
     * product or review id.
     */
    override fun onCommentClick(adapter: ReviewListAdapter, position: Int) {
        val bundle = Bundle().apply {
            putString("ui_name", "review_item_locked")
            putInt("index", position)
        }
        logEnumEvent(EventName.REVIEW_WRITE_BEGIN, bundle)
        startActivity(createReviewWriteIntent.createIntent(this, null, null, false))
    }

    /**
     * Logs a product click with the review's product index and opens the product by its encrypted
     * id, bringing an existing instance to the front.
     */
    override fun onHideClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        fun nextStep() {
            val str = "item_id" to review.productIndex
            val bundle = Bundle().apply {
                putString("item_type", "product")
                putInt(str.first, str.second)
            }
            logEnumEvent(EventName.PRODUCT_CLICK, bundle)
            val intent = createProductDetailIntent.openNamedList(
                this@OtherUserReviewActivity, review.encryptedProductId, null, null, false)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }

        nextStep()
    }

    /**
     * Toggles the scrap state: the log is chosen from the state before the toggle, then
     * checkCanLikeReview can still stop the request.
     */
    override fun onItemViewClick(adapter: ReviewListAdapter, itemView: View, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return
        val userId = otherUserViewModel.userId
        val reviewOwnerId = review.userId

        val bundle = Bundle()
        bundle.putInt("index", position)
        bundle.putInt("item_id", reviewId)

        if (review.isScrapped) {
            bundle.putString("ui_name", "review_item_scrap_remove_btn")
            bundle.putString("event_name_hint", "review_scrap_remove")
            logEnumEvent(EventName.UI_CLICK, bundle)
        } else
            logEnumEvent(EventName.REVIEW_SCRAP, bundle)

        if (!ReviewPopupHelper.checkCanLikeReview(
                this, userId,
                reviewOwnerId
            )
        )
            return

        fun nextStep() {
            val progress = LoadingSpinnerDialog.show(this)
            // Passes the requested new state, the negation of the current one.
            reviewViewModel.fetchReviewScrapStatus(reviewId, !review.isScrapped)
                .observe(this) { result ->
                    progress.dismiss()
                    ReviewPopupHelper.toggleReviewScrap(this@OtherUserReviewActivity,
                        result, object : CommentPolicy.ResultCallback {
                            override fun onResult(result: Boolean) {
                                // The cached Review and the row's binding are both updated; the
                                // binding step is skipped if itemView no longer has one.
                                review.isScrapped = result
                                DataBindingUtil.getBinding<UserReviewItemBinding>(itemView)?.isLiked = result
                            }
                        })
                }
        }

        nextStep()
    }

    /**
     * Opens the review's more-menu: onConfirm leads to deletion and onCancel to editing, each
     * behind its own author check.
     */
    override fun onDeleteClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return
        val userId = otherUserViewModel.userId
        val reviewOwnerId = review.userId
        val reviewMeta = review.encryptedProductId

        fun nextStep() {
            ReviewPopupHelper.showReviewMoreMenu(this, userId, reviewOwnerId, object : CommentPolicy.ActionCallback {
                override fun onConfirm() {
                    // Advertising reviews cannot be deleted; a message dialog is shown instead.
                    if (review.isAdvertising) {
                        MessageDialog(this@OtherUserReviewActivity)
                            .setMessage(getString(R.string.ggom_review_do_not_delete)).show()
                        return
                    }

                    if (!ReviewPopupHelper.validateReviewWriter(this@OtherUserReviewActivity,
                            userId, reviewOwnerId)) return

                    ReviewPopupHelper.showDeleteReviewDialog(this@OtherUserReviewActivity) { _, _, _ ->
                        val progress = LoadingSpinnerDialog.show(this@OtherUserReviewActivity)
                        // After a successful deletion, onCompleted reloads from offset 0 so
                        // positions and counts match the server again.
                        reviewViewModel.deleteReview(reviewId) { result ->
                                progress.dismiss()
                                ReviewPopupHelper.deleteReview(this@OtherUserReviewActivity, result,
                                    object : CommentPolicy.CompletionCallback {
                                        override fun onCompleted() {
                                            loadReviews(0)
                                        }
                                    })
                            }
                    }
                }

                override fun onCancel() {
                    if (!ReviewPopupHelper.validateReviewAuthor(this@OtherUserReviewActivity,
                            userId, reviewOwnerId)) return
                    // Editing uses the same advertising or regular split as onThumbnailClick, with
                    // the encrypted product id for advertising reviews.
                    val intent = if (review.isAdvertising) {
                        ggomReviewWriteIntent.createIntent(this@OtherUserReviewActivity,
                            reviewMeta, reviewId, null, null, null, 0, null)
                    } else {
                        createReviewWriteIntent.createIntent(adapter.context,
                            null, review.reviewId, false)
                    }
                    startActivity(intent)
                }
            })
        }

        nextStep()
    }

    /**
     * Shows the review's aboutGgomText in a popup; a review without that text does nothing.
     */
    override fun onShareClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        fun nextStep() {
            review.aboutGgomText?.run {
                ReviewPopupHelper.showGgomPopup(this@OtherUserReviewActivity, this)
            }
        }
        nextStep()
    }

    /**
     * Logs a review view and opens the review screen with the flag set to true, bringing an
     * existing instance to the front.
     */
    override fun onProfileClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return
        val bundle = Bundle().apply {
            putString("ui_name", "review_item_comment")
            putInt("index", position)
            putInt("item_id", review.reviewId)
        }
        logEnumEvent(EventName.REVIEW_VIEW, bundle)
        val intent = createReviewDetailIntent.createIntent(this,
            reviewId, null, null, true)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * Shows the review's checkingPopupMsg; nothing happens when the message is null.
     */
    override fun onMoreClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        fun nextStep() {
            review.checkingPopupMsg?.run {
                ReviewPopupHelper.showCheckingReviewPopup(this@OtherUserReviewActivity, this)
            }
        }

        nextStep()
    }

    /**
     * Logs the photo tap with an index of the form "row:image", for example "3:1", then opens the
     * gallery at the tapped image with every image of the review.
     */
    override fun onImageSelected(adapter: ReviewListAdapter, position: Int, imagePosition: Int) {
        val reviewId = adapter.getReviewId(position)

        ReviewCache.getReview(reviewId)?.run {

            val bundle = Bundle().apply {
                putString("event_name_hint", "review_photo_view")
                putString("ui_name", "review_item_photo_item")
                putString("index", position.toString() + ":" + imagePosition.toString())
                putInt("item_id", this@run.reviewId)
            }
            logEnumEvent(EventName.UI_CLICK, bundle)

            // imagePosition must be a valid index into images; an out-of-range value throws
            // IndexOutOfBoundsException.
            val str1 = images[imagePosition].origin
            val galleryPos = imagePosition
            val productId = encryptedProductId
            val itemReviewId = this.reviewId

            val allImages = this.images.map {
                it.toReviewImageWithId(this.reviewId)
            }

            // The review id is passed twice, in the second and sixth argument places of the
            // factory call.
            startActivity(
                createReviewPhotoGallerySlideIntent.createIntent(
                    this@OtherUserReviewActivity,
                    str1,
                    itemReviewId,
                    galleryPos,
                    productId,
                    itemReviewId,
                    null,
                    null,
                    null,
                    allImages
                )
            )
        }
    }

    /**
     * Toggles the like state: logs from the current state, checks canLikeReview, then sends the
     * current state rather than its negation.
     */
    override fun onMenuClick(adapter: ReviewListAdapter, itemView: View, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId)
            ?: return

        val userId = otherUserViewModel.userId
        val reviewOwnerId = review.userId

        val bundle = Bundle()
        bundle.putInt("index", position)
        bundle.putInt("item_id", review.reviewId)

        if (review.isLiked) {
            bundle.putString("ui_name", "review_item_like_remove_btn")
            bundle.putString("event_name_hint", "review_like_remove")
            logEnumEvent(EventName.UI_CLICK, bundle)
        } else
            logEnumEvent(EventName.REVIEW_LIKE, bundle)

        if (!ReviewPopupHelper.canLikeReview(this,
                userId, reviewOwnerId))
            return

        fun nextStep() {
            val progress = LoadingSpinnerDialog.show(this)
            reviewViewModel.fetchReviewLikeStatus(reviewId, review.isLiked)
                .observe(this) { result ->
                    progress.dismiss()
                    ReviewPopupHelper.notifyResult(result, object : CommentPolicy.ResultCallback {
                        override fun onResult(result: Boolean) {
                            review.isLiked = result
                            // The local like count moves up or down by one to match the result,
                            // without waiting for a reload.
                            if (result) {
                                review.incrementLikeCount()
                            } else {
                                review.decrementLikeCount()
                            }
                            // The row's binding gets the result as isExpanded and the new like
                            // count as rating.
                            DataBindingUtil.getBinding<UserReviewItemBinding>(itemView)?.let {
                                it.isExpanded = result
                                it.rating = review.likeCount
                            }
                        }
                    })
                }
        }

        nextStep()
    }

    /**
     * Only logs: expansion as a review-expand event, collapse as a UI click.
     */
    override fun onExpandChanged(adapter: ReviewListAdapter, position: Int, expanded: Boolean) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId)
            ?: return

        val bundle = Bundle()
        bundle.putInt("index", position)
        bundle.putInt("item_id", review.reviewId)

        if (expanded)
            logEnumEvent(EventName.REVIEW_EXPAND, bundle)
        else {
            bundle.putString("ui_name", "review_item_collapse")
            logEnumEvent(EventName.UI_CLICK, bundle)
        }
    }

    /**
     * Starts a report of this review: logs the tap, stops for the viewer's own review, then loads
     * reasons and passes the review id as the target.
     */
    override fun onLikeClick(adapter: ReviewListAdapter, position: Int) {
        val reviewId = adapter.getReviewId(position)
        val review = ReviewCache.getReview(reviewId) ?: return

        val userId = otherUserViewModel.userId

        val bundle = Bundle().apply {
            putString("ui_name", "review_item_accuse_btn")
            putInt("item_id", reviewId)
        }
        logEnumEvent(EventName.UI_CLICK, bundle)

        if (!AccuseHelper.checkNotMyReview(this,
                userId, review.userId)) return

        fun nextStep() {
            reviewViewModel.loadScrapReviews()
                .observe(this) { result ->
                    AccuseHelper.loadAccuseReasons(this, reviewId, result, object : ListSelector.SelectionListener {
                        override fun onSelected(targetId: Int, options: List<Accuse>) {
                            showAccuseReasons(targetId, options)
                        }
                    })
                }
        }
        nextStep()
    }

    // ----------------------- ReviewListAdapter ---------------------- //

    companion object

    /**
     * Builds the explicit intent that opens this screen, under the same "otherUserId" extra key
     * that handleIntent reads.
     */
    class IntentCreator @Inject constructor() : CreateOtherUserReviewIntent, TagIntentFactory {
        override fun createIntent(context: Context, otherUserId: String): Intent {
            val intent = Intent(context, OtherUserReviewActivity::class.java)
            intent.putExtra("otherUserId", otherUserId)
            return intent
        }
    }
}
