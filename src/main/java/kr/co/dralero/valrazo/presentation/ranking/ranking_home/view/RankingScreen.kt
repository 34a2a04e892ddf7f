/*
 * Renders the ranking home screen as a top bar with back, search and cart actions above a
 * pull-to-refresh area. That area stacks the ranking list, a scroll-to-top button, an error cover,
 * a loading overlay and the pull indicator. State flows from RankingHomeViewModel.stateFlow into
 * RankingContents, and user actions flow back as RankingIntent values passed to handleIntent, each
 * after the matching caller callback has fired. The cart badge comes from HomeStatusViewModel,
 * which gets a loading intent on every resume. Refresh is sent with the ranking ids when the
 * screen enters composition, and with no arguments on pull or retry.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateLoading
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.RankingIntent.AttributeChange
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.RankingIntent.CategoryChange
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.RankingIntent.Refresh
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.viewmodel.RankingHomeViewModel.RankingIntent.ToggleChange
import kr.co.dralero.valrazo.presentation.util.getActivity
import kr.co.dralero.valrazo.presentation.view.compose.AnimatedHDSFAButton
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogWrapper
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import ranking3.RankingProductDetail
import ranking2.RankingCategory
import ranking2.RankingShortcut
import app.res.StringRes
import palette.BackgroundColor
import app.ranking.RankingToggle

/**
 * rankingId and previewRankingId are read only by the first Refresh intent. Both view models
 * default to Hilt-provided instances, and every callback defaults to a no-op, so callers pass only
 * the ones they need.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RankingScreen(
    rankingId: Int,
    previewRankingId: Int,
    viewModel: RankingHomeViewModel = hiltViewModel(),
    topBarViewModel: HomeStatusViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onCartClick: () -> Unit = {},
    onShortcutClick: (RankingShortcut) -> Unit = EmptyShortcutClickHandler,
    onShortcutImpression: (RankingShortcut) -> Unit = EmptyShortcutImpressionHandler,
    onToggleClick: (RankingToggle) -> Unit = EmptyToggleHandler,
    onFilterChange: (RankingCategory, RankingCategory.Attribute?) -> Unit = EmptyFilterChangeHandler,
    onBannerClick: () -> Unit = {},
    onProductClick: (RankingToggle, RankingCategory, RankingCategory.Attribute?, RankingProductDetail) -> Unit = EmptyProductClickHandler,
    onProductImpression: (RankingToggle, RankingCategory, RankingCategory.Attribute?, RankingProductDetail) -> Unit = EmptyProductImpressionHandler,
) {
    // The overlays are children of the inner Box, so none of them ever covers the top bar.
    Column(modifier = modifier.background(Color.White)) {
        // Collected with lifecycle awareness, so the flow is read only while the lifecycle is at
        // least STARTED; its latest value becomes the shopping bag title.
        val cartBadgeText by topBarViewModel.cartCountFlow.collectAsStateWithLifecycle()
        HDSTopBar(
            leftItem = TopBarItem.IconButton.BackButton(
                onBack = {
                    onBackClick()
                },
            ),
            titleItem = TopBarItem.Title.TextTitle(stringResource(StringRes.ranking_tab)),
            rightItem = TopBarItem.IconButton.SearchButton(
                onSearch = {
                    onSearchClick()
                },
            ),
            secondRightItem = TopBarItem.Action.ShoppingBagAction(
                title = cartBadgeText,
                onClickRightIcon = {
                    onCartClick()
                },
            ),
        )

        val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()
        // The refreshing flag mirrors viewState.loading, so the pull indicator stays active until
        // the view model clears loading; a pull sends Refresh() without the ids.
        val pullRefreshState2 = rememberPullRefreshState(
            refreshing = viewState.loading,
            onRefresh = {
                viewModel.handleIntent(Refresh())
            },
        )

        // Box draws its children in order, so each later child sits above the earlier ones: list,
        // then scroll-to-top button, error cover, loading overlay and pull indicator.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
                .pullRefresh(pullRefreshState2),
        ) {
            // A composition-bound scope, needed because the category callback is not a suspend
            // context but must start a scroll animation.
            val coroutineScope = rememberCoroutineScope()
            // One list state is shared by RankingContents, the scroll-to-top button and the
            // category reset, so all three act on the same scroll position.
            val llState = rememberLazyListState()

            // In each change callback the caller is notified before the intent is sent. For a
            // category with attributes [A, B], onFilterChange receives (category, A); with no
            // attributes it receives (category, null).
            RankingContents(
                viewState = viewState,
                lazyListState = llState,
                onShortcutClick = onShortcutClick,
                onShortcutImpression = onShortcutImpression,
                onToggleChange = { toggle ->
                    onToggleClick(toggle)
                    viewModel.handleIntent(ToggleChange(toggle))
                },
                onCategoryChange = { category ->
                    val firstAttr = category.attributes.firstOrNull()
                    onFilterChange(category, firstAttr)
                    coroutineScope.launch {
                        // Launched, not awaited, so CategoryChange is sent at once while the list
                        // animates to item 0 at offset 0.
                        llState.animateScrollToItem(0, 0)
                    }
                    viewModel.handleIntent(CategoryChange(category))
                },
                onAttributeChange = { category, attr ->
                    onFilterChange(category, attr)
                    viewModel.handleIntent(AttributeChange(attr))
                },
                onBannerClick = onBannerClick,
                onProductClick = onProductClick,
                onProductImpression = onProductImpression,
            )

            // Shown only while the list is scrolled away from its top, and given the shared state
            // so it can scroll the list back.
            AnimatedHDSFAButton(
                visible = llState.canScrollBackward,
                lazyListScrollState = llState,
            )

            // When the error flag is set, the error view covers the list and the button; retry
            // sends the same argument-less Refresh as a pull. Because the loading overlay is drawn
            // later, a state with both flags set shows the spinner over the error view.
            if (viewState.error) {
                RankingError(
                    // Consumes touches so the content below the error view stays untouchable
                    modifier = Modifier
                        .fillMaxSize()
                        .background(BackgroundColor)
                        .clickable { },
                    onRetry = {
                        viewModel.handleIntent(Refresh())
                    },
                )
            }

            val ctx = LocalContext.current
            // Offline errors are shown in place; other API errors open a dialog. A failed refresh
            // carries no throwable in RankingViewState (error is a flag), so only the content error
            // of the active toggle can open the dialog.
            // Keyed on the throwable, so each new failure shows one dialog and recomposition with
            // the same error does not repeat it.
            val contentError = viewState.getActiveToggleData()?.error
            LaunchedEffect(contentError) {
                // The is check also skips subclasses of UnknownHostException; a null error, such
                // as on first composition, opens nothing.
                if (contentError != null && contentError !is UnknownHostException) {
                    showApiError(ctx)
                }
            }

            // There is no enter transition, so the spinner appears at once, while leaving fades
            // out; the test tag gives UI tests a handle on this overlay.
            androidx.compose.animation.AnimatedVisibility(
                visible = viewState.loading,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("RankingLoading"),
                enter = EnterTransition.None,
                exit = fadeOut(),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            // Aligned to the top centre and drawn last. Because it reads the same loading flag, a
            // loading state shows it together with the centred spinner.
            PullRefreshIndicator(
                refreshing = viewState.loading,
                state = pullRefreshState2,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }

    // LaunchedEffect(Unit) - init refresh
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition, not on
        // recomposition.
        viewModel.handleIntent(Refresh(rankingId, previewRankingId))
    }

    // Runs on every ON_RESUME, including the first one, so the top bar view model gets a fresh
    // loading intent each time the screen comes back.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        topBarViewModel.handleIntent(HomeStateLoading.INSTANCE)
    }
}

/**
 * Builds the dialog on the activity found from the context. It has a title, a retry-later message
 * and a single check button whose action is null, and tapping outside dismisses it.
 */
private fun showApiError(context: Context) {
    AlertDialogWrapper(context.getActivity())
        .setTitle(context.getString(StringRes.empty_state_api_error))
        .setMessage(context.getString(StringRes.empty_state_retry_later))
        .setPositiveButton(context.getString(StringRes.check), null)
        .apply { getDialog().setCanceledOnTouchOutside(true) }
        .show()
}
