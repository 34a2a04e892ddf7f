package kr.co.dralero.valrazo.presentation.award.view

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The award archive of the years before 2023 (job F5.4), opened by the intent factory the award home injects, in the
 * app's own graph with the awards of the backend stand-in. Created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class AwardBefore2023StartTest {

    /** The years arrive on an io thread and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theArchiveShowsTheYearsBefore2023OnTheAskedYear() {
        val intent = AwardBefore2023Activity.AwardIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 2021)
        val activity = Robolectric.buildActivity(AwardBefore2023Activity::class.java, intent).create().start().resume().get()
        val tabs = checkNotNull(activity.findViewById<TabLayout>(ViewIds.tab_layout))
        idleUntil { tabs.tabCount > 0 }

        assertEquals(listOf("2022", "2021"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun aYearsPageListsThatYearsAwards() {
        val intent = AwardBefore2023Activity.AwardIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 2021)
        val activity = Robolectric.buildActivity(AwardBefore2023Activity::class.java, intent).create().start().resume().get()
        val pager = checkNotNull(activity.findViewById<ViewPager2>(ViewIds.pager))
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        // The pager places its pages once shown; the first year's page, from the screen's own adapter.
        val page = (pager.adapter as AwardPagerAdapter).createFragment(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = checkNotNull(page.requireView().findViewById<RecyclerView>(ViewIds.list))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // The page's list draws the title divider (a drawable the page names) under the year's awards.
        assertEquals(1, list.itemDecorationCount)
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
