package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.KEY_RESERVED_MAIN_TAB_POSITION
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.shopping.view.MyShoppingActivity
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel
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
 * Job F10.12: my shopping, opened from the My page tab (main screen, reserved MY tab), app graph, signed in,
 * backend stand-in. Created and started, not shown: the tab's my-shopping button is Compose (MyPageScreen's
 * onMyShopping), which a created-not-shown screen does not compose, so the test runs what that button runs.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyShoppingFromMyPageStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theMyPageTabOpensMyShoppingWithTheUsersCounts() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.MY.position))
            .create().start()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.get().supportFragmentManager.fragments.single { !it.isHidden } as BottomMyPageFragment

        BottomMyPageFragment::class.java.getDeclaredMethod("openMyShopping").apply { isAccessible = true }.invoke(tab)
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(MyShoppingActivity::class.java.name, next.component!!.className)

        val shopping = Robolectric.buildActivity(MyShoppingActivity::class.java, next).create().start()
        val state = ViewModelProvider(shopping.get())[MyShoppingViewModel::class.java].uiState
        idleUntil { !state.value.isLoading }
        // User 1 of the stand-in: 1,200 points and two favourite brands.
        assertEquals(1200, state.value.myPoint)
        assertEquals(2, state.value.favoriteBrandCount)
        shopping.stop().destroy()
        main.stop().destroy()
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
