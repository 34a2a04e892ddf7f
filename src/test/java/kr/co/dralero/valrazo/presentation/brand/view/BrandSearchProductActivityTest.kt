/*
 * Opens the search inside one brand with the intent from IntentFactoryImpl for brand 7 and checks
 * two things. The brand id should reach the activity's extras as screen_item_id. The view model's
 * ClickBack event should finish the activity once the main looper has run.
 */
package kr.co.dralero.valrazo.presentation.brand.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel.BrandSearchIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search inside one brand, opened by its intent factory in the app's own graph: the brand id
 * reaches the screen's extras, and the view model's back event closes the screen.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class BrandSearchProductActivityTest {

    @Test
    fun theBrandIdIsTheScreenItemAndBackClosesTheScreen() {
        val intent = BrandSearchProductActivity.IntentFactoryImpl()
            .createIntent(RuntimeEnvironment.getApplication(), 7, "라온뷰티")
        val activity = Robolectric.buildActivity(BrandSearchProductActivity::class.java, intent).create().start().resume().get()
        // The factory is given 7, and the screen is expected to expose it under the screen_item_id
        // key.
        assertEquals(7, activity.extras!!.getInt("screen_item_id"))

        val viewModel = ViewModelProvider(activity)[BrandSearchViewModel::class.java]
        // Asserted first, so that the later finishing state can only come from the ClickBack
        // event.
        assertFalse(activity.isFinishing)
        viewModel.handleIntent(BrandSearchIntent.ClickBack)
        // The check waits until the main looper has been idled, so any work the back event queued
        // there has run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }
}
