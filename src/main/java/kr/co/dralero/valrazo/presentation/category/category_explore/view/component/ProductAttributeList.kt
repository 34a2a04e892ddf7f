/*
 * Renders a category's product attributes as a three-column grid of single-line, tappable labels,
 * followed by a thick horizontal divider. The selected attribute, matched by id, uses emphasized
 * typography and primary text color, and every other label uses regular typography and secondary
 * color. Tapping an unselected label dispatches a ChangeProductAttribute intent carrying the
 * category and that attribute. Selection is held by the caller, so the grid only changes highlight
 * after a new selectedProductAttribute is passed back in.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import palette.DesignColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bridge.UiIntent
import app.ui.palette.DarkColorScheme
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel
import kr.co.dralero.valrazo.presentation.view.compose.VerticalGrid
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import app.layout.LineWeight
import app.layout.Orientation
import app.menu.Category
import app.menu.ProductAttribute
import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * selectedProductAttribute does not have to appear in productAttributes; if no id matches, no
 * label is highlighted.
 */
@Composable
fun ProductAttributes(
    category: Category,
    productAttributes: List<ProductAttribute>,
    selectedProductAttribute: ProductAttribute,
    dispatchIntent: (UiIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        VerticalGrid(
            columns = 3,
            modifier = Modifier
                .background(ValrazoColors.surfaceBackground()),
            dividerWidth = 1.dp,
            dividerColor = DesignColors.surfaceNormal(),
        ) {
            // Each attribute becomes one grid cell in list order, so five attributes fill rows of
            // three and two; an empty list leaves only the divider.
            productAttributes.forEach { productAttribute ->
                val isSelected = (productAttribute.id == selectedProductAttribute.id)
                val textToken = when {
                    isSelected -> TypographyTokens.emphasized()
                    else -> TypographyTokens.regular()
                }
                val textColor = when {
                    isSelected -> TextColors.primary()
                    else -> TextColors.secondary()
                }
                // Because clickable comes before padding, the padded area and the 44dp minimum
                // height are both inside the tap target, and long names are cut to one ellipsized
                // line.
                Text(
                    modifier = Modifier
                        .heightIn(min = 44.dp)
                        .clickable {
                            // Tapping the label that is already selected dispatches nothing, so
                            // the current selection is never re-requested.
                            if (!isSelected) {
                                dispatchIntent(
                                    CategoryExploreViewModel.Intent.ChangeProductAttribute(
                                        category, productAttribute
                                    )
                                )
                            }
                        }
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                    text = productAttribute.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle(textToken, textColor)
                )
            }
        }
        // The divider sits below the grid, outside its background.
        HDSDivider(
            type = LineWeight.THICK,
            direction = Orientation.HORIZONTAL
        )
    }
}
