/*
 * Shows a list of FollowingEntity users loaded by FollowingUserViewModel and lets the user open
 * each one's review page or toggle following from the row's button. Data flows from usersLiveData
 * into a fresh FollowingAdapter, and loading and error LiveData drive a spinner and the
 * empty-state container. The paginator is shared across several steps: its change callback reloads
 * the list, onResume refreshes it, onDestroy stops it, and it is passed into every follow or
 * unfollow request. A toggle logs an analytics event and then passes the CommentPolicy user check
 * before any request runs.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityFollowingBinding
import app.databinding.ReviewWriterFollowBinding
import app.navigation.AlarmIntentFactory
import app.navigation.TagIntentFactory
import app.res.LayoutIds
import app.res.StringRes
import app.user.FollowingEntity
import kr.co.dralero.valrazo.presentation.common.custom.CommentPolicy
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.FollowingUserViewModel
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewViewModel
import kr.co.dralero.valrazo.presentation.util.FollowManager
import kr.co.dralero.valrazo.presentation.util.buildReviewCountText
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import javax.inject.Inject

class FollowingActivity : FollowingBaseActivity(), CommentPolicy {

    @Inject
    lateinit var otherUserReviewIntent: TagIntentFactory

    private val reviewViewModel by viewModels<ReviewViewModel>()
    private val myPageViewModel by viewModels<FollowingUserViewModel>()

    private var followingAdapter: FollowingAdapter? = null

    /**
     * Created at construction with this activity, so it exists before onCreate registers its
     * change callback.
     */
    private val paginator = FollowManager(this)

    /**
     * Holds only the most recent spinner from showLoading, and showLoading's false branch
     * dismisses only this one.
     */
    private var loadingSpinner: LoadingSpinnerDialog? = null

    /**
     * Lazy, so the first access in onCreate inflates the layout, and the toolbar getter reuses the
     * same instance.
     */
    private val binding: ActivityFollowingBinding by lazy { ActivityFollowingBinding.inflate(layoutInflater) }

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    /**
     * Set in onCreate so that the onResume right after creation does not refresh the paginator on
     * top of the loadFollowingUsers call made there.
     */
    private var skipNextResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.toolbar.apply {
            setTitle(StringRes.following_title)
            addBackButton()
        }
        pageTitle = "user_follow_list"

        skipNextResume = true
        // Any follow change the paginator reports re-runs the full list load, which replaces the
        // adapter through usersLiveData.
        paginator.setOnFollowChanged {
            myPageViewModel.loadFollowingUsers()
        }

        binding.list.setOnItemClickListener { parent, view, position, id ->
            onItemClick(parent, view, position, id)
        }

        myPageViewModel.apply {
            usersLiveData.observe(this@FollowingActivity) { showFollowingList(it) }
            loadingLiveData.observe(this@FollowingActivity) { showLoading(it) }
            // A non-null error shows the container view and a null error hides it, so each new
            // error emission updates the view.
            errorLiveData.observe(this@FollowingActivity) { updateEmptyView(it != null) }

            loadFollowingUsers()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.stop()
    }

    override fun onResume() {
        super.onResume()
        // Example: create → resume (skipped, flag cleared) → pause → resume (refresh runs). Only
        // the first resume after onCreate is skipped.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            paginator.refresh()
        }
    }

    private fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Clicks that arrive before the first list emission have no adapter and are ignored.
        val following = (followingAdapter?.getItem(position)) ?: return
        EventTracker.logEnumEvent(this@FollowingActivity, AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "user_review_list_view",
                "ui_name" to "review_item_user",
                "index" to position,
                "item_id" to following.userId,
            )
        )
        // The reorder flag brings an existing instance of the target activity to the front instead
        // of stacking a duplicate.
        val intent = otherUserReviewIntent.createIntent(this, following.userId).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        startActivity(intent)
    }

    private fun showFollowingList(followerList: List<FollowingEntity>) {
        // Each emission builds a new adapter, so item edits made through replaceItem last only
        // until the next reload.
        followingAdapter = FollowingAdapter(this, followerList)
        followingAdapter?.setOnFollowClickListener(object : OnFollowClickListener {
            override fun onFollowClick(position: Int) {
                toggleFollow(position)
            }
        })
        binding.list.adapter = followingAdapter
    }

    private fun showLoading(show: Boolean) {
        // Two true emissions in a row show two dialogs, and only the second stays referenced.
        if (show) {
            loadingSpinner = LoadingSpinnerDialog.show(this)
        } else {
            loadingSpinner?.dismiss()
        }
    }

    private fun updateEmptyView(show: Boolean) {
        binding.container.visibility = if (show) View.VISIBLE else View.GONE
    }

    // 팔로우 클릭시
    private fun toggleFollow(position: Int) {
        // Reads the row at click time, so the later callback copies the entity as it stood before
        // the request.
        val follower = followingAdapter?.getItem(position) ?: return
        val userId = reviewViewModel.getCurrentUserId()
        val targetUserId = follower.userId
        if (follower.isFollowed) {
            EventTracker.logEnumEvent(this@FollowingActivity, AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "following_item_unfollow_btn",
                    "event_name_hint" to "user_unfollow",
                    "index" to position,
                    "item_id" to targetUserId,
                )
            )
        } else {
            EventTracker.logEnumEvent(this@FollowingActivity, AnalyticsLogger.EventName.USER_FOLLOW,
                bundleOf(
                    "index" to position,
                    "item_id" to targetUserId,
                )
            )
        }

        // The analytics event above is logged even when this check stops the toggle.
        if (!CommentPolicy.PolicyDelegates.checkOtherUser(this, this, userId, targetUserId)) return

        // This spinner is separate from loadingSpinner and is dismissed only when the request
        // LiveData emits.
        val progress = LoadingSpinnerDialog.show(this)

        // The current isFollowed flag picks the call. A followed row sends unfollowUser and any
        // other row sends followUser, both with the paginator.
        val getter = (
                if (follower.isFollowed) {
                    reviewViewModel.unfollowUser(paginator, targetUserId)
                } else {
                    reviewViewModel.followUser(paginator, targetUserId)
                }
                )

        getter.observe(this) {
            progress.dismiss()

            // The row at the captured position is replaced with a copy whose isFollowed equals the
            // success value the callback reports.
            val resultCallback = object : CommentPolicy.ResultCallback {
                override fun onResult(success: Boolean) {
                    followingAdapter?.replaceItem(position, follower.copy(isFollowed = success))
                }
            }
            CommentPolicy.PolicyDelegates.deleteComment(this, this, it, resultCallback)
        }
    }

    /**
     * Rows are built in getView, so the base adapter's -1 layout id is not used for them.
     */
    inner class FollowingAdapter(context: Context, array: List<FollowingEntity>) :
        ArrayAdapter<FollowingEntity>(context, -1, array) {

        private var listener: OnFollowClickListener? = null

        fun setOnFollowClickListener(listener: OnFollowClickListener) {
            this.listener = listener
        }

        /**
         * The entity at position is removed by equality and the new one is inserted at the same
         * index, so the row keeps its place in the list.
         */
        fun replaceItem(position: Int, follower: FollowingEntity) {
            remove(getItem(position))
            insert(follower, position)
            notifyDataSetChanged()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled view without an attached binding falls back to a fresh inflate, the same
            // as when no view is given.
            val binding = if (convertView != null) {
                (DataBindingUtil.getBinding<ReviewWriterFollowBinding>(convertView)
                    ?: DataBindingUtil.inflate<ReviewWriterFollowBinding>(
                        LayoutInflater.from(context),
                        LayoutIds.layout_review_writer_follow, parent, false
                    ))
            } else {
                DataBindingUtil.inflate<ReviewWriterFollowBinding>(
                    LayoutInflater.from(context),
                    LayoutIds.layout_review_writer_follow, parent, false
                )
            }

            binding.root.setBackgroundColor(Color.WHITE)
            // Reset on every bind because a recycled view would otherwise report the position of
            // the row it showed before.
            binding.followButton.setOnClickListener { listener?.onFollowClick(position) }
            getItem(position)?.let {
                binding.gender = it.gender
                binding.isFollowed = it.isFollowed
                binding.showFollowButton = true
                binding.reviewCount = it.reviewCount
                binding.reviewCountText = buildReviewCountText(this@FollowingActivity, it.reviewCount)
                binding.imageUrl = it.imageUrl
                binding.nickname = it.nickname
            }
            return binding.root
        }
    }

    interface OnFollowClickListener {
        fun onFollowClick(position: Int)
    }

    /**
     * Returns a plain intent for this activity with no extras or flags.
     */
    class FollowingIntentFactory @Inject constructor() : AlarmIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, FollowingActivity::class.java)
        }
    }
}
