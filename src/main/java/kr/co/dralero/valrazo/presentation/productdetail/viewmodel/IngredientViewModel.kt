/*
 * Holds the ingredient tab state for one product. loadIngredients resets the state and then
 * fetches the product's sub-products and their ingredient summaries together. The two results are
 * combined into summaries labelled with sub-product names. selectSubProduct and refreshIngredients
 * each build a new state from the current one. Pending fetches live in one CompositeDisposable,
 * which clearRequests disposes and replaces.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import app.bridge.UiState
import app.catalog.SubProductEntity
import app.ingredient.IngredientsSummaryEntity
import app.ingredient3.IngredientsSummary
import app.ingredient3.toSummary
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductSummaryUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager.getStringValue
import app.scheduling.observeOnMainThread
import app.usecase2.GetIngredientUseCase

@HiltViewModel
class IngredientViewModel @Inject constructor(
    private val getSubProductsUseCase: GetProductSummaryUseCase,
    private val getIngredientSummariesUseCase: GetIngredientUseCase,
) : LoadingViewModel() {
    /**
     * Set by clearRequests from init, so fetchIngredients always has a container to add to.
     */
    private lateinit var requests: CompositeDisposable

    private val _state = MutableLiveData<IngredientViewState>()
    val state: LiveData<IngredientViewState>
        get() = _state

    /**
     * Computed on first access only, so later config changes are not reflected.
     */
    val ingredientInfoPopup: Pair<String, String> by lazy {
        Pair(
            getStringValue("popup_ingredient_info_title"),
            getStringValue("popup_ingredient_info_message", true)
        )
    }

    init {
        clearRequests()
    }

    fun selectSubProduct(subProductId: Int?) {
        // Does nothing until a state has been posted.
        val state = state.value ?: return
        // Nothing to select until a product has been loaded
        if (state.productId <= 0) {
            return
        }

        // An id that matches no summary yields null and clears the selection. For example, with
        // summaries for 3 and 5, selecting 7 gives null.
        val newSubProductId = state.summaries.find { it.subProductId == subProductId }?.subProductId
        _state.value = IngredientViewState(
            summaries = state.summaries,
            productId = state.productId,
            subProductId = newSubProductId
        )
    }

    fun clearRequests() {
        // The guard is needed because the first call comes from init, before the field is
        // assigned.
        if (this::requests.isInitialized) {
            requests.dispose()
        }
        val compositeDisposable = CompositeDisposable()
        // Also registered with the base class's disposables, so it is disposed along with them.
        disposables.add(compositeDisposable)
        requests = compositeDisposable
    }

    fun loadIngredients(productId: Int) {
        // productId 0 marks "not loaded". This makes selectSubProduct ignore calls until the fetch
        // succeeds. On error the state stays at this reset value.
        _state.value = IngredientViewState(
            summaries = emptyList(),
            productId = 0,
            subProductId = null
        )

        fetchIngredients(
            productId,
            onSuccess = {
                _state.value = IngredientViewState(
                    summaries = it,
                    productId = productId,
                    subProductId = it.firstOrNull()?.subProductId
                )
            },
            onError = {
                setError(NoErrorInfo())
            }
        )
    }

    fun fetchIngredients(
        productId: Int,
        onSuccess: (List<IngredientsSummary>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // zipWith emits only after both use cases succeed, and a failure in either goes to
        // onError. A summary whose subProductId matches no sub-product gets a null name.
        requests.add(
            getSubProductsUseCase.getProductSummary(productId)
                .zipWith(getIngredientSummariesUseCase(productId)) { subProducts: List<SubProductEntity>,
                                                                     ingredientSummaries: List<IngredientsSummaryEntity> ->
                    subProducts to ingredientSummaries
                }
                .observeOnMainThread()
                .subscribeWithCallbacks(
                    onSuccess = { (subProducts, ingredientSummaries) ->
                        onSuccess(ingredientSummaries.map { ingredientSummary ->
                            ingredientSummary.toSummary(
                                subProducts.find { it.id == ingredientSummary.subProductId }?.name
                            )
                        })
                    },
                    onError = onError
                )
        )
    }

    fun refreshIngredients() {
        val state = state.value ?: return

        val productId = state.productId
        val currentSubProductId = state.subProductId
        // Reselects the previous sub-product if it is still present, otherwise the first one. For
        // example, with current 5 and refreshed ids 3 and 8, it selects 3. An empty list gives
        // null.
        fetchIngredients(
            productId,
            onSuccess = { summaries ->
                // Keep the current sub-product selected if it is still present
                val firstSummary = summaries.find { it.subProductId == currentSubProductId }
                    ?: summaries.firstOrNull()
                _state.value = IngredientViewState(
                    summaries = summaries,
                    productId = productId,
                    subProductId = firstSummary?.subProductId
                )
            },
            onError = { }
        )
    }

    /**
     * subProductId is null when there are no summaries or nothing is selected.
     */
    data class IngredientViewState(
        val summaries: List<IngredientsSummary>,
        val productId: Int,
        val subProductId: Int?
    ) : UiState
}
