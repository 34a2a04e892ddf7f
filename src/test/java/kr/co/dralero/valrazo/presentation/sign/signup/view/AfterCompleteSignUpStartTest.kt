package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.ViewModelProvider
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel.MarketingAgreementIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The after-sign-up screen opened by the intent factory the sign-up screen injects, in the app's own graph.
 * The job's test creates it, not shown: its Compose content (a Lottie welcome) is not composed, so the test sends the
 * intents its composables send (the option step 200 ms after it appears, the skip button).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class AfterCompleteSignUpStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Job F2.7: the screen opens the option step (skin type, concerns, personal color) and stays; skipping goes home. */
    @Test
    fun theOptionStepOpensAndSkippingGoesHome() {
        val activity = Robolectric.buildActivity(
            AfterCompleteSignUpActivity::class.java, AfterCompleteSignUpActivity.IntentFactory().createIntent(app),
        ).create().start().get()
        val viewModel = ViewModelProvider(activity)[MarketingAgreementViewModel::class.java]

        viewModel.dispatchIntent(MarketingAgreementIntent.GoToUserOptionSelect)
        assertEquals(UserOptionSelectActivity::class.java.name, nextStarted()?.component?.className)
        assertFalse(activity.isFinishing)

        viewModel.dispatchIntent(MarketingAgreementIntent.Skipped)
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** Shown on the device's screen, the welcome message's second line stands above the two buttons, in view down to its baseline. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMessagesSecondLineShowsAboveTheButtons() {
        // The looping welcome animation asks for a frame after each frame: paused, frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(
            AfterCompleteSignUpActivity::class.java, AfterCompleteSignUpActivity.IntentFactory().createIntent(app),
        ).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        val message = nodes(checkNotNull(root(controller.get().window.decorView)).semanticsOwner.unmergedRootSemanticsNode).single { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith(app.getString(R.string.sign_up_complete_message2)) }
        }
        val layout = mutableListOf<TextLayoutResult>().also { message.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        val baseline = message.positionInRoot.y + layout.getLineBaseline(1)
        // boundsInRoot is what the scrolling column above the buttons leaves of the text
        val shownTo = message.boundsInRoot.bottom
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        assertEquals(2, layout.lineCount)
        assertTrue("baseline $baseline, shown to $shownTo", baseline <= shownTo)
    }

    private fun nextStarted(): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }
}
