package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.databinding.RatingBarBase
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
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

/**
 * The text step of the pigment review (rating and the two review fields), hosted by the write screen
 * (its text step), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class PigmentTextReviewFragmentTest {

    private fun startTextStep(): Pair<SyroRexWriteActivity, View> {
        val app = RuntimeEnvironment.getApplication()
        val intent = SyroRexWriteActivity.IntentFactory().openSettings(app)
        // Created and started, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, intent).create().start().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.text_review_container) as PigmentTextReviewFragment
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment.requireView()
    }

    // The screen is not shown (no window), so pending bindings run only when asked, as a frame would.
    private fun View.bindNow() {
        DataBindingUtil.getBinding<ViewDataBinding>(this)!!.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.field(includeId: Int): EditText =
        requireViewById<View>(includeId).requireViewById(R.id.content_edit)

    @Test
    fun submitIsEnabledOnceRatedAndBothFieldsWritten() {
        val (activity, root) = startTextStep()
        val counter = root.requireViewById<View>(R.id.first_review_binding).requireViewById<TextView>(R.id.counter_text)
        val submit = root.requireViewById<View>(R.id.submit_binding).requireViewById<View>(R.id.submit_button)
        assertEquals("0 / 5000", counter.text.toString())
        assertFalse(submit.isEnabled)

        // Only Korean/English letters and digits count: 6 of the 7 characters.
        root.field(R.id.first_review_binding).setText("발색이 좋아요")
        root.field(R.id.second_review_binding).setText("지속력은 약해요")
        DataBindingUtil.getBinding<RatingBarBase>(root.requireViewById<View>(R.id.rating_binding))!!.star4.performClick()
        root.bindNow()

        assertEquals("6 / 5000", counter.text.toString())
        assertTrue(submit.isEnabled)
        // Writing marks the draft as changed, so back offers to save it.
        assertTrue(ViewModelProvider(activity)[SyroRexWriteViewModel::class.java].isEditingFlag)
    }

    @Test
    fun changingProductWithoutPhotosClearsRatingAndTexts() {
        val (_, root) = startTextStep()
        root.field(R.id.first_review_binding).setText("발색이 좋아요")
        root.field(R.id.second_review_binding).setText("지속력은 약해요")
        DataBindingUtil.getBinding<RatingBarBase>(root.requireViewById<View>(R.id.rating_binding))!!.star5.performClick()
        root.bindNow()

        // The change-product button (not the submit bar's): no photo is selected, so no confirmation.
        root.requireViewById<View>(R.id.submit_button).performClick()
        root.bindNow()

        assertEquals("", root.field(R.id.first_review_binding).text.toString())
        assertEquals("", root.field(R.id.second_review_binding).text.toString())
        assertFalse(root.requireViewById<View>(R.id.submit_binding).requireViewById<View>(R.id.submit_button).isEnabled)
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
