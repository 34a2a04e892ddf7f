/*
 * Drives OtherUserReviewActivity under Robolectric against one BackendServer started for the whole
 * class, with user 1 written into AppDatabase as the signed-in viewer at the start of each test.
 * Each test creates and starts the screen without resuming it, then polls the main looper until
 * the answers from io threads have reached the views. Two of the tests also wait on pending HTTP
 * calls in each polling round. The tests check the review list and header for user 2, the follow
 * row stored by the follow button for user 4, and the report row sent from a review row bound by
 * hand. The After step waits for outstanding HTTP calls and only then clears the user.
 */
package kr.co.dralero.valrazo.presentation.review

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.data.review.ReviewCache
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewListAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Another user's reviews, opened from a review's writer: user 1 of the backend stand-in is signed
 * in and looks at user 2, whose 9 reviews come from the stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class OtherUserReviewActivityTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        // Outstanding calls finish first, so no answer is handled after the user row is gone.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theListShowsTheOtherUsersReviews() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // "2" is the user whose reviews are listed; IntentCreator puts it in the otherUserId
        // extra.
        val intent = OtherUserReviewActivity.IntentCreator().createIntent(app, "2")
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(OtherUserReviewActivity::class.java, intent).create().start().get()
        // The profile and the page arrive on io threads and are handed to the main thread (a loaded machine may take seconds).
        val list = checkNotNull(activity.findViewById<RecyclerView>(R.id.other_user_review_recycler_view))
        // At most 300 rounds of about 50 ms, roughly 15 s; the safe cast covers an adapter not set
        // yet. If 9 review rows never arrive, the loop just ends and the assertions below fail.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = list.adapter as? ReviewListAdapter
            if (shown != null && shown.itemCount - shown.getHeaderCount() >= 9) break
            Thread.sleep(50)
        }
        // One more idle runs main-thread work posted after the last poll.
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = list.adapter as ReviewListAdapter
        // Review rows are the items minus the header rows; with one header, 10 items mean 9
        // reviews.
        assertEquals(9, adapter.itemCount - adapter.getHeaderCount())
        // Indexes 0..8 here are review indexes, not list positions; each id must be in ReviewCache
        // or checkNotNull throws.
        val reviews = (0 until 9).map { checkNotNull(ReviewCache.getReview(adapter.getReviewId(it))) }
        assertTrue(reviews.all { it.userId == "2" })
        assertTrue(reviews.any { it.reviewId == 10 && it.goodText == "레티놀 나이트 크림 제품이 좋아요" })
        assertEquals(View.GONE, checkNotNull(activity.findViewById<View>(R.id.empty_view)).visibility)
        // The header counts the user's reviews.
        assertEquals("리뷰9개", activity.binding.headerText.toString())
    }

    // User 1 does not follow user 4 (the stand-in's data): the header's follow button stores the follow.
    @Test
    fun theFollowButtonFollowsTheUser() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = OtherUserReviewActivity.IntentCreator().createIntent(app, "4")
        val activity = Robolectric.buildActivity(OtherUserReviewActivity::class.java, intent).create().start().get()
        // Unlike the report test's loop, done() is only checked from round 30 on, so every call
        // runs at least 30 rounds, about 1.5 s.
        val settle = { done: () -> Boolean ->
            for (i in 0 until 300) {
                start.awaitHttpCalls()
                shadowOf(Looper.getMainLooper()).idle()
                if (i >= 30 && done()) break
                Thread.sleep(50)
            }
        }
        // A condition that is always true just lets the first 30 rounds load the profile and page
        // before the click.
        settle { true }

        activity.binding.header.followButton.performClick()
        // The toast marks that the follow answer was handled.
        settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }

        // Values are compared through toString, so the check holds whether the store keeps the ids
        // as numbers or strings.
        assertTrue(server.store.all("follow").any { it["user_id"].toString() == "1" && it["followee_id"].toString() == "4" })
        assertEquals(activity.getString(R.string.user_subscribe_on), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportingAReviewOnTheListSendsTheChosenReason() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val activity = Robolectric.buildActivity(OtherUserReviewActivity::class.java, OtherUserReviewActivity.IntentCreator().createIntent(app, "2")).create().start().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(R.id.other_user_review_recycler_view))
        val settle = { done: () -> Boolean ->
            for (i in 0 until 300) {
                start.awaitHttpCalls()
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) break
                Thread.sleep(50)
            }
        }
        // This count includes header rows, unlike the first test's.
        settle { ((list.adapter as? ReviewListAdapter)?.itemCount ?: 0) >= 9 }
        val adapter = list.adapter as ReviewListAdapter
        // Review 10 is user 2's: its row's report button.
        val position = (0 until 9).first { adapter.getReviewId(it) == 10 } + adapter.getHeaderCount()
        // The holder is created and bound by hand for that position, so the click does not depend
        // on the RecyclerView having laid out rows.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position)) as ReviewListAdapter.ReviewViewHolder
        adapter.bindViewHolder(row, position)

        row.binding.actionBinding.accuseButton.performClick()
        settle { shadowOf(app).latestPopupWindow != null }
        val reasons = checkNotNull(shadowOf(app).latestPopupWindow).contentView.findViewById<ListView>(R.id.list_popup_list)!!
        // The first reason's text is kept to match against the stored report.
        val reason = reasons.adapter.getItem(0).toString()
        reasons.performItemClick(reasons.adapter.getView(0, null, reasons), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }

        assertTrue(server.store.all("report").any { it["target"] == "review" && it["target_id"].toString() == "10" && it["reason"] == reason })
        assertEquals(activity.getString(R.string.accuse_complete_text), ShadowToast.getTextOfLatestToast())
    }

    /**
     * One server serves every test in the class, started before the first and shut down after the
     * last.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
