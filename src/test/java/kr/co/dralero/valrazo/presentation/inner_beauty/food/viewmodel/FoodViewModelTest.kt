/*
 * Checks FoodViewModel's material load through a CartApi lambda that records each requested id and
 * answers with an error. Without a selected id the load throws IllegalStateException; with
 * selectedId 12 the request carries 12 and error is set.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.food.viewmodel

import app.data.api.CartApi
import io.reactivex.Single
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetMaterialUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoodViewModelTest {
    private val requested = mutableListOf<Int>()
    private val api = CartApi { id ->
        requested += id
        Single.error(IllegalStateException("500"))
    }
    private val viewModel = FoodViewModel(GetMaterialUseCase(api))

    @Test(expected = IllegalStateException::class)
    fun loadingWithoutSelectedProductFails() {
        viewModel.loadMaterials()
    }

    @Test
    fun failedLoadReportsErrorForSelectedProduct() {
        viewModel.selectedId = 12

        viewModel.loadMaterials()

        assertEquals(listOf(12), requested)
        assertNotNull(viewModel.error.value)
    }
}
