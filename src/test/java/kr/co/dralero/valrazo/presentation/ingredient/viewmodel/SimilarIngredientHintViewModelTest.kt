/*
 * Checks that SimilarIngredientHintViewModel keeps its last loaded hint sections when a reload
 * fails and reports the failure through its error LiveData. The repository delegates to a dynamic
 * proxy whose every call throws, and only getSimilarIngredientHints is overridden, so any other
 * repository call the view model makes fails the test. The product use case is built on a proxy of
 * the same kind.
 */
package kr.co.dralero.valrazo.presentation.ingredient.viewmodel

import android.os.Looper
import app.ingredient.SimilarIngredientHintSectionEntity
import app.usecase2.GetIngredientsUseCase
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.IngredientRepository
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimilarIngredientHintViewModelTest {

    private val unused = Proxy.newProxyInstance(
        IngredientRepository::class.java.classLoader,
        arrayOf(IngredientRepository::class.java)
    ) { _, _, _ -> throw UnsupportedOperationException() } as IngredientRepository

    @Test
    fun failedReloadKeepsSectionsAndSetsError() {
        // answer is a var that the override reads on each call, so reassigning it between the two
        // loads makes the first load succeed and the second fail.
        var answer: Single<List<SimilarIngredientHintSectionEntity>> =
            Single.just(listOf(SimilarIngredientHintSectionEntity("건성", emptyList())))
        val repository = object : IngredientRepository by unused {
            override fun getSimilarIngredientHints() = answer
        }
        val viewModel = SimilarIngredientHintViewModel(product.ProductQueryUseCase(
            Proxy.newProxyInstance(
                data.product.ProductRepository::class.java.classLoader,
                arrayOf(data.product.ProductRepository::class.java)
            ) { _, _, _ -> throw UnsupportedOperationException() } as data.product.ProductRepository
        ), GetIngredientsUseCase(repository))

        viewModel.loadHintSections()
        answer = Single.error(IllegalStateException("offline"))
        viewModel.loadHintSections()
        // both answers are handed to the main thread
        shadowOf(Looper.getMainLooper()).idle()

        // Only the first load's section title remains after the failed reload.
        assertEquals(listOf("건성"), viewModel.hintSections.value?.map { it.title })
        assertNotNull(viewModel.error.value)
    }
}
