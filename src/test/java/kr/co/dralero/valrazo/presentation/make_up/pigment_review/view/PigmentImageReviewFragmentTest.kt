/*
 * Opens the plain write screen with no user signed in and selects product 9. It waits until the
 * photo step has one slot per category, then checks there are three slots and that the write view
 * model is on step 1. Two photos are then added to the first category, and the test checks the
 * progress object the write view model reports. idleUntil drains the main looper while results
 * from other threads arrive.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Looper
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.syrorex.PigmentProductEntity
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import model.PigmentReviewProgress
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
 * The photo step of the pigment review, hosted by the write screen,
 * in the app's own graph against the backend stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PigmentImageReviewFragmentTest {

    /**
     * Polls up to 15 s, draining the main looper and sleeping 20 ms between checks. It ends with
     * one more drain, and a timeout is left to the next assertion to report.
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
    fun aChosenProductGetsOneSlotPerCategoryAndPhotosAreReportedAsProgress() {
        val app = RuntimeEnvironment.getApplication()
        val intent = SyroRexWriteActivity.IntentFactory().openSettings(app)
        // Created and started, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, intent).create().start().get()
        // The photo step is already in image_review_container right after create, so it is cast
        // directly.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.image_review_container) as PigmentImageReviewFragment
        val writeViewModel = ViewModelProvider(activity)[SyroRexWriteViewModel::class.java]
        val photoViewModel = ViewModelProvider(activity)[SyroRexViewModel::class.java]
        val slots = fragment.requireView().requireViewById<LinearLayout>(R.id.layout_upload)

        // Product 9 of the stand-in's data has three shades: its three photo categories.
        writeViewModel.selectProduct(PigmentProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", ""))
        idleUntil { slots.childCount > 0 }
        // Three slots, one for each category of product 9.
        assertEquals(3, slots.childCount)
        assertEquals(1, writeViewModel.currentStep.value)

        // Two photos for the first category: one category done, two to go, two photos picked.
        val first = photoViewModel.categories.value!!.first()
        // Both photos go to the same category. The photo count reaches 2, but only one category
        // counts as done.
        photoViewModel.addCategory(first, "/tmp/a.jpg")
        photoViewModel.addCategory(first, "/tmp/b.jpg")
        // Waits for the photo count to reach 2, so both additions have been reported before
        // progress is compared.
        idleUntil { writeViewModel.reviewProgress.value?.photoCount == 2 }

        // Compared as a whole object, so any change in its other fields also fails the test.
        assertEquals(PigmentReviewProgress(2, 1, 2, 2, null), writeViewModel.reviewProgress.value)
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class. Product 9's data comes from this server.
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Shut down once after the last test in the class.
            server.shutdown()
        }
    }
}
