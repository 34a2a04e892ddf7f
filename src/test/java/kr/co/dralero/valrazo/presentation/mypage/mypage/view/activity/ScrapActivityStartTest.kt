package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserReviewItemBinding
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import io.reactivex.plugins.RxJavaPlugins
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewListAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.ScrapLorleZoFragment
import kr.co.dralero.valrazo.presentation.search.ScrapReviewFragment
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/**
 * The scrap screen opened by the PrivacyIntentFactory that the My page tab injects, in the app's own
 * graph: its tabs list the reviews and the contents the signed-in user scrapped on the backend stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ScrapActivityStartTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun theTabsListTheUsersScrapsNewestScrapFirst() {
        val app = RuntimeEnvironment.getApplication()
        // User 1 of the stand-in scrapped reviews 2 and then 3.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))

        val intent = ScrapActivity.IntentFactory().createIntent(app)
        // Shown: the pager adds its pages only once it is attached to a window. The screen is
        // destroyed at the end, so no shown window stays behind for later tests.
        val controller = Robolectric.buildActivity(ScrapActivity::class.java, intent).setup()
        val activity = controller.get()
        // The page arrives on an io thread and is handed to the main thread.
        repeat(40) {
            start.awaitHttpCalls() // a call under way is awaited (a loaded machine may take seconds)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val reviewsTab = activity.supportFragmentManager.fragments.filterIsInstance<ScrapReviewFragment>().single()
        val list = reviewsTab.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)!!
        val adapter = list.adapter as ReviewListAdapter
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf(3, 2), (0 until adapter.itemCount).map { adapter.getReviewId(it) })
        // The contents tab lists the scrapped Beauty-On contents 3 and 1.
        val contentsTab = activity.supportFragmentManager.fragments.filterIsInstance<ScrapLorleZoFragment>().single()
        assertEquals(listOf(3, 1), contentsTab.plusViewModel.items.value?.map { it.id })
        assertFalse(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun aLikeOnAScrappedReviewComesBackToTheRow() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val controller = Robolectric.buildActivity(ScrapActivity::class.java, ScrapActivity.IntentFactory().createIntent(app)).setup()
        val activity = controller.get()
        fun settle() = repeat(40) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        settle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ScrapReviewFragment>().single()
            .requireView().findViewById<RecyclerView>(ViewIds.recycler_view)!!
        // The like check's answer was written to LiveData on the io thread (it threw there, and the
        // row's spinner stayed up): keep such a throw from ending the test JVM.
        RxJavaPlugins.setErrorHandler { }
        try {
            list.getChildAt(0).findViewById<View>(ViewIds.review_actions_like)!!.performClick()
            val spinner = ShadowDialog.getLatestDialog()
            settle()
            assertFalse(spinner.isShowing)
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun theScrapButtonTakesAReviewOutOfTheScrapsAndPutsItBack() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val controller = Robolectric.buildActivity(ScrapActivity::class.java, ScrapActivity.IntentFactory().createIntent(app)).setup()
        fun settle() = repeat(40) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        settle()
        val list = controller.get().supportFragmentManager.fragments.filterIsInstance<ScrapReviewFragment>().single()
            .requireView().findViewById<RecyclerView>(ViewIds.recycler_view)!!
        // The first row is review 3, the newest scrap.
        val row = DataBindingUtil.getBinding<UserReviewItemBinding>(list.getChildAt(0))!!

        fun scrapped() = server.store.all("scrap").filter { it["user_id"].toString() == "1" && it["target"] == "review" }.map { it["target_id"].toString().toInt() }

        row.actionBinding.scrapButton.performClick()
        settle()
        val afterRemove = scrapped()
        // A second tap scraps it again (and leaves the stand-in's scraps as the other tests read them).
        row.actionBinding.scrapButton.performClick()
        settle()

        assertEquals(listOf(listOf(2), listOf(2, 3)), listOf(afterRemove, scrapped().sorted()))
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
