package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Looper
import android.view.View
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job F4.4: the product screen's award row opens the ranking/award sheet, which lists the product's
 * rankings and then its awards (app graph, signed in, backend stand-in). Created and started, not shown.
 *
 * The sheet sizes itself from Context.getDisplay() of its (Hilt-wrapped) activity context; Robolectric
 * gives an activity the application's base context, which has no display, unless it is asked to create
 * real activity contexts (robolectric.createActivityContexts), as Android does.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RankingAwardStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun activityContexts() {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @After
    fun signOut() {
        System.clearProperty("robolectric.createActivityContexts")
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
    fun theAwardRowOpensTheSheetListingTheRankingsAndAwards() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val intent = ProductDetailActivity.DefaultIntentFactory().openIdList(app, 1, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        val fragments = controller.get().supportFragmentManager
        val info = fragments.findFragmentById(R.id.product_additional_info_fragment) as ProductAdditionalInfoFragment
        idleUntil { info.binding.awardFullName != null }

        info.binding.rankingAwardContainer.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragments.fragments.filterIsInstance<RankingAwardDialogFragment>().single()
        val adapter = sheet.binding.optionList.adapter!!
        idleUntil { adapter.itemCount > 0 }

        val rows = (adapter as InfoListAdapter).currentList
        // Product 1: 2nd in skin/toner, then its four stand-in awards, newest first; each section labels its first row.
        assertEquals(
            listOf("랭킹" to "스킨/토너 2위", "수상" to "2025 어워드 스킨케어", "" to "2024 어워드 스킨케어", "" to "2022 어워드 스킨케어", "" to "2021 어워드 스킨케어"),
            rows.map { it.label to it.title }
        )
        // The sheet's list lays its rows out (a list without a layout manager draws none).
        with(sheet.binding.optionList) {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            assertEquals(rows.size, childCount)
        }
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
