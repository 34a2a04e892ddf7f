/*
 * Builds a category browsing screen: a top bar whose dropdown title opens a category bottom sheet,
 * a scrollable tab row of the top category's children, and a horizontal pager with one content
 * page per child. State comes in from the view model's flows, and every user action goes back as
 * an intent through dispatchIntent. Tab clicks, page changes and sheet picks each become a
 * category-change intent, and the view model's new selected category then drives the tab highlight
 * and pager position. The pager's built-in swiping is turned off, so each page attaches its own
 * horizontal gesture modifier, picked by a remote config flag.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view

import android.view.ViewConfiguration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.menu.Category
import model.SnackBarLeftIcon
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_explore.detectHorizontalGesturesErrorTest as detectHorizontalPagerGestures
import kr.co.dralero.valrazo.presentation.category.category_explore.pagerScrollModifier
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.CategoryBottomSheet
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.FullSkeleton
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.InitExtras
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.SharedConditionState
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.SnackBarMessage
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.TopBarState.LoadingState
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.UiIntent
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.valrazo.designsystem.component.buttons.HDSFAButton
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabPriority
import kr.co.valrazo.designsystem.component.tab.TabType
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.bridge.UiIntent as ViewIntent
import palette.backgroundColor

@Composable
fun CategoryExploreScreen(
    viewModel: CategoryExploreViewModel = hiltViewModel(),
) {
    // Scope used only to run the snackbar's show animation.
    val coroutineScope = rememberCoroutineScope()
    val uiState by viewModel.primaryHolder.collectAsStateWithLifecycle()
    // Starts as null until the view model emits, so every read below uses null-safe access.
    val snackBar by viewModel.exploreState.collectAsStateWithLifecycle(initialValue = null)
    val snackBarState = rememberErrorSnackBarState()
    // Holds the message the snackbar renders; the LaunchedEffect below replaces it only when a
    // non-blank text arrives.
    val snackBarMessage = remember { mutableStateOf(SnackBarMessage("", SnackBarLeftIcon.None, 0L)) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        TopBar(
            extras = viewModel.initExtras,
            topBarCategory = uiState.topBarCategory,
            bottomSheetCategories = uiState.bottomSheetCategories,
            selectedCategory = uiState.selectedCategory,
            dispatchIntent = viewModel::dispatchIntent
        )
        Box(modifier = Modifier.fillMaxSize()) {
            TabNPager(
                topBarLoadingState = uiState.topBarLoadingState,
                topBarCategory = uiState.topBarCategory,
                scrollTabCategory = uiState.selectedCategory,
                viewModel = viewModel,
                disableHorizontalGestureComposed = RemoteConfigManager.isDisableModifierComposed(),
                sharedConditionState = viewModel.sortState,
                dispatchIntent = viewModel::dispatchIntent
            )
            // Drawn after the pager inside the Box, so the skeleton covers the content in every
            // loading state except Not; purchasable falls back to false when initExtras is null.
            if (uiState.topBarLoadingState != LoadingState.Not) {
                FullSkeleton(viewModel.initExtras?.purchasable ?: false)
            }
            // Last child of the Box, so the snackbar sits above both the pager and the skeleton.
            HDSSnackBar(
                snackBarMessage.value.text,
                snackBarState,
                leftIcon = snackBarMessage.value.icon
            )
        }
    }

    // The effect restarts only when the emitted duration changes, so a new message with the same
    // duration as the previous one does not run it again.
    LaunchedEffect(snackBar?.duration) {
        val text = snackBar?.text.orEmpty()
        if (text.isNotBlank()) {
            snackBarMessage.value = SnackBarMessage(
                text,
                snackBar?.icon ?: SnackBarLeftIcon.None,
                snackBar?.duration ?: 0L
            )
            snackBarState.show(coroutineScope)
        }
    }
}

@Composable
private fun TopBar(
    extras: InitExtras?,
    topBarCategory: Category?,
    bottomSheetCategories: List<Category>,
    selectedCategory: Category?,
    dispatchIntent: (ViewIntent) -> Unit
) {
    val sheetState = rememberBottomSheetState()
    // Rebuilt only when the category or extras change; a blank or missing name gives a title with
    // no dropdown, otherwise tapping the title opens the category sheet.
    val titleItem: TopBarItem.Title = remember(topBarCategory, extras) {
        val titleText = topBarCategory?.name.orEmpty()
        if (titleText.isBlank()) TopBarItem.Title.EmptyTitle() else {
            TopBarItem.Title.DropdownTitle(title = titleText) {
                sheetState.show()
            }
        }
    }
    // Remembered without keys, so the click handler keeps the dispatchIntent captured on first
    // composition.
    val backButtonItem = remember {
        TopBarItem.IconButton.BackButton {
            dispatchIntent(UiIntent.Back)
        }
    }
    val searchButtonItem = remember {
        TopBarItem.IconButton.SearchButton {
            dispatchIntent(UiIntent.Search)
        }
    }

    HDSTopBarWithIcons(
        titleItem = titleItem,
        leftItems = listOf(backButtonItem),
        rightItems = listOf(searchButtonItem)
    )
    // A pick in the sheet dispatches a category change with both flags true, unlike the
    // pager-driven change below, which passes both as false.
    CategoryBottomSheet(
        sheetState = sheetState,
        bottomSheetCategories = bottomSheetCategories,
        selectedCategory = selectedCategory,
        onCategorySelect = { category ->
            dispatchIntent(UiIntent.UiIntentChangeCategory(category.id, true, true))
        },
    )
}

@Composable
private fun TabNPager(
    topBarLoadingState: LoadingState,
    topBarCategory: Category?,
    scrollTabCategory: Category?,
    viewModel: CategoryExploreViewModel,
    disableHorizontalGestureComposed: Boolean,
    sharedConditionState: StateFlow<SharedConditionState>,
    dispatchIntent: (ViewIntent) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Tabs and pager appear only when the top category has at least one child; otherwise the
        // column stays empty.
        topBarCategory?.child
            ?.takeIf { categories -> categories.isNotEmpty() }
            ?.let { categories ->
                val coroutineScope = rememberCoroutineScope()
                // Position of the view model's selected category within the children, found by
                // equality.
                val selectedIndex = categories.indexOf(scrollTabCategory)
                // A new child list gets a fresh pager state
                val pagerState = key(categories) {
                    // Starts at the selected index with zero offset; the page count always matches
                    // the child list.
                    rememberPagerState(selectedIndex, 0f) {
                        categories.count()
                    }
                }
                // When the children or the selection change, jumps without animation to the
                // selected page, skipping the call when the pager is already there.
                LaunchedEffect(categories, scrollTabCategory) {
                    if (pagerState.currentPage != selectedIndex) {
                        pagerState.scrollToPage(selectedIndex)
                    }
                }
                // Tabs and pages react to the user only once the top bar has finished loading
                val userInteractionEnabled = topBarLoadingState == LoadingState.Not

                // The highlighted tab follows selectedIndex, not the pager directly: a click
                // scrolls the pager, the page collector dispatches a change, and the view model's
                // updated selection moves the highlight.
                HDSTabGroup(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    tabs = categories.map { item ->
                        TabItem(
                            text = item.name
                        )
                    },
                    selectedTabIndex = selectedIndex,
                    priority = TabPriority.SECONDARY_M,
                    type = TabType.SCROLLABLE,
                    onTabClicked = { categoryIndex ->
                        if (userInteractionEnabled) {
                            // Animated scroll runs in this composable's scope and is ignored while
                            // loading.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(categoryIndex)
                            }
                        }
                    }
                )
                // User swiping is disabled here because PagerItem handles horizontal drags itself.
                // The key lookup clamps the index, so with 5 children an index of 7 reads the id
                // at 4.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = false,
                    key = { index -> categories[index.coerceIn(0, categories.lastIndex)].id }
                ) { index ->
                    val category = categories[index]
                    // Each page gets the shared pager state so its gesture modifier can move the
                    // pager.
                    PagerItem(
                        userInteractionEnabled,
                        pagerState,
                        viewModel,
                        category,
                        sharedConditionState,
                        disableHorizontalGestureComposed,
                        dispatchIntent = dispatchIntent,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // Restarts with each new pager state, which the key above ties to the child list,
                // so the captured categories match the pager. The flow emits the current page once
                // on start and again on each change; landing on page 2 dispatches categories[2].id
                // with both flags false.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }
                        .collect { currentPage ->
                            dispatchIntent(UiIntent.UiIntentChangeCategory(categories[currentPage].id, false, false))
                        }
                }
            }
    }
}

@Composable
private fun PagerItem(
    userInteractionEnabled: Boolean,
    pagerState: PagerState,
    viewModel: CategoryExploreViewModel,
    category: Category,
    sharedConditionState: StateFlow<SharedConditionState>,
    disableHorizontalGestureComposed: Boolean,
    dispatchIntent: (ViewIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scope for the scroll-to-top button's list scroll.
    val coroutineScope = rememberCoroutineScope()
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val scrollState = rememberLazyListState()

        // Maximum width in pixels, passed to the gesture modifier as the page width.
        val containerWidth = constraints.maxWidth

        // When the flag is true, pagerScrollModifier is used with the platform ViewConfiguration
        // for this context; otherwise the imported detectHorizontalPagerGestures is used. Both
        // receive the pager state, the width and the interaction flag.
        val nestedScrollNotDisabledModifier =
            if (disableHorizontalGestureComposed) {
                Modifier
                    .pagerScrollModifier(
                        pagerState,
                        containerWidth,
                        userInteractionEnabled,
                        ViewConfiguration.get(LocalContext.current)
                    )
            } else {
                Modifier
                    .detectHorizontalPagerGestures(pagerState, containerWidth, userInteractionEnabled)
            }

        // Options state for this page's category, asked from the view model on each composition of
        // the page.
        val conditionState = viewModel.getOptionsState(category.id)

        // The list state is created here rather than inside the page so the floating button below
        // can read and drive it.
        CategoryPagerItem(
            scrollState = scrollState,
            category = category,
            categoryState = conditionState,
            sharedConditionState = sharedConditionState,
            dispatchIntent = dispatchIntent,
            modifier = Modifier.fillMaxSize().then(nestedScrollNotDisabledModifier)
        )

        // Fades in once the list can scroll backward, meaning it is no longer at its first
        // position, and vanishes with no exit animation.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = fadeIn(),
            exit = ExitTransition.None,
            visible = scrollState.canScrollBackward
        ) {
            HDSFAButton(
                onClick = {
                    coroutineScope.launch {
                        // Jumps straight to the first item with no animation; the button then
                        // hides because the list can no longer scroll backward.
                        scrollState.scrollToItem(0)
                    }
                },
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 10.dp)
                    .wrapContentSize()
            )
        }
    }
}
