/*
 * Opens IngredientDetailActivity on its skin-type tab, on a tall 400 by 1400 dp screen so that
 * more of the list's rows are laid out. The test polls until the tab's RecyclerView has at least
 * three children, then checks that the dry-skin header and the name of an ingredient marked
 * GOOD_DRY both appear among its texts. The activity is paused, stopped and destroyed at the end,
 * so it does not outlive the test.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ingredient3.SkinCondition
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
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
 * The ingredient detail's skin-type tab (job F7.4), opened from the product's skin-type summary: the product's ingredients
 * are grouped under the skin types they help or may trouble (the stand-in once sent skin types the app has no code for,
 * and the tab only said there was no information).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class, qualifiers = "w400dp-h1400dp")
class IngredientDetailSkinTypeTabStartTest {

    /**
     * Collects the text of every TextView under the view, depth first.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks the fragment's view tree breadth first, one level per generateSequence step, and stops
     * when a level has no children. It returns the first RecyclerView it finds, or null while the
     * fragment or its view is missing.
     */
    private fun list(fragment: IngredientDetailSkinTypeFragment?): RecyclerView? =
        fragment?.view?.let { root -> generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.ifEmpty { null } }.flatten().filterIsInstance<RecyclerView>().firstOrNull() }

    @Test
    fun theSkinTypeTabGroupsTheIngredientsBySkinType() {
        val intent = IngredientDetailActivity.IngredientDetailIntentFactory()
            .openProductList(RuntimeEnvironment.getApplication(), 7, null, "summary_skintype", true)
        // The controller is kept so the activity can be torn down at the end.
        val controller = Robolectric.buildActivity(IngredientDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        var fragment: IngredientDetailSkinTypeFragment? = null
        var waited = 0
        // Needs at least three children in the list, and gives up after 300 passes of about 50 ms.
        while ((list(fragment)?.childCount ?: 0) < 3 && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // The fragment is looked up on every pass until it is attached.
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<IngredientDetailSkinTypeFragment>().firstOrNull()
        }

        val ingredients = ViewModelProvider(activity)[IngredientDetailViewModel::class.java].state.value!!.ingredients
        // first throws if no ingredient lists GOOD_DRY, which fails the test before the text
        // check.
        val dry = ingredients.first { SkinCondition.GOOD_DRY in it.skinTypes }
        val texts = textsOf(list(fragment)!!)
        // Both the dry-skin header string and that ingredient's name must be among the list's
        // texts.
        assertTrue(texts.toString(), activity.getString(R.string.skintypelist_headerdry) in texts && dry.representativeName in texts)
        // Tears down the shown activity, so it does not stay active into the next test.
        controller.pause().stop().destroy()
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class, with the Facebook SDK's domain pointed at localhost.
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
