package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.SignInBinding
import app.res.ViewIds
import auth.BabyAge
import backend.BackendServer
import databinding.OldUserModifyStepTwoBinding
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.signin.model.SignInUser
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The legacy-account migration screen opened by its intent factory in the app's own graph. Created,
 * not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class OldUserModifyStartTest {

    /** Job F2.8, step one: the submit button is enabled once the nickname and the birth year are given. */
    @Test
    fun stepOneSubmitButtonFollowsTheForm() {
        val activity = startScreen()
        val stepOne = activity.supportFragmentManager.findFragmentById(ViewIds.container) as OldUserModifyStepOneFragment
        val binding = checkNotNull(DataBindingUtil.findBinding<SignInBinding>(stepOne.requireView()))
        assertFalse(binding.submitButton.isEnabled)
        assertTrue(binding.submitButton.hasOnClickListeners())

        val viewModel = ViewModelProvider(activity)[OldUserSignInViewModel::class.java]
        viewModel.setOldUserNickname("nick")
        viewModel.setOldUserFormIndex(1990)
        viewModel.setOldUserFormType(if (viewModel.isOldUserCodeValid()) BabyAge.ANSWER_NO else null)
        viewModel.updateNextButtonEnabled()
        shadowOf(Looper.getMainLooper()).idle()
        // The screen is not shown, so its root is not attached and the rebind waits to be asked.
        binding.executePendingBindings()

        assertTrue(binding.submitButton.isEnabled)
    }

    /** Job F2.8, step two: the next button is enabled once the skin type and the concern answers are given. */
    @Test
    fun stepTwoNextButtonFollowsTheAnswers() {
        val activity = startScreen()
        (activity.supportFragmentManager.findFragmentById(ViewIds.container) as OldUserModifyStepOneFragment).replaceWithStepTwo()
        shadowOf(Looper.getMainLooper()).idle()

        val stepTwo = activity.supportFragmentManager.findFragmentById(ViewIds.container) as OldUserModifyStepTwoFragment
        val binding = checkNotNull(DataBindingUtil.findBinding<OldUserModifyStepTwoBinding>(stepTwo.requireView()))
        assertFalse(binding.nextButton.isEnabled)
        assertTrue(binding.nextButton.hasOnClickListeners())

        val viewModel = ViewModelProvider(activity)[OldUserSignInViewModel::class.java]
        viewModel.setOldUserFormName("dry")
        viewModel.clearOldUserFlags(true)
        viewModel.updateCanLogin()
        shadowOf(Looper.getMainLooper()).idle()
        // The screen is not shown, so its root is not attached and the rebind waits to be asked.
        binding.executePendingBindings()

        assertTrue(binding.nextButton.isEnabled)
    }

    private fun startScreen(): OldUserModifyActivity {
        val user = SignInUser(7, "session-7", "nick", 1990, "F", null, null, false, false, false)
        val intent = OldUserModifyActivity.SignInIntentFactory().createIntent(RuntimeEnvironment.getApplication(), user)
        val activity = Robolectric.buildActivity(OldUserModifyActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
