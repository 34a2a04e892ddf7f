/*
 * Sends a FetchCount intent to the view model, built from the search filter, the selected
 * category's code and the search text. The scope parameter is not used.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel2
import app.search.SearchFilter
import app.search.SearchResultCategory

// 선택된 카테고리 코드와 검색어로 검색 인텐트를 전달하는 코루틴 블록
private class SearchApplyCoroutine(
    private val viewModel: IngredientSearchViewModel2,
    private val searchBy: SearchFilter,
    private val innerSelectedCategory: MutableState<SearchResultCategory?>,
    private val searchText: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When no category is selected, an empty string is sent as the category code.
        viewModel.onIntent(
            IngredientSearchViewModel2.Intent2.FetchCount(
                searchBy = searchBy,
                categoryCode = innerSelectedCategory.value?.code ?: "",
                query = searchText
            )
        )
    }
}
