/*
 * Builds the vote detail screen by collecting the view model's flows as lifecycle-aware state and
 * drawing a top bar, a pull-to-refresh list area, a bottom call-to-action with a floating button,
 * and overlays for a snack bar, report/delete dialogs and a loading spinner. User actions become
 * VoteDetailIntent values sent through dispatchIntent. The screen itself keeps only local UI
 * state: whether the top bar shows its title, and the measured CTA height. State is handed to
 * children as lambdas, so each child reads the value only when it runs. The user's vote list is
 * requested once, when the screen first enters composition.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import token.HdsTokenProperty
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.R
import color.LoadingSpinnerBackground
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import app.vote.model.UserVoteMetaEntity
import kr.co.dralero.valrazo.presentation.view.compose.AnimatedHDSFAButton
import kr.co.dralero.valrazo.presentation.votes.VoteDeleteDialog
import kr.co.dralero.valrazo.presentation.votes.VoteReportDialog
import kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel.DialogRequest
import kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel.SnackBarState
import kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel.SnackBarState.SnackBarType
import kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel.VoteDetailIntent
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import model.SnackBarIconState
import model.SnackBarLeftIcon
import vote.VoteListUiState
import vote.VoteProgressState

@Composable
fun VotesDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: VoteDetailViewModel = hiltViewModel(),
) {
    val viewState by viewModel.voteListState.collectAsStateWithLifecycle()
    val progressState by viewModel.progressStates.collectAsStateWithLifecycle()
    val completedAnimationIds by viewModel.completedAnimationIds.collectAsStateWithLifecycle()
    val metaState by viewModel.voteMeta.collectAsStateWithLifecycle()
    val snackBarEvent by viewModel.snackBarState.collectAsStateWithLifecycle()
    // Starting from null means no dialog is composed until the first request arrives.
    val voteReportState by viewModel.dialogRequests.collectAsStateWithLifecycle(initialValue = null)
    // The LiveData is turned into a Flow and starts as false, so the spinner stays hidden until
    // the view model emits a value.
    val loadingState by viewModel.loading.asFlow().collectAsStateWithLifecycle(initialValue = false)
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()

    // Set by onTitleVisible below. It starts false, so the top bar shows an empty title until the
    // list reports on its own title.
    var topBarTitleVisible by remember { mutableStateOf(false) }
    // Remembered so each callback keeps the same instance across recompositions and does not make
    // the children that receive it recompose.
    val onBackPressed = remember { { viewModel.dispatchIntent(VoteDetailIntent.OnBackPressed) } }
    val onSharePressed = remember { { viewModel.dispatchIntent(VoteDetailIntent.OnSharePressed) } }
    // The value is inverted: the top bar title appears exactly when the list says its own title is
    // not visible, such as after it scrolls away.
    val onTitleVisible = remember {
        { visible: Boolean ->
            topBarTitleVisible = !visible
        }
    }
    val onMyQuestionClick =
        remember { { viewModel.dispatchIntent(VoteDetailIntent.OnMyQuestionClick) } }
    val onReportConfirmClick =
        remember { { id: Int -> viewModel.dispatchIntent(VoteDetailIntent.PostVoteReport(id)) } }
    val onDeleteConfirmClick =
        remember { { id: Int -> viewModel.dispatchIntent(VoteDetailIntent.PostVoteDelete(id)) } }

    Column(modifier = modifier) {
        HDSTopBar(
            modifier = Modifier.fillMaxWidth(),
            leftItem = TopBarItem.IconButton.BackButton(onBack = onBackPressed),
            titleItem = if (topBarTitleVisible) {
                TopBarItem.Title.SimpleTitle(stringResource(R.string.vote_detail_title))
            } else {
                TopBarItem.Title.EmptyTitle()
            },
            rightItem = TopBarItem.IconButton(
                icon = HdsIcon.GeneralIcon.MyInactive,
                onClick = onMyQuestionClick
            ),
            secondRightItem = TopBarItem.IconButton.ShareButton(onShare = onSharePressed)
        )

        // Every value goes in as a getter lambda, so a change to one flow is read where it is used
        // instead of recomposing this whole screen.
        Content(
            getViewState = { viewState },
            getProgressState = { progressState },
            getMeta = { metaState },
            getCompletedAnimationIds = { completedAnimationIds },
            getRefreshing = { isRefreshing },
            onTitleVisible = onTitleVisible,
            dispatchViewIntent = viewModel::dispatchIntent
        )
    }
    // The snack bar, dialogs and spinner are emitted after the Column, outside it.
    SnackBar { snackBarEvent }

    // A dialog is composed while the latest request is non-null. The request type decides whether
    // it is a report or a delete dialog, and the confirm button sends the matching intent with
    // that request's voteId.
    voteReportState?.let { state ->
        when (state) {
            is DialogRequest.ReportDialog -> {
                VoteReportDialog(
                    state.key,
                    onConfirmClick = { onReportConfirmClick(state.voteId) },
                    onDismiss = {},
                    onCancelClick = {}
                )
            }

            is DialogRequest.DeleteDialog -> {
                VoteDeleteDialog(
                    state.key,
                    onConfirmClick = { onDeleteConfirmClick(state.voteId) },
                    onDismiss = {},
                    onCancelClick = {}
                )
            }
        }
    }

    Loading { loadingState }

    // Keyed on Unit, so this runs once each time the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.dispatchIntent(VoteDetailIntent.GetUserVoteList())
    }
}

@Composable
private fun SnackBar(snackBarEvent: () -> SnackBarState) {
    val event = snackBarEvent()

    // A null type means there is nothing to show. The snack bar state is remembered inside this
    // branch, so it is dropped whenever the type becomes null.
    if (event.type != null) {
        val snackBarState = rememberErrorSnackBarState()
        val coroutineScope = rememberCoroutineScope()

        // Each SnackBarType maps to one message. In the icon mapping below, only REPORT_DUPLICATE
        // uses the error icon and every other type uses the info icon.
        val messageRes = when (event.type) {
            SnackBarType.REPORT_SUCCESS -> R.string.vote_detail_report_success_message
            SnackBarType.REPORT_DUPLICATE -> R.string.vote_detail_report_duplicate_message
            SnackBarType.DELETE_SUCCESS -> R.string.vote_delete_success_message
            SnackBarType.CREATE_SUCCESS -> R.string.vote_create_success_message
        }
        val icon = when (event.type) {
            SnackBarType.REPORT_SUCCESS -> SnackBarLeftIcon.Icon(SnackBarIconState.Info)
            SnackBarType.REPORT_DUPLICATE -> SnackBarLeftIcon.Icon(SnackBarIconState.Error)
            SnackBarType.DELETE_SUCCESS -> SnackBarLeftIcon.Icon(SnackBarIconState.Info)
            SnackBarType.CREATE_SUCCESS -> SnackBarLeftIcon.Icon(SnackBarIconState.Info)
        }

        HDSSnackBar(
            text = stringResource(messageRes),
            state = snackBarState,
            leftIcon = icon,
            bottomMargin = 0.dp,
        )

        // Keyed on the event object, so a new event that is not equal to the previous one shows
        // the snack bar again. Re-emitting an equal event does not.
        LaunchedEffect(event) {
            snackBarState.show(coroutineScope)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Content(
    getViewState: () -> VoteListUiState,
    getProgressState: () -> Map<Int, VoteProgressState>,
    getMeta: () -> UserVoteMetaEntity?,
    getCompletedAnimationIds: () -> Set<Int>,
    getRefreshing: () -> Boolean,
    onTitleVisible: (Boolean) -> Unit,
    dispatchViewIntent: (VoteDetailIntent) -> Unit,
) {
    val scrollState = rememberLazyListState()

    // derivedStateOf limits recomposition to the moments the boolean flips, not every scroll
    // offset change.
    val canScrollBackward by remember {
        derivedStateOf { scrollState.canScrollBackward }
    }
    // The CTA's measured height in pixels, written by onGloballyPositioned below. It stays 0 until
    // the CTA has been laid out once.
    var ctaHeightPx by remember { mutableIntStateOf(0) }
    val state = getViewState()
    val meta = getMeta()

    val onRefresh = remember { { dispatchViewIntent(VoteDetailIntent.RefreshList) } }

    val refreshState = rememberPullToRefreshState()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        PullToRefreshBox(
            isRefreshing = getRefreshing(),
            onRefresh = onRefresh,
            state = refreshState,
            indicator = {
                LoadingSpinnerIndicator(
                    modifier = Modifier.align(Alignment.TopCenter),
                    state = refreshState,
                    isRefreshing = getRefreshing()
                )
            }
        ) {
            // The list area switches on the UI state: a skeleton while loading, the vote list on
            // success, and an error view that can dispatch intents.
            when (state) {
                VoteListUiState.Loading -> VotesDetailSkeleton()

                is VoteListUiState.Success -> {
                    UserVoteListSuccess(
                        remember(state) { { state } },
                        getProgressState,
                        remember { { ctaHeightPx } },
                        getCompletedAnimationIds,
                        scrollState,
                        onTitleVisible,
                        dispatchViewIntent
                    )
                }

                VoteListUiState.Error -> {
                    VotesDetailError(dispatchViewIntent)
                }
            }
        }

        // The top shadow appears only while the list can scroll back up, meaning it is no longer
        // at its first item.
        if (canScrollBackward) {
            HdsShadow(HdsTokenProperty.Shadow.TOP)
        }

        // The voter nicknames are shown only in the Success state. A null meta also yields an
        // empty list.
        CtaWrapper(
            voters = {
                if (state !is VoteListUiState.Success) {
                    emptyList()
                } else {
                    meta?.recentVoterNicknames ?: emptyList()
                }
            },
            modifier = Modifier
                .onGloballyPositioned { ctaHeightPx = it.size.height }
                .align(Alignment.BottomCenter),
            dispatchViewIntent = dispatchViewIntent
        )
        // Worked example: a 300 px CTA at density 2 is 150 dp, so the bottom padding is 150 − 24 =
        // 126 dp. Before measurement, 0 px gives −24 dp, which is clamped to 0 dp.
        val density = LocalDensity.current
        val padding = 24.dp
        // keeps the button above the CTA, overlapping it by the gradient height
        AnimatedHDSFAButton(
            Modifier.padding(
                bottom = (with(density) { ctaHeightPx.toDp() } - padding).coerceAtLeast(0.dp)
            ),
            canScrollBackward,
            scrollState,
        )
    }
}

@Composable
private fun CtaWrapper(
    voters: () -> List<String>,
    modifier: Modifier = Modifier,
    dispatchViewIntent: (VoteDetailIntent) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // A 24 dp fade from transparent to white sits above the CTA. Its height matches the 24 dp
        // padding subtracted for the floating button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
        )
        VotesDetailCTA(
            voters,
            dispatchViewIntent = dispatchViewIntent
        )
    }
}

@Composable
private fun Loading(isLoading: () -> Boolean) {
    val loading = isLoading()
    // The spinner state is remembered once and the spinner is always composed. Only show and hide
    // change what it displays.
    val loadingSpinnerState = remember { LoadingSpinnerState() }
    LoadingSpinner(loadingSpinnerState)
    // The effect restarts every time loading changes. The scope passed to show is the effect's own
    // scope, so it is cancelled when loading flips or the spinner leaves composition.
    LaunchedEffect(loading) {
        if (loading) {
            loadingSpinnerState.show(this)
        } else {
            loadingSpinnerState.hide()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoadingSpinnerIndicator(
    modifier: Modifier = Modifier,
    state: PullToRefreshState,
    isRefreshing: Boolean,
) {
    // The pull distance in dp that corresponds to a distanceFraction of 1.
    val threshold = 80.dp
    Box(
        modifier = modifier
            .size(48.dp)
            // hides the part of the indicator that is still above the top edge
            .drawWithContent {
                clipRect(
                    left = -Float.MAX_VALUE,
                    top = 0f,
                    right = Float.MAX_VALUE,
                    bottom = Float.MAX_VALUE
                ) {
                    this@drawWithContent.drawContent()
                }
            }
            .graphicsLayer {
                // The box starts one full height above its slot and moves down with the pull. For
                // example, at density 3 the 48 dp box is 144 px tall: a fraction of 0 gives −144
                // px, and a fraction of 1 gives 240 − 144 = 96 px.
                translationY = state.distanceFraction * threshold.toPx() - size.height
                // Clips the layer's content to its own bounds.
                clip = true
            }
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.valrazo_loading)
        )

        val lottieAnimatable = rememberLottieAnimatable()

        LottieAnimation(
            composition = composition,
            progress = lottieAnimatable.progress,
            modifier = Modifier
                .size(48.dp)
                .background(LoadingSpinnerBackground, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Fit
        )

        // The effect restarts when the composition finishes loading or refreshing toggles, which
        // cancels the running animate call. While refreshing with a loaded composition, the
        // animation loops up to Int.MAX_VALUE times. Otherwise a zero-iteration animate call
        // replaces the loop.
        LaunchedEffect(composition, isRefreshing) {
            if (composition != null && isRefreshing) {
                lottieAnimatable.animate(
                    composition,
                    iterations = Int.MAX_VALUE,
                )
            } else {
                lottieAnimatable.animate(
                    composition,
                    iterations = 0,
                )
            }
        }
    }
}
