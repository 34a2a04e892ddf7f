package kr.co.dralero.valrazo.presentation.make_up.torrovex.view

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.pouch.CategoryGroup
import app.pouch.PouchCategory
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel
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
 * The other users' pouches, hosted in the pouch screen (nothing in any file places it yet): a
 * selected group shows its categories as chips with its first category marked.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class TorroVexProductFragmentTest {

    @Test
    fun aSelectedGroupShowsItsCategoriesWithTheFirstMarked() {
        val app = RuntimeEnvironment.getApplication()
        // Started, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(TorroVexActivity::class.java, Intent(app, TorroVexActivity::class.java)).create().start().get()
        val fragment = activity.supportFragmentManager.findFragmentById(kr.co.dralero.valrazo.R.id.pouch_content_container) as TorroVexProductFragment
        shadowOf(Looper.getMainLooper()).idle()

        val viewModel = ViewModelProvider(fragment)[TorroVexViewModel::class.java]
        // The screen's own first load (the server's groups) lands off the main thread: wait for it, so it
        // can't overwrite the selection below.
        var waited = 0
        while (viewModel.categories.value == null && waited++ < 750) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        viewModel.selectCategoryGroup(
            CategoryGroup("lip", listOf(PouchCategory(4, "tint", false), PouchCategory(9, "balm", false)))
        )
        shadowOf(Looper.getMainLooper()).idle()

        // The chip list's adapter diffs off the main thread, so the chips are read where it takes them from.
        assertEquals(listOf(4 to true, 9 to false), viewModel.categories.value!!.map { it.id to it.isSelected })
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
