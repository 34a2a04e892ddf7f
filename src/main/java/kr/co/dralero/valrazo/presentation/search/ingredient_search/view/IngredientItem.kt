package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors

/**
 * One row of the ingredient autocomplete list: the ingredient name across the full width; a tap
 * reports it through [onClick].
 */
@Composable
fun IngredientItem(
    itemName: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Text(
        text = itemName,
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        style = TypographyTokens.body.toTextStyle(TextColors.primary),
    )
}
