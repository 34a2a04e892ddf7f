/*
 * Draws a category tree as a nested list whose rows open and close, each showing a title row and,
 * when open, either indented child rows or a wrapped grid of chips for the last level. Whether a
 * node is open is decided by isExpandable, not held here. Title clicks go to
 * stateListener.expandCategory or collapseCategory, or for leaf nodes to onCategoryClick. When a
 * node grows taller, its position in the root is passed to stateListener.updateOffset along with
 * currentIndex, which every nested call inherits unchanged from the top-level row.
 */
package kr.co.dralero.valrazo.presentation.award.view.compose.component

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.bottomsheet.BottomSheetCategory
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.res.ColorRes
import app.res.DrawableRes
import app.extensions.toTextUnit

@Composable
fun ExpandCategory(
    currentIndex: Int,
    category: BottomSheetCategory,
    uiDepth: Int = 0,
    selectedId: Int,
    stateListener: CategoryListener,
    isExpandable: (BottomSheetCategory) -> Boolean,
    onCategoryClick: (BottomSheetCategory) -> Unit,
) {
    // Each ExpandCategory call remembers its own map, keyed only by currentIndex, so nested rows
    // keep separate maps under the same key; onPlaced fills the entry that the size-change
    // callback reads.
    val titleOffset by remember { mutableStateOf(mutableMapOf<Int, Offset>()) }

    // onPlaced comes before padding, so the stored position is the row's outer top-left corner,
    // before the depth indent is applied.
    Column(
        modifier = Modifier
            .onPlaced { layoutCoordinates ->
                titleOffset[currentIndex] = layoutCoordinates.positionInRoot()
            }
            .padding(start = (uiDepth * 20).dp)
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = tween(250, easing = LinearOutSlowInEasing),
            ) { old, new ->
                if (new.height - old.height > 0) {
                    // Only growth reaches here: with an old height of 48 and a new height of 200
                    // the difference is 152, so the offset is reported; shrinking or an unchanged
                    // height skips it.
                    val currentOffset =
                        titleOffset.getOrDefault(currentIndex, Offset.Zero)

                    // A negative y means the row's top lies above the root's top edge, and such
                    // offsets are not reported.
                    if (currentOffset.y >= 0f) {
                        stateListener.updateOffset(currentOffset, currentIndex)
                    }
                }
            },
    ) {
        // An empty child list makes the node a leaf. A null list gives null == true, which is
        // false, so the node falls through to isExpandable like one with children.
        val expandState = if (category.children?.isEmpty() == true) {
            ExpandState.None
        } else if (isExpandable(category)) {
            ExpandState.Expanded
        } else {
            ExpandState.Collapsed
        }

        // The icon is shown only at the top level (uiDepth 0), and isSelect reuses the
        // isExpandable result, so open rows are the ones drawn in the highlight colour.
        Title(
            title = category.name,
            icon = if (uiDepth > 0) null else category.icon,
            // 현재 선택된 depth
            isSelect = isExpandable(category),
            value = expandState,
            onClick = {
                when (expandState) {
                    // An open node asks the listener to close it; nothing changes here until
                    // isExpandable reports the new state on recomposition.
                    ExpandState.Expanded -> {
                        stateListener.collapseCategory(category.id)
                    }

                    ExpandState.Collapsed -> {
                        stateListener.expandCategory(category.id)
                    }

                    else -> {
                        // Only leaf nodes (ExpandState.None) report a selection to the caller.
                        onCategoryClick(category)
                    }
                }
            },
        )
        // When depth equals getMaxDepth() - 1, the children are on the last level: with a max
        // depth of 3, a depth-2 node shows its children as chips instead of rows.
        if (expandState == ExpandState.Expanded) {
            // Last depth 인경우 chip으로 표시
            if (category.depth == (category.getMaxDepth() - 1)) {
                LastDepthChipGrid(
                    categories = category.children ?: emptyList(),
                    selectedId = selectedId,
                    onClick = onCategoryClick,
                )
                // Adds fixed 20dp space below the chip grid.
                Spacer(modifier = Modifier.size(20.dp))
            } else {
                category.children?.forEach {
                    // Each level adds 1 to uiDepth, giving 20dp more start padding: a third-level
                    // row sits at uiDepth 2, or 40dp.
                    ExpandCategory(
                        currentIndex = currentIndex,
                        category = it,
                        uiDepth = uiDepth + 1,
                        selectedId = selectedId,
                        stateListener = stateListener,
                        isExpandable = isExpandable,
                        onCategoryClick = onCategoryClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun LastDepthChipGrid(
    modifier: Modifier = Modifier,
    categories: List<BottomSheetCategory>,
    selectedId: Int,
    onClick: (BottomSheetCategory) -> Unit = {},
) {
    // The grid's height is capped at the device screen height in dp, read from the current
    // configuration.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp

    FlowLayout(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = screenHeight),
        horizontalSpacing = 8.dp,
        verticalSpacing = 8.dp,
    ) {
        categories.forEach { item ->
            val isSelected = item.id == selectedId
            ChipCategoryView(
                categoryName = item.name,
                categoryId = item.id,
                isSelected = isSelected,
                isSubCategory = true,
                onClick = { onClick(item) },
            )
        }
    }
}

@Composable
private fun Title(
    modifier: Modifier = Modifier,
    title: String,
    icon: HdsIcon?,
    isSelect: Boolean,
    value: ExpandState,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // The title colour follows isSelect: primary2 when selected, black otherwise.
        val color = if (isSelect) ColorRes.primary2 else ColorRes.black
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon?.let {
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(icon.iconRes),
                    contentDescription = "icon",
                )
                Spacer(modifier = Modifier.size(8.dp))
            }
            Text(
                text = title,
                color = colorResource(color),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
                fontSize = 15.toTextUnit(),
                lineHeight = 22.toTextUnit(),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
        // The arrow points up when the node is open, down when it is closed, and right for a leaf.
        Image(
            modifier = Modifier
                .size(16.dp),
            painter = painterResource(
                when (value) {
                    ExpandState.Expanded -> DrawableRes.ic_arrow_bs_top
                    ExpandState.Collapsed -> DrawableRes.ic_arrow_bs_bottom
                    ExpandState.None -> DrawableRes.ic_arrow_bs_right
                },
            ),
            contentDescription = null,
        )
    }
}
