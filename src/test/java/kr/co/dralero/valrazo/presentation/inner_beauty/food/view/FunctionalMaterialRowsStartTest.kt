/*
 * Opens the functional-material list for product 22 on a local backend, fully set up so the rows
 * are laid out, and inspects the rows through their data bindings. The tests check that a
 * material's name appears among the list's texts, and that tapping the row's first child hides its
 * detail list and a rebind keeps it hidden. They also check that the row is inset from the edge
 * and labels its ingredient graph's pin with the row's title text. Each test polls the main looper
 * in 50 ms steps, at most 300 times, before asserting.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.food.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FunctionalMaterialItemBinding
import app.databinding.MaterialIngredientBinding
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.inner_beauty.food.viewmodel.FoodViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The food product's functional-material list, shown: its material rows name their materials (the row's binding
 * expressions were lost and the list had no layout manager, so nothing was drawn).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class FunctionalMaterialRowsStartTest {

    @Test
    fun theShownListNamesTheMaterials() {
        val intent = FunctionalMaterialListActivity.FaqIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 22)
        val activity = Robolectric.buildActivity(FunctionalMaterialListActivity::class.java, intent).setup().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(R.id.functional_material_list_view))
        var waited = 0
        // Waits on laid-out children rather than the adapter's count, because the assertion reads
        // TextViews that were actually drawn.
        while (list.childCount < 2 && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The same view model instance the activity uses, so materials holds what the list shows.
        val materials = ViewModelProvider(activity)[FoodViewModel::class.java].materials.value!!
        val shown = texts(list)
        assertTrue(shown.toString(), materials.first().name in shown)
    }

    /**
     * A material's details (F16.2): each row starts unfolded; a tap on the material's name folds its functions and
     * cautions, and the row stays folded when it is bound again.
     */
    @Test
    fun aMaterialsNameFoldsItsDetailsAndTheRowStaysFolded() {
        val intent = FunctionalMaterialListActivity.FaqIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 22)
        val activity = Robolectric.buildActivity(FunctionalMaterialListActivity::class.java, intent).setup().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(R.id.functional_material_list_view))
        var waited = 0
        while (list.childCount < 2 && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Row 0 is the list's title, row 1 the first material.
        fun material() = checkNotNull(DataBindingUtil.getBinding<FunctionalMaterialItemBinding>(list.findViewHolderForAdapterPosition(1)!!.itemView))
        // A row starts with its details shown.
        assertEquals(View.VISIBLE, material().detailRecyclerView.visibility)

        (material().root as ViewGroup).getChildAt(0).performClick()
        // Applies the binding change from the click now instead of on the next frame.
        material().executePendingBindings()
        assertEquals(View.GONE, material().detailRecyclerView.visibility)

        // Rebinds position 1; if the folded state were kept only in the view, the rebind would
        // show the details again.
        list.adapter!!.notifyItemChanged(1)
        shadowOf(Looper.getMainLooper()).idle()
        material().executePendingBindings()
        assertEquals(View.GONE, material().detailRecyclerView.visibility)
    }

    /**
     * A material's row keeps its text off the list's edge, and its ingredient's primary name labels the graph's pin
     * (not a second title line under the material's name).
     */
    @Test
    fun aMaterialsRowIsInsetAndItsPinLabelSitsOnTheGraph() {
        val intent = FunctionalMaterialListActivity.FaqIntentFactory().createIntent(RuntimeEnvironment.getApplication(), 22)
        val activity = Robolectric.buildActivity(FunctionalMaterialListActivity::class.java, intent).setup().get()
        val list = checkNotNull(activity.findViewById<RecyclerView>(R.id.functional_material_list_view))
        // The first child of the nested ingredient list in row 1, null until both the outer row
        // and the inner list are laid out, which the loop below waits for.
        fun ingredient() = list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.ingredient_recycler_view)?.getChildAt(0)
        var waited = 0
        while (ingredient() == null && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The view's x position in window coordinates.
        fun left(view: View) = IntArray(2).also(view::getLocationInWindow)[0]
        val material = list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        // 16 dp in pixels: at density 1.0 the title's left edge must be at least 16 px, at 2.0 at
        // least 32 px.
        assertTrue(left(material.getChildAt(0)) >= 16 * activity.resources.displayMetrics.density)
        val row = checkNotNull(DataBindingUtil.getBinding<MaterialIngredientBinding>(ingredient()!!))
        // The pin's text must equal the text of the row's first child, the title view that the
        // folding test taps.
        assertEquals((material.getChildAt(0) as TextView).text.toString(), row.pinText.text.toString())
        var parent = row.pinText.parent
        // Walks up from the pin text until it reaches mboundView6 or runs out of parents; the pin
        // must sit inside that bound view.
        while (parent != null && parent !== row.mboundView6) parent = parent.parent
        assertTrue(parent === row.mboundView6)
    }

    /**
     * Collects the text of every TextView under the view, depth-first.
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
