/*
 * Drives ReviewDetailActivity under Robolectric against one BackendServer for the class, with user
 * 1 stored as the signed-in user before each test and cleared after. open builds the screen for a
 * review id and polls until the list's header binding holds a review. headerOf returns that header
 * binding, and listAdapterOf returns the HeaderViewListAdapter whose wrapped adapter holds the
 * comments. Each test clicks a header, menu or comment control and waits with idle or awaitAnswer.
 * It then checks toasts, dialogs, popups, started activities, the comment adapter and the rows in
 * server.store. Refusal tests and the edit-menu test use review 9; the others use review 10.
 */
package kr.co.dralero.valrazo.presentation.review

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import app.databinding.ReviewDetailBinding
import app.databinding.SearchListBinding
import app.product.model.CommentEntity
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.review.view.ReviewWriteActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The review detail screen, created (not shown) in the app's own graph with user 1 of the
 * backend stand-in ("수분요정") signed in. Review 9 is user 1's own, review 10 is user 2's (each
 * with one comment of its writer).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewDetailActivityTest {

    /**
     * Every test starts with user 1 as the signed-in user; its id decides which reviews and
     * comments count as one's own.
     */
    @Before
    fun signIn() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        // Outstanding calls finish before the user row is cleared.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theReviewAndItsCommentLoadFromTheBackend() {
        // open returns only after the header holds a review, so the fields read below are loaded.
        val activity = open(10)
        val header = headerOf(activity)

        val review = checkNotNull(header.reviewItem)
        assertEquals(10, review.reviewId)
        assertEquals("2", review.userId)
        assertEquals("레티놀 나이트 크림 제품이 좋아요", review.goodText)
        // the one comment of the review follows the header
        assertEquals(1, listAdapterOf(activity).wrappedAdapter.count)
    }

    @Test
    fun likingYourOwnReviewIsRefused() {
        val activity = open(9)
        val header = headerOf(activity)
        // The count before the click, to show the refused like leaves it unchanged.
        val likes = header.likeCount

        header.contentLayout.likeLayout.likeButton.performClick()
        // Only the main looper runs here; no HTTP call is awaited before the refusal toast is
        // checked.
        idle()

        assertEquals(activity.getString(R.string.review_like_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(likes, header.likeCount)
    }

    @Test
    fun reportingYourOwnReviewIsRefused() {
        val activity = open(9)

        headerOf(activity).ratingLayout.accuseButton.performClick()
        idle()

        assertEquals(activity.getString(R.string.review_writer_me), ShadowToast.getTextOfLatestToast())
        // No report row exists for review 9.
        assertTrue(server.store.all("report").none { it["target"] == "review" && it["target_id"].toString() == "9" })
    }

    @Test
    fun likingAnotherUsersReviewIsStored() {
        val activity = open(10)

        headerOf(activity).contentLayout.likeLayout.likeButton.performClick()
        // awaitAnswer has no condition: it always runs its 30 rounds.
        awaitAnswer()

        // No dialog is left showing after the like.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        // A review_action row of type 1 by user 1 for review 10.
        assertTrue(server.store.all("review_action").any { it["review_id"].toString() == "10" && it["user_id"].toString() == "1" && it["type"].toString() == "1" })
    }

    @Test
    fun unfollowingTheWriterIsStoredWithoutAFailure() {
        // User 1 follows user 2 (the stand-in's data): the writer's follow button takes the follow back.
        val activity = open(10)

        headerOf(activity).writerLayout.followButton.performClick()
        awaitAnswer()

        // Also passes when no toast was shown at all; it only excludes the failure text.
        assertNotEquals(activity.getString(R.string.data_receive_fail), ShadowToast.getTextOfLatestToast())
        // The follow row from user 1 to user 2 is gone from the store.
        assertTrue(server.store.all("follow").none { it["user_id"].toString() == "1" && it["followee_id"].toString() == "2" })
    }

    @Test
    fun theOwnReviewMenusEditRowOpensTheWriteScreen() {
        val activity = open(9)
        // Own review's menu button in the rating layout.
        headerOf(activity).ratingLayout.productMenu.menuButton.performClick()
        idle()
        val menu = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)

        // The menu's rows: 수정하기 (edit), 삭제하기 (delete).
        checkNotNull(menu.contentView.findViewById<ListView>(R.id.list_view)).performItemClick(null, 0, 0)
        // Row 0, the edit row, has been clicked; idle lets its handling run.
        idle()

        // nextStartedActivity takes the intent the edit row started.
        assertEquals(ReviewWriteActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertFalse(menu.isShowing)
    }

    @Test
    fun aWrittenCommentIsShownAndStoredThenItsMenuDeletesIt() {
        val activity = open(10)
        // The private binding field is read by reflection; as a SearchListBinding it gives the
        // comment input (searchInput) and the send control (image).
        val screen = ReviewDetailActivity::class.java.getDeclaredField("binding").also { it.isAccessible = true }.get(activity) as SearchListBinding
        val comments = listAdapterOf(activity).wrappedAdapter

        screen.searchInput.setText("좋은 리뷰 감사합니다")
        screen.image.performClick()
        awaitAnswer()

        // The writer's comment plus the new one; the new comment is at index 0, ahead of the older
        // one.
        assertEquals(2, comments.count)
        val written = comments.getItem(0) as CommentEntity
        assertEquals("좋은 리뷰 감사합니다", written.comment)
        // The header's comment count follows the list.
        assertEquals(2, headerOf(activity).commentCount)
        assertTrue(server.store.all("comment").any { it["target_id"].toString() == "10" && it["user_id"].toString() == "1" })

        // Your own comment's menu offers only 삭제하기; the confirm dialog's yes deletes it.
        activity.showCommentMenu(written)
        idle()
        // Row 0 of one's own comment menu is delete.
        checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow).contentView
            .findViewById<ListView>(R.id.list_view)!!.performItemClick(null, 0, 0)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitAnswer()

        // Back to the writer's one comment, in the list and the header count.
        assertEquals(1, comments.count)
        assertEquals(1, headerOf(activity).commentCount)
        assertTrue(server.store.all("comment").none { it["target_id"].toString() == "10" && it["user_id"].toString() == "1" })
    }

    /**
     * A reply (F9.2): a comment row's reply link makes it the reply target; the sent reply is stored for that comment and
     * shown right under it as a reply row, ahead of the older comment.
     */
    @Test
    fun aReplyIsStoredForItsCommentAndShownUnderIt() {
        val activity = open(10)
        val screen = ReviewDetailActivity::class.java.getDeclaredField("binding").also { it.isAccessible = true }.get(activity) as SearchListBinding
        val list = checkNotNull(activity.findViewById<ListView>(R.id.list_review_detail))
        val comments = listAdapterOf(activity).wrappedAdapter
        // The server outlives each test, so the finally removes user 1's comments on review 10
        // even if an assertion fails; theReviewAndItsCommentLoadFromTheBackend expects exactly one
        // comment there.
        try {
            screen.searchInput.setText("어떤 향인가요?")
            screen.image.performClick()
            awaitAnswer()
            // The sent question is the newest comment, at index 0.
            val question = comments.getItem(0) as CommentEntity
            // The new comment's row, below the review header.
            list.adapter.getView(1, null, list).findViewById<View>(R.id.text_reply_item_comment)!!.performClick()
            // Idle lets the reply click set the question as the reply target before the reply is
            // typed.
            idle()
            screen.searchInput.setText("은은한 허브향이에요")
            screen.image.performClick()
            awaitAnswer()

            // The reply sits right after its question and before the older comment.
            assertEquals(listOf("어떤 향인가요?", "은은한 허브향이에요", "당첨되고 싶어요"), (0 until comments.count).map { (comments.getItem(it) as CommentEntity).comment })
            // Row types of CommentAdapter: 0 a comment's (one that replies to itself), 1 a reply's.
            assertEquals(listOf(0, 1, 0), (0 until comments.count).map { comments.getItemViewType(it) })
            // single fails unless exactly one stored comment has the reply's text.
            val reply = server.store.all("comment").single { it["contents"] == "은은한 허브향이에요" }
            // reply_to holds the question's comment id.
            assertEquals(question.commentId.toString(), reply["reply_to"].toString())
        } finally {
            server.store.remove("comment") { it["target_id"].toString() == "10" && it["user_id"].toString() == "1" }
        }
    }

    @Test
    fun reportingAnotherUsersReviewSendsTheChosenReason() {
        // An Rx callback that throws (a LiveData set off the main thread) would end the test JVM: keep it here.
        val errors = mutableListOf<Throwable>()
        // Errors from Rx callbacks are collected here and asserted empty at the end.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val activity = open(10)
            headerOf(activity).ratingLayout.accuseButton.performClick()
            // The reason popup is awaited with the fixed rounds of awaitAnswer.
            awaitAnswer()
            val reasons = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
            val list = reasons.contentView.findViewById<ListView>(R.id.list_popup_list)!!
            // The first reason's text is kept to match against the stored report.
            val reason = list.adapter.getItem(0).toString()
            list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitAnswer()

            assertTrue(server.store.all("report").any { it["target"] == "review" && it["target_id"].toString() == "10" && it["reason"] == reason })
            assertEquals(activity.getString(R.string.accuse_complete_text), ShadowToast.getTextOfLatestToast())
            // The reason popup is dismissed after the report.
            assertFalse(reasons.isShowing)
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // A null handler restores RxJava's default handling for later tests.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun reportingAnotherUsersCommentSendsTheChosenReason() {
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val activity = open(10)
            // Review 10's comment is user 2's: its menu offers only 신고하기.
            val comments = listAdapterOf(activity).wrappedAdapter
            // The first comment of user 2; first throws if none is listed.
            activity.showCommentMenu((0 until comments.count).map { comments.getItem(it) as CommentEntity }.first { it.userId == "2" })
            idle()
            checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow).contentView
                .findViewById<ListView>(R.id.list_view)!!.performItemClick(null, 0, 0)
            // Row 0 of another user's comment menu is report; the reason popup follows.
            awaitAnswer()
            // latestPopupWindow is now the reason popup, not the comment menu.
            val list = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow).contentView
                .findViewById<ListView>(R.id.list_popup_list)!!
            list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitAnswer()

            // target_id 10 is the id of user 2's comment on review 10, reported by user 1.
            assertTrue(server.store.all("report").any { it["target"] == "comment" && it["target_id"].toString() == "10" && it["user_id"].toString() == "1" })
            assertEquals(activity.getString(R.string.accuse_complete_text), ShadowToast.getTextOfLatestToast())
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    // The answer arrives on an io thread and is handed to the main thread.
    private fun awaitAnswer() = repeat(30) {
        // Each of the 30 rounds waits on HTTP calls, runs the main looper and sleeps 50 ms, so
        // every call takes at least 1.5 s.
        start.awaitHttpCalls()
        idle()
        Thread.sleep(50)
    }

    private fun open(reviewId: Int): ReviewDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        // Only the review id varies; the other arguments are the same in every test.
        val intent = ReviewDetailActivity.CreateIntent().createIntent(app, reviewId, null, 0, false)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(ReviewDetailActivity::class.java, intent).create().start().get()
        // The review and its comments arrive on io threads and are handed to the main thread (a loaded machine may take seconds).
        for (i in 0 until 300) {
            // Rounds 0 to 29 never break, which gives the comments' answer time too, since only
            // the review is checked; at most 300 rounds, about 15 s.
            start.awaitHttpCalls()
            idle()
            if (i >= 30 && headerOf(activity).reviewItem != null) break
            Thread.sleep(50)
        }
        idle()
        // Fails here if the review never arrived within the rounds.
        assertNotNull(headerOf(activity).reviewItem)
        return activity
    }

    /**
     * Runs the main looper's tasks that are due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun listAdapterOf(activity: ReviewDetailActivity): HeaderViewListAdapter {
        val list = checkNotNull(activity.findViewById<ListView>(R.id.list_review_detail))
        // The list has a header view, so its adapter is a HeaderViewListAdapter; position 0 is the
        // header and wrappedAdapter holds the comments.
        return list.adapter as HeaderViewListAdapter
    }

    // The header is the list's only header view.
    private fun headerOf(activity: ReviewDetailActivity): ReviewDetailBinding {
        val list = checkNotNull(activity.findViewById<ListView>(R.id.list_review_detail))
        // With no convertView, position 0 returns the header view itself.
        val headerView = listAdapterOf(activity).getView(0, null, list)
        // getBinding is null unless the view is a data binding root, which makes checkNotNull
        // fail.
        return checkNotNull(DataBindingUtil.getBinding(headerView))
    }

    companion object {
        /**
         * One server for every test in the class, started before the first and shut down after the
         * last.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
