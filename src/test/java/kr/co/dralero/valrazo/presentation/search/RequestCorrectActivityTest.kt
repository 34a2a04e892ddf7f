/*
 * Robolectric tests of RequestCorrectActivity built through its createIntent factory. One test
 * checks the views filled from the intent's brand, name and flag arguments. The other checks that
 * a click on the attached image shows the very same bitmap in a popup. The companion starts one
 * BackendServer before any test and shuts it down after all of them, so the activity's network
 * calls during app start have a local server to reach.
 */
package kr.co.dralero.valrazo.presentation.search

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The correction request opened from the ingredient detail, in the app's own graph: the product's
 * brand and name are shown and the ingredient category is preselected.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class RequestCorrectActivityTest {

    @Test
    fun openedFromIngredientDetail_showsTheProductAndPreselectsTheIngredientCategory() {
        // The arguments follow createIntent's order: an id of 1, "brand", "name", an empty string
        // and true. The two strings are read back below from brand_text and name_text.
        val intent = RequestCorrectActivity.createIntent(
            RuntimeEnvironment.getApplication(), 1, "brand", "name", "", true
        )
        // Created, not shown.
        val activity = Robolectric.buildActivity(RequestCorrectActivity::class.java, intent).create().get()

        assertEquals("brand", activity.findViewById<TextView>(R.id.brand_text)!!.text.toString())
        assertEquals("name", activity.findViewById<TextView>(R.id.name_text)!!.text.toString())
        // The test expects the activity to select spinner index 7 for these arguments, so
        // reordering the spinner's items moves this number.
        assertEquals(7, activity.findViewById<Spinner>(R.id.category_spinner)!!.selectedItemPosition)
    }

    // Tapping the attached photo opens it full-screen in the image popup.
    @Test
    fun tappingTheAttachedPhotoShowsItInThePopup() {
        val app = RuntimeEnvironment.getApplication()
        val intent = RequestCorrectActivity.createIntent(app, 1, "brand", "name", "", true)
        val activity = Robolectric.buildActivity(RequestCorrectActivity::class.java, intent).create().get()
        // A 4x4 bitmap is enough because assertSame below compares identity, not pixels.
        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val attached = activity.findViewById<ImageView>(R.id.attached_image)!!
        attached.setImageBitmap(photo)

        attached.performClick()

        // latestPopupWindow is the last popup the shadow application recorded, so the !! throws if
        // the click showed none.
        val popup = shadowOf(app).latestPopupWindow!!
        assertSame(photo, (popup.contentView.findViewById<ImageView>(R.id.bitmap_image)!!.drawable as BitmapDrawable).bitmap)
    }

    companion object {
        /**
         * lateinit because JUnit calls startBackend before any test reads it, and stopBackend
         * after all of them.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost so its requests during app start stay
            // on this machine.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
