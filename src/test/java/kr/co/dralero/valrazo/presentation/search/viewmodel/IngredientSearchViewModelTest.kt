/*
 * Builds IngredientSearchViewModel on ObserveFilteredProductsUseCase over a SearchRepository proxy
 * whose observeCategoryProducts returns the flow it is given. For one flow that throws and one
 * that emits a page, the test calls searchBrands once and idles the main looper. It then checks
 * the brands failure flag and, on success, the page held in brandsState.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import android.os.Looper
import app.product.model.PaginationBrandsEntity
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kr.co.dralero.valrazo.domain.search.usecase.ObserveFilteredProductsUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.SearchRepository

@RunWith(RobolectricTestRunner::class)
class IngredientSearchViewModelTest {

    /**
     * A new view model is built per call, so the failing and succeeding cases share no state; any
     * repository method other than observeCategoryProducts fails the check.
     */
    private fun viewModel(brands: Flow<PaginationBrandsEntity>): IngredientSearchViewModel {
        val repository = Proxy.newProxyInstance(SearchRepository::class.java.classLoader, arrayOf(SearchRepository::class.java)) { _, method, _ ->
            check(method.name == "observeCategoryProducts") { method.name }
            brands
        } as SearchRepository
        return IngredientSearchViewModel(ObserveFilteredProductsUseCase(repository))
    }

    @Test
    fun aFailedBrandSearchReportsTheFailureAndAPageClearsIt() {
        // The flow throws IOException on collection, and the view model must report that as
        // brands.value == true.
        val failing = viewModel(flow { throw IOException("offline") })
        failing.searchBrands(0, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, failing.brands.value)

        val page = PaginationBrandsEntity.empty
        val loaded = viewModel(flowOf(page))
        loaded.searchBrands(0, "")
        shadowOf(Looper.getMainLooper()).idle()
        // A successful page resets the flag to false and is stored as the second element of the
        // brandsState pair.
        assertEquals(false, loaded.brands.value)
        assertEquals(page, loaded.brandsState.value.second)
    }
}
