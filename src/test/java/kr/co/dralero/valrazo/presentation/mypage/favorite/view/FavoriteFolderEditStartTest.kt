/*
 * Checks renaming and deleting a folder of user 4 on FavoriteProductActivity. Each test first
 * inserts a folder named "여행용" into the server's store. editFolders then signs user 4 in, sets up
 * the activity, waits for the folder tree's "folder" child fragment and for that folder to appear
 * in its list, and turns edit mode on. The buttons are clicked on a row built straight from the
 * adapter, so they are reached through the row's data binding. Each test then checks both the
 * server's store and the list.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.FolderItemBinding
import app.category.FolderInfo
import app.res.StringRes
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import backend.text
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.common.fragment.FolderTreeFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Editing the favourite products' folders (jobs.md F19.5), in the app's own graph with the backend stand-in: in edit
 * mode a folder row's edit button renames the folder and its delete button, once confirmed, deletes it.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FavoriteFolderEditStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Clears the user that editFolders stored, once start.awaitHttpCalls() returns.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Up to 300 rounds of main-looper idle and a 50 ms sleep, about 15 s. It returns on the first
     * true check and raises nothing on timeout.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Opens the folder list of user 4 with one folder "여행용" in edit mode; gives the list and the folder's row. */
    private fun editFolders(): Triple<ActivityController<FavoriteProductActivity>, ListView, View> {
        // The user is set before the activity is built, so the folder request made during setup is
        // made as user 4.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("4", "token-4", "u4", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(FavoriteProductActivity::class.java, FavoriteProductActivity.ProductIntentFactory().createIntent(app)).setup()
        val tree = controller.get().supportFragmentManager.findFragmentById(ViewIds.frame_favorite_product) as FolderTreeFragment
        // Waits for the tree's child tagged "folder" to have a view before its list is looked up.
        settle { tree.childFragmentManager.findFragmentByTag("folder")?.view != null }
        val list = tree.childFragmentManager.findFragmentByTag("folder")!!.requireView().findViewById<ListView>(ViewIds.list_view)!!
        settle { (0 until list.adapter.count).any { (list.adapter.getItem(it) as FolderInfo).folderName == "여행용" } }
        // Edit mode is set before the row is built below, so the row is made in edit mode.
        tree.isEditMode = true
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as FolderInfo).folderName == "여행용" }
        // getView with a null convertView builds a new row for that position; it is not one of the
        // ListView's children.
        return Triple(controller, list, list.adapter.getView(position, null, list))
    }

    @Test
    fun theEditButtonRenamesTheFolder() {
        // insert returns the stored row with its id, which is used later to find the same folder
        // in the store.
        val folder = server.store.insert("folder", mapOf("user_id" to 4, "name" to "여행용"))
        val (controller, list, row) = editFolders()

        checkNotNull(DataBindingUtil.getBinding<FolderItemBinding>(row)).editButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(ViewIds.input_field)!!.setText("출장용")
        // The dialog's secondary_text view is the one clicked to submit the typed name.
        dialog.findViewById<View>(ViewIds.secondary_text)!!.performClick()
        settle { (0 until list.adapter.count).any { (list.adapter.getItem(it) as FolderInfo).folderName == "출장용" } }

        // The rename reached the server: the store row with the inserted id now has the new name.
        assertEquals("출장용", server.store.all("folder").first { it["id"] == folder["id"] }.text("name"))
        assertTrue((0 until list.adapter.count).any { (list.adapter.getItem(it) as FolderInfo).folderName == "출장용" })
        controller.pause().stop().destroy()
    }

    @Test
    fun theConfirmedDeleteButtonDeletesTheFolder() {
        val folder = server.store.insert("folder", mapOf("user_id" to 4, "name" to "여행용"))
        val (controller, list, row) = editFolders()

        checkNotNull(DataBindingUtil.getBinding<FolderItemBinding>(row)).deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait ends on the folder_deleted toast, not on a list change.
        settle { ShadowToast.getTextOfLatestToast() == app.getString(StringRes.folder_deleted) }

        // The folder is gone from the server's store and from the shown list.
        assertTrue(server.store.all("folder").none { it["id"] == folder["id"] })
        assertTrue((0 until list.adapter.count).none { (list.adapter.getItem(it) as FolderInfo).folderName == "여행용" })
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
