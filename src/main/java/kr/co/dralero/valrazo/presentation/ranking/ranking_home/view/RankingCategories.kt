/*
 * Renders the ranking category bar: a chip naming the parent category opens a modal sheet with the
 * whole category tree, and a horizontal row of chips picks among the parent's subcategories.
 * RankingCategories owns the BottomSheetState and passes it to CategoryBottomSheet, which fills
 * its LazyColumn through renderCategoryChildren and the recursive showCategoryHeader. Each call to
 * header, headerLeaf or chips adds exactly one list item wrapped in AnimatedVisibility. The sheet
 * keeps one expandedCategory, and a prefix match on categoryCode decides which branches show their
 * children. categoryItemCount mirrors that item layout so the sheet can scroll to an expanded
 * top-level header, and every selection leaves through onCategoryChange rather than being stored
 * here.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.component.chip.HDSChip
import token.HdsTokenProperty
import app.ui.palette.ValrazoColors
import app.ui.palette.OverlayColors
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconToggleState
import ranking2.RankingCategory
import ranking2.RankingTypeC
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 기본 바텀시트 컴포넌트
 *
 * - 유연한 높이 제어 (wrapContent, fixed height 모두 지원)
 * - 최대 높이 자동 제한
 * - 커스텀 콘텐츠 지원
 *
 * @param state 바텀시트 상태
 * @param height 시트 높이 (null이면 콘텐츠 크기로 자동 조절)
 * @param content 시트 내부 콘텐츠
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheet(
    state: BottomSheetState,
    height: Dp? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // skipPartiallyExpanded leaves the sheet with only Expanded and Hidden states, and
    // confirmValueChange accepts every transition, including swipe-to-dismiss.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true },
    )
    // The caller's BottomSheetState is the source of truth; the Material sheetState only follows
    // it through the effect below.
    val stateVisible = state.isVisible
    // 숨김 애니메이션이 끝날 때까지는 시트를 계속 렌더
    val shouldRender = stateVisible ||
        sheetState.currentValue != SheetValue.Hidden ||
        sheetState.targetValue != SheetValue.Hidden

    // When this turns false the ModalBottomSheet leaves composition, so remembered state inside
    // the content is dropped and rebuilt on the next open.
    if (shouldRender) {
        BottomSheetImpl(
            sheetState = sheetState,
            height = height,
            onDismissRequest = { state.hide() },
            content = content
        )
    }

    // Keyed on visibility, so each flip runs once. A dismiss gesture first calls state.hide(),
    // which flips isVisible, and this effect then animates the Material sheet out.
    LaunchedEffect(stateVisible) {
        if (stateVisible) sheetState.show() else sheetState.hide()
    }
}

/**
 * 바텀시트 내부 구현 (Material3 ModalBottomSheet 래퍼)
 *
 * - content 영역이 화면 높이에서 100dp를 뺀 높이를 넘지 않도록 제한
 * - height가 지정되면 해당 높이 고정, 없으면 wrapContent
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetImpl(
    sheetState: SheetState,
    height: Dp?,
    onDismissRequest: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // The cap leaves 100dp of screen above the sheet; for example, an 800dp-tall screen gives a
    // 700dp maximum.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp - 100.dp

    // heightIn(max) is applied before this modifier, so a fixed height larger than the cap is
    // coerced down to it: 900dp on an 800dp screen still ends at 700dp.
    val fixedHeightModifier = if (height != null) {
        Modifier.height(height)
    } else {
        Modifier.wrapContentHeight()
    }
    // With a fixed height the inner column is stretched to fill it; with wrapContent, fill = false
    // lets the weighted column take only the height its content needs.
    val fillContentsToHeight = height != null

    // The container and content colors are transparent so only the white Column below shows as the
    // sheet body, and the empty dragHandle removes the default handle. The palette's overlay value
    // is converted to ULong for the Color constructor.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        scrimColor = Color(OverlayColors.INSTANCE.overlay1.toULong()),
        dragHandle = {},
    ) {
        // Background comes before heightIn, so the white area covers the whole capped box.
        Column(
            modifier = Modifier
                .background(ValrazoColors.white())
                .heightIn(max = maxHeight)
                .then(fixedHeightModifier)
                .pointerInput(Unit) {
                }
                .nestedScroll(object : NestedScrollConnection {}),
        ) {
            // weight is available because this sits in the outer Column; it keeps content within
            // the capped height instead of pushing past it.
            Column(
                modifier = Modifier
                    .weight(1f, fill = fillContentsToHeight)
            ) {
                content()
            }
        }
        // Pads below the white body by the navigation bar height so content is not drawn under the
        // system navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * 카테고리 바텀시트
 * - rankingTypeC.categories 재귀 렌더
 * - 헤더를 펼치거나 접을 때 애니메이션으로 확장/축소됨
 */
@Composable
private fun CategoryBottomSheet(
    bottomSheetState: BottomSheetState,
    rankingTypeC: RankingTypeC,
    selectedCategory: RankingCategory,
    onCategoryChange: (RankingCategory) -> Unit
) {
    BottomSheet(
        state = bottomSheetState
    ) {
        // The same value is used for the item tweens and for the scroll delay below, so the scroll
        // starts once the expand/collapse animation has finished.
        val animationDuration = 200L //확장/축소 애니메이션 시간
        // Initialised from the selection, so the sheet opens with that category's branch expanded.
        // The remember lives inside the sheet content, so it resets each time the sheet is shown
        // again.
        var expandedCategory by remember { mutableStateOf<RankingCategory?>(selectedCategory) }
        val listState = rememberLazyListState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ValrazoColors.white())
                .padding(top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ValrazoColors.white()),
                state = listState,
            ) {
                // A category tap is reported to the caller first and then closes the sheet. Header
                // taps only change expandedCategory and leave the sheet open.
                renderCategoryChildren(
                    lazyListScope = this,
                    animationDuration = animationDuration,
                    rankingType = rankingTypeC,
                    selectedCategory = selectedCategory,
                    expandedCategory = expandedCategory,
                    onExpandedCategoryChange = { category ->
                        expandedCategory = category
                    },
                    onCategoryClick = { category ->
                        onCategoryChange(category)
                        bottomSheetState.hide()
                    },
                )
            }

            // 상단/하단 페이드 그라데이션
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(Brush.verticalGradient(listOf(Color.White, Color.Transparent)))
                    .align(Alignment.TopCenter)
            )
            // Declared after the LazyColumn in the Box, so both gradient strips are drawn over the
            // list edges rather than beneath it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
                    .align(Alignment.BottomCenter)
            )
        }

        // 펼쳐진 카테고리로 스크롤
        LaunchedEffect(expandedCategory) {
            // Collapsing back to null does not scroll.
            val expanded = expandedCategory ?: return@LaunchedEffect
            // Waits for the item animations so the target position is measured after the layout
            // change. A new expandedCategory cancels this effect before the scroll starts.
            delay(animationDuration)
            // Only top-level categories are searched; an expanded nested header gives -1, and the
            // list is not scrolled.
            val index = rankingTypeC.categories.indexOfFirst { it.rankingId == expanded.rankingId }
            if (index >= 0) {
                // The target index is the total item count of all earlier top-level categories.
                // Hidden items still occupy their slots, so the count does not depend on what is
                // expanded: if two earlier categories count 3 and 4 items, the scroll goes to
                // index 7.
                listState.animateScrollToItem(
                    rankingTypeC.categories.take(index).sumOf { categoryItemCount(it) }
                )
            }
        }
    }
}

/**
 * 카테고리 LazyRow 네비게이션
 * - 상단에 닿으면(sticky) 그림자 표시
 * - 칩 클릭 시 카테고리 바텀시트가 나옴
 */
@Composable
fun RankingCategories(
    rankingType: RankingTypeC,
    selectedCategory: RankingCategory,
    parentCategory: RankingCategory,
    onCategoryChange: (RankingCategory) -> Unit,
) {
    // Updated from layout on every placement, so the shadow appears and disappears as the row
    // reaches or leaves the top of its parent.
    var isSticky by remember { mutableStateOf(false) }
    val stickyShadow = if (isSticky) Modifier.hdsShadow(HdsTokenProperty.Shadow.TOP) else Modifier

    // Sticky means the row's y offset inside its parent is exactly 0f. The shadow modifier is
    // applied before the background, so it is drawn outside the white fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .onGloballyPositioned { coordinates ->
                isSticky = coordinates.positionInParent().y == 0f
            }
            .then(stickyShadow)
            .background(ValrazoColors.white()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One state instance is shared by the chip, which shows the sheet, and
        // CategoryBottomSheet, which reads and hides it.
        val bottomSheetState = rememberBottomSheetState()

        // The chip shows the parent's name. When the parent has an iconType it is wrapped in
        // IconToggleState.True, otherwise the chip shows no left icon.
        HDSChip(
            modifier = Modifier
                .padding(start = 20.dp)
                .testTag("RankingCategoryChip"),
            onChipClick = {
                bottomSheetState.show()
            },
            text = parentCategory.name,
            type = ChipVariant.Trigger,
            size = ChipSize.S,
            style = ChipStyle.Solid,
            state = ChipState.Selected,
            leftIconAdd = parentCategory.iconType?.let(IconToggleState::True)
                ?: IconToggleState.False,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            val state = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()

            // The 12dp start padding matches the width of the left fade drawn over the row.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                state = state,
                contentPadding = PaddingValues(start = 12.dp, end = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(
                    items = parentCategory.subCategories
                ) { sub ->
                    val isSelected = sub.rankingId == selectedCategory.rankingId
                    // animateItem animates placement changes of each subcategory chip inside the
                    // LazyRow.
                    Row(modifier = Modifier.animateItem()) {
                        hdsChipText(
                            modifier = Modifier,
                            onClick = {
                                onCategoryChange(sub)
                            },
                            text = sub.name,
                            variant = ChipVariant.Default,
                            size = ChipSize.S,
                            style = ChipStyle.Line,
                            state = if (isSelected) ChipState.Selected else ChipState.Enabled
                        )
                    }
                }
            }

            // 마지막 선택된 카테고리로 스크롤
            LaunchedEffect(selectedCategory) {
                // If the selection is not one of this parent's subcategories, indexOfFirst gives
                // -1 and coerceAtLeast brings it to 0, so the row scrolls back to its first chip.
                parentCategory.let { parent ->
                    val idx = parent.subCategories
                        .indexOfFirst { it.rankingId == selectedCategory.rankingId }
                        .coerceAtLeast(0)
                    // The scroll runs in the composable's remembered scope rather than the
                    // effect's own scope, so a later key change does not cancel an animation
                    // already started.
                    coroutineScope.launch {
                        state.animateScrollToItem(idx)
                    }
                }
            }

            // 왼쪽 페이드 그라데이션
            Box(
                modifier = Modifier
                    .width(12.dp)
                    .fillMaxHeight()
                    .background(Brush.horizontalGradient(listOf(Color.White, Color.Transparent)))
            )
        }

        // Placed inside the Row but shown as a modal sheet, and it stays composed only while the
        // shared state is visible or still animating out.
        CategoryBottomSheet(
            bottomSheetState = bottomSheetState,
            rankingTypeC = rankingType,
            selectedCategory = selectedCategory,
            onCategoryChange = onCategoryChange,
        )
    }
}

/**
 * 최상위 카테고리 렌더러
 * - 최상위 헤더는 항상 노출
 * - 헤더를 펼치면 해당 헤더, 접으면 null을 펼쳐진 카테고리로 전달
 */
private fun renderCategoryChildren(
    lazyListScope: LazyListScope,
    animationDuration: Long,
    rankingType: RankingTypeC,
    selectedCategory: RankingCategory,
    expandedCategory: RankingCategory?,
    onExpandedCategoryChange: (RankingCategory?) -> Unit,
    onCategoryClick: (RankingCategory) -> Unit,
) {
    // Each top-level category starts the recursion at depth 0 with its header always visible; the
    // resulting items follow the same order that categoryItemCount assumes.
    rankingType.categories.forEach { category ->
        showCategoryHeader(
            lazyListScope = lazyListScope,
            animationDuration = animationDuration,
            depth = 0,
            category = category,
            selectedCategory = selectedCategory,
            expandedCategory = expandedCategory,
            showHeader = true,
            onHeaderClick = { header, expanding ->
                onExpandedCategoryChange(if (expanding) header else null)
            },
            onCategoryClick = onCategoryClick,
        )
    }
}

/**
 * 카테고리 재귀 렌더러
 * - 카테고리 헤더 → 하위 리프 칩 → 하위 헤더 순으로 렌더
 * - 펼쳐진 카테고리의 경로가 이 카테고리로 시작하면 하위 항목 노출
 */
private fun showCategoryHeader(
    lazyListScope: LazyListScope,
    animationDuration: Long,
    depth: Int,
    category: RankingCategory,
    selectedCategory: RankingCategory,
    expandedCategory: RankingCategory?,
    showHeader: Boolean,
    onHeaderClick: (RankingCategory, Boolean) -> Unit,
    onCategoryClick: (RankingCategory) -> Unit,
) {
    // A non-header category adds no item of its own; only its leaf chips and child headers are
    // emitted below.
    when {
        // A header with no subcategories is a selectable leaf row, routed to onCategoryClick
        // instead of the expand toggle.
        category.isHeader && category.subCategoriesEmpty -> {
            headerLeaf(
                lazyListScope = lazyListScope,
                animationDuration = animationDuration,
                depth = depth,
                category = category,
                selectedCategory = selectedCategory,
                expandedCategory = expandedCategory,
                showHeader = showHeader,
                onCategoryClick = onCategoryClick,
            )
        }

        // A header with children gets an expandable row whose clicks go to onHeaderClick.
        category.isHeader -> {
            header(
                lazyListScope = lazyListScope,
                animationDuration = animationDuration,
                depth = depth,
                category = category,
                selectedCategory = selectedCategory,
                expandedCategory = expandedCategory,
                showHeader = showHeader,
                onHeaderClick = onHeaderClick,
            )
        }
    }

    val children = category.subCategories
    val childHeaders = children.filter { child -> child.isHeader }
    // Leaves are children without subcategories that are not headers; non-header children that do
    // have subcategories fall into neither list and are not rendered.
    val childLeaves = children.filter { child -> child.subCategoriesEmpty && !child.isHeader }
    // The prefix match shows the children of every ancestor on the expanded path. For example,
    // expanded code "AB" starts with both "A" and "AB", so both branches open, while "AC" stays
    // closed.
    val shouldShowChildren = expandedCategory?.categoryCode?.startsWith(category.categoryCode) == true

    if (childLeaves.isNotEmpty()) {
        chips(
            lazyListScope = lazyListScope,
            animationDuration = animationDuration,
            depth = depth,
            categories = childLeaves,
            selectedCategory = selectedCategory,
            expanded = shouldShowChildren,
            onChipClick = onCategoryClick,
        )
    }

    // Child headers are visible only while this category's branch is open. Their leaves and deeper
    // headers are emitted even when hidden, so item positions stay fixed.
    childHeaders.forEach { childHeader ->
        showCategoryHeader(
            lazyListScope = lazyListScope,
            animationDuration = animationDuration,
            depth = depth + 1,
            category = childHeader,
            selectedCategory = selectedCategory,
            expandedCategory = expandedCategory,
            showHeader = shouldShowChildren,
            onHeaderClick = { headerCategory, expanding ->
                // 하위 헤더를 접으면 현재 카테고리가 펼쳐진 상태로 남음
                if (expanding) {
                    onHeaderClick(headerCategory, true)
                } else {
                    // Collapsing a child reports the parent as still expanding, so the expanded
                    // path shrinks one level. Collapsing "AB" makes "A" the expanded category;
                    // only collapsing the top header reaches the root callback with false and
                    // clears it to null.
                    onHeaderClick(category, true)
                }
            },
            onCategoryClick = onCategoryClick,
        )
    }
}

/**
 * Counts the LazyColumn items showCategoryHeader emits for a category: one for a header, one
 * shared row when any child is a plain leaf, plus the recursive counts of child headers. A header
 * with three leaves and two child headers that each hold two leaves counts 1 + 1 + 2 × 2 = 6.
 */
private fun categoryItemCount(category: RankingCategory): Int {
    val children = category.subCategories
    val own = if (category.isHeader) 1 else 0
    val chipRow = if (children.any { it.subCategoriesEmpty && !it.isHeader }) 1 else 0
    return own + chipRow + children.filter { it.isHeader }.sumOf { categoryItemCount(it) }
}

/**
 * All leaf children at one level share a single item, so the count for this row is one no matter
 * how many chips it holds.
 */
private fun chips(
    lazyListScope: LazyListScope,
    animationDuration: Long,
    depth: Int,
    categories: List<RankingCategory>,
    selectedCategory: RankingCategory,
    expanded: Boolean,
    onChipClick: (RankingCategory) -> Unit,
) {
    // Tweens are built per call with the shared duration: IntSize for the vertical expand and
    // shrink, Float for the fade.
    val expandAnimationSpec = tween<IntSize>(durationMillis = animationDuration.toInt())
    val fadeAnimationSpec = tween<Float>(durationMillis = animationDuration.toInt())

    // The item is always added and only its content animates in or out. This keeps the item count
    // stable for categoryItemCount and the scroll index.
    lazyListScope.item {
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn(animationSpec = fadeAnimationSpec) +
                expandVertically(animationSpec = expandAnimationSpec),
            exit = shrinkVertically(animationSpec = expandAnimationSpec) +
                fadeOut(animationSpec = fadeAnimationSpec),
        ) {
            AnimatedChipRow(
                depth = depth,
                categories = categories,
                selectedCategory = selectedCategory,
                onChipClick = onChipClick,
            ).RenderHeader(this)
        }
    }
}

/**
 * Adds one item for an expandable header; its visibility follows showHeader, which is true at the
 * top level and otherwise the parent branch's open state.
 */
private fun header(
    lazyListScope: LazyListScope,
    animationDuration: Long,
    depth: Int,
    category: RankingCategory,
    selectedCategory: RankingCategory,
    expandedCategory: RankingCategory?,
    showHeader: Boolean,
    modifier: Modifier = Modifier,
    onHeaderClick: (RankingCategory, Boolean) -> Unit,
) {
    val expandAnimationSpec = tween<IntSize>(durationMillis = animationDuration.toInt())
    val fadeAnimationSpec = tween<Float>(durationMillis = animationDuration.toInt())

    // The content receives the AnimatedVisibilityScope through RenderHeader(this) and gets the
    // current expandedCategory along with the click callback.
    lazyListScope.item {
        AnimatedVisibility(
            visible = showHeader,
            enter = fadeIn(animationSpec = fadeAnimationSpec) +
                expandVertically(animationSpec = expandAnimationSpec),
            exit = shrinkVertically(animationSpec = expandAnimationSpec) +
                fadeOut(animationSpec = fadeAnimationSpec),
        ) {
            CategoryHeaderContent(
                expandedCategory = expandedCategory,
                category = category,
                modifier = modifier,
                depth = depth,
                onHeaderClick = onHeaderClick,
            ).RenderHeader(this)
        }
    }
}

/**
 * Adds one item for a header with no subcategories, which selects the category through
 * onCategoryClick when tapped; it is animated in the same way as header.
 */
private fun headerLeaf(
    lazyListScope: LazyListScope,
    animationDuration: Long,
    depth: Int,
    category: RankingCategory,
    selectedCategory: RankingCategory,
    expandedCategory: RankingCategory?,
    showHeader: Boolean,
    modifier: Modifier = Modifier,
    onCategoryClick: (RankingCategory) -> Unit,
) {
    val expandAnimationSpec = tween<IntSize>(durationMillis = animationDuration.toInt())
    val fadeAnimationSpec = tween<Float>(durationMillis = animationDuration.toInt())

    lazyListScope.item {
        AnimatedVisibility(
            visible = showHeader,
            enter = fadeIn(animationSpec = fadeAnimationSpec) +
                expandVertically(animationSpec = expandAnimationSpec),
            exit = shrinkVertically(animationSpec = expandAnimationSpec) +
                fadeOut(animationSpec = fadeAnimationSpec),
        ) {
            CategoryLeafContent(
                selectedCategory = selectedCategory,
                category = category,
                expandedCategory = expandedCategory,
                modifier = modifier,
                depth = depth,
                onCategoryClick = onCategoryClick,
            ).RenderHeader(this)
        }
    }
}
