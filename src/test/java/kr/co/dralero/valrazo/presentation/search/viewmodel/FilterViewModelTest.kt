/*
 * Drives FilterViewModel through a real ShoppingRepositoryImpl whose ShopApi is a reflection
 * proxy. The proxy records the argument list of each searchGoods call and answers with a Single
 * that never emits. Because no result ever returns, each test checks only the requests the view
 * model makes. Idling the main looper after the actions lets the queued loads reach the API.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import android.os.Looper
import api.valrazo.ShopApi
import app.entrance.FilterItem
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterViewModelTest {

    /** Arguments of each searchGoods call: query, order, limit, offset, filter, min price, max price. */
    private val searches = mutableListOf<List<Any?>>()

    /**
     * Any ShopApi method other than searchGoods fails the check; Dispatchers.Unconfined runs
     * repository coroutines in the calling thread.
     */
    private val viewModel = FilterViewModel(
        ShoppingRepositoryImpl(
            Proxy.newProxyInstance(ShopApi::class.java.classLoader, arrayOf(ShopApi::class.java)) { _, method, args ->
                check(method.name == "searchGoods") { method.name }
                searches += args.toList()
                // Single.never keeps every request pending, so no response feeds back into the
                // view model's state.
                Single.never<Any>()
            } as ShopApi,
            Dispatchers.Unconfined,
        )
    )

    @Test
    fun aLaterPageAsksForThePageSizedOffset() {
        viewModel.reloadGoods("toner", page = 2)
        shadowOf(Looper.getMainLooper()).idle()

        // For page 2 the request carries limit 20 and offset 40 with the default order
        // "score_desc"; with no filter selected the filter is an empty string and both price
        // bounds are null.
        assertEquals(listOf<Any?>("toner", "score_desc", 20, 40, "", null, null), searches.single())
    }

    @Test
    fun aChangedFilterSelectionReloadsTheFirstPageWithIt() {
        viewModel.reloadGoods("toner", page = 1)
        viewModel.replaceFilters(listOf(FilterItem.Chip("DELIVERY", "오늘 출발", isSelected = true)))
        shadowOf(Looper.getMainLooper()).idle()

        // The selected chip's code becomes the filter argument and the offset returns to 0; the
        // size check proves there were exactly two calls, the first load and the reload.
        assertEquals(listOf<Any?>("toner", "score_desc", 20, 0, "DELIVERY", null, null), searches.last())
        assertEquals(2, searches.size)
    }
}
