/*
 * Adjusts each new text field value before sending it to the view model as an InputChange intent:
 * selection and composition are chosen from the focus state and from the previous value, which
 * stays fixed for the handler's life.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel4
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel4.SearchIntent

class IngredientInputChangeHandler(
    private val focused: State<Boolean>,
    private val input: TextFieldValue,
    private val inputViewModel: IngredientSearchViewModel4,
) : (TextFieldValue) -> Unit {
    override fun invoke(newInput: TextFieldValue) {
        val selection = if (focused.value) {
            newInput.selection
        } else {
            // Unfocused, the cursor lands after the last character, e.g. index 4 for "salt".
            TextRange(newInput.text.length)
        }
        val composition = if (focused.value) {
            val hasTextChanged = input.text != newInput.text

            when {
                // Example: the text stays "salt" and the cursor moves from 4 to 2, so the
                // composition becomes null.
                !hasTextChanged && input.selection != newInput.selection -> null
                else -> newInput.composition
            }
        } else {
            input.composition
        }
        inputViewModel.onIntent(
            SearchIntent.InputChange(
                newInput.copy(
                    selection = selection,
                    composition = composition,
                ),
            ),
        )
    }
}
