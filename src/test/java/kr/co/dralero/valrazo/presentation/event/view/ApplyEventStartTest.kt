package kr.co.dralero.valrazo.presentation.event.view

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ComponentDataBinding
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import databinding.ContentBinding
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.authentication.AuthenticationWebActivity
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.time.Duration

/**
 * The apply form opened by the factory the event content screens and the apply-event deep link
 * inject (ApplyEventIntentFactory), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ApplyEventStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * F11 apply, from an event's detail: its apply button opens the form of the event, shown; the delivery address
     * include is filled from user 1's saved address, the typed detail address reaches the form, the user passes the
     * identity page, the application with option, address and detail is sent, and the complete screen of the event opens.
     */
    @Test(timeout = 60_000)
    fun anEventsApplyButtonOpensTheFormWhoseApplicationCompletes() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val detail = Robolectric.buildActivity(EventContentActivity::class.java,
            EventContentActivity.ContentIntentProvider().createIntent(app, 5, null)).create().start().get()
        val event = ViewModelProvider(detail)[EventDetailViewModel2::class.java].eventDetail
        waitFor { event.value }
        checkNotNull(DataBindingUtil.getBinding<ContentBinding>(detail.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)))
            .applyButton.root.performClick()
        val form = checkNotNull(shadowOf(detail).nextStartedActivity)
        assertEquals(ApplyEventActivity::class.java.name, form.component?.className)
        val activity = Robolectric.buildActivity(ApplyEventActivity::class.java, form).setup().get()
        assertEquals(5, activity.eventId)
        val binding = checkNotNull(DataBindingUtil.findBinding<ComponentDataBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)))
        val address = binding.deliveryAddressInput
        waitFor { address.address?.takeIf { binding.optionSelectText.isClickable } }
        assertEquals("01123", address.zipCode.toString())
        assertEquals("2층", address.addressDetail)

        address.setAddressDetail("3층 301호")
        // No option chosen yet: the apply button names the missing field by the event's option title.
        binding.applyButton.root.performClick()
        assertEquals("옵션 선택을(를) 입력해 주세요", ShadowToast.getTextOfLatestToast())
        binding.optionSelectText.performClick()
        // The options dialog (appcompat): its second option picked.
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1L)
        binding.termsText.performClick()
        binding.applyButton.root.performClick()
        // User 1 has not verified yet: the identity page opens on the stand-in's page (remote config authentication_web_url);
        // the page's script gives its answer to the bridge the WebView registered, and the verified form sends the application.
        repeat(500) { if (RemoteConfigManager.getStringOrNull("authentication_web_url") == null) Thread.sleep(20) }
        val request = waitFor { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AuthenticationWebActivity::class.java.name } }
        val page = Robolectric.buildActivity(AuthenticationWebActivity::class.java, request.intent).create().get()
        val web = shadowOf(page.findViewById<WebView>(ViewIds.web_view))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(server.url + "/shop/authentication?valrazo_user_id=1"))
        val answer = OkHttpClient().newCall(Request.Builder().url(web.lastLoadedUrl)
            .post(FormBody.Builder().add("name", "피부탐험가").add("birth", "19980101").add("phone", "010-1234-5000").build()).build()).execute().use { it.body!!.string() }
        (web.getJavascriptInterface("valrazoInterface") as AuthenticationWebActivity.JsBridge)
            .successAuth(Regex("successAuth\\('(.+?)'\\)").find(answer)!!.groupValues[1])
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        val sent = waitFor { server.store.all("apply").lastOrNull { it.int("event_id") == 5 && it.int("user_id") == 1 } }
        assertEquals(true, sent["useIdentityVerification"])

        val sentAddress = sent["deliveryAddress"].toString()
        assertTrue(sentAddress, sentAddress.contains("3층 301호") && sentAddress.contains("서울시 중구 세종대로 100"))
        // The form starts the complete screen as it finishes; until then the last started screen is the identity page.
        waitFor { activity.takeIf { it.isFinishing } }
        val complete = checkNotNull(shadowOf(activity).nextStartedActivity)
        assertEquals(EventApplyCompleteBActivity::class.java.name, complete.component?.className)
        assertEquals(5, complete.getIntExtra("eventIndex", 0))
        // the toast reads the server's answer to the application
        assertEquals("노바스킨 단백질 트리트먼트 체험단 모집에 응모가 완료되었습니다", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    /** Idles until the main looper's work gives a value (at most about 15 s). */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        return checkNotNull(value())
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
