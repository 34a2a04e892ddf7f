/*
 * Renders a scrollable category tree inside a bottom sheet, where top-level rows can expand into
 * nested rows and the deepest expandable level shows its children as a grid of chips.
 * CategoriesBottomSheet holds the expanded set as remembered state and hands it to the recursive
 * CategoryColumn, together with a CategoryExpandHandler that writes to that same state and scrolls
 * the shared list. Each CategoryColumn works out whether it is a leaf, expanded or collapsed, and
 * its Title click either toggles expansion or reports the leaf id through onCategoryClick. After
 * an expand animation makes a column taller, the list scrolls to that column's top-level row.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kr.co.valrazo.designsystem.extentions.nonScaledSp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.ChipItem
import kr.co.dralero.valrazo.R

@Composable
fun CategoriesBottomSheet(
    category: Category,
    selectedCategoryId: Int,
    onClick: (Int) -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberLazyListState()
    // Seeded once from findExpandedIds for the initial selection. Because remember has no key, a
    // later change of selectedCategoryId does not reseed it.
    val expandedIds = remember {
        mutableStateOf(category.findExpandedIds(targetId = selectedCategoryId))
    }

    // Rebuilt on every recomposition, but it writes through the remembered MutableState, so
    // expansion is kept between recompositions.
    val categoryExpand =
        CategoryExpandHandler(
            category = category,
            expandedIds = expandedIds,
            scope = scope,
            scrollState = scrollState
        )
    val configuration = LocalConfiguration.current
    // Caps the sheet 100dp short of the screen, for example 700dp on an 800dp-tall screen.
    val screenHeight = (configuration.screenHeightDp.dp - 100.dp)
    val parentIndex = category.findIndex(selectedCategoryId)
    Box(
        modifier = Modifier
            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
            .fillMaxWidth()
            .heightIn(max = screenHeight)
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        LazyColumn(
            state = scrollState,
        ) {
            // A null child list renders no rows, only the trailing spacer.
            itemsIndexed(category.allCategories ?: emptyList()) { index, item ->
                CategoryColumn(
                    category = item,
                    index = index,
                    selectedId = selectedCategoryId,
                    expandedIds = expandedIds.value,
                    expanded = categoryExpand,
                    onCategoryClick = onClick
                )
            }
            // The 24dp spacer matches the 24dp bottom fade, so the last row can scroll out from
            // under it.
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // fading edge at the top: the bottom gradient turned upside down
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .rotate(180f)
                .height(16.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.White
                        )
                    )
                )
                .align(Alignment.TopCenter)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.White
                        )
                    )
                )
                .align(Alignment.BottomCenter)
        )
    }

    // Keyed on Unit, so it runs only on the first composition and scrolls to the selected
    // category's row once.
    LaunchedEffect(Unit) {
        launch {
            scrollState.animateScrollToItem(index = parentIndex)
        }
    }

}

@Composable
fun CategoryColumn(
    category: Category,
    index: Int,
    selectedId: Int,
    expandedIds: Set<Category>,
    uiDepth: Int = 0,
    expanded: CategoryExpandListener,
    onCategoryClick: (Int) -> Unit
) {
    // Window position of this column, updated on every layout pass and handed to onExpanded.
    var titleOffset by remember { mutableStateOf(Offset.Zero) }
    Column(
        modifier = Modifier
            .onGloballyPositioned {
                titleOffset = it.positionInWindow()
            }
            .padding(start = (uiDepth * 32).dp)
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = tween(durationMillis = 250, easing = LinearEasing)
            ) { initialValue, targetValue ->
                // only after the column has grown, i.e. was expanded
                if (targetValue.height - initialValue.height > 0) {
                    // Nested columns receive the top-level index, so any expansion in the tree
                    // scrolls to its top-level row.
                    expanded.onExpanded(titleOffset, index)
                }
            }
    ) {
        // Only a non-null empty child list counts as a leaf. A null list fails the `== true` check
        // and is treated as expandable.
        val isExpanded = when {
            category.allCategories?.isEmpty() == true -> ExpandState.None
            // Membership is tested on Category objects rather than ids, so it depends on Category
            // equality.
            expandedIds.contains(category) -> ExpandState.Expanded
            else -> ExpandState.Collapsed
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Icons appear only on top-level rows.
            if (uiDepth <= 0) {
                category.icon?.let {
                    Image(
                        painter = painterResource(id = category.icon.iconRes),
                        contentDescription = "icon",
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
            }
            val expand = {
                when (isExpanded) {
                    ExpandState.Expanded -> expanded.collapse(category.id)
                    ExpandState.Collapsed -> expanded.expand(category.id)
                    // A leaf row reports its id as the chosen category instead of toggling.
                    ExpandState.None -> onCategoryClick(category.id)
                }
            }
            Title(
                title = category.content,
                isSelect = expandedIds.contains(category),
                value = isExpanded,
                onClick = expand
            )
        }
        when (isExpanded) {
            ExpandState.Expanded -> {
                // One level above maxDepth, the children are shown as chips rather than as further
                // rows. With maxDepth 3, for example, a depth-2 category shows a chip grid.
                when (category.depth == category.maxDepth - 1) {
                    true -> {
                        LastDepthChipGrid(
                            categories = category.allCategories ?: listOf(),
                            selectedId = selectedId,
                            onClick = onCategoryClick
                        )
                        Spacer(modifier = Modifier.size(20.dp))
                    }

                    else -> {
                        // Recursion passes the same expandedIds set and handler down the tree, one
                        // uiDepth deeper each time.
                        category.allCategories?.forEach {
                            CategoryColumn(
                                category = it,
                                index = index,
                                selectedId = selectedId,
                                expandedIds = expandedIds,
                                uiDepth = uiDepth + 1,
                                expanded = expanded,
                                onCategoryClick = onCategoryClick
                            )
                        }
                    }
                }
            }

            ExpandState.Collapsed -> {
            }

            ExpandState.None -> {
            }
        }

    }


}

@Composable
fun LastDepthChipGrid(
    modifier: Modifier = Modifier,
    categories: List<Category>,
    selectedId: Int,
    onClick: (Int) -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    val screenHeight = (configuration.screenHeightDp.dp)
    // Each chip reports its own id on click, and only the chip whose id equals selectedId is
    // checked.
    Grid(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = screenHeight),
        horizontalSpace = 8.dp,
        verticalSpace = 8.dp
    ) {
        categories.forEach { category ->
            val selected = category.id == selectedId
            val text = category.content
            ChipItem(
                onClick = {
                    onClick(category.id)
                },
                text = text,
                checked = selected,
                enabled = true
            )
        }
    }
}

@Composable
fun Title(
    modifier: Modifier = Modifier,
    title: String,
    isSelect: Boolean,
    value: ExpandState,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = colorResource(id = if (isSelect) R.color.primary2 else R.color.black),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            fontSize = 15.nonScaledSp,
            lineHeight = 22.nonScaledSp
        )
        // The arrow points up when expanded, down when collapsed, and right for a leaf that
        // selects on click.
        val icon = when (value) {
            ExpandState.Expanded -> R.drawable.ic_arrow_bs_top
            ExpandState.Collapsed -> R.drawable.ic_arrow_bs_bottom
            ExpandState.None -> R.drawable.ic_arrow_bs_right
        }
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
        )

    }
}
