/*
 * Shows a bottom sheet where the user picks one product category from a nested category tree, then
 * sends the choice back through intents. CategoryFilterBottomSheet keeps a local draft selection,
 * separate from the committed selection it receives. Each change to the draft sends a
 * product-count request. Only the OK button sends the draft as the new filter, and the clear
 * button sends null. CategoryList keeps one shared set of expanded categories, seeded with the
 * path down to the selected category, and hands CategoryItem lambdas to read and change it.
 * CategoryItem draws itself recursively, so each level indents and animates on its own.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.icon.ChipState
import app.icon.ChipSize
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconVisibilityState
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.award.view.compose.component.FlowLayout
import kr.co.dralero.valrazo.presentation.brand.model.ProductFilter
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel.BrandSearchIntent
import kr.co.dralero.valrazo.presentation.search.view.FilterActionButtons
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabPriority
import kr.co.valrazo.designsystem.component.tab.TabType
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import app.bridge.UiIntent
import palette.TextColor
import palette.iconTintColor as iconTint
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Renders the sheet for one root filter. The draft starts from selectedCategoryState and is
 * rebuilt whenever that committed value changes. The bottom bar shows productCountState, which the
 * caller refreshes in answer to the count intents sent from here.
 */
@Composable
fun CategoryFilterBottomSheet(
    state: BottomSheetState,
    filter: ProductFilter,
    selectedCategoryState: State<ProductFilter?>,
    productCountState: State<Int>,
    onViewIntent: (UiIntent) -> Unit
) {
    // The sheet height is fixed at 486dp, and CategoryArea takes up the vertical space that the
    // tab row, chip row and buttons leave free.
    BottomSheet(
        state,
        486.dp,
        content = {
            val innerSelectedCategory = remember(selectedCategoryState.value) {
                // This draft is keyed on the committed value, so a new committed selection from
                // outside drops any uncommitted draft.
                mutableStateOf(selectedCategoryState.value)
            }

            var selectedIdx by remember(selectedCategoryState.value) {
                // This is the position of the top-level child whose subtree holds the selection,
                // or -1 when nothing is selected or no match is found. CategoryList clamps -1 to
                // 0.
                mutableIntStateOf(filter.indexOfCategory(selectedCategoryState.value))
            }

            LaunchedEffect(innerSelectedCategory.value) {
                // This runs on first composition and again after each draft change, including a
                // change to null. The count shown therefore always follows the draft, not the
                // committed filter.
                onViewIntent(
                    BrandSearchIntent.FetchSearchProductCount(innerSelectedCategory.value)
                )
            }

            HDSTabGroup(
                tabs = listOf(TabItem(filter.name)),
                selectedTabIndex = 0,
                priority = TabPriority.SECONDARY_M,
                type = TabType.SCROLLABLE
            )

            CategoryArea(
                initialIndex = selectedIdx,
                categories = filter.items ?: emptyList(),
                selectedCategory = innerSelectedCategory.value,
                onCategoryClick = {
                    innerSelectedCategory.value = it
                },
            )

            innerSelectedCategory.value?.let { selectCategory ->
                SelectedFilterRow(
                    selectCategory,
                    onClick = {
                        innerSelectedCategory.value = null
                    }
                )
            }

            FilterActionButtons(
                productCount = productCountState.value,
                onClickClear = {
                    innerSelectedCategory.value = null
                    onViewIntent(BrandSearchIntent.UpdateCategoryFilter(null))
                },
                onClickOk = {
                    state.hide()
                    onViewIntent(BrandSearchIntent.UpdateCategoryFilter(innerSelectedCategory.value))
                }
            )
        }
    )
}

/**
 * Fills the remaining column height with the scrollable list and lays the fade strip over its
 * bottom edge.
 */
@Composable
private fun ColumnScope.CategoryArea(
    modifier: Modifier = Modifier,
    initialIndex: Int,
    categories: List<ProductFilter>,
    selectedCategory: ProductFilter?,
    onCategoryClick: (ProductFilter) -> Unit,
) {
    // The Box stacks its children, so Shadow is drawn after the list and sits on top of it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .weight(1f)
    ) {
        // 카테고리 목록 보여주기
        CategoryList(
            initialIndex = initialIndex,
            categories = categories,
            selectedCategory = selectedCategory,
            onCategoryClick = onCategoryClick,
        )

        // This must come after CategoryList, or the list would paint over the fade.
        Shadow()
    }
}

/**
 * Lists the top-level categories as expandable rows. It owns the expanded-set state that every
 * nested CategoryItem reads and writes through the lambdas passed down.
 */
@Composable
private fun CategoryList(
    initialIndex: Int,
    categories: List<ProductFilter>,
    selectedCategory: ProductFilter?,
    onCategoryClick: (ProductFilter) -> Unit,
) {
    // The clamp keeps the start index inside the list. For example, -1 becomes 0, and 7 becomes 4
    // for a list of five. maxOf keeps the upper bound at 0 when the list is empty, where lastIndex
    // is -1.
    val scrollState = rememberLazyListState(
        initialFirstVisibleItemIndex = initialIndex.coerceIn(0, maxOf(categories.lastIndex, 0))
    )

    val coroutineScope = rememberCoroutineScope()

    // This is remembered without a key, so the seed runs only once. It holds the selected category
    // and every ancestor on its path, so the tree opens at the selection. Later changes to
    // selectedCategory do not re-seed it.
    val expandCategorySet = remember {
        mutableStateOf(
            value = if (selectedCategory == null)
                emptySet()
            else
                categories.findMatchingCategories(selectedCategory)
        )
    }

    // Reading expandCategorySet.value inside the lambda means that whichever composable calls it
    // subscribes to the set and recomposes when it changes.
    val isExpand = remember<(ProductFilter) -> Boolean> {
        { category -> expandCategorySet.value.contains(category) }
    }

    // Scrolls with animation to a top-level row. It launches in this composable's scope, so the
    // scroll is cancelled if the list leaves composition.
    val animatedScrollBy = remember<(Int) -> Unit> {
        { index ->
            coroutineScope.launch {
                scrollState.animateScrollToItem(index)
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            state = scrollState,
            contentPadding = PaddingValues(vertical = 16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Each top-level row passes its own index down. Nested items reuse it, so a scroll
            // always targets the top-level row that contains them.
            itemsIndexed(categories) { index, category ->
                CategoryItem(
                    category = category,
                    selectedCategory = selectedCategory,
                    itemIndex = index,
                    isInitial = index == initialIndex,
                    isExpand = isExpand,
                    onExpanded = {
                        expandCategorySet.value = expandCategorySet.value + it
                    },
                    onCollapsed = {
                        expandCategorySet.value = expandCategorySet.value.withoutCategory(it)
                    },
                    animatedScrollBy = animatedScrollBy,
                    onCategoryClick = onCategoryClick,
                )
            }

            item {
                // This bottom gap is 24dp, the same height as the Shadow strip, so the last row
                // can scroll clear of the fade.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Draws one category row and, when it is expanded, its children. Children that have their own
 * children recurse with depth + 1. Leaf children become chips.
 */
@Composable
private fun CategoryItem(
    category: ProductFilter,
    selectedCategory: ProductFilter?,
    uiDepth: Int = 0,
    itemIndex: Int = 0,
    isInitial: Boolean = false,
    isExpand: (ProductFilter) -> Boolean,
    onExpanded: (ProductFilter) -> Unit,
    onCollapsed: (ProductFilter) -> Unit,
    animatedScrollBy: (Int) -> Unit,
    onCategoryClick: (ProductFilter) -> Unit,
) {
    // This read subscribes the row to the shared expanded set, so toggling any category recomposes
    // rows that depend on it.
    val expand = isExpand(category)

    // 처음부터 펼쳐진 항목은 애니메이션 없이 보여준다.
    var skipAnimated by remember { mutableStateOf(isInitial && expand) }

    // The state starts hidden, so even a row that begins expanded goes through a show transition.
    // With skipAnimated set, that transition is None and finishes at once.
    val expandVisibilityState = remember { MutableTransitionState(false) }
    // Setting the target on every composition is what drives AnimatedVisibility open or closed to
    // match the shared set.
    expandVisibilityState.targetState = expand

    // This is true only when the content is fully shown and no transition is running, so it flips
    // once per completed expand.
    val animateFinish by remember {
        derivedStateOf {
            expandVisibilityState.currentState && expandVisibilityState.isIdle
        }
    }

    // 펼침 애니메이션이 끝나면 해당 아이템 위치로 스크롤한다.
    LaunchedEffect(animateFinish) {
        // Only a user-driven expand scrolls. The first reveal of a row that starts expanded is
        // skipped, because this check runs before skipAnimated is cleared.
        if (animateFinish && expand && !skipAnimated) {
            animatedScrollBy(itemIndex)
        }
        // Cleared once the initial show transition has finished so later expand and collapse animate normally.
        if (skipAnimated && animateFinish) {
            skipAnimated = false
        }
    }

    // The indent compounds, because nested items sit inside their parent's padded column. Depth 1
    // ends at 20dp, and depth 2 at 20 + 40 = 60dp.
    Column(
        modifier = Modifier
            .padding(start = (uiDepth * 20).dp)
            .fillMaxWidth()
    ) {
        CategoryItemTitle(
            category = category,
            isExpand = isExpand,
            onExpanded = onExpanded,
            onCollapsed = onCollapsed,
        )

        // The transitions are chosen from skipAnimated on each composition. Once the flag clears,
        // later toggles fade and resize.
        AnimatedVisibility(
            visibleState = expandVisibilityState,
            enter = if (skipAnimated) EnterTransition.None else fadeIn() + expandVertically(),
            exit = if (skipAnimated) ExitTransition.None else shrinkVertically() + fadeOut()
        ) {
            // Leaf groups show as chips; deeper groups recurse as nested rows, their leaf children as chips.
            if (category.isLastDepthCategory()) {
                // This also runs for a category with no items, because all() is true on an empty
                // list. That emits an empty flow plus its spacer.
                LastDepthCategoriesChip(
                    categories = category.items ?: emptyList(),
                    selectedCategory = selectedCategory,
                    onClick = onCategoryClick
                )
            } else {
                Column {
                    // Only children that have their own items become nested rows. They pass
                    // isInitial = skipAnimated, so a path expanded from the start opens without
                    // animation at every level.
                    category.items?.filterNot { it.items.isNullOrEmpty() }?.forEach {
                        CategoryItem(
                            category = it,
                            selectedCategory = selectedCategory,
                            uiDepth = uiDepth + 1,
                            itemIndex = itemIndex,
                            isInitial = skipAnimated,
                            isExpand = isExpand,
                            onExpanded = onExpanded,
                            onCollapsed = onCollapsed,
                            animatedScrollBy = animatedScrollBy,
                            onCategoryClick = onCategoryClick,
                        )
                    }
                    // The leaf children of a mixed group are collected into a single chip block
                    // placed after the nested rows. takeIf skips the block when there are none.
                    category.items?.filter { it.items.isNullOrEmpty() }?.takeIf { it.isNotEmpty() }?.let {
                        LastDepthCategoriesChip(categories = it, selectedCategory = selectedCategory, onClick = onCategoryClick)
                    }
                }
            }
        }
    }
}

/**
 * Shows the category name and an arrow. A tap flips the category's membership in the shared
 * expanded set.
 */
@Composable
private fun CategoryItemTitle(
    modifier: Modifier = Modifier,
    category: ProductFilter,
    isExpand: (ProductFilter) -> Boolean,
    onExpanded: (ProductFilter) -> Unit,
    onCollapsed: (ProductFilter) -> Unit,
) {
    val expanded = isExpand(category)

    // The choice between collapse and expand uses the state read during this composition, so each
    // tap does the opposite of what is currently shown.
    Row(
        modifier = modifier
            .clickable {
                (if (expanded) onCollapsed else onExpanded).invoke(category)
            }
            .padding(horizontal = 20.dp, vertical = 13.dp)
    ) {
        // Expanded rows use the primary text color and collapsed rows the secondary one.
        Text(
            text = category.name,
            modifier = Modifier.weight(1f),
            style = TypographyTokens.body.toTextStyle(
                if (expanded) {
                    TextColor.primary
                } else {
                    TextColor.secondary
                }
            )
        )

        Spacer(modifier = Modifier.size(8.dp))

        Image(
            painter = painterResource(
                if (expanded) {
                    R.drawable.ic_arrow_up
                } else {
                    R.drawable.ic_arrow_down
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(iconTint),
        )
    }
}

/**
 * Lays out leaf categories as wrapping chips and reports a tap on a chip as the chosen category.
 */
@Composable
private fun LastDepthCategoriesChip(
    modifier: Modifier = Modifier,
    categories: List<ProductFilter>,
    selectedCategory: ProductFilter?,
    onClick: (ProductFilter) -> Unit
) {
    val configuration = LocalConfiguration.current
    // The screen height in dp caps the flow's height below.
    val screenHeight = configuration.screenHeightDp.dp

    FlowLayout(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .heightIn(max = screenHeight),
        horizontalSpacing = 8.dp,
        verticalSpacing = 8.dp
    ) {
        // A chip shows as selected when its id matches the selected category's id. Elsewhere in
        // this file, categories are matched with ==.
        categories.forEach { category ->
            HDSChip(
                text = category.name,
                type = ChipVariant.Default,
                style = ChipStyle.Line,
                size = ChipSize.S,
                state = if (category.id == selectedCategory?.id) ChipState.Selected else ChipState.Enabled,
                onChipClick = {
                    onClick(category)
                }
            )
        }
    }

    // The spacer is emitted after the flow as its sibling, so the gap it adds depends on the
    // layout of the calling parent.
    Spacer(modifier = Modifier.size(20.dp))
}

/**
 * Shows the draft selection as one solid chip with a close icon. Tapping it hands the category to
 * onClick, and the caller uses that to clear the draft.
 */
@Composable
private fun SelectedFilterRow(
    selectedFilter: ProductFilter,
    onClick: (ProductFilter) -> Unit
) {
    LazyRow(
        modifier = Modifier.padding(vertical = 10.dp),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
    ) {
        item {
            HDSChip(
                text = selectedFilter.name,
                type = ChipVariant.Default,
                style = ChipStyle.Solid,
                size = ChipSize.S,
                state = ChipState.Selected,
                rightIconAdd = IconVisibilityState.True(HdsIcon.GeneralIcon.Close),
                onChipClick = {
                    onClick(selectedFilter)
                }
            )
        }
    }
}

/**
 * Draws a 24dp strip at the bottom of the Box. It goes from transparent, to white at alpha 0.49 at
 * the 25% mark, to solid white, fading the list under it.
 */
@Composable
private fun BoxScope.Shadow() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(
                brush = Brush.verticalGradient(
                    0.0f to Color.White.copy(alpha = 0f),
                    0.25f to Color.White.copy(alpha = 0.49f),
                    1f to Color.White,
                )
            )
            .align(Alignment.BottomCenter)
    )
}

/**
 * Returns the target together with every ancestor that leads to it, checked recursively with ==.
 * For A > B > C with target C, the C level yields {C}, the B level adds B, and the top level adds
 * A, giving {A, B, C}.
 */
private fun List<ProductFilter>.findMatchingCategories(targetCategory: ProductFilter): Set<ProductFilter> {
    // An empty level contributes nothing, which also ends the recursion at leaves.
    if (isEmpty()) return emptySet()

    val resultSet = mutableSetOf<ProductFilter>()

    forEach {
        if (it == targetCategory) {
            resultSet.add(it)
        }

        // A null items list counts as empty, so leaf categories add nothing below them.
        val itResultSet = it.items?.findMatchingCategories(targetCategory) ?: emptySet()

        // A child whose subtree holds the target is added here, which puts the ancestor chain into
        // the set. If the target appears in several branches, every one of those chains is added.
        if (itResultSet.contains(targetCategory)) {
            resultSet.add(it)
        }

        resultSet.addAll(itResultSet)
    }

    return resultSet
}

/**
 * Gives the position of the direct child that equals the target or holds it at any depth. It
 * returns -1 for a null target, null items, or no match. The first matching child wins, so with
 * children [X, Y] and the target under Y, the result is 1.
 */
private fun ProductFilter.indexOfCategory(targetCategory: ProductFilter?): Int {
    targetCategory ?: return -1

    items?.forEachIndexed { idx, childCategory ->
        if (childCategory == targetCategory) return idx

        // The recursive result only reports whether the target was found. Its own index is thrown
        // away and the top-level idx is returned.
        if (childCategory.indexOfCategory(targetCategory) != -1) return idx
    }

    return -1
}

// 하위 카테고리가 더 이상 하위 카테고리를 갖지 않으면 마지막 뎁스로 본다.
private fun ProductFilter.isLastDepthCategory() =
    items.orEmpty().all { it.items.isNullOrEmpty() }

/**
 * Returns a new set without the category and leaves the receiver unchanged. Assigning a new
 * instance is what makes the state holder register the change.
 */
private fun Set<ProductFilter>.withoutCategory(selectCategory: ProductFilter): Set<ProductFilter> {
    val modifiableSet = toMutableSet()

    // Removal matches by ==, the same equality used by the set and by findMatchingCategories.
    modifiableSet.removeIf { it == selectCategory }

    return modifiableSet
}
