package kr.co.dralero.valrazo.presentation.review.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage.ImageType
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ReviewWriteIntent.ClickImageAddIntent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel2.ViewIntent.AddToImageIntent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The smart gallery opened by the review write screen's factory, in the app's own graph: the photo
 * it is given fills its type's slot, and adding stops at the count the factory allows.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SmartGalleryActivityTest {

    @Test
    fun theGivenPhotoFillsItsSlotAndAddingStopsAtTheLimit() {
        val before = ReviewWriteImage("/photos/before.png", ImageType.Before)
        val intent = SmartGalleryActivity.ActivityIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), 1, listOf(before))
        // Created, not shown: a shown screen's composition keeps running after the test.
        val activity = Robolectric.buildActivity(SmartGalleryActivity::class.java, intent).create().get()
        val viewModel = ViewModelProvider(activity)[ReviewWriteViewModel2::class.java]

        val slots = viewModel.images.value
        assertEquals(ImageType.entries.size - 1, slots.size)
        assertEquals(before, slots.first { it.type == ImageType.Before })

        // One more photo is allowed: it goes to the slot whose add button was clicked.
        val after = slots.first { it.type == ImageType.After }
        viewModel.dispatchIntent(ClickImageAddIntent(1, after))
        viewModel.dispatchIntent(AddToImageIntent("/photos/after.png"))
        // The gallery is full now: adding to another slot does not select it.
        viewModel.dispatchIntent(ClickImageAddIntent(2, slots.first { it.type == ImageType.Texture }))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("/photos/after.png", viewModel.images.value.first { it.type == ImageType.After }.path)
        assertEquals(ImageType.After, viewModel.selectedImageType)
        assertTrue(viewModel.images.value.first { it.type == ImageType.Texture }.path.isEmpty())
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
