/*
 * Checks DevToolViewModel against one private SharedPreferences file used by all six of its
 * stores. A product-detail switch set on reads back as on. An overlay switch stored on reads as
 * off without the overlay permission and as on once the permission is granted and refresh() is
 * called. The @After hook turns the permission off again, so a test that grants it does not leak
 * into the next.
 */
package kr.co.dralero.valrazo.presentation.dev

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import devtool.DevToolActivityNamePrefs
import devtool.DevToolLogPrefs
import devtool.DevToolOverrides
import devtool.DevToolProductDetailPrefs
import devtool.DevToolSwitches
import devtool.DevToolToggles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class DevToolViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One file for every store, so a value set through the view model is read back from the same
     * preferences.
     */
    private val prefs = context.getSharedPreferences("dev-tool-view-model-test", Context.MODE_PRIVATE)

    private val viewModel = DevToolViewModel(
        DevToolToggles(prefs), DevToolProductDetailPrefs(prefs),
        DevToolOverrides(prefs), DevToolActivityNamePrefs(prefs),
        DevToolSwitches(prefs), DevToolLogPrefs(prefs),
        context,
    )

    @After
    fun noOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false)
    }

    @Test
    fun theProductDetailSwitchShowsWhatWasStored() {
        viewModel.setProductDetailEnabled(true)
        // Idles so the LiveData value posted to the main thread is there before the read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, viewModel.productDetailDevToolEnabledLiveData.value)
    }

    @Test
    fun anOverlaySwitchStoredOnShowsOnOnlyWithTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false)
        viewModel.setActivityNameEnabled(true)
        shadowOf(Looper.getMainLooper()).idle()
        // Stored true, yet the switch reads false while the permission is missing.
        assertEquals(false, viewModel.activityNameDevToolEnabledLiveData.value)

        ShadowSettings.setCanDrawOverlays(true)
        // Granting the permission does not change the value alone here; refresh() makes the view
        // model read it again.
        viewModel.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.activityNameDevToolEnabledLiveData.value)
    }
}
