/*
 * Builds a LazyListScope block that emits one IngredientItem per autocomplete entry and shows the
 * entry's text.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.search.IngredientAutoComplete

fun IngredientListContent(
    ingredientList: List<IngredientAutoComplete>,
    onIngredientSelect: (ingredientName: String) -> Unit
): LazyListScope.() -> Unit {
    return {
        items(
            items = ingredientList,
            itemContent = { item ->
                IngredientItem(
                    itemName = item.text,
                    onClick = { onIngredientSelect(item.text) }
                )
            }
        )
    }
}
