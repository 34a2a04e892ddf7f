/*
 * Opens IngredientDetailActivity on its purpose-group tab against a BackendServer started once for
 * the class. The test polls until the tab's list has at least two rows, then scrolls and compares
 * the row texts with the ingredient names held by IngredientDetailViewModel. The fragment is
 * looked up again on every pass, because it may not exist yet when the activity has been set up.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel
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
 * The ingredient detail's purpose tab, opened from the product's purpose summary: its ingredient rows show the
 * stand-in ingredients' names (the rows' binding expressions were lost, so they drew blank).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class IngredientDetailRowsStartTest {

    @Test
    fun thePurposeTabRowsShowTheIngredientNames() {
        val intent = IngredientDetailActivity.IngredientDetailIntentFactory()
            .openProductList(RuntimeEnvironment.getApplication(), 7, null, "summary_purpose_group", true)
        // setup runs creation through resume, so the screen is shown and its tabs can load.
        val activity = Robolectric.buildActivity(IngredientDetailActivity::class.java, intent).setup().get()
        var fragment: IngredientDetailPurposeGroupFragment? = null
        var waited = 0
        // Waits until the fragment's view exists and its list holds at least two children, for at
        // most 300 passes of about 50 ms. On timeout the loop simply ends and the lines below
        // fail.
        while ((fragment?.takeIf { it.view != null }?.binding?.recyclerView?.childCount ?: 0) < 2 && waited++ < 300) {
            // Sleeping gives background work time to finish, and idling the main looper then runs
            // what that work posted back.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<IngredientDetailPurposeGroupFragment>().firstOrNull()
        }
        // The purpose graph and the first group's header come first: bring the group's first ingredient row into view.
        fragment!!.binding.recyclerView.scrollToPosition(2)
        // Idles again so the scroll is laid out before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        // ViewModelProvider on the activity returns the instance the screen already uses, so these
        // are the ingredients it loaded.
        val ingredients = ViewModelProvider(activity)[IngredientDetailViewModel::class.java].state.value!!.ingredients
        val texts = textsOf(fragment.binding.recyclerView)
        // Passes if at least one ingredient's representative name is among the row texts, and the
        // failure message lists every text found.
        assertTrue(texts.toString(), ingredients.any { it.representativeName in texts })
    }

    /**
     * Collects the text of every TextView under the view, depth first.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once before all tests of the class, with the Facebook SDK's domain pointed
            // at localhost.
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Shut down once after all tests of the class.
            server.shutdown()
        }
    }
}
