/*
 * Renders the category tab: a scaffold whose top area stacks either the weekly banner or a
 * status-bar spacer, the home top bar and an optional ad banner, above a two-pane body. The body
 * shows a skeleton while loading, an error state with a retry button when loading left no menus,
 * or a menu column beside a sub-menu list. The two lists follow each other both ways: tapping a
 * menu jumps the sub-menu list to that menu's first row, and scrolling the sub-menu list selects
 * the menu that owns the first visible row. A shared flag turns off the scroll-to-menu sync while
 * a jump runs, and view-model snackbar messages are shown once per key.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bridge.UiIntent
import app.menu.CategoryMenu
import app.menu.CategoryEntry as CategorySubMenu
import app.menu.DividerSubMenu as DividerCategorySubMenu
import app.menu.HeaderSubMenu as HeaderCategorySubMenu
import app.menu.PlainTextSubMenu as PlainTextCategorySubMenu
import app.layout.Orientation
import app.layout.LineWeight
import image2.ImageSize
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.vibrate
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryJ
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.MenuSelectedIntent
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.SubMenuSelectedIntent
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.home.view.HomeTopBar
import kr.co.dralero.valrazo.presentation.home.view.valrazo_week.ValraZoWeekTopBanner
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.util.RenderTrace
import kr.co.dralero.valrazo.presentation.view.compose.AdRandomBanner
import kr.co.dralero.valrazo.presentation.view.compose.MeasureOrientation
import kr.co.dralero.valrazo.presentation.view.compose.MeasuredContentLayout
import kr.co.dralero.valrazo.presentation.view.compose.TopBar
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.topBar.TopBarHeight
import kr.co.valrazo.designsystem.extentions.animateScrollToCenterItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import palette.BackgroundPrimary
import palette.BackgroundSecondary
import palette.BackgroundTertiary
import palette.IconSecondary
import palette.IconTertiary
import palette.TextColor
import image.ImageSizeDefaults
import model.SnackBarLeftIcon
import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * Wires the view models into the scaffold; banner clicks and impressions are handed to the
 * caller's callbacks unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomCategoryScreen(
    bottomCategoryViewModel: CategoryTabViewModel = viewModel(),
    topBarViewModel: HomeStatusViewModel,
    adViewModel: EventBannerAdViewModel = viewModel(),
    showValraZoWeek: Boolean = false,
    onValraZoWeekClick: () -> Unit,
    onClickBanner: (String, Int?, String) -> Unit = { _, _, _ -> },
    onImpressionBanner: (String, Int?) -> Unit = { _, _ -> },
) {
    // Keyed on Unit, so the load intent is sent once when the screen enters composition; the retry
    // button in Empty sends the same intent.
    LaunchedEffect(Unit) {
        bottomCategoryViewModel.handleIntent(CategoryTabFactoryJ.INSTANCE)
    }
    // The pinned behaviour is joined to the scaffold through nestedScroll below, so scrolling the
    // lists reaches the TopBar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Null until the LiveData first delivers a value, and while it is null no banner or spacer is
    // added.
    val banner by adViewModel.bannerAd.observeAsState()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundPrimary)
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(modifier = Modifier.background(BackgroundPrimary)) {
                // With the weekly banner off, a spacer the height of the status bar keeps the top
                // bar from drawing under it.
                if (showValraZoWeek) {
                    ValraZoWeekTopBanner({ onValraZoWeekClick() })
                } else {
                    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                    androidx.compose.foundation.layout.Spacer(Modifier.height(statusBarHeight))
                }
                TopBar(
                    Modifier.fillMaxWidth().wrapContentHeight(),
                    scrollBehavior,
                ) {
                    HomeTopBar(topBarViewModel)
                }
                // A local copy of the delegated value, because a property delegate cannot be
                // smart-cast after the null check.
                val currentBanner = banner
                if (currentBanner != null) {
                    // The banner is drawn only when both the tracking id and the image URL are
                    // non-empty, but the spacer below is added for any non-null banner object.
                    if (currentBanner.adTrackingId.isNotEmpty() && currentBanner.bannerImageUrl.isNotEmpty()) {
                        AdRandomBanner(
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            currentBanner.bannerImageUrl,
                            currentBanner.adTrackingId,
                            currentBanner.adPurchaseId,
                            currentBanner.landingLink,
                            { id, adPurchaseId -> onImpressionBanner(id, adPurchaseId) },
                            { id, adPurchaseId, link -> onClickBanner(id, adPurchaseId, link) },
                        )
                    }
                    Spacer(SpacingSize.SPACING_16)
                }
            }
        },
    ) { contentPadding ->
        val menuState = bottomCategoryViewModel.state.collectAsStateWithLifecycle()
        // The trace condition turns true once the menu state is no longer loading.
        RenderTrace("bottom_category_render_trace") { !menuState.value.loading }
        // Only changes in this value matter: each new value makes Contents scroll both lists back
        // to their first row.
        val scrollTop = bottomCategoryViewModel.time.collectAsStateWithLifecycle()
        // Scaffold's content padding includes the navigation bar at the bottom. Subtracting its
        // height lets the lists run to the bottom edge; for example, 48dp of bottom padding that
        // is all navigation bar becomes 0.
        val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        BottomCategoryContent(
            menuState,
            scrollTop,
            Modifier.fillMaxSize().padding(
                start = contentPadding.calculateStartPadding(LayoutDirection.Ltr),
                top = contentPadding.calculateTopPadding(),
                end = contentPadding.calculateEndPadding(LayoutDirection.Ltr),
                bottom = contentPadding.calculateBottomPadding() - navigationBarHeight,
            ),
            bottomCategoryViewModel::handleIntent,
        )
        // Placed inside the content lambda so the snackbar is laid out over the body.
        SnackBar(bottomCategoryViewModel.snackBar.collectAsStateWithLifecycle())
    }
}

/**
 * Reads both states here and forwards their plain values to the overload below.
 */
@Composable
private fun BottomCategoryContent(
    menuState: State<CategoryTabViewModel.MenuState>,
    scrollTop: State<Long>,
    modifier: Modifier = Modifier,
    dispatchViewIntent: (UiIntent) -> Unit,
) {
    BottomCategoryContent(menuState.value, scrollTop.value, modifier, dispatchViewIntent)
}

@Composable
private fun BottomCategoryContent(
    state: CategoryTabViewModel.MenuState,
    scrollTop: Long,
    modifier: Modifier = Modifier,
    dispatchViewIntent: (UiIntent) -> Unit,
) {
    // Loading is checked first, so the skeleton wins even if old menus are still held. An empty
    // menu list after loading is shown as an error state, not as an empty tab.
    if (state.loading) {
        Skeleton(modifier)
    } else if (state.menus.isEmpty()) {
        // Contents is reached only with a non-empty menu list, which its call to menus.last()
        // relies on.
        Empty(modifier, dispatchViewIntent)
    } else {
        Contents(state.menus, state.subMenus, scrollTop, modifier, dispatchViewIntent)
    }
}

@Composable
private fun Empty(
    modifier: Modifier = Modifier,
    dispatchViewIntent: (UiIntent) -> Unit,
) {
    // The button sends the same load intent as the screen's first launch.
    HDSEmptyState(
        title = stringResource(R.string.empty_state_api_error),
        description = stringResource(R.string.empty_state_retry_later),
        modifier = modifier.background(BackgroundPrimary),
        icon = HdsIcon.GeneralIcon.InfoLine,
        colorFilter = ColorFilter.tint(IconTertiary),
        buttonText = stringResource(R.string.retry_page_load),
        onClickButton = { dispatchViewIntent(CategoryTabFactoryJ.INSTANCE) },
    )
}

@Composable
private fun Skeleton(modifier: Modifier = Modifier) {
    // Draws the same 132dp-wide left column as Contents, so the layout does not shift when the
    // real lists replace it.
    Row(modifier = modifier.fillMaxSize().background(BackgroundPrimary)) {
        Box(
            Modifier
                .width(132.dp)
                .fillMaxHeight()
                .background(BackgroundTertiary),
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(BackgroundPrimary),
            userScrollEnabled = false,
        ) {
            // Ten fixed placeholder rows; scrolling is turned off because they hold no content.
            items(count = 10) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .background(BackgroundTertiary),
                )
            }
        }
    }
}

@Composable
private fun Contents(
    menus: List<CategoryMenu>,
    subMenus: List<CategorySubMenu>,
    scrollTop: Long,
    modifier: Modifier = Modifier,
    dispatchViewIntent: (UiIntent) -> Unit,
) {
    Row(modifier = modifier.fillMaxSize()) {
        // Keyed on both lists, so a new menu or sub-menu list resets the highlight to the first
        // menu.
        var menuSelectedIndex by remember(menus, subMenus) { mutableIntStateOf(0) }
        // When false, the first-visible-row check in the sub-menu list does nothing, so a
        // programmatic jump cannot change the selection while it passes other sections.
        var scrollEventEnabled by remember { mutableStateOf(true) }
        val menuScrollState = rememberLazyListState()
        val subMenuScrollState = rememberLazyListState()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Remembered once so the same lambda is reused across recompositions; it captures the
        // context of the first composition.
        val vibrate: () -> Unit = remember { { context.vibrate(20L, 20) } }
        val lockScrollEvent: () -> Unit = remember { { scrollEventEnabled = false } }
        val releaseScrollEvent: () -> Unit = remember { { scrollEventEnabled = true } }
        // Sets the selection before scrolling, so the highlight moves at once rather than after
        // the animation. The animated path centres the item and the other path jumps it to the
        // top.
        val menuScrollTo = remember<suspend (Int, Boolean) -> Unit> {
            { index, animated ->
                menuSelectedIndex = index
                if (animated) {
                    menuScrollState.animateScrollToCenterItem(index)
                } else {
                    menuScrollState.scrollToItem(index)
                }
            }
        }
        // Sub-menu jumps are never animated, and offset 0 places the target row at the very top of
        // the list.
        val subMenuScrollTo = remember<suspend (Int) -> Unit> {
            { index -> subMenuScrollState.scrollToItem(index, 0) }
        }
        // A failed programmatic scroll must not leave scroll events locked.
        val scrollExceptionHandler = remember {
            CoroutineExceptionHandler { _, _ -> releaseScrollEvent() }
        }

        // Runs on first composition and again for each new scrollTop value. It resets both lists
        // to the start under the lock, and the finally block releases the lock even if the reset
        // is cancelled.
        LaunchedEffect(scrollTop) {
            launch(scrollExceptionHandler) {
                lockScrollEvent()
                try {
                    menuScrollTo(0, false)
                    subMenuScrollTo(0)
                } finally {
                    releaseScrollEvent()
                }
            }
        }

        // Left menu column; its width matches the skeleton column.
        LazyColumn(
            modifier = Modifier
                .width(132.dp)
                .fillMaxHeight()
                .background(BackgroundSecondary),
            state = menuScrollState,
        ) {
            // Items are keyed by menu name, so names must be unique within one list, because
            // LazyColumn rejects a key used twice.
            items(count = menus.size, key = { menus[it].name }) { index ->
                Menu(
                    menu = menus[index],
                    selected = index == menuSelectedIndex,
                    modifier = Modifier.clickable {
                        // The intent is sent before the scroll starts, so the view model hears of
                        // the tap even if the jump is cancelled later.
                        dispatchViewIntent(SubMenuSelectedIntent(menus[index]))
                        vibrate()
                        // The lock is taken before the jump so sections passed on the way do not
                        // change the selection. It is released once both lists have finished
                        // scrolling or the jump is cancelled.
                        coroutineScope.launch(scrollExceptionHandler) {
                            lockScrollEvent()
                            try {
                                menuScrollTo(index, true)
                                // subMenuStartIndex is the position in subMenus of this menu's
                                // first row, so the menu's section lands at the top of the right
                                // list.
                                subMenuScrollTo(menus[index].subMenuStartIndex)
                            } finally {
                                releaseScrollEvent()
                            }
                        }
                    },
                )
            }
        }

        // The sub menus of the last menu are measured first so the list can leave room for them to scroll to the top.
        MeasuredContentLayout(
            Modifier.fillMaxWidth().wrapContentHeight(),
            MeasureOrientation.Vertical,
            {
                // Only the last menu's section is measured, from its start index to the end of
                // subMenus, which needs 0 <= startIndex <= subMenus.size.
                val startIndex = menus.last().subMenuStartIndex
                for (subMenu in subMenus.subList(startIndex, subMenus.size)) {
                    when (subMenu) {
                        is HeaderCategorySubMenu -> HeaderSubMenu(subMenu)
                        is PlainTextCategorySubMenu -> PlainTextSubMenu(subMenu)
                        is DividerCategorySubMenu -> DividerSubMenu()
                        else -> {}
                    }
                }
            },
            { measuredSize, constraints ->
                LazyColumn(
                    modifier = Modifier.fillMaxSize().background(BackgroundPrimary),
                    state = subMenuScrollState,
                ) {
                    // Rows are not keyed, so they are identified by position; a later change in
                    // the list order matches rows by index.
                    items(count = subMenus.size) { index ->
                        when (val subMenu = subMenus[index]) {
                            is HeaderCategorySubMenu -> HeaderSubMenu(
                                subMenu,
                                Modifier.clickable(onClick = SubMenuClickHandler(dispatchViewIntent, subMenu)),
                            )
                            is PlainTextCategorySubMenu -> PlainTextSubMenu(
                                subMenu,
                                Modifier.clickable(onClick = SubMenuClickAction(dispatchViewIntent, subMenu)),
                            )
                            is DividerCategorySubMenu -> DividerSubMenu()
                            else -> {}
                        }
                        // Only the row that is currently first visible runs this check, and only
                        // while no jump holds the lock.
                        if (scrollEventEnabled && index == subMenuScrollState.firstVisibleItemIndex) {
                            // Picks the last menu whose section starts at or before this row. With
                            // starts [0, 5, 12] and row 7 first visible, the result is 1. A row
                            // before every start gives -1, which the check below ignores.
                            val menuIndex = menus.indexOfLast { it.subMenuStartIndex <= index }
                            // Keyed on the owning menu, so scrolling within one section does not
                            // send the intent again; it fires only when the first visible row
                            // crosses into another menu's section.
                            LaunchedEffect(menuIndex) {
                                if (menuIndex >= 0 && menuIndex != menuSelectedIndex) {
                                    dispatchViewIntent(MenuSelectedIntent(menus[menuIndex]))
                                    vibrate()
                                    menuScrollTo(menuIndex, true)
                                }
                            }
                        }
                    }
                    // The trailing spacer fills the viewport height minus the measured height of
                    // the last section, never below zero. With a 1800px viewport and a 600px last
                    // section, 1200px of space lets that section scroll to the top, so selecting
                    // the last menu can still pin its rows there.
                    item {
                        val bottomSpace = with(LocalDensity.current) {
                            (constraints.maxHeight - measuredSize.height).coerceAtLeast(0).toDp()
                        }
                        androidx.compose.foundation.layout.Spacer(Modifier.height(bottomSpace))
                    }
                }
            },
        )

        // Restarts each time canScrollBackward changes. When the list reaches its top while
        // another menu is highlighted, the first menu is selected again with a vibration but
        // without sending MenuSelectedIntent.
        LaunchedEffect(subMenuScrollState.canScrollBackward) {
            if (!subMenuScrollState.canScrollBackward && menuSelectedIndex != 0) {
                vibrate()
                launch(scrollExceptionHandler) {
                    // Unlike the other jumps there is no finally here; the lock is released after
                    // the scroll completes, or through the exception handler if the scroll throws.
                    lockScrollEvent()
                    menuScrollTo(0, true)
                    releaseScrollEvent()
                }
            }
        }
    }
}

@Composable
internal fun Menu(
    menu: CategoryMenu,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The selected row gets the primary background and bold text, so it joins the sub-menu pane
    // visually. Other rows stay transparent over the secondary column colour with tertiary text.
    val backgroundColor = if (selected) BackgroundPrimary else Color.Transparent
    val textColor = if (selected) TextColor.primary else TextColor.tertiary
    Text(
        text = menu.name,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = textStyle(if (selected) TypographyTokens.body2Bold else TypographyTokens.body2, textColor),
    )
}

/**
 * A tappable section header with a thumbnail, a name of up to two lines and a trailing arrow,
 * padded by 8dp spacers above and below.
 */
@Composable
internal fun HeaderSubMenu(
    subMenu: HeaderCategorySubMenu,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        Spacer(SpacingSize.SPACING_8)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same placeholder painter is used while loading and on error, so a failed image
            // looks like one still loading.
            ValraZoAsyncImage(
                subMenu.imageUrl,
                null,
                ImageSize.S,
                modifier = Modifier
                    .size(32.dp)
                    .background(BackgroundSecondary, RoundedCornerShape(8.dp))
                    .padding(2.dp),
                placeholder = painterResource(ImageSizeDefaults.placeholder()),
                error = painterResource(ImageSizeDefaults.placeholder()),
                contentScale = ContentScale.Inside,
            )
            Text(
                text = subMenu.name,
                modifier = Modifier
                    .padding(start = 8.dp, end = 4.dp)
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyle(TypographyTokens.subtitle2, TextColor.primary),
            )
            Icon(
                painter = HdsIcon.GeneralIcon.ArrowRight.painterResource(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = IconSecondary,
            )
        }
        Spacer(SpacingSize.SPACING_8)
    }
}

@Composable
internal fun PlainTextSubMenu(
    subMenu: PlainTextCategorySubMenu,
    modifier: Modifier = Modifier,
) {
    // A fixed 48dp row with the single text line centred vertically inside it; longer names are
    // cut with an ellipsis.
    Text(
        text = subMenu.name,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle(TypographyTokens.body2, TextColor.primary),
    )
}

@Composable
internal fun DividerSubMenu(modifier: Modifier = Modifier) {
    // The divider is inset by 16dp on each side and spaced like a header, so the measured height
    // of the last section matches what the list draws.
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        Spacer(SpacingSize.SPACING_8)
        HDSDivider(
            LineWeight.THIN,
            Orientation.HORIZONTAL,
            Modifier.padding(horizontal = 16.dp),
        )
        Spacer(SpacingSize.SPACING_8)
    }
}

/**
 * Reads the state here and forwards its plain value, so snackbar changes are read inside this
 * function.
 */
@Composable
private fun SnackBar(snackBar: State<CategoryTabViewModel.SnackBar?>) {
    SnackBar(snackBar.value)
}

@Composable
private fun SnackBar(snackBar: CategoryTabViewModel.SnackBar?) {
    val coroutineScope = rememberCoroutineScope()
    val snackBarState = rememberErrorSnackBarState()
    // Holds the last message shown, so the snackbar keeps its text while it hides even after the
    // view model clears or replaces its value.
    val snackBarMessage = remember {
        // The starting message is empty with key 0 and is never shown, because blank messages are
        // skipped below.
        mutableStateOf(CategoryTabViewModel.SnackBar("", SnackBarLeftIcon.None, 0L))
    }
    HDSSnackBar(
        snackBarMessage.value.message,
        snackBarState,
        leftIcon = snackBarMessage.value.icon,
    )
    // Keyed on the snackbar key, so a repeated text with a new key shows again, while recomposing
    // with the same key shows nothing. A null snackbar gives a null key and a blank message, which
    // is ignored.
    LaunchedEffect(snackBar?.key) {
        val message = snackBar?.message ?: ""
        if (message.isNotBlank()) {
            // The last message is replaced only for non-blank text, so a blank update leaves the
            // previous message and icon in place.
            snackBarMessage.value = CategoryTabViewModel.SnackBar(
                message,
                snackBar?.icon ?: SnackBarLeftIcon.None,
                snackBar?.key ?: 0L,
            )
            // Shown with this composable's own scope, so showing ends if the snackbar leaves
            // composition.
            snackBarState.show(coroutineScope)
        }
    }
}
