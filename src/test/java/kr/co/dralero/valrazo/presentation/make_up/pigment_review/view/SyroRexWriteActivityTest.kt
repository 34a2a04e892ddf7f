package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.syrorex.PigmentProductEntity
import android.widget.TextView
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.view.SkinToneSelectDialogFragment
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
 * The pigment review write screen opened by its intent factory (the settings navigator the upload
 * deep link uses), in the app's own graph.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SyroRexWriteActivityTest {

    @Test
    fun theWriteScreenShowsItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val intent = SyroRexWriteActivity.IntentFactory().openSettings(app)
        // Created, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, intent).create().get()

        val toolbar = activity.findViewById<kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper>(R.id.toolbar_wrapper)
        assertEquals(app.getString(R.string.pigment_review_write_title), toolbar!!.getTitle())
        assertEquals("pigment_write", activity.pageTitle)
    }

    // The skin-tone sheet the screen opens first: its bottom button carries the screen's text.
    @Test
    fun theSkinToneSheetsButtonShowsTheScreensText() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, SyroRexWriteActivity.IntentFactory().openSettings(app))
            .create().start().get()
        val sheet = SkinToneSelectDialogFragment.SkinToneDialogFactory.newInstance(
            bottomButtonText = app.getString(R.string.select_product_for_pigment_review),
            logBottomButtonClick = true,
            bottomButtonClickLogName = "select_product_pigment_review_btn"
        )

        sheet.showNow(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        assertEquals(app.getString(R.string.select_product_for_pigment_review), sheet.requireView().findViewById<TextView>(R.id.btn_next)!!.text.toString())
    }

    // No product yet: the product step. A chosen product: the photo step, naming the product.
    @Test
    fun aChosenProductMovesTheScreenFromTheProductStepToThePhotoStep() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SyroRexWriteActivity::class.java, SyroRexWriteActivity.IntentFactory().openSettings(app))
            .create().start().get()
        // Not shown, so pending bindings run only when asked, as a frame would.
        fun bindNow() {
            shadowOf(Looper.getMainLooper()).idle()
            DataBindingUtil.getBinding<ViewDataBinding>(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.executePendingBindings()
            DataBindingUtil.getBinding<ViewDataBinding>(activity.supportFragmentManager.findFragmentById(R.id.image_review_container)!!.requireView())!!.executePendingBindings()
        }
        val productStep = activity.requireViewById<View>(R.id.select_product_container)
        val photoStep = activity.requireViewById<View>(R.id.image_review_container)
        bindNow()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(productStep.visibility, photoStep.visibility))

        ViewModelProvider(activity)[SyroRexWriteViewModel::class.java].selectProduct(PigmentProductEntity(9, "노바스킨 벨벳 틴트", "노바스킨", ""))
        bindNow()

        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(productStep.visibility, photoStep.visibility))
        val named = ArrayList<View>().also { photoStep.findViewsWithText(it, "노바스킨 벨벳 틴트", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, named.size)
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
