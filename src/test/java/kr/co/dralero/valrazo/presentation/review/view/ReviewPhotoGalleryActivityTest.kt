package kr.co.dralero.valrazo.presentation.review.view

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.res.DrawableRes
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.review.FilterCategory
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewPhotoViewModel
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
 * The review photo gallery opened by its factory, in the app's own graph: the product and the
 * image type filters of the intent reach the screen's view model, and the photos are asked for.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewPhotoGalleryActivityTest {

    @Test
    fun theIntentsProductAndFiltersReachTheViewModel() {
        val intent = ReviewPhotoGalleryActivity.ImagePreviewerIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "p1", listOf(FilterCategory.COLOR, "not a filter"))
        // Created, not shown.
        val activity = Robolectric.buildActivity(ReviewPhotoGalleryActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(activity)[ReviewPhotoViewModel::class.java]

        assertEquals("p1", viewModel.productId)
        assertEquals(listOf(FilterCategory.COLOR), viewModel.selectedImageTypes)
        // A chosen filter turns the empty view on.
        assertTrue(activity.binding.emptyViewEnabled == true)
        // The sort button names the default order.
        activity.binding.executePendingBindings()
        assertEquals("유용한순", activity.binding.sortButton.text.toString())
    }

    @Test
    fun theFilterSheetMarksTheChosenSortOrder() {
        val intent = ReviewPhotoGalleryActivity.ImagePreviewerIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "p1", emptyList<Any>())
        // Started (the sheet's view is made from STARTED), not shown.
        val activity = Robolectric.buildActivity(ReviewPhotoGalleryActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.filterButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("images_filter_fragment") as FilterImagesBottomDialog
        sheet.binding.executePendingBindings()

        // The default order (useful) is marked, the other one is not.
        assertEquals(DrawableRes.round_corner_primary, shadowOf(sheet.binding.sortUsefulText.background).createdFromResId)
        assertEquals(DrawableRes.round_corner_warm_gray_1, shadowOf(sheet.binding.sortTimeText.background).createdFromResId)
    }

    /**
     * The collection of product 7 (p1a38e; photos of reviews 12 and 9 in the stand-in, useful order): its photos are
     * shown, and a tapped photo opens the slider at that photo of its review.
     */
    @Test
    fun theProductsPhotosAreShownAndAPhotoOpensTheSliderAtIt() {
        val intent = ReviewPhotoGalleryActivity.ImagePreviewerIntentFactory()
            .createIntent(RuntimeEnvironment.getApplication(), "p1a38e", emptyList<Any>())
        // Started, not shown.
        val controller = Robolectric.buildActivity(ReviewPhotoGalleryActivity::class.java, intent).create().start()
        val activity = controller.get()
        val grid = activity.binding.list
        var rounds = 0
        while ((grid.adapter?.itemCount ?: 0) == 0 && rounds++ < 300) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(2, grid.adapter?.itemCount)

        // The screen is not drawn: lay the grid out to reach its photos.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReviewPhotoGallerySlideActivity::class.java.name, started?.component?.className)
        assertEquals(1, started!!.getIntExtra("selectedPosition", -1))
        assertEquals(9, started.getIntExtra("selected_review_id", 0))
        controller.stop().destroy()
    }

    // F9.5 sort: with a like on review 9, "useful" lists its photo first; the sort button asks the photos by time (review 12 first).
    @Test
    fun theSortButtonAsksThePhotosAgainInTheOtherOrder() {
        val like = server.store.insert("review_action", mapOf("review_id" to 9, "user_id" to 5, "type" to 1))
        try {
            val intent = ReviewPhotoGalleryActivity.ImagePreviewerIntentFactory()
                .createIntent(RuntimeEnvironment.getApplication(), "p1a38e", emptyList<Any>())
            val controller = Robolectric.buildActivity(ReviewPhotoGalleryActivity::class.java, intent).create().start()
            val viewModel = ViewModelProvider(controller.get())[ReviewPhotoViewModel::class.java]
            fun shown(): List<Int?> {
                repeat(40) { start.awaitHttpCalls(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
                return viewModel.filteredImages.value.orEmpty().map { it.reviewId }
            }
            assertEquals(listOf(9, 12), shown())

            controller.get().binding.sortButton.performClick()
            assertEquals(listOf(12, 9), shown())
            controller.stop().destroy()
        } finally {
            server.store.remove("review_action") { it === like }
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
