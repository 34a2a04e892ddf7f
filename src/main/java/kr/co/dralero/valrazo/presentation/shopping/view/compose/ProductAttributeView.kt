/*
 * Shows a product's attributes as a row of selectable chips under a thick divider, with the chip
 * row shown only when there is more than one attribute. The first overload collects the attribute
 * list from `ProductAttributesViewModel` and picks the starting chip by matching
 * `shoppingViewModel.attributeId`. It then hands the list and that index to the second overload.
 * The second overload keeps the highlighted chip in local state and reports each tapped attribute
 * through the callback.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import palette.DesignColors
import app.layout.LineWeight
import app.layout.Orientation
import app.menu.ProductAttribute
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductAttributesViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel2
import kr.co.valrazo.designsystem.component.buttons.chip.HDSChipGroup
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import kr.co.valrazo.designsystem.component.divider.HDSDivider

@Composable
fun ProductAttributeView(
    viewModel: ProductAttributesViewModel = hiltViewModel(),
    shoppingViewModel: ShoppingViewModel2,
    onProductAttributeClick: (ProductAttribute) -> Unit
) {
    // The lifecycle-aware collection stops collecting while the lifecycle is below STARTED, so the
    // list only updates when the screen is visible.
    val attributeListState = viewModel.attributes.collectAsStateWithLifecycle()

    // The same modifier is applied to both the column and the inner chip view, so both fill the
    // width and size to their content.
    val decoration = Modifier
        .fillMaxWidth()
        .wrapContentHeight()

    val attributeList = attributeListState.value

    // Falls back to the first chip when the current attribute is not in the list
    val selectedIndex = remember(attributeListState.value, shoppingViewModel.categoryCode, shoppingViewModel.attributeId) {
        // For example, if the matching id belongs to the third item, the index is 2; with no
        // match, or an empty list, `indexOfFirst` gives -1, which is raised to 0.
        attributeList.indexOfFirst { it.id == shoppingViewModel.attributeId }
            .coerceAtLeast(0)
    }

    Column(decoration) {
        HDSDivider(LineWeight.THICK, Orientation.HORIZONTAL)
        ProductAttributeView(
            attributes = attributeList,
            modifier = decoration,
            defaultPosition = selectedIndex,
            onClick = onProductAttributeClick
        )
    }
}

@Composable
fun ProductAttributeView(
    attributes: List<ProductAttribute>,
    modifier: Modifier = Modifier,
    defaultPosition: Int = 0,
    onClick: (ProductAttribute) -> Unit
) {
    // With zero or one attribute the chips are hidden while the divider above stays visible; both
    // transitions are `None`, so showing and hiding happen instantly.
    AnimatedVisibility(
        visible = attributes.size > 1,
        modifier = modifier,
        enter = EnterTransition.None,
        exit = ExitTransition.None
    ) {
        // Keyed on `defaultPosition` and `attributes`, so a new list or a new starting index
        // resets the highlight, while chip taps change it only locally.
        var selectedPosition by remember(defaultPosition, attributes) { mutableStateOf(defaultPosition) }
        HDSChipGroup(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = DesignColors.backgroundColor()),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
        ) { onChipClick ->
            attributes.forEachIndexed { index, productAttribute ->
                item {
                    // On a tap the chip group is told first, then the local selection changes so
                    // this chip redraws as Selected, and only then is the attribute at the same
                    // index passed to the caller.
                    hdsChipText(
                        text = productAttribute.name,
                        variant = ChipVariant.Default,
                        style = ChipStyle.Line,
                        size = ChipSize.S,
                        state = if (selectedPosition == index) ChipState.Selected else ChipState.Enabled,
                        onClick = {
                            onChipClick(index)
                            selectedPosition = index
                            onClick(attributes[index])
                        },
                    )
                }
            }
        }
    }
}
