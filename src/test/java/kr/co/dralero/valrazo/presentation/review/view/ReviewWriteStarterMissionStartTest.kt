package kr.co.dralero.valrazo.presentation.review.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.mission.MissionState
import app.mission.StarterMission
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import java.time.Duration
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The review write screen opened from the starter mission (F9.3), user 1 of the backend stand-in signed in:
 * it shows the review mission's popup, whose text puts the mission's highlights in place of their keywords.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewWriteStarterMissionStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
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

    @Test
    fun theStarterMissionsReviewPopupShowsItsMission() {
        // The popup's Lottie animation asks for frames without end. A free-running choreographer moves the clock on and
        // makes each next frame due at once, so the main looper never idles; paused, a frame comes only as the test
        // moves the clock on (idleFor), so each wait below runs a bounded number of frames.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(ReviewWriteActivity::class.java, ReviewWriteActivity.IntentFactory().create(app, "p1a2fa", null, true)).create().start().resume()
        try {
            val missions = ViewModelProvider(controller.get())[StarterMissionViewModel::class.java]
            // The product's loading spinner is a dialog too.
            fun popup() = ShadowDialog.getShownDialogs().firstOrNull { it !is LoadingSpinnerDialog }
            fun shown() = popup()?.window?.decorView?.let { texts(it) }.orEmpty()
            // The stand-in's review mission: the keywords p1, p2 of its text carry the mission's point contents.
            val description = "글 리뷰 100P, 사진 리뷰 200P 승인된 리뷰에만 쌓여요"
            var rounds = 0
            while (description !in shown() && rounds++ < 300) {
                start.awaitHttpCalls()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }

            assertEquals(StarterMission.StarterMissionType.REVIEW, (missions.missionState.value as MissionState.Mission).type)
            assertTrue(popup()!!.isShowing)
            assertTrue(shown().toString(), "리뷰 포인트" in shown() && description in shown())
        } finally {
            // Closed before the choreographer runs free again, so no endless animation is left for the runner's idle.
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
        }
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
