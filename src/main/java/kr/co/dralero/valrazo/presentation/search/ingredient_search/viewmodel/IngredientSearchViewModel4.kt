/*
 * A view model that turns text typed into an ingredient search field into autocomplete
 * suggestions. Intents only rewrite one input state flow. From init, an inner collector follows a
 * debounced, de-duplicated view of that state's text and calls the fetch use case. It writes the
 * results back into the same state, each name split around the query. Failures go to a separate
 * error flow, paired with the time they occurred.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.bridge.UiIntent
import app.bridge.UiState
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.search.usecase.FetchProductsUseCase
import app.product4.DomainKeywordType
import app.search.IngredientAutoComplete

@HiltViewModel
class IngredientSearchViewModel4 @Inject constructor(
    private val getIngredientAutoCompleteListUseCase: FetchProductsUseCase
) : BaseViewModel<IngredientSearchViewModel4.SearchIntent>() {
    sealed interface SearchIntent : UiIntent {
        data class Init(
            val input: String
        ) : SearchIntent

        data class InputChange(
            val input: TextFieldValue
        ) : SearchIntent
    }

    /**
     * debounce is the delay the debounced query flow waits after this state is emitted, so each
     * intent can choose how quickly its text is searched.
     */
    data class InputViewState(
        val debounce: Long = 500L,
        val input: TextFieldValue,
        val ingredientList: List<IngredientAutoComplete>
    ) : UiState

    private val inputState = MutableStateFlow(
        InputViewState(
            input = TextFieldValue(""),
            ingredientList = emptyList()
        )
    )

    val inputStateFlow: StateFlow<InputViewState> = inputState

    // Text of the input, debounced by the delay carried in each state
    private val debouncedQueryFlow = inputStateFlow
        .debounce { it.debounce }
        .map { it.input.text }
        .distinctUntilChanged()


    /**
     * The starting pair of 0L and null stands for no error reported yet.
     */
    private val errorState = MutableStateFlow<Pair<Long, Exception?>>(
        0L to null
    )
    val errorStateFlow: StateFlow<Pair<Long, Exception?>> = errorState

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, and the collector is handed this
            // launched coroutine's scope to run its fetches in.
            debouncedQueryFlow.collect(IngredientQueryCollector(this))
        }
    }

    override fun onIntent(intent: SearchIntent) {
        when (intent) {
            is SearchIntent.Init -> {
                // A debounce of 0L makes a preset query search at once, and the cursor and
                // composition go to the end of the text, e.g. "salt" gives TextRange(4).
                inputState.update {
                    it.copy(
                        debounce = 0L,
                        input = TextFieldValue(
                            text = intent.input,
                            selection = TextRange(intent.input.length),
                            composition = TextRange(intent.input.length)
                        )
                    )
                }
            }

            is SearchIntent.InputChange -> {
                // Typing restores the 500 ms delay, so only a pause in input triggers a fetch.
                inputState.update {
                    it.copy(
                        debounce = 500L,
                        input = intent.input
                    )
                }
            }
        }
    }

    private inner class IngredientQueryCollector(
        private val scope: CoroutineScope
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            searchIngredients(value)
        }

        private suspend fun searchIngredients(query: String?) {
            // An empty or blank query clears the suggestions without calling the use case.
            if (query.isNullOrBlank()) {
                inputState.update { it.copy(ingredientList = emptyList()) }
                return
            }

            val ingredientResponse = scope.async {
                try {
                    getIngredientAutoCompleteListUseCase.fetchProducts(
                        query,
                        themeType = DomainKeywordType.ALIAS
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that stopping the scope ends the fetch rather
                    // than being reported on the error flow.
                    throw e
                } catch (e: Exception) {
                    errorState.emit(System.currentTimeMillis() to e)
                    null
                }
            }.await()

            // A null result means the fetch failed, so the previous suggestions stay in place.
            if (ingredientResponse != null) {
                inputState.update {
                    it.copy(ingredientList = generateTag(query, ingredientResponse))
                }
            }
        }

        private fun generateTag(query: String, ingredientResponse: List<String>): List<IngredientAutoComplete> {
            return ingredientResponse.map { item ->
                IngredientAutoComplete(item, query, splitIngredientText(item, query))
            }
        }
    }

    // Splits the name into pieces, with each case-insensitive keyword match as its own piece
    private fun splitIngredientText(name: String, keyword: String): List<String> {
        val result = mutableListOf<String>()
        var buffer = ""
        var i = 0

        while (i < name.length) {
            // A piece is matched only when keyword.length characters remain from i. The matched
            // piece keeps the name's own casing, e.g. name "Sea Salt" and keyword "salt" give
            // ["Sea ", "Salt"]. The only caller passes a non-blank query.
            if (i <= name.length - keyword.length && name.substring(i, i + keyword.length).equals(keyword, ignoreCase = true)) {
                if (buffer.isNotEmpty()) {
                    result.add(buffer)
                    buffer = ""
                }
                result.add(name.substring(i, i + keyword.length))
                i += keyword.length
            } else {
                buffer += name[i]
                i++
            }
        }

        // This flushes the text after the last match, so a name with no match comes back as a
        // single piece.
        if (buffer.isNotEmpty()) {
            result.add(buffer)
        }

        return result
    }

    companion object
}
