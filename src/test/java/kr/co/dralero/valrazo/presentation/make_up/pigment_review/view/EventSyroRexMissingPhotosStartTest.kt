/*
 * Drives the event write screen through its photo step with only one of the product's photo
 * categories filled. It then checks that the add-text tap opens the image-adding sheet while the
 * photo fragment stays in the container. Last, it checks that the sheet's add-text button swaps in
 * the text fragment. Picking a product, a skin tone and a photo is done through the activity's
 * view models rather than taps. idleUntil bridges the work on other threads. The backend server
 * lives for the whole class, and a user row lives for each test.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.syrorex.PigmentProductEntity
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import java.io.File
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The event's pigment review (jobs.md F15.7) with photo categories still empty: the add-text tap offers the
 * "add more photos / add text" sheet, and its add-text moves on to the text step.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventSyroRexMissingPhotosStartTest {

    /**
     * A getter, so each use asks Robolectric for the current application again rather than keeping
     * one instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Stores user "1" before each test, so the screen is built with a signed-in profile
        // already in the database.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        // The database outlives the test application, so the user row must be removed here or it
        // would still be there in later tests.
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Polls for up to 15 s. It drains the main looper, then sleeps 20 ms so results from other
     * threads can post back, and stops as soon as the condition holds. On timeout it returns
     * without failing, and the assertion that follows reports the problem. The final idle runs
     * whatever the last result posted.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMissingPhotosSheetsAddTextOpensTheTextStep() {
        // Created and started, not shown: a shown screen keeps later Compose tests from idling.
        val controller = Robolectric.buildActivity(EventSyroRexWriteActivity::class.java, Intent(app, EventSyroRexWriteActivity::class.java))
            .create().start()
        val activity = controller.get()
        val fm = activity.supportFragmentManager
        val container = R.id.event_pigment_review_write_container
        // ViewModelProvider(activity) hands back the activity-scoped instances that the hosted
        // fragments also use, so state set here reaches the screen.
        val writeViewModel = ViewModelProvider(activity)[SyroRexWriteViewModel::class.java]
        val photoViewModel = ViewModelProvider(activity)[SyroRexViewModel::class.java]
        // The skin tone is set before the product is chosen: id 2, "웜톤".
        ViewModelProvider(activity)[SelectSkinToneViewModel::class.java].setSkinTone(SkinToneEntity(2, "웜톤"))
        shadowOf(Looper.getMainLooper()).idle()
        // Captured now, because after the add-text tap the container is checked again to make sure
        // the photo step stayed.
        val photoStep = fm.findFragmentById(container)!!.requireView()
        // Product 9 of the stand-in's data has three photo categories; one of them gets its photo.
        writeViewModel.selectProduct(PigmentProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", ""))
        // Slots appear in layout_upload only once the product's categories have come back from the
        // server.
        idleUntil { photoStep.requireViewById<LinearLayout>(R.id.layout_upload).childCount > 0 }
        // The file holds plain text, not an image. addCategory only needs an existing path.
        val photo = File.createTempFile("swatch", ".png").apply { writeText("png") }
        photoViewModel.addCategory(photoViewModel.categories.value!!.first(), photo.path)
        // One selected category out of three leaves two empty. That empty state is what makes the
        // add-text tap ask first.
        idleUntil { photoViewModel.selectedCategories.value?.size == 1 }
        // With no window, bindings don't run on their own. Running them here lets the views
        // reflect the selection before the click.
        DataBindingUtil.getBinding<ViewDataBinding>(photoStep)!!.executePendingBindings()

        // Add text with two categories still empty: the sheet asks first; the photo step stays.
        photoStep.findViewWithTag<View>("binding_8").performClick()
        // The sheet is looked up among all fragments of the activity's manager, not in the
        // container.
        idleUntil { fm.fragments.any { it is SyroRexAddImageDialog } }
        assertTrue(fm.findFragmentById(container) is PigmentImageReviewFragment)
        // Cast so that requireView reaches the sheet's own layout.
        val sheet = fm.fragments.first { it is SyroRexAddImageDialog } as DialogFragment
        sheet.requireView().requireViewById<View>(R.id.add_text_button).performClick()
        idleUntil { fm.findFragmentById(container) is PigmentTextReviewFragment }
        // The message is the fragment actually found, so a failure shows which step is there
        // instead.
        assertTrue(fm.findFragmentById(container).toString(), fm.findFragmentById(container) is PigmentTextReviewFragment)
        controller.stop().destroy()
    }

    /**
     * The server is shared by every test in the class.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's requests at localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Runs once after the last test in the class.
            server.shutdown()
        }
    }
}
