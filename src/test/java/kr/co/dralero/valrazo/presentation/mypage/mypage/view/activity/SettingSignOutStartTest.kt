package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import app.res.StringRes
import app.res.ViewIds
import app.user2.UserProfile
import app.common.AppInfoStore
import kr.co.dralero.valrazo.data.user.UserDataManager
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.textfield.TextInputLayout
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.view.EntranceActivity
import kr.co.dralero.valrazo.presentation.sign.signin.view.LoginEmailActivity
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
import java.time.Duration

/**
 * Sign-out from the settings (jobs.md F19.8), in the app's own graph with the backend stand-in: a user signed in by
 * e-mail sees the version in the 버전정보 popup, taps the logout row (the list fills the screen, so the last rows
 * show on a phone-sized screen), confirms, is signed out and lands on the entrance.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SettingSignOutStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tap(root: View, text: String) {
        val view = views(root).first { it is TextView && it.text.toString() == text }
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
    }

    @Test
    fun theLogoutRowSignsOutToTheEntrance() {
        val login = Robolectric.buildActivity(LoginEmailActivity::class.java).setup()
        login.get().findViewById<TextInputLayout>(ViewIds.email_input)!!.editText!!.setText("user1@valrazo.test")
        login.get().findViewById<TextInputLayout>(ViewIds.password_input)!!.editText!!.setText("pass1!")
        login.get().findViewById<Button>(ViewIds.login_button)!!.performClick()
        settle { AppDatabase.getDatabase(app).userEditor().userState != null }
        login.pause().stop().destroy()
        start.awaitHttpCalls()

        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        val activity = settings.get()
        settle { views(activity.window.decorView).any { it is TextView && it.text.toString() == "로그아웃" } }
        // The screens the sign-in started are not this test's.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // The version row opens a popup that shows the app's version.
        tap(activity.window.decorView, "버전정보")
        shadowOf(Looper.getMainLooper()).idle()
        val popup = (SettingActivity::class.java.getDeclaredField("oldVersionPopup\$delegate").apply { isAccessible = true }
            .get(activity) as Lazy<*>).value as PopupWindow
        assertTrue(popup.isShowing)
        assertTrue(views(popup.contentView).any { it is TextView && it.isShown && it.text.toString() == "10.21.3" })
        popup.dismiss()
        val earlier = ShadowDialog.getLatestDialog()
        tap(activity.window.decorView, "로그아웃")
        settle { ShadowDialog.getLatestDialog().let { it != null && it !== earlier && it !is LoadingSpinnerDialog && it.isShowing } }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "예")
        // The stored user is cleared on an io thread.
        settle { AppDatabase.getDatabase(app).userEditor().userState == null }

        // Signed out, on the entrance screen.
        assertNull(AppDatabase.getDatabase(app).userEditor().userState)
        assertEquals(EntranceActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // The sign-out keeps the e-mail the login screen fills in again (F2.3); it cleared every preference.
        val prefs = AppInfoStore.getPreferences(app)
        assertEquals("user1@valrazo.test", UserDataManager(prefs).getSavedEmail(prefs))
        settings.pause().stop().destroy()
    }

    /** F19.8 partner inquiry: the 광고/제휴문의 row opens the web domain's partnership page under its title. */
    @Test
    fun thePartnerRowOpensThePartnershipPage() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "u1", null, null, null, null, false, false, false))
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        val activity = settings.get()
        settle { views(activity.window.decorView).any { it is TextView && it.text.toString() == "광고/제휴문의" } }
        tap(activity.window.decorView, "광고/제휴문의")

        val page = checkNotNull(shadowOf(activity).nextStartedActivity)
        assertEquals(ValraZoSimpleWebActivity::class.java.name, page.component?.className)
        assertEquals("/web/partnership", Uri.parse(page.getStringExtra("intent_key_url")).path)
        assertEquals(app.getString(StringRes.alliance_request), page.getStringExtra("intent_key_title"))
        settings.pause().stop().destroy()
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
