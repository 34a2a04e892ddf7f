package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.KEY_RESERVED_MAIN_TAB_POSITION
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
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

/**
 * The My page profile photo menu's "직접 촬영" opens the camera, which writes to the app's temporary capture file
 * (served by the app's FileProvider), not the gallery.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ProfilePhotoCaptureTest {

    // AppDatabase outlives the test's application: sign out, so later tests start with no user
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun takingAPhotoOpensTheCameraOnTheCaptureFile() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val intent = Intent(app, MainActivity::class.java)
            .putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.MY.position)
        // Created, not shown.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().start()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = activity.supportFragmentManager.fragments.single { !it.isHidden } as BottomMyPageFragment

        // Row 1 of the menu is "직접 촬영".
        val rows = listIn(tab.profileImageMenu.contentView)!!
        rows.performItemClick(null, 1, 1L)

        val camera = shadowOf(activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("kr.co.dralero.valrazo.provider", output.authority)
        assertEquals("ValraZoTemp.png", output.lastPathSegment)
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
