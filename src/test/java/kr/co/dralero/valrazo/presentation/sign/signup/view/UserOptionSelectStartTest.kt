/*
 * Drives the option step that follows sign-up, using the app's own graph under AppStartTestRunner
 * and a local BackendServer started once for the class. The first test puts a signed-in user into
 * the AppDatabase, sends the screen's fetch and submit intents straight to SignUpViewModel, and
 * reads the saved option ids back from the server's store. The second test signs in through Walk,
 * taps a chip on the rendered screen, and checks the selection both in the view model's state and
 * in the shown texts. After each test, pending HTTP calls are awaited first, and only then is the
 * stored user cleared.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.SignUpIntent
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.SignUpState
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

/**
 * The option step after sign-up (job F2.7), in the app's own graph with the backend stand-in: the options load for the
 * signed-in user, a picked skin type is sent with the submit, and the step closes.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class UserOptionSelectStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Waiting here first means the user is cleared only after the calls the test started have
        // ended.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        // Polls at most 200 rounds, draining the main looper and then sleeping 50 ms each time,
        // which gives about 10 seconds. It returns quietly on timeout, so the caller's cast or
        // assertion reports the miss.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aPickedSkinTypeIsSavedAndTheStepCloses() {
        // The id "1" is the id that the final store lookup filters on, so the submit must be made
        // as this user.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // Started, not shown (a shown Compose screen keeps later tests from idling); the screen's calls are made here.
        val controller = Robolectric.buildActivity(UserOptionSelectActivity::class.java).create().start()
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[SignUpViewModel::class.java]
        // This is the intent the screen sends when it opens; the options load only after it, and
        // the state then becomes OptionsState.
        viewModel.dispatchIntent(SignUpIntent.FetchUserOptionDataIntent)
        idleUntil { viewModel.stateFlow.value is SignUpState.OptionsState }

        val skinType = (viewModel.stateFlow.value as SignUpState.OptionsState).skinType
        // Takes the first skin type offered; its id is the one option the server is expected to
        // store.
        val picked = skinType.optionGroup.options.first().id
        skinType.select(picked)
        // Submitting closes the step, which is why isFinishing is the wait condition on the next
        // line.
        viewModel.dispatchIntent(SignUpIntent.SubmitUserOptionIntent)
        idleUntil { activity.isFinishing }
        // Awaits the submit's HTTP call once more before reading the store, so the request has
        // reached the server.
        start.awaitHttpCalls()

        assertTrue(activity.isFinishing)
        // The stored ids and the picked id are compared as strings, so a picked id of 10 matches a
        // stored 10 or "10" alike.
        val saved = server.store.all("user").first { it["id"].toString() == "1" }["profile_option_ids"] as List<*>
        assertEquals(listOf(picked.toString()), saved.map { it.toString() })
        // Stops and destroys the activity so it does not stay alive into later tests.
        controller.stop().destroy()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aTappedChipShowsSelectedWithItsLabel() {
        // Walk is given the target/user-option directory, and use closes it even when an assertion
        // inside fails.
        start.Walk(java.io.File("target/user-option")).use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.screen(UserOptionSelectActivity::class.java.name)
            assertTrue(walk.waitFor("수면"))
            // The tap target is found by the chip's label, so waitFor must have seen that label
            // rendered first.
            walk.step("tap:수면")
            walk.step("scroll")
            walk.show()
            // Reads the selection from the view model's state, so the check covers the model as
            // well as the screen.
            val health = (ViewModelProvider(walk.top as UserOptionSelectActivity)[SignUpViewModel::class.java].stateFlow.value as SignUpState.OptionsState).healthConcerned
            // Exactly one option of the health group, the tapped one, must be selected.
            assertEquals(listOf("수면"), health.optionGroup.options.filter { health.isSelected(it.id) }.map { it.optionName })
            assertTrue(walk.texts().toString(), "수면" in walk.texts())
        }
    }

    companion object {
        /**
         * One server serves every test in the class; setFacebookDomain("localhost") sends the
         * Facebook SDK's requests to localhost.
         */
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
