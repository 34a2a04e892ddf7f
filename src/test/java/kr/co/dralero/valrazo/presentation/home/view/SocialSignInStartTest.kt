/*
 * Runs the entrance and sign-up screens under Robolectric against a BackendServer and follows each
 * social sign-in path to the screen it starts. The Google path skips the button: the test asks
 * RegisterTypeViewModel to refresh, takes the picker's start-for-result request and answers it
 * with a GoogleSignInAccount built by googleAccount plus a success Status. Depending on what the
 * server holds for that account, the next screen is sign-up, home, or the e-mail login after a
 * dialog. Other tests cover the Facebook button, finishing a Google sign-up through the terms view
 * model, and the entrance's Compose e-mail choices, found through semantics nodes.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.res.StringRes
import app.res.ViewIds
import auth.RegisterType
import backend.BackendServer
import backend.text
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.home.viewmodel.RegisterTypeViewModel
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.sign.signin.view.LoginEmailActivity
import kr.co.dralero.valrazo.presentation.sign.signup.view.AfterCompleteSignUpActivity
import kr.co.dralero.valrazo.presentation.sign.signup.view.SignUpActivity
import kr.co.dralero.valrazo.presentation.sign.signup.view.ThirdPartySignUpFragment
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpEmailViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel3
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job F2.2: social sign-in from the entrance, app graph, backend stand-in. Created and started, not shown
 * (the entrance's buttons are Compose: the test sends what the Google button sends).
 *
 * Kakao and Naver have stand-ins that sign a stand-in account in (start.StandInAnswersStartTest walks them). Google sign-in is the
 * real play-services library: it starts its account picker for a result, and the test answers that
 * request as the picker does, with the chosen account in the result intent.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SocialSignInStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Alternates a full main-looper idle with a 50 ms real sleep until done holds, at most 300
     * rounds (about 15 s of sleep). On time-out it returns quietly and leaves the failure to the
     * caller's assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The account as the picker's reply carries it (the library's own parcel layout). */
    private fun googleAccount(id: String, email: String): GoogleSignInAccount {
        // Writes a SafeParcelable object: a header, then values tagged by field number, and
        // finishObjectHeader closes the header so CREATOR knows where the object ends. The id is
        // written into both field 2 and field 9.
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 2, id, false)
        SafeParcelWriter.writeString(parcel, 4, email, false)
        SafeParcelWriter.writeLong(parcel, 8, 0L)
        SafeParcelWriter.writeString(parcel, 9, id, false)
        SafeParcelWriter.writeTypedList(parcel, 10, emptyList<com.google.android.gms.common.api.Scope>(), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // The position is rewound so CREATOR reads from the header; the parcel is recycled only
        // after the account has been read out.
        parcel.setDataPosition(0)
        return GoogleSignInAccount.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun aNewGoogleAccountGoesOnToTheSignUpWithItsEmail() {
        val controller = Robolectric.buildActivity(EntranceActivity::class.java, EntranceActivity.EntranceActivityIntentFactory().createIntent(app))
            .create().start()
        val entrance = controller.get()
        // The screen is created and started but not resumed, so the Google flow is begun through
        // the view model, and the idle lets the start-for-result reach the shadow.
        ViewModelProvider(entrance)[RegisterTypeViewModel::class.java].handleIntent(RegisterTypeViewModel.Intent.Refresh)
        shadowOf(Looper.getMainLooper()).idle()

        // The picker's request is kept because receiveResult needs that same intent to route the
        // reply to its request.
        val picker = shadowOf(entrance).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", picker.intent.component!!.className)
        // Cleared so that the next started activity read below comes from the reply, not from the
        // picker.
        shadowOf(entrance).clearNextStartedActivities()
        // The reply carries the account and status under the extra keys the sign-in library reads
        // from the picker's result.
        val reply = Intent()
            .putExtra("googleSignInAccount", googleAccount("g-20461", "newface@gmail.test"))
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(entrance).receiveResult(picker.intent, Activity.RESULT_OK, reply)
        var next: Intent? = null
        // The reply is handled asynchronously, so the test polls until some activity start appears
        // and keeps it.
        idleUntil { shadowOf(entrance).nextStartedActivity?.also { next = it } != null }

        // The stand-in knows no such account: the sign-up screen opens for Google with the account's e-mail and id.
        val signUp = next!!
        assertEquals(SignUpActivity::class.java.name, signUp.component!!.className)
        // The Google type and the account's id travel as extras into the sign-up screen.
        assertEquals(RegisterType.GOOGLE, signUp.getSerializableExtra("registerType"))
        assertEquals("g-20461", signUp.getStringExtra("thirdPartyUserId"))
        // The sign-up screen is built from the captured intent to check what it does with those
        // extras: show the third-party fragment and prefill the e-mail.
        val screen = Robolectric.buildActivity(SignUpActivity::class.java, signUp).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is ThirdPartySignUpFragment })
        assertEquals("newface@gmail.test", ViewModelProvider(screen)[SignUpEmailViewModel::class.java].email.value)
        // Stopped and destroyed so the entrance does not stay alive into later tests.
        controller.stop().destroy()
    }

    /**
     * Flattens a view tree depth first, parent before children; a view that is not a group adds
     * only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The entrance's Google button, answered by the picker with [id] and [email]; the next screen it starts. */
    private fun signInWithGoogle(id: String, email: String, then: (EntranceActivity) -> Unit = {}): Intent? {
        val controller = Robolectric.buildActivity(EntranceActivity::class.java, EntranceActivity.EntranceActivityIntentFactory().createIntent(app))
            .create().start()
        val entrance = controller.get()
        ViewModelProvider(entrance)[RegisterTypeViewModel::class.java].handleIntent(RegisterTypeViewModel.Intent.Refresh)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(entrance).nextStartedActivityForResult
        shadowOf(entrance).clearNextStartedActivities()
        shadowOf(entrance).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", googleAccount(id, email)).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        // then runs right after the reply is delivered and before the wait for a screen, so a
        // caller can answer a dialog the reply brings up.
        then(entrance)
        var next: Intent? = null
        idleUntil { shadowOf(entrance).nextStartedActivity?.also { next = it } != null }
        // The entrance is torn down before returning, so callers only get the captured intent.
        controller.stop().destroy()
        return next
    }

    @Test
    fun aKnownGoogleAccountIsSignedInAndGoesHome() {
        // A googlePlus row with the same third-party id the picker will report makes this account
        // known to the server.
        server.store.insert("user", mapOf("email" to "gfan@gmail.test", "register_type" to "googlePlus", "third_party_user_id" to "g-777",
            "nickname" to "구글팬", "skin_type" to "dry"))
        val next = signInWithGoogle("g-777", "gfan@gmail.test")

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // Sign-in also writes the server's profile into the local database, so the stored nickname
        // matches the inserted row.
        assertEquals("구글팬", AppDatabase.getDatabase(app).userEditor().userState?.nickName)
    }

    @Test
    fun aGoogleAccountWithAnEmailUsersAddressIsSentToTheEmailLogin() {
        // The server answers the account's own register type, named in words: confirming its dialog opens the e-mail login.
        val next = signInWithGoogle("g-1", "user1@valrazo.test") {
            // The dialog appears only after the server answers, so the test waits for it before
            // reading its views.
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Texts are collected from the whole dialog window, so the check does not depend on
            // the dialog's layout.
            val texts = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
            assertTrue(texts.any { it.text.toString() == "이메일로 가입한 계정입니다. 이메일로 로그인하시겠어요?" })
            // Clicking the confirming button is what leads to the e-mail login asserted below.
            texts.first { it.text.toString() == "예" }.performClick()
        }

        assertEquals(LoginEmailActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun theFacebookButtonOpensFacebooksLogin() {
        val controller = Robolectric.buildActivity(EntranceActivity::class.java, EntranceActivity.EntranceActivityIntentFactory().createIntent(app))
            .create().start()
        // Start, unlike Refresh in the Google tests, leads to Facebook's login activity being
        // started for a result.
        ViewModelProvider(controller.get())[RegisterTypeViewModel::class.java].handleIntent(RegisterTypeViewModel.Intent.Start)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.facebook.FacebookActivity", shadowOf(controller.get()).nextStartedActivityForResult.intent.component!!.className)
        controller.stop().destroy()
    }

    @Test
    fun aNewGoogleAccountSignsUpWithTheAgreedTerms() {
        // The sign-up screen is opened directly with the Google type, e-mail and account id,
        // bypassing the entrance.
        val intent = SignUpActivity.SignUpIntentFactory().createIntent(app, RegisterType.GOOGLE, "newface2@gmail.test", "g-30572")
        val controller = Robolectric.buildActivity(SignUpActivity::class.java, intent).create().start()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The third-party step's completing view opens the consent sheet; its terms are agreed and its button pressed.
        screen.supportFragmentManager.fragments.filterIsInstance<ThirdPartySignUpFragment>().single().requireView()
            .findViewById<View>(ViewIds.title)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val terms = ViewModelProvider(screen)[SignUpViewModel3::class.java]
        // Both terms are agreed through the view model before ClickCta, without touching the
        // sheet's views.
        terms.handleIntent(SignUpViewModel3.ViewIntent.ToggleValrazoTerms(true))
        terms.handleIntent(SignUpViewModel3.ViewIntent.TogglePrivacyTerms(true))
        terms.handleIntent(SignUpViewModel3.ViewIntent.ClickCta)
        val started = mutableListOf<String?>()
        idleUntil {
            // generateSequence drains every start since the last round, since both the completion
            // screen and MainActivity are expected.
            started += generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }
            AfterCompleteSignUpActivity::class.java.name in started
        }

        // The server's store shows the account was created with the Google type and the id that
        // came in through the intent.
        val user = server.store.all("user").single { it.text("email") == "newface2@gmail.test" }
        assertEquals("googlePlus", user.text("register_type"))
        assertEquals("g-30572", user.text("third_party_user_id"))
        assertTrue(MainActivity::class.java.name in started)
        controller.stop().destroy()
    }

    /** Job F2.1: the entrance's e-mail choices, tapped on the shown screen, open the e-mail login and the e-mail sign-up. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theEntrancesEmailChoicesOpenTheLoginAndTheSignUp() {
        // The callback collects every Compose root created while this test runs; the entrance's
        // choices are reachable only through their semantics.
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(EntranceActivity::class.java, EntranceActivity.EntranceActivityIntentFactory().createIntent(app)).setup()
        // Walks the unmerged semantics tree, so a text node is found even where an ancestor merges
        // it.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // Robolectric draws no frames: each Compose root is measured here as a frame would.
        fun node(text: String) = roots.toList().flatMap { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == text }
        fun settle(done: () -> Boolean) {
            // At most 300 rounds of 50 ms looper time plus a 20 ms real sleep.
            for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(20) }
        }
        fun tap(text: String): Intent? {
            var n: SemanticsNode? = null
            settle { n = node(text); n != null }
            // The text node may hold no click action, so the nearest ancestor that does is
            // clicked, as a tap on the label would reach it. If no node was found, the sequence is
            // empty and first throws.
            generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            var next: Intent? = null
            settle { shadowOf(controller.get()).nextStartedActivity?.also { next = it } != null }
            return next
        }

        // The label comes from the app's string resources, so the lookup follows whatever text the
        // app shows.
        assertEquals(LoginEmailActivity::class.java.name, tap(app.getString(StringRes.sign_in_by_email))?.component?.className)
        val signUp = tap(app.getString(StringRes.sign_up_by_email))
        assertEquals(SignUpActivity::class.java.name, signUp?.component?.className)
        assertEquals(RegisterType.EMAIL, signUp?.getSerializableExtra("registerType"))
        // The callback is global, so it is cleared before teardown to keep roots from later tests
        // out of this list.
        ViewRootForTest.onViewCreatedCallback = null
        controller.pause().stop().destroy()
        // A final idle runs the work that teardown posts.
        shadowOf(Looper.getMainLooper()).idle()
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
