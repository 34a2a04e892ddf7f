/*
 * Renders one expandable category row of a search filter list and, when it is open, either its
 * nested subcategories or its leaf items as selectable chips. Open state is not held here: a
 * category is open only while it appears in selectedCategories, and chip selection comes from
 * selectedFilters. The caller owns both lists and updates them through the two click callbacks.
 * The display name is stripped of an emoji prefix first, and that stripped name picks an optional
 * icon, while nested categories recurse with the same lists and callbacks.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.ui.palette.TextColors
import color.selectedIconColor
import color.unselectedIconColor
import app.product4.ProductFilterEntity
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.res.DrawableRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Clicking the row reports the category with its last recorded root position; clicking a chip
 * reports the item together with the unstripped name of the category that holds it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategoryItem(
    category: ProductFilterEntity,
    selectedCategories: List<ProductFilterEntity>,
    selectedFilters: List<ProductFilterEntity>,
    onClickCategory: (ProductFilterEntity, Offset) -> Unit,
    onClickFilter: (ProductFilterEntity, String) -> Unit
) {
    // Uses List.contains, so whether a category counts as open follows the entity's equals; when
    // true the title turns semibold, the arrow points up with the selected tint, and the children
    // are shown.
    val isAccordion = selectedCategories.contains(category)
    // Remembered across recompositions and overwritten on each layout pass, so the click handler
    // sends the most recently recorded top-left position rather than reading one at click time.
    var titleOffset by remember { mutableStateOf(Offset.Zero) }

    Row(
        modifier = Modifier
            .onGloballyPositioned {
                titleOffset = it.boundsInRoot().topLeft
            }.clickable {
                onClickCategory(category, titleOffset)
            }
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        replaceEmoji(category)
            .let { replacedName ->
                val categoryStyle = if (isAccordion) {
                    TypographyTokens.SubLarge_14_Sb
                } else {
                    TypographyTokens.Body_14_R
                }

                // toIcon matches only an exact stripped name; for any other name it returns null,
                // and both the icon and its 8dp spacer are skipped.
                toIcon(replacedName)?.let { icon ->
                    Image(
                        painter = painterResource(icon.iconRes),
                        contentDescription = "icon",
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }

                Text(
                    text = replacedName,
                    style = categoryStyle.toTextStyle(),
                    color = TextColors.primary,
                    modifier = Modifier.weight(1f),
                )
            }

        Spacer(modifier = Modifier.size(16.dp))

        Image(
            painter = painterResource(
                if (isAccordion) {
                    DrawableRes.ic_arrow_up
                } else {
                    DrawableRes.ic_arrow_down
                }
            ),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                if (isAccordion) {
                    selectedIconColor
                } else {
                    unselectedIconColor
                }
            ),
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
        )
    }

    AnimatedVisibility(
        visible = isAccordion,
        enter = fadeIn() + expandVertically(),
        exit = shrinkVertically() + fadeOut()
    ) {
        // Nested subcategories are listed as category rows; otherwise the items are shown as filter chips.
        if (category.items?.firstOrNull()?.items.isNullOrEmpty().not()) {
            // Only the first child is checked: if it has items of its own, every child is drawn as
            // an indented nested row, even children whose own items are null or empty.
            Column(
                modifier = Modifier.padding(start = 32.dp)
            ) {
                category.items?.forEach {
                    CategoryItem(
                        category = it,
                        selectedCategories = selectedCategories,
                        selectedFilters = selectedFilters,
                        onClickCategory = onClickCategory,
                        onClickFilter = onClickFilter
                    )
                }
            }
        } else {
            // Also reached when items is null or empty, in which case the FlowRow is drawn with
            // only its padding.
            FlowRow(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A chip is Selected only when some selected filter has key "selectedCategoryCode"
                // and the same id; an entry with the same id under another key leaves it Enabled.
                category.items?.forEach { filter ->
                    val isSelected =
                        selectedFilters.any { it.key == "selectedCategoryCode" && it.id == filter.id }
                    HDSChip(
                        text = filter.name,
                        type = ChipVariant.Default,
                        style = ChipStyle.Solid,
                        size = ChipSize.S,
                        state = if (isSelected) ChipState.Selected else ChipState.Enabled,
                        onChipClick = { onClickFilter(filter, category.name) }
                    )
                }
            }
        }
    }

}

// Removes a leading man or baby emoji prefix from the category name.
@Composable
fun replaceEmoji(
    category: ProductFilterEntity
) = when {
    // replace removes every occurrence of the prefix with its trailing space, not only the leading
    // one.
    category.name.startsWith("\uD83D\uDC68\uD83C\uDFFB ") -> category.name.replace("\uD83D\uDC68\uD83C\uDFFB ", "")
    category.name.startsWith("\uD83D\uDC76\uD83C\uDFFB ") -> category.name.replace("\uD83D\uDC76\uD83C\uDFFB ", "")
    else -> category.name
}

/**
 * Maps two exact category names to 3D icons and everything else to null; the row passes the name
 * after replaceEmoji, so the comparison is made against the stripped text.
 */
@Composable
fun toIcon(categoryName: String): HdsIcon.Icon3D? {
    return when (categoryName) {
        "\uB0A8\uC131" -> HdsIcon.Icon3D.Man3D
        "\uBCA0\uC774\uBE44&\uB9D8" -> HdsIcon.Icon3D.Baby3D
        else -> null
    }
}
