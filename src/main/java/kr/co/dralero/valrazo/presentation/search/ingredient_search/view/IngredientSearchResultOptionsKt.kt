/*
 * Builds the Compose option rows shown with ingredient search results: a count-and-sort header, a
 * category filter chip that opens a category bottom sheet, text banners, a product header card and
 * a search-in-results field. The category sheet keeps a draft choice apart from the caller's
 * selection. It asks the view model for a count whenever the draft changes, and it commits only
 * through its bottom button. Categories are drawn as a recursive accordion inside one LazyColumn;
 * every header and chip row is always emitted and only animated in or out, so categoryItemCount
 * can compute the list index of any top-level header for auto-scrolling. Where an action has both
 * a send callback and an on callback, the send one runs first.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import token.HdsTokenProperty
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState
import color.BackgroundWhite
import color.IconTint
import color.InfoMessageBackground
import app.ui.palette.TextColors
import app.layout.LineWeight
import app.layout.Orientation
import images.PlaceholderImages
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.productexplore.SortBottomSheet
import kr.co.dralero.valrazo.presentation.productexplore.model.Sort
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel.IngredientSearchViewModel2
import kr.co.dralero.valrazo.presentation.view.compose.search_field.SearchField
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.buttons.chip.HDSChipGroup
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabPriority
import kr.co.valrazo.designsystem.component.tab.TabType
import kr.co.valrazo.designsystem.extentions.dpToPx
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.search.CompareProduct
import app.search.SearchFilter
import app.search.SearchResultCategory
import kr.co.dralero.valrazo.R
import ui.input.FieldState
import app.product4.IngredientSearchEntry
import app.typography.TypographyTokens
import app.typography.TypographyWeight
import app.typography.toTextStyle
import image2.ImageSize

/**
 * View model handed down to the category bottom sheet; when none is provided the sheet falls back to viewModel()
 */
val placeholderState = compositionLocalOf<IngredientSearchViewModel2?> { null }

/**
 * Category filter sheet. Chip taps and the clear chip change only a local draft, while the
 * committed selectedCategory stays with the caller. Each draft change triggers a fetchCount call.
 * The bottom button is the one path that reports the draft through sendCategoryChange and
 * onCategoryChange and then hides the sheet.
 */
@Composable
private fun CategoryBottomSheet(
    sheetState: BottomSheetState,
    searchBy: SearchFilter,
    searchText: String,
    categories: List<SearchResultCategory>,
    selectedCategory: SearchResultCategory?,
    viewModel: IngredientSearchViewModel2 = viewModel(),
    onCategoryChange: (SearchResultCategory?) -> Unit,
    sendCategoryChange: (SearchResultCategory?) -> Unit,
) {
    // Fixed 486 dp sheet height; the list area below shrinks to whatever the other rows leave.
    BottomSheet(sheetState, 486.dp) {
        // Shared by the accordion animations and the scroll delay, so the scroll waits exactly one
        // animation length.
        val animationDuration = 200L
        // The button label is built from this state, not from the count passed around elsewhere in
        // this file.
        val categoryProductCount = viewModel.state.collectAsStateWithLifecycle()
        // Draft selection, keyed on selectedCategory, so a new committed value from the caller
        // discards any uncommitted draft and starts from it.
        val selected = remember(selectedCategory) { mutableStateOf(selectedCategory) }

        // Runs on first composition and again on every draft change, including a change back to
        // null; a null draft is sent as an empty code.
        LaunchedEffect(selected.value) {
            viewModel.fetchCount(searchBy, selected.value?.code ?: "", searchText)
        }

        // A single fixed tab with index 0 selected, used as the sheet's title row.
        HDSTabGroup(
            listOf(TabItem(stringResource(R.string.searchproduct_category))),
            0,
            TabPriority.SECONDARY_M,
            TabType.SCROLLABLE,
        )

        // Created outside the Box so the scroll effect below and the LazyColumn share one scroll
        // state.
        val lazyListState = rememberLazyListState()
        // weight(1f) gives the list the height left after the tab row, chip row and button, with
        // the gradient overlay aligned to its bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Which accordion branch is open. It is seeded once from selectedCategory and, unlike
            // the draft, is not keyed, so a new selection does not close or move the open branch.
            var expandedCategory by remember { mutableStateOf(selectedCategory) }
            val topPadding = 16.dp
            // Pixel value of the top padding, passed negated as the scroll offset so the target
            // header is shifted by that padding.
            val topPaddingPx = topPadding.dpToPx()

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(top = topPadding, bottom = 24.dp),
            ) {
                // Expansion and selection are separate here: tapping a header changes only
                // expandedCategory, tapping a chip changes only the draft.
                CategoryBottomSheetItems(
                    animationDuration = animationDuration,
                    expandedCategory = expandedCategory,
                    categories = categories,
                    selectedCategory = selected.value,
                    onExpandedCategoryChange = { expandedCategory = it },
                    onCategoryClick = { selected.value = it },
                )
            }

            // Scrolls the expanded top-level category into view once the accordion has opened
            LaunchedEffect(expandedCategory) {
                // Finds the top-level category whose code is a prefix of the open category's code,
                // i.e. the root of the open branch; it is -1 when nothing is open or nothing
                // matches, and then no scroll happens.
                val index = categories.indexOfFirst { category ->
                    expandedCategory?.code?.startsWith(category.code) == true
                }
                if (index >= 0) {
                    // Waits for the expand and collapse animations to finish so the scroll is
                    // measured against settled item heights.
                    delay(animationDuration)
                    // A top-level header's item index equals the item count of all roots before
                    // it. Example: root X with one leaf child and one child holding two leaves
                    // gives categoryItemCount(X) = 1 + 1 + 2 = 4, so the next root's header is
                    // item 4.
                    lazyListState.animateScrollToItem(
                        categories.take(index).sumOf { categoryItemCount(it) },
                        -topPaddingPx.toInt(),
                    )
                }
            }

            // Fades the end of the list into the background
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SpacingSize.SPACING_24.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(BackgroundWhite.copy(alpha = 0f), BackgroundWhite),
                        ),
                    ),
            )
        }

        // Shows the current draft as a removable chip; the group is empty while the draft is null.
        HDSChipGroup(modifier = Modifier.wrapContentSize()) { onChipClick ->
            selected.value?.let { category ->
                item {
                    Text(
                        text = category.name,
                        modifier = Modifier
                            .clickable {
                                // Chip index 0 is reported to the group before the draft is
                                // cleared.
                                onChipClick(0)
                                // Clears only the draft; the caller keeps its selection until the
                                // button is pressed, and the count effect refetches with an empty
                                // code.
                                selected.value = null
                            }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        style = TypographyTokens.body.toTextStyle(TextColors.highlight),
                    )
                }
            }
        }

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
        ) {
            // Commits the draft: sendCategoryChange fires before onCategoryChange, and the sheet
            // hides after both.
            Button(
                onClick = {
                    sendCategoryChange(selected.value)
                    onCategoryChange(selected.value)
                    sheetState.hide()
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The latest count from viewModel.state, formatted with toCommaString and followed
                // by the total-count suffix.
                Text(
                    text = categoryProductCount.value.toCommaString() +
                        stringResource(R.string.brand_search_product_total_count),
                )
            }
        }
    }
}

/**
 * Number of list items CategoryBottomSheetExpandable emits for this category and its subtree
 */
private fun categoryItemCount(category: SearchResultCategory): Int {
    // Leaves emit no items of their own; their parent draws them inside its chip row.
    if (category.child.isEmpty()) return 0
    // One chip row at most per category, however many leaf children it has.
    val chipRow = if (category.child.any { it.child.isEmpty() }) 1 else 0
    // Counts items whether or not they are visible, matching CategoryBottomSheetExpandable, which
    // emits every item and only animates its visibility. Example: a category whose two children
    // are both leaves returns 1 + 1 = 2.
    return 1 + chipRow + category.child.sumOf { categoryItemCount(it) }
}

/**
 * 하위 카테고리 아코디언 컴포넌트
 */
@OptIn(ExperimentalLayoutApi::class)
private fun LazyListScope.CategoryBottomSheetExpandable(
    animationDuration: Long,
    depth: Int,
    category: SearchResultCategory,
    selectedCategory: SearchResultCategory?,
    expandedCategory: SearchResultCategory?,
    headerExpanded: Boolean,
    onHeaderClick: (category: SearchResultCategory, expand: Boolean) -> Unit,
    onChipClick: (category: SearchResultCategory) -> Unit,
) {
    // Leaves are drawn as chips by their parent, so nothing is emitted here; categoryItemCount
    // returns 0 for them to match.
    if (category.child.isEmpty()) {
        return
    }

    // Expanded when the expanded category is this one or lies beneath it
    val expanded = if (category.code.isEmpty()) {
        // An empty code is a prefix of every code, so only an exact match counts here.
        expandedCategory?.code == category.code
    } else {
        // Relies on descendant codes starting with their ancestors' codes; opening a nested
        // category then also keeps every ancestor header open.
        expandedCategory?.code?.startsWith(category.code) == true
    }

    /** @note Accordion Header */
    val textColor =
        if (expanded) {
            TextColors.highlight
        } else {
            TextColors.normal
        }
    // Up arrow while open, down arrow while closed; the same color is used for the text and the
    // icon.
    val arrow = if (expanded) HdsIcon.GeneralIcon.ArrowUp else HdsIcon.GeneralIcon.ArrowDown

    // Animation
    val expandAnimationSpec = tween<IntSize>(animationDuration.toInt())
    // Both specs use the duration that CategoryBottomSheet also waits before scrolling.
    val fadeAnimationSpec = tween<Float>(animationDuration.toInt())

    // The header item is emitted even while hidden, so the indices from categoryItemCount stay
    // valid.
    item {
        // headerExpanded is the parent's expanded flag, and it is always true at the top level, so
        // a nested header shows only while its parent is open.
        AnimatedVisibility(
            visible = headerExpanded,
            enter = fadeIn(fadeAnimationSpec) + expandVertically(expandAnimationSpec),
            exit = shrinkVertically(expandAnimationSpec) + fadeOut(fadeAnimationSpec),
        ) {
            // A tap passes the opposite of the current state, and the callers decide what that
            // does to expandedCategory. The indent is 20 dp plus 12 dp per depth, e.g. 44 dp at
            // depth 2.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onHeaderClick(category, !expanded) }
                    .padding(start = 20.dp + 12.dp * depth, top = 12.dp, end = 20.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = category.name,
                    modifier = Modifier.weight(1f),
                    style = TypographyTokens.body.toTextStyle(textColor),
                )
                Icon(
                    painter = arrow.painterResource(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = textColor,
                )
            }
        }
    }

    /** @note Expandable Categories */
    val categories = category.child.filter { it.child.isNotEmpty() }

    /** @note Leaf Categories */
    val chips = category.child.filter { it.child.isEmpty() }
    // All leaf children share one FlowRow item, and no item is emitted when there are none, as
    // categoryItemCount assumes.
    if (chips.isNotEmpty()) {
        item {
            // Unlike the header, the chip row follows this category's own expanded state.
            AnimatedVisibility(
                visible = expanded,
                enter = fadeIn(
                    fadeAnimationSpec,
                ) + expandVertically(expandAnimationSpec),
                exit = shrinkVertically(expandAnimationSpec) + fadeOut(fadeAnimationSpec),
            ) {
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp + 12.dp * depth, end = 20.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Highlight compares each chip with == against the draft passed down, so the
                    // drafted chip shows as selected.
                    chips.forEach { chip ->
                        Text(
                            text = chip.name,
                            modifier = Modifier.clickable { onChipClick(chip) },
                            style = TypographyTokens.body.toTextStyle(
                                if (chip == selectedCategory) TextColors.highlight else TextColors.normal,
                            ),
                        )
                    }
                }
            }
        }
    }

    // Nested branches follow the chip row, so the order is header, chips, then each non-leaf
    // child's subtree; categoryItemCount counts in the same order.
    categories.forEach { header ->
        // recursive call to create nested headers
        CategoryBottomSheetExpandable(
            animationDuration = animationDuration,
            depth = depth + 1,
            category = header,
            selectedCategory = selectedCategory,
            expandedCategory = expandedCategory,
            headerExpanded = expanded,
            onHeaderClick = { headerCategory, expand ->
                if (expand) {
                    // Expanding a nested header passes that header upward unchanged.
                    onHeaderClick(headerCategory, true)
                } else {
                    // Collapsing a nested header instead asks to expand its parent, so only that
                    // branch closes. Example: with root A and child C open, tapping C reports (A,
                    // true) and expandedCategory becomes A.
                    onHeaderClick(category, true)
                }
            },
            onChipClick = {
                onChipClick(it)
            },
        )
    }
}

/**
 * 카테고리 목록을 아코디언 형태로 표시하는 컴포넌트
 */
fun LazyListScope.CategoryBottomSheetItems(
    animationDuration: Long,
    expandedCategory: SearchResultCategory?,
    categories: List<SearchResultCategory>,
    selectedCategory: SearchResultCategory?,
    onExpandedCategoryChange: (SearchResultCategory?) -> Unit,
    onCategoryClick: (SearchResultCategory) -> Unit,
) {
    // Each root is drawn at depth 0 with its header always visible. Only a collapse on a root
    // itself reaches this level with expand false, and that clears expandedCategory to null.
    categories.forEach { category ->
        CategoryBottomSheetExpandable(
            animationDuration = animationDuration,
            depth = 0,
            category = category,
            selectedCategory = selectedCategory,
            expandedCategory = expandedCategory,
            headerExpanded = true,
            onHeaderClick = { headerCategory, expand ->
                onExpandedCategoryChange(if (expand) headerCategory else null)
            },
            onChipClick = { onCategoryClick(it) },
        )
    }
}

/**
 * Shows the total result count and the current sort order, and owns the sort bottom sheet. Orders
 * become Sort values by list position, and a pick is reported only when it differs from the
 * current order.
 */
@Composable
fun IngredientSearchResultCountNSort(
    totalCount: Flow<Int>,
    orders: List<IngredientSearchEntry>,
    selectedOrder: IngredientSearchEntry,
    onSortChange: (IngredientSearchEntry) -> Unit,
    sendOrderClick: () -> Unit,
    sendOrderChange: (IngredientSearchEntry) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shows 0 until the flow emits; collection follows the lifecycle.
        val count by totalCount.collectAsStateWithLifecycle(initialValue = 0)

        // Only the number is bold; the resource suffix keeps the base text style.
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(fontWeight = TypographyWeight.BOLD.fontWeight),
            ) {
                append(count.toCommaString())
            }
            append(stringResource(id = R.string.brand_search_product_total_count))
        }
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .weight(1f),
            textAlign = TextAlign.Start,
            style = TypographyTokens.body.toTextStyle(TextColors.primary),
        )

        val sheetState = rememberBottomSheetState()
        Row(
            modifier = Modifier
                .clickable {
                    // Reports the tap before opening the sheet.
                    sendOrderClick()
                    sheetState.show()
                }
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = HdsIcon.GeneralIcon.ArrayFilter.painterResource(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = IconTint,
            )
            Text(
                text = selectedOrder.displayName,
                modifier = Modifier.wrapContentSize(),
                style = TypographyTokens.body.toTextStyle(TextColors.primary),
            )
        }

        // Sort ids are list positions, so orders[index] later maps a pick back to its entry.
        val sorts = orders.mapIndexed { index, order ->
            Sort(index, order.displayName, null)
        }
        // Matches by display name, and the first match wins if names repeat. It is -1 when
        // selectedOrder's name is not among orders, and then any pick counts as a change.
        val selectedSortIndex = sorts.indexOfFirst { it.name == selectedOrder.displayName }
        SortBottomSheet(
            sheetState,
            sorts,
            selectedSortIndex,
        ) { sort ->
            val index = sorts.indexOf(sort)
            // Picking the already-selected entry only closes the sheet; otherwise sendOrderChange
            // runs before onSortChange.
            if (selectedSortIndex != index) {
                sendOrderChange(orders[index])
                onSortChange(orders[index])
            }
            // Hidden in both cases.
            sheetState.hide()
        }
    }
}

/**
 * Category filter chip row that opens the category sheet. It tracks whether it sits at the top of
 * its parent to decide on a shadow, and it hands a view model into CategoryBottomSheet.
 */
@Composable
fun IngredientSearchResultFilters(
    lazyListState: LazyListState,
    searchBy: SearchFilter,
    searchText: String,
    categories: List<SearchResultCategory>,
    selectedCategory: SearchResultCategory?,
    onCategoryChange: (SearchResultCategory?) -> Unit,
    sendCategoryFilterClick: () -> Unit,
    sendCategoryChange: (SearchResultCategory?) -> Unit,
) {
    val isSticky = remember { mutableStateOf(false) }
    // A shadow only when the row is at y = 0 in its parent and the list has content scrolled above
    // it.
    val shadow = if (isSticky.value && lazyListState.canScrollBackward) {
        Modifier.hdsShadow(HdsTokenProperty.Shadow.TOP)
    } else {
        Modifier
    }
    val bottomSheetState = rememberBottomSheetState()

    // onGloballyPositioned updates isSticky after each placement; the shadow is applied before the
    // background in the modifier chain.
    HDSChipGroup(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                isSticky.value = coordinates.positionInParent().y == 0f
            }
            .then(shadow)
            .background(BackgroundWhite),
    ) { onChipClick ->
        item {
            // Falls back to the generic category label and the normal color when nothing is
            // selected.
            Text(
                text = selectedCategory?.name ?: stringResource(id = R.string.searchproduct_category),
                modifier = Modifier
                    .clickable {
                        // Order: chip index 0 to the group, then the analytics callback, then the
                        // sheet opens.
                        onChipClick(0)
                        sendCategoryFilterClick()
                        bottomSheetState.show()
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = TypographyTokens.body.toTextStyle(
                    if (selectedCategory != null) TextColors.highlight else TextColors.normal,
                ),
            )
        }
    }

    // Resolved here, so CategoryBottomSheet's own viewModel() default is not used from this call.
    val viewModel = placeholderState.current ?: viewModel<IngredientSearchViewModel2>()
    CategoryBottomSheet(
        sheetState = bottomSheetState,
        searchBy = searchBy,
        searchText = searchText,
        categories = categories,
        selectedCategory = selectedCategory,
        viewModel = viewModel,
        onCategoryChange = onCategoryChange,
        sendCategoryChange = sendCategoryChange,
    )
}

/**
 * Full-width banner with a message and an optional re-search button; every callback defaults to a
 * no-op.
 */
@Composable
fun IngredientSearchResultInfoMessage(
    infoMessage: String,
    showReSearchButton: Boolean = false,
    sendReSearchClick: () -> Unit = {},
    onReSearchClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(InfoMessageBackground)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the message wrap in the space left beside the button.
        Text(
            text = infoMessage,
            modifier = Modifier.weight(1f),
            style = TypographyTokens.body.toTextStyle(TextColors.primary),
        )
        when (showReSearchButton) {
            true -> {
                // sendReSearchClick runs before onReSearchClick.
                HDSLineButton(
                    priority = ButtonPriority.Secondary,
                    size = ButtonSize.S,
                    state = LineButtonState.Enabled,
                    text = stringResource(id = R.string.re_search),
                    icon = IconChangeSetting.Left(HdsIcon.GeneralIcon.Search),
                    onClick = {
                        sendReSearchClick()
                        onReSearchClick()
                    },
                )
            }

            false -> {
                // do nothing
            }
        }
    }
}

@Composable
fun IngredientSearchResultIngredientName(ingredientName: String) {
    // Limit in characters. Example: a 35-character name shows its first 30 characters plus "...",
    // while a name of exactly 30 is shown whole.
    val ingredientNameLength = 30
    val coreLabel =
        if (ingredientName.length > ingredientNameLength) {
            "${ingredientName.take(ingredientNameLength)}..."
        } else {
            ingredientName
        }
    // The name and the suffix are joined with one space.
    IngredientSearchResultInfoMessage(
        infoMessage = coreLabel + " " + stringResource(id = R.string.ingredient_search_result_by_ingredient),
    )
}

//region ProductIngredient
@Composable
fun IngredientSearchResultProductIngredient(
    searchBy: SearchFilter.Product,
    onProductClick: (productId: Int, position: Int?) -> Unit = { _, _ -> },
    sendProductImpression: (productId: Int) -> Unit = {},
    sendProductClick: (productId: Int) -> Unit = {},
    onAddCompareClick: (CompareProduct) -> Unit = {},
) {
    // Header card for a search by product: a clickable product row, then a divider, then a fixed
    // info banner.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(InfoMessageBackground),
    ) {
        Row(
            modifier = Modifier
                .clickable {
                    // Analytics gets the product id first; onProductClick then gets the id and
                    // subProductId, which the callback type allows to be null.
                    sendProductClick(searchBy.productId)
                    onProductClick(searchBy.productId, searchBy.subProductId)
                }
                .trackImpression(searchBy) {
                    // Only productId is sent; searchBy is passed to trackImpression together with
                    // this callback.
                    sendProductImpression(searchBy.productId)
                }
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .hdsShadow(HdsTokenProperty.Shadow.CARD, 8.dp)
                    .background(BackgroundWhite, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The same product placeholder is used while loading and on error.
                ValraZoAsyncImage(
                    searchBy.imageUrl,
                    null,
                    ImageSize.S,
                    modifier = Modifier.size(48.dp),
                    placeholder = painterResource(PlaceholderImages.product),
                    error = painterResource(PlaceholderImages.product),
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = searchBy.brandName,
                    style = TypographyTokens.title.toTextStyle(TextColors.title),
                )
                // Long product names are cut at two lines with an ellipsis.
                Text(
                    text = searchBy.productName,
                    modifier = Modifier.padding(top = 2.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TypographyTokens.caption.toTextStyle(TextColors.normal),
                )
                // Receives the product fields and onAddCompareClick as positional arguments.
                AddCompareButton(
                    searchBy.productId,
                    searchBy.productName,
                    searchBy.brandName,
                    searchBy.imageUrl,
                    Modifier.padding(top = 8.dp),
                    onAddCompareClick,
                )
            }
        }
        HDSDivider(
            LineWeight.THIN,
            Orientation.HORIZONTAL,
            Modifier.padding(horizontal = 20.dp),
        )
        IngredientSearchResultInfoMessage(
            infoMessage = stringResource(id = R.string.search_by_product_all_ingredients),
        )
    }
}
//endregion

@Composable
fun IngredientSearchResultSearchInResult(
    searchText: TextFieldValue,
    onSearchTextChange: (newText: TextFieldValue) -> Unit,
    onSearch: (String) -> Unit,
    sendSearchInResult: (String) -> Unit,
    sendActionSearchInResult: (String) -> Unit,
) {
    // Shared with SearchField so its focus changes drive fieldState.
    val interactionSource = remember { MutableInteractionSource() }
    val focused = interactionSource.collectIsFocusedAsState()
    // Any text gives Typing even without focus; otherwise focus chooses Focused or Enabled. It is
    // recomputed only when focus or text changes.
    val fieldState = remember(focused.value, searchText.text) {
        when {
            searchText.text.isNotEmpty() -> FieldState.Typing
            focused.value -> FieldState.Focused
            else -> FieldState.Enabled
        }
    }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val isInspectionMode = LocalInspectionMode.current
    // No keyboard controller in inspection mode, so onClear skips showing one there.
    val keyboard = if (isInspectionMode) {
        null
    } else {
        LocalSoftwareKeyboardController.current
    }
    // Both search actions clear focus, report to their own analytics callback, then call the same
    // onSearch with the text; onClear refocuses the field and shows the keyboard when one exists.
    SearchField(
        value = searchText,
        onValueChange = { newText: TextFieldValue ->
            // While unfocused the cursor stays at the end; a pure selection move drops the composition
            val selection = if (focused.value) newText.selection else TextRange(newText.text.length)
            val composition = if (focused.value) {
                // A change that keeps the text but moves the selection, e.g. moving the cursor in
                // "abc" from 3 to 1, drops the composition; any text change takes the new one.
                if (searchText.text == newText.text && searchText.selection != newText.selection) {
                    null
                } else {
                    newText.composition
                }
            } else {
                // While unfocused the previous composition is kept instead of the incoming one.
                searchText.composition
            }
            onSearchTextChange(newText.copy(selection = selection, composition = composition))
        },
        onSearch = {
            focusManager.clearFocus()
            sendSearchInResult(it)
            onSearch(it)
        },
        onActionSearch = {
            focusManager.clearFocus()
            sendActionSearchInResult(it)
            onSearch(it)
        },
        state = fieldState,
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        placeholder = stringResource(id = R.string.do_search_in_result),
        onClear = {
            focusRequester.requestFocus()
            keyboard?.show()
        },
        interactionSource = interactionSource,
        focusRequester = focusRequester,
    )
}

/**
 * Banner for a simple ingredient search, always with the re-search button.
 */
@Composable
fun IngredientSearchResultSimpleSearch(
    searchBy: SearchFilter.SimpleSearch,
    sendReSearchClick: () -> Unit = {},
    onReSearchClick: () -> Unit = {},
) {
    IngredientSearchResultInfoMessage(
        infoMessage =
        kotlin.run {
            // Formats the ingredient and the included or excluded wording, chosen by
            // searchBy.include, into one resource string.
            stringResource(
                id = R.string.ingredient_search_result_by_simple_search,
                searchBy.ingredient,
                if (searchBy.include) {
                    stringResource(id = R.string.simple_search_included)
                } else {
                    stringResource(id = R.string.simple_search_excluded)
                },
            )
        },
        showReSearchButton = true,
        sendReSearchClick = sendReSearchClick,
        onReSearchClick = onReSearchClick,
    )
}

/**
 * Banner for theme-based results: the theme name, one space, then the theme suffix.
 */
@Composable
fun IngredientSearchResultThemeName(themeName: String) {
    IngredientSearchResultInfoMessage(
        infoMessage = themeName + " " + stringResource(id = R.string.ingredient_search_result_by_theme),
    )
}
