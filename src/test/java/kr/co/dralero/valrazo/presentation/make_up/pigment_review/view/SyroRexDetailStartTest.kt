package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentImageSlideGalleryActivity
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
 * A pigment review's detail (jobs.md F15.5), opened by the intent factory the app injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SyroRexDetailStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The answers arrive on io threads and are handed to the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theReviewDetailShowsItsImages() {
        val intent = SyroRexDetailActivity.DetailIntentFactory().openScreen(app, 1)
        // Started (the screen observes LiveData), not shown.
        val activity = Robolectric.buildActivity(SyroRexDetailActivity::class.java, intent).create().start().get()
        val images = checkNotNull(activity.findViewById<ViewGroup>(ViewIds.image_container))
        idleUntil { images.childCount > 0 }

        // The stand-in's upload 1 has two photos; each is followed by a spacer.
        assertEquals(4, images.childCount)
    }

    /** F15.5: a tapped photo opens the slide gallery of the review's photos at that photo, for the review's product. */
    @Test
    fun aTappedPhotoOpensTheSlideGalleryAtThatPhoto() {
        val intent = SyroRexDetailActivity.DetailIntentFactory().openScreen(app, 1)
        val controller = Robolectric.buildActivity(SyroRexDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val images = checkNotNull(activity.findViewById<ViewGroup>(ViewIds.image_container))
        idleUntil { images.childCount > 0 }

        // The second photo (a spacer follows each).
        images.getChildAt(2).performClick()
        val gallery = checkNotNull(shadowOf(activity).nextStartedActivity)
        assertEquals(PigmentImageSlideGalleryActivity::class.java.name, gallery.component?.className)
        assertEquals(1, gallery.getIntExtra("currentPosition", -1))
        assertEquals(9, gallery.getIntExtra("productId", -1))
        controller.stop().destroy()
    }

    /** F15.5: the detail's product button opens the reviewed product. */
    @Test
    fun theProductButtonOpensTheReviewedProduct() {
        val intent = SyroRexDetailActivity.DetailIntentFactory().openScreen(app, 1)
        val controller = Robolectric.buildActivity(SyroRexDetailActivity::class.java, intent).create().start()
        val activity = controller.get()
        val images = checkNotNull(activity.findViewById<ViewGroup>(ViewIds.image_container))
        idleUntil { images.childCount > 0 }

        activity.findViewById<View>(ViewIds.detail_button)!!.performClick()
        assertEquals(9, shadowOf(activity).nextStartedActivity.getIntExtra("product_id", -1))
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
