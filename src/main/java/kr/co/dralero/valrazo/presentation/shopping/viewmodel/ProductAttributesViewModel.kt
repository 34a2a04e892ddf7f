/*
 * Loads attributes for a category from the shopping-items use case and hands each result to a
 * caller-supplied callback, led by a fixed entry with a null id. It drives the inherited loading
 * indicator around the load. loadCategory never writes the stored attributes state; only
 * setAttributes replaces it.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import product.ProductAttribute as DomainProductAttribute
import base.LoadingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kr.co.dralero.valrazo.domain.shopping.usecase.GetShoppingItemsUseCase
import kr.co.dralero.valrazo.presentation.retrofit.launchRetrofit
import app.menu.ProductAttribute
import app.menu.ProductAttribute.Companion.toProductAttribute

@HiltViewModel
class ProductAttributesViewModel @Inject constructor(
    private val getProductAttributesUseCase: GetShoppingItemsUseCase
) : LoadingViewModel() {

    private val attributesState = MutableStateFlow<List<ProductAttribute>>(emptyList())
    val attributes: StateFlow<List<ProductAttribute>> = attributesState

    // Prepends an "all" entry to the mapped attributes.
    private fun buildCategories(categories: List<DomainProductAttribute>): List<ProductAttribute> {
        // Example: two domain attributes give three entries, the fixed null-id entry first and
        // then the two mapped in order; an empty input gives only the fixed entry.
        return mutableListOf<ProductAttribute>().apply {
            add(ProductAttribute(null, "전체"))
            categories.forEach {
                add(it.toProductAttribute())
            }
        }
    }

    fun loadCategory(categoryId: Int, callback: (List<ProductAttribute>) -> Unit) {
        launchRetrofit(this) {

            getProductAttributesUseCase.getShoppingItems(categoryId)
                .onStart {
                    // The caller first receives an empty list, which clears any stale attributes
                    // before loading shows.
                    callback(emptyList())
                    showLoading()
                }
                .catch {
                    // An upstream failure still delivers the fixed leading entry alone; catch does
                    // not cover exceptions thrown inside collect.
                    callback(buildCategories(emptyList()))
                    hideLoading()
                }
                .collect {
                    callback(buildCategories(it))
                    hideLoading()
                }
        }
    }

    fun setAttributes(attributes: List<ProductAttribute>) {
        attributesState.update { attributes }
    }
}
