/*
 * Loads a product with its ingredient summary and ingredient list, and publishes all three as one
 * IngredientState through state. loadProduct shows loading and reads the product on
 * viewModelScope. It then passes the product to fetchIngredientState, which zips two Rx requests
 * and delivers the pair on the main thread. Callers learn the outcome only through onSuccess and
 * onFailure, and state changes only on success.
 */
package kr.co.dralero.valrazo.presentation.ingredient.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.entity.ProductEntity
import app.ingredient3.Ingredient
import app.ingredient3.IngredientsSummary
import app.ingredient3.toSummary
import app.scheduling.observeOnMainThread
import app.usecase2.GetIngredientPageUseCase
import app.usecase2.GetIngredientUseCase
import base.LoadingViewModel
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.search.usecase.FetchIngredientDetailUseCase

@HiltViewModel
class IngredientDetailViewModel @Inject constructor(
    private val getProductUseCase: FetchIngredientDetailUseCase,
    private val getIngredientSummariesUseCase: GetIngredientUseCase,
    private val getIngredientsUseCase: GetIngredientPageUseCase
) : LoadingViewModel() {

    private val mutableState = MutableLiveData<IngredientState>()
    val state: LiveData<IngredientState>
        get() = mutableState

    /**
     * Replaced as a whole on each successful load rather than field by field.
     */
    data class IngredientState(
        val product: ProductEntity,
        val summary: IngredientsSummary,
        val ingredients: List<Ingredient>
    )

    fun loadProduct(
        productId: Int,
        subProductId: Int?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        showLoading()
        /**
         * Catches anything thrown inside the coroutine, such as first() failing on a flow that
         * ends without a value, and still hides loading.
         */
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            onFailure()
            hideLoading()
        }

        viewModelScope.launch(exceptionHandler) {
            val product = getProductUseCase.fetchIngredientDetail(productId).first()
            // Both wrapped callbacks hide loading before notifying the caller, so the loading
            // indicator is cleared on every Rx outcome.
            fetchIngredientState(product, productId, subProductId,
                    onSuccess = {
                        hideLoading()
                        onSuccess()
                    }, onFailure = {
                hideLoading()
                onFailure()
            })
        }
    }

    fun fetchIngredientState(
        product : ProductEntity,
        productId: Int,
        subProductId: Int?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // zip emits only if both requests succeed. The summary is chosen by equal subProductId, so
        // a null subProductId matches a summary whose subProductId is also null, and no match
        // gives null.
        disposables.add(
                Single.zip(
                                getIngredientSummariesUseCase(productId),
                                getIngredientsUseCase(productId, subProductId)
                        ) { ingredientSummaries, paging ->
                            Pair(ingredientSummaries.find { it.subProductId == subProductId }, paging)
                        }.observeOnMainThread().subscribe({ (summary, paging) ->
                    if (summary != null && paging.isNotEmpty()) {
                        // Reached only with a matched summary and at least one ingredient; an
                        // empty page goes to onFailure just like a missing summary.
                        mutableState.value = IngredientState(product, summary.toSummary(),
                                paging.map { Ingredient.fromEntity(it) })
                        onSuccess()
                    } else {
                        onFailure()
                    }
                }, {
                    onFailure()
                }))
    }
}
