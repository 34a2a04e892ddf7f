package start

import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** README's example of the start command: a stand-in user signs in from the launcher and opens a product. */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalkStartTest {

    @After
    fun signOut() {
        awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    @Test
    fun aUserSignsInThroughTheEntranceAndOpensAProduct() {
        Walk().use { walk ->
            assertEquals(MainActivity::class.java, walk.signIn("user1@valrazo.test", "pass1!").javaClass)
            assertEquals(ProductDetailActivity::class.java, walk.link("valrazo.link://product-information?id=1").javaClass)
            walk.step("tap:닫기") // the points popup of a product's first view
            assertTrue(walk.texts().toString(), walk.waitFor("라온뷰티 수분 진정 토너"))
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
