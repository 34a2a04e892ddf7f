/*
 * Shows a category's attributes as a tappable three-column grid between a thin top divider and a
 * thick bottom divider. Each attribute's text style depends on whether its rankingId matches the
 * selected attribute's rankingId. Taps on the already-selected attribute are ignored, so the
 * callback only receives real changes. The selection is not stored here: the caller must pass the
 * new selectedAttribute back in for the highlight to move.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import palette.DesignColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.palette.DarkColorScheme
import app.ui.palette.TextColors
import app.layout.LineWeight
import app.layout.Orientation
import app.typography.TypographyTokens
import app.typography.toTextStyle
import kr.co.dralero.valrazo.presentation.view.compose.VerticalGrid
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import ranking2.RankingCategory

/**
 * When selectedAttribute is null, no rankingId matches, so every item is unselected and a tap on
 * any item fires onAttributeChange.
 */
@Composable
fun RankingAttributes(
    category: RankingCategory,
    selectedAttribute: RankingCategory.Attribute?,
    onAttributeChange: (RankingCategory, RankingCategory.Attribute) -> Unit,
) {
    // Both dividers use this one value, so each runs horizontally across the column.
    val orientation = Orientation.HORIZONTAL
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HDSDivider(type = LineWeight.THIN, direction = orientation)
        // Items are added in the order of category.attributes.
        VerticalGrid(
            columns = 3,
            dividerWidth = 1.dp,
            dividerColor = DesignColors.divider(),
            content = {
                category.attributes.forEach { attribute ->
                    Text(
                        text = attribute.name,
                        style = if (selectedAttribute?.rankingId == attribute.rankingId) {
                            // Items are matched by rankingId rather than by object equality, so a
                            // different instance with the same id still counts as selected.
                            TypographyTokens.selected().toTextStyle(TextColors.selected())
                        } else {
                            TypographyTokens.unselected().toTextStyle(TextColors.unselected())
                        },
                        modifier = Modifier
                            .clickable {
                                // Only report a change when a different attribute is tapped
                                if (selectedAttribute?.rankingId != attribute.rankingId) {
                                    // The category is passed back with the attribute, so one
                                    // callback can serve several categories.
                                    onAttributeChange(category, attribute)
                                }
                            }
                            .padding(
                                horizontal = 16.dp,
                                vertical = 12.dp
                            )
                    )
                }
            }
        )
        HDSDivider(type = LineWeight.THICK, direction = orientation)
    }
}
