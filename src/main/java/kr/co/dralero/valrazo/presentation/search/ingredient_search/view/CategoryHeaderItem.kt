/*
 * Renders one full-width clickable category row: the category name, indented by depth, and a
 * trailing arrow icon. Each input, including the expanded flag, is fixed at construction. Clicking
 * hands the category and that flag back to onHeaderClick, which leaves the caller to decide
 * whether to expand or collapse. To show a new state, the item must be rebuilt with a new expanded
 * value and a matching arrow.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.search.SearchResultCategory
import app.typography.TypographyWeight
import app.typography.TypographyTokens
import app.typography.toTextStyle

class CategoryHeaderItem(
    private val onHeaderClick: (SearchResultCategory, Boolean) -> Unit,
    private val category: SearchResultCategory,
    private val expanded: Boolean,
    private val depth: Int,
    private val textColor: Color,
    private val arrow: HdsIcon.GeneralIcon,
) {

    @Composable
    fun renderHeader(
        scope: AnimatedVisibilityScope,
    ) {
        // clickable comes before padding, so the touch target covers the whole row, padding
        // included.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onHeaderClick(category, expanded) }
                .padding(horizontal = 20.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all width left after the arrow slot (8dp gap plus 16dp
            // icon), so a long name cannot push the arrow out. Depth adds 20dp of start indent per
            // level: depth 1 puts the text 40dp from the edge. The body style is used with its
            // weight overridden to regular and coloured by textColor.
            Text(
                text = category.name,
                modifier = Modifier
                    .then(Modifier.weight(1f))
                    .padding(start = 20.dp * depth),
                style = TypographyTokens.Body2Med14.copy(fontWeight = TypographyWeight.REGULAR).toTextStyle(
                    color = textColor,
                ),
            )
            // The caller picks the arrow icon. It is decorative (null content description) and
            // always tinted with the palette icon tint, whatever its own colours.
            Image(
                painter = painterResource(arrow.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(ValrazoColors.iconTint()),
            )
        }
    }
}
