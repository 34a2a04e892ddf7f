/*
 * Two checks on FavoriteProductActivity. The first creates and starts the screen and checks that
 * its frame holds a FavoriteProductFolderTreeFragment whose "folder" child is a
 * FavoriteProductFolderNodeListFragment, and that the screen has not finished after the folder
 * load. The second signs in user 1, opens the list's first folder, and compares the product count
 * in the tree's "leaf" child with the number of user 1's favourites in folder 0 in the server's
 * store.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.os.Looper
import android.widget.ListView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.common.fragment.FolderTreeFragment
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
            // A fixed 20 rounds of idle and a 50 ms sleep, about 1 s, with no condition. The extra
            // idle after the loop runs whatever was posted during the last sleep.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val tree = activity.supportFragmentManager.findFragmentById(ViewIds.frame_favorite_product)
        // Checked with an is-test first, so a wrong fragment fails the assert rather than the cast
        // below.
        assertTrue(tree is FavoriteProductFolderTreeFragment)
        val folders = (tree as FavoriteProductFolderTreeFragment).childFragmentManager.findFragmentByTag("folder")
        assertTrue(folders is FavoriteProductFolderNodeListFragment)
        assertFalse(activity.isFinishing)
    }

    /** F19.5: the default folder opened from the list shows user 1's favourites, and its next (empty) page keeps them. */
    @Test
    fun anOpenedFolderListsItsProducts() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "u1", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(FavoriteProductActivity::class.java, FavoriteProductActivity.ProductIntentFactory().createIntent(app)).setup()
        val tree = controller.get().supportFragmentManager.findFragmentById(ViewIds.frame_favorite_product) as FolderTreeFragment
        // Runs up to times rounds. Once done is true the remaining rounds do nothing, though the
        // loop still counts them off. With the default done every round runs, so idle(60) takes
        // about 3 s.
        fun idle(times: Int, done: () -> Boolean = { false }) = repeat(times) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        idle(300) { (tree.childFragmentManager.findFragmentByTag("folder")?.view?.findViewById<ListView>(ViewIds.list_view)?.adapter?.count ?: 0) > 0 }
        val folders = tree.childFragmentManager.findFragmentByTag("folder")!!.requireView().findViewById<ListView>(ViewIds.list_view)!!
        // Clicks position 0 with a fresh row view. The expected count below uses folder_id 0, so
        // position 0 is taken to be that folder.
        folders.performItemClick(folders.adapter.getView(0, null, folders), 0, 0)
        // The opened folder's products are listed in the tree's child tagged "leaf".
        val products = tree.childFragmentManager.findFragmentByTag("leaf")!!.requireView().findViewById<ListView>(ViewIds.list_view)!!
        idle(300) { (products.adapter?.count ?: 0) > 0 }
        // The list then asks for the page after these.
        idle(60)

        // Expected value: the store's favourites with user_id 1 and folder_id 0. The extra idle
        // before it means a later page request that returns nothing must leave this count
        // unchanged.
        assertEquals(server.store.all("favorite").count { it.int("user_id") == 1 && it.int("folder_id") == 0 }, products.adapter?.count)
        controller.pause().stop().destroy()
        // The user is cleared here because this class has no @After.
        AppDatabase.getDatabase(app).userEditor().clearUser()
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
