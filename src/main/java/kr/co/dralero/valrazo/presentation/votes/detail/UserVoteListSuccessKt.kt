/*
 * Renders the success state of a paged vote list as a lazy column: a title item, one DetailVotes
 * row per loaded vote, an optional append spinner and a bottom spacer sized from the CTA height.
 * The paging load state chooses between a centred loader, nothing, or the list. The title's placed
 * bottom edge is kept in a float state and compared with the scroll offset to derive title
 * visibility, which is reported upward through onTitleVisible. Each row gets remembered callbacks
 * that turn user actions and progress events into VoteDetailIntent values for dispatchViewIntent.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kr.co.dralero.valrazo.presentation.votes.detail.VoteDetailViewModel.VoteDetailIntent
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import app.res.StringRes
import app.model.size.GarmentSize
import app.ui.palette.TextColors
import app.typography.TypographyTokens
import app.typography.toTextStyle
import vote.VoteState
import vote.VoteState.VoteReadyState
import vote.VoteProgressState
import vote.VoteListUiState
import kr.co.valrazo.designsystem.component.partialloading.HDSPartialLoading
import androidx.compose.foundation.layout.Box

@Composable
internal fun UserVoteListSuccess(
    getState: () -> VoteListUiState.Success,
    getProgressState: () -> Map<Int, VoteProgressState>,
    getCtaHeight: () -> Int,
    getCompletedAnimationIds: () -> Set<Int>,
    scrollState: LazyListState,
    onTitleVisible: (Boolean) -> Unit,
    dispatchViewIntent: (VoteDetailIntent) -> Unit,
) {
    val votes = getState().votes.collectAsLazyPagingItems()
    val progressState = getProgressState()

    // An error on refresh counts as not loading, so a failed first load with no items takes the
    // empty branch and draws nothing.
    val isError = votes.loadState.refresh is LoadState.Error
    val notLoading = votes.loadState.refresh is LoadState.NotLoading || isError
    // The full-screen loader shows only while refreshing with no items; a refresh over 3 already
    // loaded items keeps the list on screen.
    val isStartLoading = votes.loadState.refresh is LoadState.Loading && votes.itemCount == 0
    val isEmptyList = notLoading && votes.itemCount == 0
    val isAppending = votes.loadState.append is LoadState.Loading

    // Holds the title's bottom edge in pixels, relative to its column; it is written by
    // onTitleOnPlaced and read by the derived state below.
    val titleBottom = remember { mutableFloatStateOf(0f) }
    // The title counts as visible while the first item is shown and its bottom lies below the scroll offset.
    val isTitleVisible by remember {
        // derivedStateOf re-evaluates only when the scroll layout or titleBottom changes. Example:
        // titleBottom 120 with offset 80 gives true, while offset 130 gives false.
        derivedStateOf {
            val firstVisibleItem = scrollState.layoutInfo.visibleItemsInfo.firstOrNull()
            if (firstVisibleItem != null) {
                firstVisibleItem.index <= 0 && titleBottom.floatValue > scrollState.firstVisibleItemScrollOffset
            } else {
                true
            }
        }
    }

    // Remembered so the onPlaced modifier keeps the same lambda across recompositions; it writes
    // only when the bottom actually changes, so unchanged layouts do not invalidate the derived
    // state.
    val onTitleOnPlaced: (LayoutCoordinates) -> Unit = remember {
        {
            val bottom = it.boundsInParent().bottom
            if (titleBottom.floatValue != bottom) {
                titleBottom.floatValue = bottom
            }
        }
    }

    // Keyed on the visibility value, so the callback fires once on first composition and again on
    // each change, not on every recomposition.
    LaunchedEffect(isTitleVisible) {
        onTitleVisible(isTitleVisible)
    }

    when {
        isStartLoading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                HDSPartialLoading(48.dp)
            }
        }

        isEmptyList -> {}
        else -> {
            // Converts the CTA height from pixels to dp for the trailing spacer; for example 168
            // px at density 3 gives 56 dp.
            val bottomPadding = with(LocalDensity.current) { getCtaHeight().toDp() }
            LazyColumn(modifier = Modifier.fillMaxSize(), state = scrollState) {
                // The title is always item index 0, which the index <= 0 check in the visibility
                // state relies on.
                item { Title(onTitleOnPlaced = onTitleOnPlaced) }
                items(
                    count = votes.itemCount,
                    key = votes.itemKey { "vote_${it.id}" }
                ) { index ->
                    val vote = votes[index]
                    // Placeholder slots, where the paged item is still null, draw nothing.
                    vote?.let {
                        // Each helper remembers its lambda without keys; because items are keyed
                        // by vote id, a slot always holds the same vote id that its callbacks
                        // captured.
                        val onReadyClick = OnReadyClick(dispatchViewIntent = dispatchViewIntent)
                        val onReportClick = OnReportClick(dispatchViewIntent = dispatchViewIntent)
                        val onDeleteClick = OnDeleteClick(dispatchViewIntent = dispatchViewIntent)
                        val onRefreshClick = OnRefreshClick(dispatchViewIntent = dispatchViewIntent)
                        val onProgressEnd = OnProgressEnd(voteId = vote.id, dispatchViewIntent = dispatchViewIntent)
                        val onEndedAnimationCompleted = onEndedAnimationCompleted(voteId = vote.id, dispatchViewIntent = dispatchViewIntent)
                        val onVoteImpression = OnVoteImpression(dispatchViewIntent = dispatchViewIntent)
                        // Keyed on the vote so a new state instance for the same id yields a new
                        // getter and the row sees the update.
                        val getVote = remember(vote) { { vote } }
                        DetailVotes(
                            getVoteState = getVote,
                            getVoteProgressState = { progressState.getOrDefault(vote.id, VoteProgressState.ProgressFinished) },
                            getCompletedAnimationIds = getCompletedAnimationIds,
                            onDeleteClick = onDeleteClick,
                            onReadyClick = onReadyClick,
                            onReportClick = onReportClick,
                            onRefreshClick = onRefreshClick,
                            onProgressEnd = onProgressEnd,
                            onEndedAnimationCompleted = onEndedAnimationCompleted,
                            onImpression = onVoteImpression,
                            modifier = Modifier.animateItem()
                        )
                    }
                }
                // The spinner sits after the vote items and appears only while the next page is
                // loading.
                if (isAppending) {
                    item { CircularProgressIndicator() }
                }
                item { androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(bottomPadding)) }
            }
        }
    }

    LaunchedEffect(isEmptyList) {
        if (isEmptyList) {
        }
    }
}

/**
 * Builds the list header: spacing, the titled heading, a subtitle and more spacing. onPlaced
 * reports the heading's bounds within this column, so its bottom includes the 16 spacing above it,
 * matching the item-relative scroll offset it is compared with.
 */
@Composable
private fun Title(
    onTitleOnPlaced: (LayoutCoordinates) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(size = SpacingSize.SPACING_16)
        HDSTitle(
            modifier = Modifier.onPlaced(onTitleOnPlaced),
            title = stringResource(StringRes.vote_detail_title),
            titleSize = GarmentSize.L,
        )
        Spacer(size = SpacingSize.SPACING_4)
        Text(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            text = stringResource(StringRes.vote_detail_subtitle),
            style = TypographyTokens.Subtitle.toTextStyle(color = TextColors.TextQuaternary)
        )
        Spacer(size = SpacingSize.SPACING_20)
    }
}

/**
 * Returns a remembered lambda that sends a refresh intent for the clicked vote's id; the
 * dispatcher from the first composition is the one kept.
 */
@Composable
private fun OnRefreshClick(
    dispatchViewIntent: (VoteDetailIntent) -> Unit
) = remember {
    { state: VoteState ->
        dispatchViewIntent(
            VoteDetailIntent.OnRefreshClick(state.id)
        )
    }
}

/**
 * Returns a remembered no-argument lambda that reports the end of progress for the vote id
 * captured on first composition.
 */
@Composable
fun OnProgressEnd(
    voteId: Int,
    dispatchViewIntent: (VoteDetailIntent) -> Unit
) = remember {
    {
        dispatchViewIntent(
            VoteDetailIntent.ProgressEnd(voteId = voteId)
        )
    }
}

@Composable
private fun OnDeleteClick(
    dispatchViewIntent: (VoteDetailIntent) -> Unit
) = remember {
    { state: VoteState ->
        dispatchViewIntent(
            VoteDetailIntent.OnDeleteClick(state.id)
        )
    }
}

/**
 * Returns a remembered no-argument lambda that reports that the ended animation finished for the
 * captured vote id.
 */
@Composable
fun onEndedAnimationCompleted(
    voteId: Int,
    dispatchViewIntent: (VoteDetailIntent) -> Unit
) = remember {
    {
        dispatchViewIntent(
            VoteDetailIntent.EndedAnimationCompleted(voteId = voteId)
        )
    }
}

/**
 * Builds an impression intent: isEnded is true only for VoteEndedState, and isMyVote is true only
 * for MyQuestionVoteState.
 */
@Composable
fun OnVoteImpression(
    dispatchViewIntent: (VoteDetailIntent) -> Unit
) = remember {
    { vote: VoteState ->
        dispatchViewIntent(
            VoteDetailIntent.OnImpression(
                voteId = vote.id,
                isEnded = vote is VoteState.VoteEndedState,
                kind = vote.kind,
                isMyVote = vote is VoteState.MyQuestionVoteState
            )
        )
    }
}

@Composable
private fun OnReportClick(
    dispatchViewIntent: (VoteDetailIntent) -> Unit
) = remember {
    { state: VoteState ->
        dispatchViewIntent(
            VoteDetailIntent.OnReportClick(
                voteId = state.id
            )
        )
    }
}

/**
 * Returns a remembered lambda for choosing an option on a ready vote. It dispatches two intents in
 * order: first the click carrying the option text and kind, then PostVote with the full state and
 * option.
 */
@Composable
fun OnReadyClick(
    dispatchViewIntent: (VoteDetailIntent) -> Unit
) = remember {
    { state: VoteReadyState, option: VoteReadyState.Option ->
        dispatchViewIntent(
            VoteDetailIntent.OnReadyClick(
                voteId = state.id,
                optionName = option.text,
                kind = state.kind,
            )
        )
        dispatchViewIntent(
            VoteDetailIntent.PostVote(
                readyState = state,
                selectedOption = option,
            )
        )
    }
}
