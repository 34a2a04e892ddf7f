/*
 * Follows a withdrawal from the settings screen to the server's user record, with the
 * BackendServer started once for the class. The test writes user 5 into AppDatabase, opens
 * SettingActivity and taps the "탈퇴하기" row. It then reads the private listPopup field by reflection
 * to reach the reasons list, picks the last reason, fills the detail dialog and confirms.
 * Afterwards it checks the withdrawn flag and the stored reason on user 5, the toast, the cleared
 * local user and the last activity started. settle and tap poll and click the same way as in the
 * other settings tests.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.res.StringRes
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.home.view.EntranceActivity
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.time.Duration

/**
 * Withdrawal from the settings (jobs.md F19.8), in the app's own graph with the backend stand-in: the 탈퇴하기 row lists
 * the server's reasons, the chosen reason (the last one asks for a detail) is confirmed, the server withdraws the
 * account with that reason, and the user is told, signed out and sent to the entrance.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class, qualifiers = "w411dp-h2400dp")
class SettingWithdrawStartTest {

    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Pending HTTP calls are awaited before the stored user is cleared.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Polls up to 300 rounds of 50 ms of looper time plus 50 ms of sleep, about 15 s of each. It
     * stops early once done is true and returns silently on timeout.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Lists the view and all of its descendants depth-first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Clicks the nearest clickable ancestor of the first TextView with exactly this text, or the
     * text itself. first throws if there is none.
     */
    private fun tap(root: View, text: String) {
        val view = views(root).first { it is TextView && it.text.toString() == text }
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
    }

    @Test
    fun theConfirmedReasonWithdrawsTheAccountAndSignsOut() {
        // Id "5" is the server user read back with byId below.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("5", "token-5", "u5", null, null, null, null, false, false, false))
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        val activity = settings.get()
        settle { views(activity.window.decorView).any { it is TextView && it.text.toString() == "탈퇴하기" } }

        tap(activity.window.decorView, "탈퇴하기")
        // listPopup is private, so reflection reads it. It stays null until the popup is built,
        // which is why settle waits on it.
        val popupField = SettingActivity::class.java.getDeclaredField("listPopup").apply { isAccessible = true }
        settle { popupField.get(activity) != null }
        // The reasons are the first ListView inside the popup's content.
        val reasons = views((popupField.get(activity) as ListPopup).contentView).filterIsInstance<ListView>().first()
        // The last reason (기타) asks for a detail first.
        val last = reasons.adapter.count - 1
        // The item view comes straight from the adapter because the list may not be laid out. The
        // position and id are both the last index; with four reasons, for example, that is 3 and
        // 3L.
        reasons.performItemClick(reasons.adapter.getView(last, null, reasons), last, last.toLong())
        // Read right after the click, so this is the detail-input dialog the last reason opens.
        val input = ShadowDialog.getLatestDialog()
        // The reason list and the input sit on panels of their own (the popup and the dialog are transparent), the input with its hint.
        fun panelled(v: View) = generateSequence(v) { it.parent as? View }.any { it.background?.opacity == PixelFormat.OPAQUE }
        val field = input.findViewById<EditText>(ViewIds.input_field)!!
        // Each view must have an ancestor, or itself, whose background is opaque.
        assertTrue(panelled(reasons) && panelled(field))
        assertEquals("기타 상세 탈퇴 사유를 입력해주세요", field.hint.toString())
        field.setText("자주 안 써요")
        // secondary_text submits the typed detail.
        input.findViewById<View>(ViewIds.secondary_text)!!.performClick()
        // Waits for a new dialog that is neither the input nor the loading spinner: the
        // confirmation.
        settle { ShadowDialog.getLatestDialog().let { it !== input && it !is LoadingSpinnerDialog && it.isShowing } }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(StringRes.withdrawconfirm_positive))
        // The stored user is cleared on an io thread.
        settle { AppDatabase.getDatabase(app).userEditor().userState == null }

        // The !! throws if the server store has no user 5.
        val user = server.store.byId("user", 5)!!
        assertEquals(true, user["withdrawn"])
        // The stored reason is the chosen item's text, a space and the detail in parentheses. A
        // reason shown as X is stored as "X (자주 안 써요)".
        assertEquals("${reasons.adapter.getItem(last)} (자주 안 써요)", user["withdraw_reason"])
        assertEquals(app.getString(StringRes.withdraw_complete), ShadowToast.getTextOfLatestToast())
        assertNull(AppDatabase.getDatabase(app).userEditor().userState)
        // generateSequence drains every recorded start in order and stops at the first null. Only
        // the last one is checked.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(EntranceActivity::class.java.name, started.last())
        settings.pause().stop().destroy()
    }

    companion object {
        /**
         * One server serves every test in the class.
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
