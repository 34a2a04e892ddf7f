/*
 * Shows a category tree in a bottom sheet as accordions, where each non-leaf category is a
 * tappable header and its leaf children appear as chips in a wrapping row while it is open.
 * CategoryBottomSheet puts the accordions in a scrollable column with a white fade strip along the
 * bottom. Its selection callback reports only a changed category, and it hides the sheet on every
 * chip tap. The top-level ExpandableItems holds the single expanded category, and the recursive
 * overload draws one header and its children, passing header taps back up to that state. One
 * shared BringIntoViewRequester marks the chip group holding the selected category and is asked
 * once to scroll it into view.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.ExperimentalFoundationApi
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import app.menu.Category
import app.typography.TypographyTokens
import app.typography.toTextStyle

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoryBottomSheet(
    sheetState: BottomSheetState,
    bottomSheetCategories: List<Category>,
    selectedCategory: Category?,
    onCategorySelect: (Category) -> Unit,
) {
    // Remembered so the same requester survives recomposition; only the spacer under the chip
    // group containing the selected leaf attaches it.
    val requester = remember { BringIntoViewRequester() }
    HDSBottomSheet(
        state = sheetState
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(
                        rememberScrollState()
                    )
            ) {
                ExpandableItems(
                    requester = requester,
                    selectedCategory = selectedCategory,
                    categories = bottomSheetCategories,
                    changeCategory = { category ->
                        if (selectedCategory == null || selectedCategory.id != category.id) {
                            onCategorySelect(category)
                        }
                        sheetState.hide()
                    },
                )
                // Trailing space equal to the fade strip's height, so the last chips can scroll up
                // clear of the gradient.
                Spacer(size = SpacingSize.SPACING_24)
            }
            // Drawn after the column inside the same Box, this 24dp strip overlays the bottom of
            // the scroll area, fading from transparent to white.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SpacingSize.SPACING_24.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                ValrazoColors.white.copy(alpha = 0f),
                                ValrazoColors.white
                            )
                        )
                    )
            )
        }
    }
    // Keyed on Unit, so the scroll request runs once when the sheet content first composes, not
    // again when the selection changes.
    LaunchedEffect(Unit) {
        requester.bringIntoView()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ColumnScope.ExpandableItems(
    requester: BringIntoViewRequester,
    selectedCategory: Category?,
    categories: List<Category>,
    changeCategory: (Category) -> Unit,
) {
    // Keyed on selectedCategory, so an outside selection change resets expansion to the new
    // selection; by the prefix rule below, that also opens every header whose code prefixes the
    // selected code.
    var expandedCategory by remember(selectedCategory) { mutableStateOf(selectedCategory) }
    categories.forEach { category ->
        ExpandableItems(
            requester = requester,
            selectedCategory = selectedCategory,
            expandedCategory = expandedCategory,
            category = category,
            depth = 0,
            onHeaderClick = { headerCategory, willExpand ->
                expandedCategory = if (willExpand) headerCategory else null
            },
            changeCategory = changeCategory,
        )
    }
}

/**
 * Leaf categories draw nothing here; they appear only as chips in their parent's group.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
private fun ColumnScope.ExpandableItems(
    requester: BringIntoViewRequester,
    selectedCategory: Category?,
    expandedCategory: Category?,
    category: Category,
    depth: Int,
    onHeaderClick: (Category, Boolean) -> Unit,
    changeCategory: (Category) -> Unit,
) {
    // 최하위 아이템은 아코디언 렌더링 대상 아님
    if (category.child.isEmpty()) return

    // A header counts as open when the expanded category's code starts with this header's code, so
    // opening a deeper header also keeps its ancestors open. For example, an expanded code "1001"
    // keeps a header with code "10" open.
    val isExpanded = expandedCategory?.code?.startsWith(category.code) == true
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // Sends the opposite of the state seen at this composition, so tapping an open
                // header reports false and a closed one true.
                onHeaderClick(category, !isExpanded)
            }
            .padding(horizontal = 20.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textColor = if(isExpanded) TextColors.selected else TextColors.normal
        val icon = if (isExpanded) HdsIcon.GeneralIcon.ArrowUp else HdsIcon.GeneralIcon.ArrowDown
        // Text indent grows by 20dp per level, so depth 2 indents by 40dp on top of the row's 20dp
        // horizontal padding.
        Text(
            text = category.name,
            modifier = Modifier
                .weight(1f)
                .padding(start = (20 * depth).dp),
            style = TypographyTokens.subtitle.toTextStyle(color = textColor)
        )
        Image(
            painter = painterResource(id = icon.iconRes),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).size(16.dp),
            colorFilter = ColorFilter.tint(ValrazoColors.icon),
        )
    }
    // The children are split and laid out only inside this block, which animates in and out as
    // isExpanded changes.
    AnimatedVisibility(
        visible = isExpanded,
    ) {
        val childLeafItems = category.child
            .filter { it.child.isEmpty() }
        val childNonLeafItems = category.child
            .filter { it.child.isNotEmpty() }

        Column {
            if (childLeafItems.isNotEmpty()) {
                // Uses the same 20dp padding plus per-depth indent as the header text, so chips
                // line up under their header's name.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(start = (20 * depth).dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    childLeafItems.forEach { child ->
                        hdsChipText(
                            child.name,
                            ChipVariant.Default,
                            ChipStyle.Solid,
                            ChipSize.S,
                            state = if (selectedCategory != null && child.id == selectedCategory.id) {
                                ChipState.Selected
                            } else {
                                ChipState.Enabled
                            },
                            onClick = { changeCategory(child) },
                        )
                    }
                }
                // Attaches the requester only when this group contains the selected leaf, so
                // bringIntoView scrolls to the space just under that chip row.
                Spacer(
                    size = SpacingSize.SPACING_20,
                    modifier = if (
                        selectedCategory != null &&
                        childLeafItems.any { it.id == selectedCategory.id }
                    ) {
                        Modifier.bringIntoViewRequester(
                            requester
                        )
                    } else {
                        Modifier
                    }
                )
            }
            // Non-leaf children come after the chip group, each one level deeper, with header taps
            // rerouted through this wrapper.
            childNonLeafItems.forEach { childItem ->
                ExpandableItems(
                    requester = requester,
                    selectedCategory = selectedCategory,
                    expandedCategory = expandedCategory,
                    category = childItem,
                    depth = depth + 1,
                    onHeaderClick = { headerCategory, isHeaderCategoryExpand ->
                        if (isHeaderCategoryExpand) { // 아래 아코디언 클릭
                            onHeaderClick(headerCategory, true)
                        } else { // 하위 아코디언 접힘, 상위 아코디언은 펼침 유지
                            // Collapsing a child stores this parent as expanded, so only the
                            // child's subtree closes; collapsing a header with code "1001" under
                            // "10" leaves "10" stored and still open.
                            onHeaderClick(category, true)
                        }
                    },
                    changeCategory = changeCategory,
                )
            }
        }
    }
}
