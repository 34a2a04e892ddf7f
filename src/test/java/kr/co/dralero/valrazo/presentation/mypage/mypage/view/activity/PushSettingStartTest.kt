/*
 * Drives the settings screen's notification row against the BackendServer that starts once for the
 * class, with the signed-in user written straight into AppDatabase before each screen is built.
 * Each test builds SettingActivity, polls with settle until the "알림설정" row shows, taps it and
 * waits for a popup window. The first test keeps device notifications on, flips the popup's
 * benefit switch and reads the new policy_agreement record from the server's store. The second
 * turns notifications off first, so the tap goes through a dialog and the device settings screen
 * before the popup opens. Each test destroys its screen, and signOut clears the stored user
 * afterwards.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.res.StringRes
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The push setting of the settings (jobs.md F19.8), in the app's own graph with the backend stand-in: the alarm row
 * (device notifications on) opens the popup with the user's benefit-notice agreement, and its switch agrees at the server.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class, qualifiers = "w411dp-h2400dp")
class PushSettingStartTest {

    /**
     * A getter, not a stored value, so each access reads the application Robolectric set up for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // The HTTP calls are awaited before the user row is cleared, so a call still running does
        // not outlive this test.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Polls up to 300 rounds. Each round advances the main looper by 50 ms of virtual time, checks
     * done and then sleeps 50 ms of real time, so the limit is about 15 s of each. On timeout it
     * returns silently and the assertions that follow report the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Lists the view and all of its descendants depth-first, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theAlarmRowsSwitchAgreesToTheBenefitNotices() {
        // User id "1" is the id that the policy_agreement lookup below filters on.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        val activity = settings.get()
        settle { views(activity.window.decorView).any { it is TextView && it.text.toString() == "알림설정" } }
        // first throws NoSuchElementException if no TextView matches. The tap then goes to the
        // nearest clickable ancestor, or to the text itself if none is clickable.
        val row = views(activity.window.decorView).first { it is TextView && it.text.toString() == "알림설정" }
        (generateSequence(row) { it.parent as? View }.firstOrNull { it.isClickable } ?: row).performClick()
        settle { shadowOf(app).latestPopupWindow?.isShowing == true }

        val popup = shadowOf(app).latestPopupWindow!!.contentView
        // The !! throws if the popup has no switch with this id.
        val switch = popup.findViewById<CompoundButton>(ViewIds.btn_event_benefit_agree_policy)!!
        // The popup says what it is and what its switch agrees to (a wordless popup read as nothing opening).
        assertTrue(views(popup).any { it is TextView && it.text.toString() == app.getString(StringRes.alarm_setting_management) })
        assertEquals(app.getString(StringRes.optional_permission_popup_alarm_description), switch.text.toString())
        assertEquals(false, switch.isChecked)
        // The click sends the agreement. The toast shown afterwards is the signal that the server
        // answered.
        switch.performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }

        // last picks the newest record for user 1, so agreements left by earlier runs in the same
        // store do not decide the result.
        val agreed = server.store.all("policy_agreement").last { it.int("user_id") == 1 }
        assertEquals("is_event_benefit_agreed", agreed["optional_policy_code"])
        assertEquals(true, agreed["is_agreed"])
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("알림 받기 완료!"))
        settings.pause().stop().destroy()
    }

    /**
     * Taps the first TextView under root whose text matches exactly, through its nearest clickable
     * ancestor.
     */
    private fun tap(root: View, text: String) {
        val view = views(root).first { it is TextView && it.text.toString() == text }
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
    }

    @Test
    fun withNotificationsOffTheAlarmRowGoesByTheDeviceSettingsToThePopup() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The shadow NotificationManager decides what the app reads as the device notification
        // setting.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        val activity = settings.get()
        settle { views(activity.window.decorView).any { it is TextView && it.text.toString() == "알림설정" } }
        tap(activity.window.decorView, "알림설정")
        // The loading spinner is also a dialog, so the wait skips it and takes the first other
        // dialog that is showing.
        settle { ShadowDialog.getLatestDialog().let { it !is LoadingSpinnerDialog && it?.isShowing == true } }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(StringRes.device_alarm_on))

        // The app's notification settings open for a result; the user turns notifications on there and comes back.
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Unlike peek, this call consumes the recorded start.
        val deviceSettings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, deviceSettings.intent.action)
        // Notifications are turned on before the result arrives, and the result itself is
        // delivered as canceled. The popup below therefore has only the changed notification state
        // to go on.
        notifications.setNotificationsEnabled(true)
        shadowOf(activity).receiveResult(deviceSettings.intent, Activity.RESULT_CANCELED, null)
        settle { shadowOf(app).latestPopupWindow?.isShowing == true }

        assertNotNull(shadowOf(app).latestPopupWindow!!.contentView.findViewById<CompoundButton>(ViewIds.btn_event_benefit_agree_policy))
        settings.pause().stop().destroy()
    }

    companion object {
        /**
         * One server serves every test in the class, so records written by one test stay in the
         * store for the next.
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
