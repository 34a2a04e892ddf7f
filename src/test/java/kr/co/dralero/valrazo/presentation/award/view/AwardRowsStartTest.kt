package kr.co.dralero.valrazo.presentation.award.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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

/**
 * The award rows draw what their bindings are given (the layouts' binding expressions were lost): a year's page of the
 * award archive, opened as the award home opens it, with the awards of the backend stand-in. Created and started, not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class AwardRowsStartTest {

    /** The awards arrive on an io thread and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun anAwardRowShowsTheAwardsTitle() {
        val intent = AwardBefore2023Activity.AwardIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 2021)
        val activity = Robolectric.buildActivity(AwardBefore2023Activity::class.java, intent).create().start().resume().get()
        val pager = checkNotNull(activity.findViewById<ViewPager2>(ViewIds.pager))
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        val page = (pager.adapter as AwardPagerAdapter).createFragment(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = checkNotNull(page.requireView().findViewById<RecyclerView>(ViewIds.list))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as AwardListAdapter

        // A created screen lays out no rows: the first row is made and bound as the shown list does.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }

        val title = adapter.awards[0].title
        assertTrue(title.isNotEmpty())
        assertEquals(title, row.itemView.findViewById<TextView>(ViewIds.title)!!.text.toString())
    }

    /** F5.4: a row of the archive's year page opens that award's product list. */
    @Test
    fun anArchiveRowOpensTheAwardsProductList() {
        val intent = AwardBefore2023Activity.AwardIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 2021)
        val controller = Robolectric.buildActivity(AwardBefore2023Activity::class.java, intent).create().start().resume()
        val activity = controller.get()
        val pager = checkNotNull(activity.findViewById<ViewPager2>(ViewIds.pager))
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        val page = (pager.adapter as AwardPagerAdapter).createFragment(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = checkNotNull(page.requireView().findViewById<RecyclerView>(ViewIds.list))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as AwardListAdapter
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }

        row.itemView.performClick()
        val next = checkNotNull(shadowOf(activity).nextStartedActivity)
        assertEquals(AwardProductListActivity::class.java.name, next.component?.className)
        assertEquals(adapter.awards[0].index, next.getIntExtra("awardIndex", -1))
        controller.pause().stop().destroy()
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
