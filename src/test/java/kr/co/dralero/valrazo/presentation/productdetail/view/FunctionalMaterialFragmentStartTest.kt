/*
 * Opens product 22's screen against the local BackendServer and adds a new
 * FunctionalMaterialFragment to the content view. It then calls showInfoPopup and collects every
 * text in the popup's view tree in order. The test expects exactly the title string followed by
 * the message string, so any extra TextView in the popup breaks the equality.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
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
 * The product detail's functional-material section, added to the product screen of a food product
 * (app graph, backend stand-in): its help popup. (What the section lists, as shown: ProductPageStartTest.)
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FunctionalMaterialFragmentStartTest {

    // The help button's popup (SimpleTextBottomSheetDialog) shows the title and message it is given.
    @Test
    fun theHelpPopupShowsTheMaterialTitleAndMessage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ProductDetailActivity.DefaultIntentFactory().openIdList(app, 22, null, null, false)
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).create().start()
        // This instance is separate from any material section the layout itself places; it is
        // found by its own reference, not by id or tag.
        val fragment = FunctionalMaterialFragment()
        // commitNow attaches the fragment and creates its view synchronously, before showInfoPopup
        // is called.
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "materials")
            .commitNow()

        fragment.showInfoPopup()
        // Lets the popup's dialog show and create its view; requireView below throws if that has
        // not happened.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        val shown = texts(fragment.infoPopup.requireView())
        assertEquals(listOf(app.getString(R.string.infopopup_materialtitle), app.getString(R.string.infopopup_materialmessage)), shown)
        controller.stop().destroy()
    }

    /**
     * Walks the tree depth-first in child order. Leaves that are not TextViews add nothing, but
     * TextView subclasses such as buttons do add their text.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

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
