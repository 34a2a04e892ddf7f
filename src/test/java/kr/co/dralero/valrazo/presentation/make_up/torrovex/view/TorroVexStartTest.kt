package kr.co.dralero.valrazo.presentation.make_up.torrovex.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import java.util.concurrent.TimeUnit
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.view.SkinToneSelectDialogFragment
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2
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
 * The pouch screen in the app's own graph: its first load runs the progress state, which ends a
 * second later and turns into the intro.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TorroVexStartTest {

    @Test
    fun theProgressStateEndsAfterOneSecondWithTheIntro() {
        val app = RuntimeEnvironment.getApplication()
        // Started (its LiveData observers run), not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(TorroVexActivity::class.java, android.content.Intent(app, TorroVexActivity::class.java)).create().start().get()
        val viewModel = ViewModelProvider(activity)[TorroVexViewModel2::class.java]
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.progressState.value)

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        assertEquals(false, viewModel.progressState.value)
        assertEquals(true, viewModel.introShown.value)
        assertFalse(activity.isFinishing)
        // Not shown, so pending bindings run only when asked, as a frame would.
        DataBindingUtil.getBinding<ViewDataBinding>(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.executePendingBindings()
        val intro = activity.supportFragmentManager.findFragmentById(R.id.pouch_intro_container)!!.requireView()
        assertEquals(View.VISIBLE, (intro.parent as View).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.pouch_content_container).visibility)

        // Start with no skin tone saved: the skin-tone sheet opens.
        DataBindingUtil.getBinding<ViewDataBinding>(intro)!!.executePendingBindings()
        intro.requireViewById<View>(R.id.button).performClick()
        // The sheet follows the skin-tone history's answer (an io thread): wait for it, up to ~15 s.
        repeat(150) {
            if (activity.supportFragmentManager.fragments.none { it is SkinToneSelectDialogFragment }) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                Thread.sleep(100)
            }
        }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SkinToneSelectDialogFragment })

        // F15.2: a tone tapped in the sheet (its row bound as the shown list would) becomes the pouch's tone: the content shows.
        val sheet = activity.supportFragmentManager.fragments.first { it is SkinToneSelectDialogFragment }
        val list = DataBindingUtil.getBinding<app.databinding.SkinToneDialogBinding>(sheet.requireView())!!.itemList
        repeat(150) { if ((list.adapter?.itemCount ?: 0) == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val adapter = list.adapter!!
        adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.skinToneEmpty.value)
        DataBindingUtil.getBinding<ViewDataBinding>(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.executePendingBindings()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.pouch_content_container).visibility)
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
