package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewListAdapter
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * My reviews (job F9.7): a review's menu 삭제하기, confirmed, deletes it on the backend stand-in and, once the
 * success message is acknowledged, takes its row out of the list. Created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyReviewDeleteStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theMenusDeleteRowDeletesTheReviewAndTakesItsRowOut() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = MyReviewActivity.ReviewAdapterFactory().createIntent(app)
        val controller = Robolectric.buildActivity(MyReviewActivity::class.java, intent).create().start()
        val activity = controller.get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))
        // The guide header, then the user's 9 reviews.
        idleUntil { (list.adapter?.itemCount ?: 0) == 10 }
        val adapter = list.adapter as ReviewListAdapter
        val deleted = adapter.getReviewId(0)

        // The row's menu button: 수정하기 (edit), 삭제하기 (delete); the confirm dialog's yes sends the delete.
        activity.onDeleteClick(adapter, 0)
        shadowOf(Looper.getMainLooper()).idle()
        checkNotNull(shadowOf(app).latestPopupWindow).contentView.findViewById<ListView>(R.id.list_view)!!.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A spinner shows while the delete is on its way; then the success message.
        idleUntil { ShadowDialog.getLatestDialog().let { it !== confirm && it !is LoadingSpinnerDialog && it.isShowing } }
        assertTrue(server.store.all("review").none { it["id"].toString() == deleted.toString() })

        // The success message's button takes the row out.
        val success = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.review_delete_success), shadowOf(success).message.toString())
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9, adapter.itemCount)
        assertFalse((0 until 8).any { adapter.getReviewId(it) == deleted })
        controller.stop().destroy()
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
