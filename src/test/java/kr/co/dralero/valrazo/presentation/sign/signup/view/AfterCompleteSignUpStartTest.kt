package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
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

/**
 * The after-sign-up screen opened by the intent factory the sign-up screen injects, in the app's own graph.
 * Created, not shown: its Compose content (a Lottie welcome) is not composed, so the test sends the intents
 * its composables send (the option step 200 ms after it appears, the skip button).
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

    private fun nextStarted(): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }
}
