package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SignInBinding
import app.res.ViewIds
import app.user2.UserProfile
import auth.BabyAge
import auth.RegisterType
import backend.Answer
import backend.BackendServer
import backend.Call
import com.facebook.FacebookSdk
import databinding.OldUserModifyStepTwoBinding
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.data.signin.model.SignInUser
import kr.co.dralero.valrazo.presentation.common.adapter.OptionListAdapter
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.sign.signin.view.component.OptionBottomSheet
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The legacy-account migration screen opened by its intent factory in the app's own graph. Created,
 * not shown.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class OldUserModifyStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    // The e-mail sign-in below saves the user; AppDatabase outlives the test's application, so sign out after.
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Job F2.8 from the entrance: an account the server asks to update its profile signs in by e-mail and is
     * sent to the legacy-account steps; the typed nickname, the picked birth year and baby check, the tapped
     * skin type and concern reach the server, and the screen goes on home.
     */
    @Test
    fun aLegacyAccountSignsInAndUpdatesItsProfileInTwoSteps() {
        // The stand-in's legacy account (README: user10, no skin profile yet).
        val old = server.store.all("user").single { it["email"] == "user10@valrazo.test" }
        val login = Robolectric.buildActivity(LoginEmailActivity::class.java).create().start().get()
        login.signIn(RegisterType.EMAIL, "user10@valrazo.test", password = "pass10!".toCharArray())
        val activity = Robolectric.buildActivity(OldUserModifyActivity::class.java, startedUntil(OldUserModifyActivity::class.java))
            .create().start().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Step one: nickname typed, birth year picked in the sheet, baby row tapped, then the submit button.
        val stepOne = activity.supportFragmentManager.findFragmentById(ViewIds.container) as OldUserModifyStepOneFragment
        val one = checkNotNull(DataBindingUtil.findBinding<SignInBinding>(stepOne.requireView()))
        one.executePendingBindings()
        one.header.nicknameInput.editText.setText("newface7")
        one.header.birthDropdown.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("dropdown_fragment") as OptionBottomSheet
        val options = checkNotNull(sheet.requireView().findViewById<RecyclerView>(ViewIds.rv_options))
        checkNotNull(sheet.listener).onOptionClick(options.adapter as OptionListAdapter, options, UserProfile.birthYears().indexOf("1990"))
        one.executePendingBindings()
        val babyRow = (one.header.root as ViewGroup).getChildAt(2)
        assertEquals(View.VISIBLE, babyRow.visibility)
        babyRow.performClick()
        one.executePendingBindings()
        assertTrue(one.submitButton.isEnabled)
        one.submitButton.performClick()
        val stepTwo = waitFor { activity.supportFragmentManager.findFragmentById(ViewIds.container) as? OldUserModifyStepTwoFragment }

        // Step two: the oily skin type and the atopy concern, then next.
        val two = checkNotNull(DataBindingUtil.findBinding<OldUserModifyStepTwoBinding>(stepTwo.requireView()))
        two.executePendingBindings()
        assertFalse(two.nextButton.isEnabled)
        two.content.editEmail.performClick()
        two.content.checkAgree.performClick()
        two.executePendingBindings()
        assertTrue(two.nextButton.isEnabled)
        two.nextButton.performClick()

        startedUntil(MainActivity::class.java)
        assertEquals("newface7", old["nickname"])
        assertEquals(1990, (old["birth_year"] as Number).toInt())
        assertEquals(true, old["has_baby"])
        assertEquals(listOf(3, 13), (old["profile_option_ids"] as List<*>).map { (it as Number).toInt() })
        // the codes the step sends are the stand-in's options: 지성 is kept as the skin type
        assertEquals("oily", old["skin_type"])
    }

    /**
     * Job F2.8, step one: the random-nickname icon at the end of the nickname field, tapped, asks the server
     * off the main thread and fills the field with the nickname it answers.
     */
    @Test
    fun theRandomNicknameIconFillsANicknameFromTheServer() {
        val main = Looper.getMainLooper().thread
        val answered = CopyOnWriteArrayList<Pair<Boolean, Answer>>()
        @Suppress("UNCHECKED_CAST")
        val handlers = BackendServer::class.java.getDeclaredField("handlers").apply { isAccessible = true }
            .get(server) as MutableMap<String, (Call) -> Answer>
        val groups = handlers.getValue("ValrazoApi.getUserGroups")
        server.on("ValrazoApi.getUserGroups") { c ->
            // Was the main thread inside an OkHttp call while the server answered?
            val onMain = main.stackTrace.any { it.className == "okhttp3.internal.connection.RealCall" && it.methodName.startsWith("getResponseWithInterceptorChain") }
            groups(c).also { answered += onMain to it }
        }
        try {
            AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
            val activity = startScreen()
            val stepOne = activity.supportFragmentManager.findFragmentById(ViewIds.container) as OldUserModifyStepOneFragment
            val binding = checkNotNull(DataBindingUtil.findBinding<SignInBinding>(stepOne.requireView()))
            val field = binding.header.nicknameInput.editText

            // The screen is not shown (no size): a touch at the field's right edge is on the icon.
            val time = SystemClock.uptimeMillis()
            val x = field.width.toFloat()
            field.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 0f, 0))
            field.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 0f, 0))
            val (onMain, answer) = waitFor { answered.firstOrNull() }
            val nickname = (answer.data as Map<*, *>)["nickname"]
            var waited = 0
            while (field.text.toString() != nickname && waited++ < 750) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }

            assertFalse(onMain)
            assertEquals(nickname, field.text.toString())
        } finally {
            handlers["ValrazoApi.getUserGroups"] = groups
        }
    }

    /** Idles until the main looper's work gives a value (at most about 15 s). */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        return checkNotNull(value())
    }

    /** Idles until a screen of the given class is started; returns its intent. */
    private fun startedUntil(type: Class<*>): Intent = waitFor {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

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

    /** Job F2.8, step two laid out on the screen's width: the skin-type radio rows start 20dp in, as the sign-up's rows do. */
    @Test
    fun stepTwoRadioRowsAreInset() {
        val activity = startScreen()
        (activity.supportFragmentManager.findFragmentById(ViewIds.container) as OldUserModifyStepOneFragment).replaceWithStepTwo()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.supportFragmentManager.findFragmentById(ViewIds.container)!!.requireView()
        val metrics = app.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val content = checkNotNull(DataBindingUtil.findBinding<OldUserModifyStepTwoBinding>(root)).content
        listOf(content.editName, content.editPhone, content.editEmail, content.editBirth).forEach { row ->
            assertTrue(generateSequence<View>(row) { (it.parent as? View)?.takeIf { _ -> it !== root } }.sumOf { it.left } >= 20 * metrics.density)
        }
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
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
