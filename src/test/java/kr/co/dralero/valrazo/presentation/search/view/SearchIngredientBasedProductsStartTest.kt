/*
 * Opens SearchIngredientBasedProductsActivity with lists of included and excluded ingredients
 * against a BackendServer. It checks the product list, the counts, the titles and the no-result
 * notice, and that a newly posted sort order reloads the list. open builds the intent with the
 * activity's SearchIngredientIntentFactory, creates and starts the activity, and then polls the
 * main looper until the product list turns visible, which marks the first page as applied. The
 * sort test posts an order straight to the activity's SearchOrderViewModel and waits for the list
 * to become visible again.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.common.SortOrder
import app.entrance.Order
import app.product4.ProductCardEntity
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchOrderViewModel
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
 * The ingredient-based product list (opened by the ingredient insert screen's intent factory) shows the stand-in's
 * products that hold every included ingredient and none of the excluded ones; when none is left, the ingredient
 * no-result notice replaces the filter bar.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SearchIngredientBasedProductsStartTest {

    /**
     * Only the id and the name are set; every other argument is an empty string, false or null.
     */
    private fun ingredient(id: Int, name: String) = LegacyIngredientDto(
        id, null, null, "", "", "", "", "", false, false, "", "", "", "", "", "", null, name, "", null,
    )

    private fun open(included: ArrayList<LegacyIngredientDto>, excluded: ArrayList<LegacyIngredientDto>): SearchIngredientBasedProductsActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = SearchIngredientBasedProductsActivity.SearchIngredientIntentFactory().openCompare(app, included, excluded)
        // Created and started, not made visible.
        val activity = Robolectric.buildActivity(SearchIngredientBasedProductsActivity::class.java, intent).create().start().get()
        // The stand-in answers on an io thread; the page is applied on the main looper.
        val list = activity.findViewById<ListView>(R.id.product_list_view)!!
        // Waits up to 10 s of wall time. On timeout open returns anyway, and the checks that
        // follow fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            // The sleep gives the server thread time to answer; idle then runs what it posted to
            // the main looper.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun showsTheProductsHoldingTheIncludedAndNoneOfTheExcludedIngredients() {
        // Stand-in data: ingredient 3 is in products 1, 2, 8, 19, 22, 31, 33; ingredient 4 in 1, 8, 33 (among others).
        val activity = open(arrayListOf(ingredient(3, "나이아신아마이드")), arrayListOf(ingredient(4, "히알루론산")))
        val list = activity.findViewById<ListView>(R.id.product_list_view)!!
        // Each adapter item is cast to ProductCardEntity, so an item of another type would throw
        // here.
        val ids = (0 until list.adapter.count).map { (list.adapter.getItem(it) as ProductCardEntity).productId }

        // Worked from the data: ingredient 3 gives 1, 2, 8, 19, 22, 31, 33, and dropping 1, 8 and
        // 33, which hold ingredient 4, leaves 2, 19, 22, 31. The ids are sorted so the check does
        // not depend on the list's order.
        assertEquals(listOf(2, 19, 22, 31), ids.sortedBy { it })
        assertEquals("4개의 제품", activity.findViewById<TextView>(R.id.result_count_text)!!.text.toString())
        assertEquals("포함 성분 1개", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("제외 성분 1개", activity.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        // Visibility is read on the notice's parent container, not on the text view itself.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_result_title)!!.let { (it.parent as View).visibility })
    }

    @Test
    fun noProductLeftShowsTheIngredientNoResultNotice() {
        // Every stand-in product holding ingredient 4 holds ingredient 1 too.
        val activity = open(arrayListOf(ingredient(4, "히알루론산")), arrayListOf(ingredient(1, "정제수")))
        val list = activity.findViewById<ListView>(R.id.product_list_view)!!

        // No rows remain, because excluding ingredient 1 removes every product that holds
        // ingredient 4.
        assertEquals(0, list.adapter.count)
        val notice = activity.findViewById<TextView>(R.id.no_result_title)!!
        assertEquals(View.VISIBLE, (notice.parent as View).visibility)
        assertEquals(activity.getString(R.string.searchproduct_noresult_ingredient), notice.text.toString())
        // With no result, the filter bar (the parent of the category/brand text) is gone, and so
        // is the list divider.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.filter_category_brand_text)!!.let { (it.parent as View).visibility })
        assertTrue(activity.findViewById<View>(R.id.list_divider)!!.visibility == View.GONE)
    }

    @Test
    fun aPickedOrderFromTheSortSheetReloadsTheList() {
        val activity = open(arrayListOf(ingredient(3, "나이아신아마이드")), arrayListOf(ingredient(4, "히알루론산")))
        val orderText = activity.findViewById<TextView>(R.id.order_text)!!
        // Before any pick, the order label shows the display name of SortOrder.defaultOrder().
        assertEquals(SortOrder.defaultOrder().displayName, orderText.text.toString())

        orderText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the order text adds a fragment under the tag SearchOrderSheetFragment, and its
        // type is checked to be AwardItemAdapter.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("SearchOrderSheetFragment") is AwardItemAdapter)

        // What the sheet's row does on a tap: the order goes to the activity's order view model.
        ViewModelProvider(activity)[SearchOrderViewModel::class.java].postOrderEvent(Order.fromOrder(SortOrder.TIME_LEGACY))
        val list = activity.findViewById<ListView>(R.id.product_list_view)!!
        // The reload hides the list until its first page is back.
        assertEquals(View.INVISIBLE, list.visibility)
        val deadline = System.currentTimeMillis() + 10_000
        while (list.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(SortOrder.TIME_LEGACY.displayName, orderText.text.toString())
        // The filters match the first test, so four products come back; only the order has
        // changed.
        assertEquals(4, list.adapter.count)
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
