package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.os.Looper
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
 * The favorite-products screen opened by the ScanIntentFactory that the My page tab injects, in the
 * app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FavoriteProductActivityStartTest {

    @Test
    fun theScreenOpensOnTheFolderListAndSurvivesTheFolderLoad() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FavoriteProductActivity.ProductIntentFactory().createIntent(app)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(FavoriteProductActivity::class.java, intent).create().start().get()
        // The folders arrive on an io thread and are handed to the main thread.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val tree = activity.supportFragmentManager.findFragmentById(ViewIds.frame_favorite_product)
        assertTrue(tree is FavoriteProductFolderTreeFragment)
        val folders = (tree as FavoriteProductFolderTreeFragment).childFragmentManager.findFragmentByTag("folder")
        assertTrue(folders is FavoriteProductFolderNodeListFragment)
        assertFalse(activity.isFinishing)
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
