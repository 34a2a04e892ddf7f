package kr.co.dralero.valrazo.presentation.review

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import request.UserBlockRequest

/**
 * Blocking and unblocking another user (jobs.md F19.14) from that user's reviews: user 1 of the backend stand-in blocks user 2 through the screen's view model, then unblocks.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class OtherUserBlockStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // A signed-in user (the screens' data are the user's); AppDatabase outlives the test's application, so sign out after.
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    // The answers arrive on io threads (a loaded machine may take seconds): idle until the awaited value is there.
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(50)
        }
    }

    @Test
    fun theOtherUserIsBlockedThenUnblocked() {
        val activity = create(OtherUserReviewActivity::class.java, OtherUserReviewActivity.IntentCreator().createIntent(app, "2"))
        val viewModel = ViewModelProvider(activity)[UserInfoViewModel::class.java]

        viewModel.loadUser("1", UserBlockRequest(1, 2))
        settle { viewModel.userIdLiveData.value == true }
        assertEquals(true, viewModel.userIdLiveData.value)

        viewModel.updateUserPhoto("1")
        settle { viewModel.userIdLiveData.value == false }
        assertEquals(false, viewModel.userIdLiveData.value)
    }

    // Job F9.10: a block made from the screen's menu is kept in the local block_user table (a reopened screen reads
    // it from there), and the unblock from the menu takes it out again.
    @Test
    fun aBlockFromTheMenuIsKeptLocallyUntilTheMenuUnblocks() {
        val blocks = AppDatabase.getDatabase(app).blockedUserEditor()
        // Resumed (the menu pops up from a resumed screen), not shown.
        fun screen() = Robolectric.buildActivity(OtherUserReviewActivity::class.java, OtherUserReviewActivity.IntentCreator().createIntent(app, "2")).create().start().resume().get()
        fun confirmMenusBlockRow(activity: OtherUserReviewActivity) {
            activity.binding.toolbarWrapper.getButtonView(CustomToolbarWrapper.ToolbarButton.MORE)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The menu's rows: 신고하기 (report), then 차단하기 or 차단 해제하기 (block or unblock).
            val rows = shadowOf(app).latestPopupWindow!!.contentView as ListView
            rows.performItemClick(rows.adapter.getView(1, null, rows), 1, 1)
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        try {
            val first = screen()
            confirmMenusBlockRow(first)
            settle { first.binding.blockedLayout.visibility == View.VISIBLE && blocks.all.blockingGet().isNotEmpty() }
            assertEquals(listOf(2), blocks.all.blockingGet().map { it.blockedUserId })
            // In the reviews' place, the blocked state says so.
            fun texts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
            assertEquals(listOf(app.getString(R.string.other_user_blocked_message)), texts(first.binding.blockedLayout))

            val second = screen()
            settle { second.binding.blockedLayout.visibility == View.VISIBLE }
            confirmMenusBlockRow(second)
            settle { second.binding.blockedLayout.visibility == View.GONE && blocks.all.blockingGet().isEmpty() }
            assertEquals(View.GONE, second.binding.blockedLayout.visibility)
            assertEquals(emptyList<Int>(), blocks.all.blockingGet().map { it.blockedUserId })
        } finally {
            blocks.clearBlockedUsers()
        }
    }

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
