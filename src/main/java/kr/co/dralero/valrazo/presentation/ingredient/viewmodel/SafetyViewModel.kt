/*
 * Holds the safety screen's ingredient list and chip filter as one immutable state exposed through
 * a StateFlow. Init stores the full list and filters it by whatever chip is already selected.
 * ChangeChip records the chip and filters the stored full list again, so the filter can be
 * switched back and forth without losing ingredients. A chip chosen before Init filters an empty
 * list, and Init later applies that chip.
 */
package kr.co.dralero.valrazo.presentation.ingredient.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import app.bridge.UiIntent
import app.ingredient3.ChipFilter
import app.ingredient3.Ingredient
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SafetyViewModel @Inject constructor(): BaseViewModel<SafetyViewModel.SafetyIntent>() {

    sealed interface SafetyIntent : UiIntent {
        data class Init(
            val ingredients: List<Ingredient>,
        ) : SafetyIntent

        data class ChangeChip(
            val chip: ChipFilter,
        ) : SafetyIntent
    }

    /**
     * Exposed as a read-only StateFlow so only onIntent can change the state.
     */
    private val mutableState = MutableStateFlow(SafetyViewState())
    val state: StateFlow<SafetyViewState> = mutableState

    /**
     * ingredients is the full list and is never narrowed. filteredIngredients is always derived
     * from it and selectedChip.
     */
    data class SafetyViewState(
        val filterChips: List<ChipFilter> = ChipFilter.entries,
        val selectedChip: ChipFilter = ChipFilter.ALL,
        val ingredients: List<Ingredient> = emptyList(),
        val filteredIngredients: List<Ingredient> = emptyList(),
    )

    override fun onIntent(intent: SafetyIntent) {
        when (intent) {
            is SafetyIntent.Init -> {
                // update applies the copy atomically, so concurrent intents do not overwrite each
                // other's fields.
                mutableState.update { prev ->
                    prev.copy(
                        ingredients = intent.ingredients,
                        filteredIngredients = filterIngredients(intent.ingredients, prev.selectedChip),
                    )
                }
            }

            is SafetyIntent.ChangeChip -> {
                mutableState.update { prev ->
                    prev.copy(
                        selectedChip = intent.chip,
                        filteredIngredients = filterIngredients(prev.ingredients, intent.chip),
                    )
                }
            }
        }
    }

    private fun filterIngredients(
        ingredients: List<Ingredient>,
        chip: ChipFilter,
    ): List<Ingredient> {
        // USER_AVOID keeps ingredients flagged isUserAvoid, and USER_INTEREST keeps those flagged
        // isUserInterest. Any other chip, ALL included, keeps every ingredient.
        return ingredients.filter { ingredient ->
            when (chip) {
                ChipFilter.USER_AVOID -> ingredient.isUserAvoid
                ChipFilter.USER_INTEREST -> ingredient.isUserInterest
                else -> true
            }
        }
    }
}
