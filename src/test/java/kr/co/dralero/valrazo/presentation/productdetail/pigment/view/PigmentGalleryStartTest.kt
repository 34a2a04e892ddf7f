package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PigmentDetailBinding
import app.res.ViewIds
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pigment3.PigmentTone

/**
 * A product's pigment gallery (jobs.md F15.9), opened by the intent factory the pigment tab injects, in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PigmentGalleryStartTest {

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
    fun theGalleryShowsTheProductsPigmentPhotos() {
        val intent = PigmentImageGalleryActivity.IntentFactory()
            .createIntent(app, 9, PigmentTone.SUMMER_COOL, SyroRexProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", "url"), false)
        // Started (the gallery observes LiveData), not shown.
        val activity = Robolectric.buildActivity(PigmentImageGalleryActivity::class.java, intent).create().start().get()
        val gallery = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.recycler_view))
        idleUntil { (gallery.adapter?.itemCount ?: 0) > 0 }

        // The stand-in's product 9 has three shades, each with its photo.
        assertTrue((gallery.adapter?.itemCount ?: 0) > 0)
    }

    /** A photo of the gallery (product 9's summer-cool shade) opens the slide gallery at that photo (F15.9); back closes it. */
    @Test
    fun aPhotoOpensTheSlideGalleryAtThatPhoto() {
        val product = SyroRexProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", "url")
        val gallery = Robolectric.buildActivity(PigmentImageGalleryActivity::class.java,
            PigmentImageGalleryActivity.IntentFactory().createIntent(app, 9, PigmentTone.SUMMER_COOL, product, false)).create().start().get()
        val list = checkNotNull(gallery.findViewById<RecyclerView>(ViewIds.recycler_view))
        idleUntil { list.adapter?.let { a -> (0 until a.itemCount).any { a.getItemViewType(it) == 2 } } == true }
        // The gallery's first photo row (view type 2), bound as the list binds it, tapped.
        @Suppress("UNCHECKED_CAST")
        val adapter = checkNotNull(list.adapter) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val photo = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 2 }
        val row = adapter.createViewHolder(list, 2).also { adapter.bindViewHolder(it, photo) }
        row.itemView.performClick()
        val intent = checkNotNull(shadowOf(gallery).nextStartedActivity)

        val slide = Robolectric.buildActivity(PigmentImageSlideGalleryActivity::class.java, intent).setup().get()
        val binding = checkNotNull(DataBindingUtil.findBinding<PigmentDetailBinding>(slide.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)))
        assertEquals(listOf(0, 1), listOf(binding.pager.currentItem, binding.pager.adapter?.count))
        binding.imageOne.performClick()
        assertTrue(slide.isFinishing)
    }

    /** Opened to ask for a pigment, the gallery shows the request dialog after 3 s: register is offered once a name is typed. */
    @Test
    fun theRequestDialogOffersRegisterOnceANameIsTyped() {
        val intent = PigmentImageGalleryActivity.IntentFactory()
            .createIntent(app, 9, PigmentTone.SUMMER_COOL, SyroRexProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", "url"), true)
        val activity = Robolectric.buildActivity(PigmentImageGalleryActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        val root = (activity.supportFragmentManager.findFragmentByTag("RequestPigmentDialogFragment") as RequestPigmentDialogFragment).requireView()
        val register = checkNotNull(root.findViewById<android.widget.TextView>(ViewIds.btn_register))

        assertEquals(listOf("취소", "등록"), listOf(checkNotNull(root.findViewById<android.widget.TextView>(ViewIds.btn_cancel)).text.toString(), register.text.toString()))
        assertFalse(register.isEnabled)
        checkNotNull(root.findViewById<android.widget.EditText>(ViewIds.et_input)).setText("노바스킨 벨벳 틴트 04")
        assertTrue(register.isEnabled)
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
