/*
 * Renders one ingredient autocomplete row as clickable text, colouring each split piece of the
 * item's text as primary when it contains the highlight text, ignoring case, and as default
 * otherwise. A click reports the item's plain text, not the styled string, to the selection
 * callback. The row fills the width and shows at most two lines, ending in an ellipsis.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.palette.TextColors
import app.search.IngredientAutoComplete
import app.typography.TypographyTokens
import app.typography.toTextStyle

class IngredientItemContent(
    private val items: List<IngredientAutoComplete>,
    private val onIngredientSelect: (String) -> Unit,
) {
    /**
     * index must be a valid position in items, since it is read directly on each composition and
     * on each click.
     */
    @Composable
    operator fun invoke(lazyItem: LazyItemScope, index: Int) {
        val buildAnnotatedString = buildAnnotatedString {
            // Pieces are appended in list order, each in its own style span; e.g. pieces "Gar" and
            // "lic" with highlight "gar" give "Gar" in primary and "lic" in default.
            items[index].splitTexts.forEach { childText ->
                withStyle(
                    style = SpanStyle(
                        color = when (
                            childText.contains(
                                other = items[index].highlightText,
                                ignoreCase = true,
                            )
                        ) {
                            true -> TextColors.Primary
                            false -> TextColors.Default
                        },
                    ),
                ) {
                    append(childText)
                }
            }
        }

        Text(
            text = buildAnnotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onIngredientSelect(items[index].text)
                }
                .padding(
                    horizontal = 20.dp,
                    vertical = 14.dp,
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TypographyTokens.Body.toTextStyle(TextColors.Default),
        )
    }
}
