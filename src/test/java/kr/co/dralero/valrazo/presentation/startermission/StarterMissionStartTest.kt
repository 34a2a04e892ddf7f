package kr.co.dralero.valrazo.presentation.startermission

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.bridge.BridgeAction
import app.mission.StarterMission
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import java.time.Duration
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.brand.view.BrandActivity
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivity
import kr.co.dralero.valrazo.presentation.event.view.FreeTrialActivity
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingActivity
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The starter mission home (jobs.md F11.13), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class StarterMissionStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // A signed-in user (the screens' data are the user's); AppDatabase outlives the test's application, so sign out after.
    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    // Created, not shown: a shown screen keeps later Compose tests from idling.
    private fun <T : Activity> create(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun theStarterMissionHomeOpens() {
        create(StarterMissionHomeWebActivity::class.java, StarterMissionHomeWebActivity.IntentFactory().createIntent(app))
    }

    /** The home page's link to the mission list (its bridge's goToStarterMissionList) opens the list; the top bar's back leaves. */
    @Test
    fun theHomePagesListLinkOpensTheMissionListAndBackLeaves() {
        val activity = create(StarterMissionHomeWebActivity::class.java, StarterMissionHomeWebActivity.IntentFactory().createIntent(app))
        val missions = ViewModelProvider(activity)[StarterMissionViewModel::class.java]

        missions.handleIntent(BridgeAction.GoToStarterMissionList)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StarterMissionListWebActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        missions.handleIntent(StarterMissionViewModel.Intent.BackIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    // The popup is a dialog window of its own; its Compose content is read through its semantics.
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> {
            fun walk(node: SemanticsNode): List<String> =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { walk(it) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A screen opened for its starter mission shows the mission's popup (shown: the shopping home is a page of a pager)
     * with the stand-in's benefits/<type>, its highlight in place of its keyword. The popup's Lottie animation asks for
     * frames without end: the choreographer is paused so each wait runs a bounded number of frames, and the popup is
     * closed before it runs free again (as ReviewWriteStarterMissionStartTest).
     */
    private fun <T : Activity> assertMissionPopup(type: Class<T>, intent: Intent, title: String, description: String) {
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(type, intent).create().start().resume().visible()
        try {
            fun shown() = ShadowDialog.getShownDialogs().filter { it !is LoadingSpinnerDialog }.flatMap { d -> d.window?.decorView?.let { texts(it) }.orEmpty() }
            var rounds = 0
            while (description !in shown() && rounds++ < 300) {
                start.awaitHttpCalls()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            assertTrue(shown().toString(), title in shown() && description in shown())
        } finally {
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun theRankingOpenedForItsMissionShowsTheRankingMission() = assertMissionPopup(RankingActivity::class.java,
        RankingActivity.RankingIntentFactoryImpl().createIntent(app, null, null, true), "랭킹 포인트", "랭킹 둘러보기 30P 하루 한 번 쌓여요")

    @Test
    fun theFreeTrialsOpenedForItsMissionShowTheFreeTrialMission() = assertMissionPopup(FreeTrialActivity::class.java,
        FreeTrialActivity.FreeTrialIntentFactory().createIntent(app, null, true), "체험단 포인트", "체험단 둘러보기 30P 하루 한 번 쌓여요")

    @Test
    fun theShoppingTabOpenedForItsMissionShowsTheShoppingMission() = assertMissionPopup(MainActivity::class.java,
        MainActivity.EntranceIntentFactory().createTabIntent(app, MainTab.SHOPPING, false, true), "쇼핑 포인트", "쇼핑 둘러보기 30P 하루 한 번 쌓여요")

    /**
     * A starter mission's condition (F11.13) on the ranking screen: while the user's condition check is not done (the
     * stand-in's event 3, open today, made a condition_check event the user never joined), the condition opens the check screen.
     */
    @Test
    fun anUnmetConditionOpensTheConditionCheckScreen() {
        val event = checkNotNull(server.store.byId("event", 3))
        val kind = event["event_kind"]
        event["event_kind"] = "condition_check"
        try {
            // Resumed (links open at once only with an activity in the foreground), not shown.
            val controller = Robolectric.buildActivity(RankingActivity::class.java,
                RankingActivity.RankingIntentFactoryImpl().createIntent(app, 1, null, false)).create().start().resume()
            shadowOf(Looper.getMainLooper()).idle()
            while (shadowOf(app).nextStartedActivity != null) Unit

            ViewModelProvider(controller.get())[StarterMissionViewModel::class.java]
                .onEvent(StarterMissionViewModel.Event.ClickCondition(StarterMission.StarterMissionType.RANKING, false))
            var opened: Intent? = null
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                opened = opened ?: shadowOf(app).nextStartedActivity
                if (opened != null) return@repeat
                Thread.sleep(50)
            }

            assertEquals(ConditionCheckWebActivity::class.java.name, opened?.component?.className)
        } finally {
            event["event_kind"] = kind
        }
    }

    /** The list page's brand mission (goToStarterMission with its brand) opens that brand over the home tab; the list closes. */
    @Test
    fun theListsBrandMissionOpensTheBrandOverHome() {
        val activity = create(StarterMissionListWebActivity::class.java, StarterMissionListWebActivity.IntentFactory().createIntent(app))
        ViewModelProvider(activity)[StarterMissionViewModel::class.java].goToStarterMission("""{"type":"brand","brand_id":3}""")
        var started = emptyList<Intent>()
        repeat(100) { if (started.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); started = generateSequence { shadowOf(activity).nextStartedActivity }.toList(); Thread.sleep(20) } }

        // Both started together (startActivities): the home tab and the brand.
        assertEquals(setOf(MainActivity::class.java.name, BrandActivity::class.java.name), started.map { it.component?.className }.toSet())
        assertEquals(3, started.single { it.component?.className == BrandActivity::class.java.name }.getIntExtra("brandIndex", -1))
        assertTrue(activity.isFinishing)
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
