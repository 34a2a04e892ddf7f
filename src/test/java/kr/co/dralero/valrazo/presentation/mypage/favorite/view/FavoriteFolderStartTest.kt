/*
 * Signs in user 1, opens FavoriteProductActivity, and waits for the folder tree's "folder" child
 * fragment and a non-empty folder list. It then adds a folder through the add row's name dialog
 * and waits until that folder is the list's first item. Only the list is checked, not the server's
 * store. signOut clears the stored user after each test.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import app.category.FolderInfo
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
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
import org.robolectric.shadows.ShadowDialog

/**
 * The favourite products' folder list (jobs.md F19.5), in the app's own graph with the backend stand-in: the
 * list's add-folder row opens the name dialog, and a confirmed name becomes a new folder at the top of the list.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FavoriteFolderStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Clears the stored user once start.awaitHttpCalls() returns.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Up to 300 rounds of main-looper idle and a 50 ms sleep, about 15 s. It stops at the first
     * true check and stays silent on timeout.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theAddFolderRowCreatesANamedFolderAtTheTop() {
        // Set before the activity is built, so its first folder request is made as user 1.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", 28, "f", "dry", 0, false, false, false))
        val controller = Robolectric.buildActivity(FavoriteProductActivity::class.java, FavoriteProductActivity.ProductIntentFactory().createIntent(app)).setup()
        val tree = controller.get().supportFragmentManager.findFragmentById(ViewIds.frame_favorite_product)!!
        settle { tree.childFragmentManager.findFragmentByTag("folder")?.view != null }
        val folders = tree.childFragmentManager.findFragmentByTag("folder")!!.requireView()
        val list = folders.findViewById<ListView>(ViewIds.list_view)!!
        // Waits for the first load to fill the list before the add, so the new folder is added to
        // a loaded list.
        settle { list.adapter.count > 0 }

        folders.findViewById<View>(ViewIds.frame_folder_add_button)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(ViewIds.input_field)!!.setText("여름 파우치")
        dialog.findViewById<View>(ViewIds.secondary_text)!!.performClick()
        // Position 0 is checked: the new folder must come first, not just appear somewhere in the
        // list.
        settle { (list.adapter.getItem(0) as FolderInfo).folderName == "여름 파우치" }

        assertEquals("여름 파우치", (list.adapter.getItem(0) as FolderInfo).folderName)
        controller.pause().stop().destroy()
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
