/*
 * Renders the home vote card by collecting two state flows from VotesHomeViewModel and sending
 * user events back to it as intents. HomeVotes stacks VoteContent, which crossfades between a
 * ready card and an ended card, under VoteProgressOverlay, which fades a progress view in while
 * the progress state is Progressing. The progress state also gates the ready card. The card is
 * clickable only once progress is ProgressFinished, and it skips drawing while progress is
 * ProgressRunning. States are passed down as lambdas, so the reads happen inside the children.
 */
package kr.co.dralero.valrazo.presentation.votes.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpressionHandler
import kr.co.dralero.valrazo.presentation.votes.componets.HomeVoteEnded
import kr.co.dralero.valrazo.presentation.votes.componets.HomeVoteReady
import kr.co.dralero.valrazo.presentation.votes.componets.VoteProgress
import vote.VoteProgressState
import vote.VoteState

/**
 * 홈 화면의 투표 카드를 렌더링한다.
 *
 * - [viewModel]: [VoteState]와 [VoteProgressState]를 제공하는 ViewModel
 *
 * - 준비 상태: 참여 카드 제공
 * - 종료 상태: 종료 안내 카드 제공
 * - 진행 중: 프로그레스 오버레이 제공
 */
@Composable
fun HomeVotes(viewModel: VotesHomeViewModel = hiltViewModel()) {
    // readyState supplies the card content. uiState supplies the progress phase that gates the
    // card and drives the overlay.
    val voteState by viewModel.readyState.collectAsStateWithLifecycle()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // One ready click sends two intents in a fixed order: OnReadyClick with the vote id and option
    // text, then PostVote with the full vote data and option.
    val onReadyClick = remember {
        { data: VoteState.VoteReadyState, option: VoteState.VoteReadyState.Option ->
            viewModel.onIntent(VotesHomeViewModel.VoteIntent.OnReadyClick(data.id, option.text))
            viewModel.onIntent(VotesHomeViewModel.VoteIntent.PostVote(data, option))
        }
    }
    // Used as the overlay's animation-end callback, so ProgressEnd is sent only after VoteProgress
    // reports its animation finished.
    val onEndClick = remember { { viewModel.onIntent(VotesHomeViewModel.VoteIntent.ProgressEnd) } }
    val onMoveClick = remember { { viewModel.onIntent(VotesHomeViewModel.VoteIntent.MoveToVoteDetail) } }
    // Only the vote id is reported, whichever VoteState subtype is shown.
    val onImpression = remember { { data: VoteState -> viewModel.onIntent(VotesHomeViewModel.VoteIntent.OnImpression(data.id)) } }

    Box(
        modifier = Modifier
    ) {
        // VoteContent's onEndClick receives onMoveClick, so tapping the ended card sends
        // MoveToVoteDetail, not ProgressEnd.
        VoteContent(
            getVoteState = { voteState },
            onReadyClick = onReadyClick,
            onEndClick = onMoveClick,
            onImpression = onImpression,
            isVoteEnabled = { state is VoteProgressState.ProgressFinished },
            isReadyNotDraw = { state is VoteProgressState.ProgressRunning },
        )

        // Placed after VoteContent so it draws on top. Its padding equals the card padding in
        // VoteContent, and matchParentSize makes it cover the same area as the card.
        VoteProgressOverlay(
            getProgressState = { state },
            isUserType = { voteState.isUser },
            onAnimationEnd = onEndClick,
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 32.dp)
                .matchParentSize()
        )
    }
}

@Composable
private fun VoteContent(
    getVoteState: () -> VoteState,
    onReadyClick: (VoteState.VoteReadyState, VoteState.VoteReadyState.Option) -> Unit,
    onEndClick: () -> Unit = {},
    onImpression: (VoteState) -> Unit = {},
    isVoteEnabled: () -> Boolean,
    isReadyNotDraw: () -> Boolean,
) {
    val voteState = getVoteState()

    // Keyed on voteState, so the callback is rebuilt for each new state and always reports the
    // current one. The Int argument is ignored.
    val onVoteImpression = remember(onImpression, voteState) { { _: Int -> onImpression(voteState) } }
    // Only ready and ended states get card padding. Any other state also renders nothing below,
    // leaving an unpadded empty box.
    val paddingModifier = if (voteState is VoteState.VoteEndedState || voteState is VoteState.VoteReadyState) {
        Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 32.dp)
    } else {
        Modifier
    }

    // The impression handler is given the id of the state read in this composition.
    Box(
        modifier = Modifier
            .adImpressionHandler(voteState.id, onVoteImpression)
            .then(paddingModifier)
            .fillMaxWidth()
    ) {
        // Any new voteState not equal to the previous one triggers a 300 ms fade-out of the old
        // card together with a 300 ms fade-in of the new one.
        AnimatedContent(
            targetState = voteState,
            transitionSpec = {
                fadeIn(
                    animationSpec = tween(300),
                ) togetherWith fadeOut(
                    animationSpec = tween(300),
                )
            }
        ) { targetState ->
            when (targetState) {
                is VoteState.VoteReadyState -> HomeVoteReady(
                    getState = remember(targetState) { { targetState } },
                    modifier = if (isReadyNotDraw()) Modifier.skipDraw() else Modifier,
                    enabled = isVoteEnabled(),
                    onClick = onReadyClick,
                )

                is VoteState.VoteEndedState -> HomeVoteEnded(
                    getState = remember(targetState) { { targetState } },
                    modifier = Modifier,
                    onClick = onEndClick,
                )

                else -> {}
            }
        }
    }
}

@Composable
fun VoteProgressOverlay(
    getProgressState: () -> VoteProgressState,
    isUserType: () -> Boolean,
    onAnimationEnd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here rather than in the caller, so a progress change recomposes this overlay.
    val progressingState = getProgressState()
    // Enter waits 400 ms, then fades in linearly over 600 ms, reaching full opacity about 1000 ms
    // after Progressing begins. Exit fades out over 600 ms with no delay.
    AnimatedVisibility(
        visible = progressingState is VoteProgressState.Progressing,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 600,
                delayMillis = 400,
                easing = LinearEasing,
            ),
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 600,
                easing = LinearEasing,
            ),
        ),
    ) {
        (progressingState as? VoteProgressState.Progressing)?.let {
            // The reward point comes from the Progressing state. The safe cast emits nothing
            // whenever the current state is not Progressing.
            VoteProgress(
                rewardPoint = it.rewardPoint,
                isUserType = isUserType(),
                modifier = Modifier.fillMaxSize(),
                onAnimationEnd = onAnimationEnd,
            )
        }
    }
}

/** 준비 카드를 그리지 않아야 할 때 덧붙이는 Modifier. */
fun Modifier.skipDraw(): Modifier = then(EmptyDrawScope)
