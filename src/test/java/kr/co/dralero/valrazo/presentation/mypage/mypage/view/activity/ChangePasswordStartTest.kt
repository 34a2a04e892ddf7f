/*
 * Drives a password change end to end against a local BackendServer. The edit-info activity is
 * created and started, and user 1 is saved as signed in. A ChangePasswordPopup built on that
 * activity forwards its current and new password to the activity's MyPageViewModel. The test fills
 * the popup's three fields and taps confirm, then pumps the main looper until a toast appears and
 * checks that it is the completion message. The server runs once for the whole class, and each
 * test waits out HTTP calls before clearing the stored user.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.os.Looper
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.res.StringRes
import app.res.ViewIds
import app.user.DatabaseUserEntity
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.mypage.mypage.ChangePasswordPopup
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The password change of the profile edit (jobs.md F19.2), in the app's own graph with the backend stand-in: the
 * change-password popup's current and new passwords reach the server, and the screen reports the change done.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ChangePasswordStartTest {

    /**
     * A getter, so each use reads the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Waits for requests still in flight first, so clearing the user does not remove the
        // session while a request is still using it.
        start.awaitHttpCalls()
        kr.co.dralero.valrazo.data.db.AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun theConfirmedNewPasswordIsSavedAndReported() {
        val controller = Robolectric.buildActivity(ModifyUserInformationActivity::class.java, ModifyUserInformationActivity.IntentFactory().createIntent(app))
            .create().start()
        val activity = controller.get()
        // blockingGet waits until the user row is written, so the request the popup triggers runs
        // as user 1.
        activity.userRepository.saveUser(DatabaseUserEntity("1", "token-1", "수분요정", null, null, null, null, false, false, false)).blockingGet()
        val viewModel = ViewModelProvider(activity)[MyPageViewModel::class.java]
        // The screen's popup hands the two hashed passwords to its changePassword, which asks the view model.
        val popup = ChangePasswordPopup(activity) { current, new -> viewModel.changePassword(current, new) }
        // The fields are looked up in the popup's content view; the popup is never shown, so the
        // test writes into them directly.
        popup.contentView.findViewById<EditText>(ViewIds.et_password)!!.setText("pass1!")
        popup.contentView.findViewById<EditText>(ViewIds.et_new_password)!!.setText("newPass12!")
        popup.contentView.findViewById<EditText>(ViewIds.et_confirm_password)!!.setText("newPass12!")

        popup.contentView.findViewById<android.view.View>(ViewIds.btn_confirm)!!.performClick()
        // Up to 300 rounds of 50 ms, about 15 seconds. The reply arrives on another thread, so
        // each round idles the main looper and the loop stops at the first toast shown.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(50)
        }

        // Fails if any other toast came first, because the loop stops at whichever toast appears.
        assertEquals(app.getString(StringRes.complete_modify), ShadowToast.getTextOfLatestToast())
        controller.stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Started once per class and shared by its test; the Facebook SDK's domain is pointed
            // at localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
