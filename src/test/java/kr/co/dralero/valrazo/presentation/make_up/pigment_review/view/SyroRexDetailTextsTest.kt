/*
 * Opens the pigment review detail for review 1 against a backend started once for the class. It
 * waits for the view model's detail to arrive, then runs the binding's pending expressions by
 * hand. Finally it checks that the writer, product and good-review text read from that detail
 * appear among the window's texts.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexDetailViewModel
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A pigment review's detail (jobs.md F15.5): the screen shows the review's writer, product and texts (the
 * binding's lost expressions).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SyroRexDetailTextsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Walks the view tree depth first and keeps each TextView's text, visible or not (buttons and
     * edit fields are TextViews too); other leaves add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDetailShowsItsWriterProductAndTexts() {
        val intent = SyroRexDetailActivity.DetailIntentFactory().openScreen(app, 1)
        val activity = Robolectric.buildActivity(SyroRexDetailActivity::class.java, intent).create().start().get()
        val detail = ViewModelProvider(activity)[SyroRexDetailViewModel::class.java].detailLiveData
        // Up to 300 passes of about 50 ms, roughly 15 s; once the detail is set, each remaining
        // pass only idles the main looper and skips the sleep.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (detail.value != null) return@repeat
            Thread.sleep(50)
        }
        // The screen is started, not shown (not attached): its binding's pending values are applied now.
        val root = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        // Without this the bound text views keep their layout defaults, so the texts below would
        // miss the review's values.
        checkNotNull(DataBindingUtil.getBinding<ViewDataBinding>(root)).executePendingBindings()

        val review = checkNotNull(detail.value)
        val shown = texts(activity.window.decorView)
        // The message is the collected list, so a failure shows what the screen held.
        assertTrue(shown.toString(), review.writerNickname in shown && review.productName in shown && review.goodReviewText in shown)
    }

    companion object {
        /**
         * Shared by the class's only test; stopBackend needs startBackend to have set it.
         */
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
