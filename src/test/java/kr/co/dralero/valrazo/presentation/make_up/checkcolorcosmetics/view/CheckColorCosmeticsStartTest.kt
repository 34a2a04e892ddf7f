package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import adapter.OtherColorAdapter
import adapter.PigmentAdapter
import androidx.core.content.ContextCompat
import app.res.ColorRes
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Checking a colour cosmetic against skin tones (jobs.md F15.3): the search screen opened by the intent factory the app injects, then the check screen for a product, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class CheckColorCosmeticsStartTest {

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
    fun theSearchListsPopularColoursAndTheCheckScreenLoadsItsProduct() {
        // Started (the screens observe LiveData), not shown.
        val search = Robolectric.buildActivity(SearchCheckRalvoTiaActivity::class.java, SearchCheckRalvoTiaActivity.IntentFactory().openHome(app))
            .create().start().get()
        val popular = checkNotNull(search.findViewById<RecyclerView>(ViewIds.popular_recycler_view))
        idleUntil { (popular.adapter?.itemCount ?: 0) > 0 }
        assertTrue((popular.adapter?.itemCount ?: 0) > 0)

        val check = Robolectric.buildActivity(CheckColorCosmeticsActivity::class.java, CheckColorCosmeticsActivity.IntentCreator().create(app, 9))
            .create().start().get()
        val product = ViewModelProvider(check)[CheckColorCosmeticsViewModel::class.java].product
        idleUntil { product.value != null }
        // The stand-in's product 9, a tint with three shades.
        assertEquals("벨벳 틴트", product.value?.name)
        // The pigment section's button opens the product's detail.
        check.findViewById<View>(ViewIds.btn_move_to_product)!!.performClick()
        assertEquals(9, shadowOf(check).nextStartedActivity.getIntExtra("product_id", -1))
    }

    @Test
    fun theOtherShadesRowsWearTheirBadgeColour() {
        // Started (the lists observe LiveData), not shown: a row is bound as the list would.
        val check = Robolectric.buildActivity(CheckColorCosmeticsActivity::class.java, CheckColorCosmeticsActivity.IntentCreator().create(app, 9))
            .create().start().get()
        val list = checkNotNull(check.findViewById<RecyclerView>(ViewIds.rv_other_color_products))
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as OtherColorAdapter
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 0)

        // The stand-in's shade badges are #E85A70.
        val badge = checkNotNull(holder.itemView.findViewById<TextView>(ViewIds.badge_text)).background as GradientDrawable
        assertEquals(Color.parseColor("#E85A70"), badge.color?.defaultColor)
        // A row opens the check of that shade (its image id, 90 for product 9's first shade).
        holder.itemView.performClick()
        assertEquals(90, shadowOf(check).nextStartedActivity.getIntExtra("productId", -1))
    }

    @Test
    fun thePrimaryTonesPercentKeepsItsColourBesideTheOtherTone() {
        val check = Robolectric.buildActivity(CheckColorCosmeticsActivity::class.java, CheckColorCosmeticsActivity.IntentCreator().create(app, 9))
            .create().start().get()
        val list = checkNotNull(check.findViewById<RecyclerView>(ViewIds.rv_pigment_graph))
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        val adapter = list.adapter as PigmentAdapter
        // The stand-in's verdict: the primary tone first, then the other; each row bound as the list would.
        val rows = (0..1).map { position -> adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) } }
        fun percentColour(row: Int) =
            (checkNotNull(rows[row].itemView.findViewById<TextView>(ViewIds.percent_text)).background as GradientDrawable).color?.defaultColor

        val gray = ContextCompat.getColor(app, ColorRes.gray6)
        assertEquals(gray, percentColour(1))
        assertNotEquals(gray, percentColour(0))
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
