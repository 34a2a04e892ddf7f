/*
 * Drives FavoriteBrandActivity with user 1 signed in. The test waits for the server's two brands,
 * turns on edit mode, checks the first row, deletes it, confirms, and then waits until the list
 * holds one item. signIn writes the user to AppDatabase before the activity is built, and signOut
 * clears it afterwards. The activity is never attached to a window, so layOut measures and lays
 * out its content by hand after each step that adds or changes rows.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job F14.3's remove action: in edit mode a checked brand is deleted after the confirmation, and the
 * list the server then sends no longer holds it.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FavoriteBrandEditStartTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        // The stored user is cleared only after start.awaitHttpCalls() returns.
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 50 ms, so about 15 s at
     * most. It returns on the first true check and stays silent on timeout, so the asserts that
     * follow report any failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun layOut(content: ViewGroup) {
        // Exact 1080×1920 specs give the unattached content a size. Without them the RecyclerView
        // lays out no children, and getChildAt(0) below would be null.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)
    }

    @Test
    fun aCheckedBrandIsDeletedAfterTheConfirmation() {
        val intent = FavoriteBrandActivity.BrandIntentFactory().createIntent(app, false)
        val controller = Robolectric.buildActivity(FavoriteBrandActivity::class.java, intent).create().start().resume()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(ViewIds.recycler_view)!!
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // User 1's two favourite brands.
        idleUntil { list.adapter?.itemCount == 2 }
        layOut(content)

        // The toolbar's edit button shows the check boxes and the delete bar.
        activity.findViewById<View>(ViewIds.filter_button_container)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again after edit mode is on, so the rebound rows carry their check boxes before
        // the first one is clicked.
        layOut(content)
        list.getChildAt(0).findViewById<CheckBox>(ViewIds.check_box)!!.performClick()
        activity.findViewById<View>(ViewIds.btn_delete_selection)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The count falls to 1 only after the delete request has been answered and the server's
        // new list has been shown.
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
        // Runs the rest of the lifecycle before the next test builds its own activity.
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
