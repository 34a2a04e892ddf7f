package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.common.adapter.TabPagerAdapter
import kr.co.dralero.valrazo.presentation.sign.signin.view.component.SubTab
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The terms screen as the My page settings open it (by class name), in the app's own graph: two tabs, terms of use
 * and privacy policy, each loading its page from the static domain (the stand-in's /static).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TermsActivityStartTest {

    @Test
    fun theTabsLoadTheTermsAndThePrivacyPages() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, "kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.TermsActivity")
        // Created and started, not shown: a shown screen keeps later Compose tests from idling.
        val controller = Robolectric.buildActivity(TermsActivity::class.java, intent).create().start()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<SubTab>(R.id.sub_tab)!!
        assertEquals(listOf("이용약관", "개인정보 처리방침"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The pager adds its pages only once attached to a window: the test adds the two pages of its adapter
        // itself (no container), so their views are created without showing the screen.
        val pages = activity.findViewById<ViewPager>(R.id.view_pager)!!.adapter as TabPagerAdapter
        val terms = pages.getItem(0)
        val privacy = pages.getItem(1)
        activity.supportFragmentManager.beginTransaction().add(terms, "terms").add(privacy, "privacy").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val termsPage = terms.requireView().findViewById<ValraZoWebView>(R.id.webview_terms)!!
        assertEquals("/static/terms/app/terms-of-use.html", Uri.parse(shadowOf(termsPage.innerWebView).lastLoadedUrl).path)
        val privacyPage = privacy.requireView().findViewById<ValraZoWebView>(R.id.webview_privacy)!!
        assertEquals("/static/terms/app/privacy-policy.html", Uri.parse(shadowOf(privacyPage.innerWebView).lastLoadedUrl).path)
        assertFalse(activity.isFinishing)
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
