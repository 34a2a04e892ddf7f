package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpressionHandler
import kr.co.dralero.valrazo.presentation.votes.componets.MyQuestionVote
import kr.co.dralero.valrazo.presentation.votes.componets.DetailVoteEnded
import kr.co.dralero.valrazo.presentation.votes.componets.DetailVoteReady
import kr.co.dralero.valrazo.presentation.votes.home.VoteProgressOverlay
import kr.co.dralero.valrazo.presentation.votes.home.skipDraw
import vote.VoteProgressState
import vote.VoteState

/**
 * 투표 상세 화면의 통합 composable
 *
 * VoteContent와 VoteProgressOverlay를 포함하며,
 * 투표 타입에 따라 다른 UI를 렌더링 합니다.
 *
 * @param getVoteState 투표 상태를 제공하는 lambda
 * @param getVoteProgressState 투표 진행바 progressState
 * @param getCompletedAnimationIds 애니메이션이 완료된 voteId 목록
 * @param onReadyClick READY 상태에서 선택지 클릭 이벤트
 * @param onReportClick 신고(...) 버튼 클릭 이벤트
 * @param onDeleteClick 삭제 버튼 클릭 이벤트 (질문자 전용)
 * @param onRefreshClick 새로다시하기 버튼 클릭 이벤트 (질문자 전용)
 * @param onProgressEnd 진행바 완료 이벤트
 * @param onEndedAnimationCompleted ENDED 애니메이션 완료 이벤트
 * @param onImpression 투표 노출 이벤트
 * @param modifier 외부 modifier
 */
@Composable
fun DetailVotes(
    getVoteState: () -> VoteState,
    getVoteProgressState: () -> VoteProgressState = { VoteProgressState.ProgressFinished },
    getCompletedAnimationIds: () -> Set<Int> = { emptySet() },
    onReadyClick: (VoteState.VoteReadyState, VoteState.VoteReadyState.Option) -> Unit = { _, _ -> },
    onReportClick: (VoteState) -> Unit = {},
    onDeleteClick: (VoteState) -> Unit = {},
    onRefreshClick: (VoteState) -> Unit = {},
    onProgressEnd: () -> Unit = {},
    onEndedAnimationCompleted: () -> Unit = {},
    onImpression: (VoteState) -> Unit = {},
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Keyed on the provider so children get the same lambda across recompositions. The
        // progress state is read only when a child calls it. Voting is enabled only when progress
        // is ProgressFinished.
        val isVoteProgressFinished: () -> Boolean = remember(getVoteProgressState) {
            { getVoteProgressState() is VoteProgressState.ProgressFinished }
        }
        // Only ProgressRunning pads the READY content. Any progress state other than Running or
        // Finished leaves voting disabled and unpadded.
        val isVoteProgressRunning: () -> Boolean = remember(getVoteProgressState) {
            { getVoteProgressState() is VoteProgressState.ProgressRunning }
        }

        VoteContent(
            getVoteState = getVoteState,
            getCompletedAnimationIds = getCompletedAnimationIds,
            isVoteEnabled = isVoteProgressFinished,
            isReadyNotDraw = isVoteProgressRunning,
            onReadyClick = onReadyClick,
            onReportClick = onReportClick,
            onDeleteClick = onDeleteClick,
            onRefreshClick = onRefreshClick,
            onEndedAnimationCompleted = onEndedAnimationCompleted,
            onImpression = onImpression,
        )

        // The 20/8 dp padding matches VoteContent's inner padding, so the overlay covers the same
        // area as the vote content. matchParentSize takes the Box's size after the content is
        // measured and does not enlarge it.
        val overlayModifier = Modifier
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
            .matchParentSize()
        val getIsUser: () -> Boolean = remember(getVoteState) { { getVoteState().isUser } }

        // Declared after VoteContent, so it draws on top of the vote content.
        VoteProgressOverlay(
            getProgressState = getVoteProgressState,
            isUserType = getIsUser,
            onAnimationEnd = onProgressEnd,
            modifier = overlayModifier
        )
    }
}

/**
 * 투표 컨텐츠 composable
 *
 * VoteState에 따라 READY/ENDED/MyQuestionVote 컴포넌트를 렌더링 합니다.
 * VoteState.id 기반 trackImpression()으로 투표 게시물 단위 노출을 추적합니다.
 *
 * @param getVoteState 투표 상태를 제공하는 lambda
 * @param getCompletedAnimationIds 애니메이션이 완료된 voteId 목록
 * @param isVoteEnabled 투표 가능 여부 (ProgressFinished 상태일 때 true)
 * @param isReadyNotDraw true이면 READY 컴포넌트에 paddedModifier 적용 (ProgressRunning 상태일 때 true)
 * @param onReadyClick READY 상태에서 선택지 클릭 이벤트
 * @param onReportClick 신고(...) 버튼 클릭 이벤트
 * @param onDeleteClick 삭제 버튼 클릭 이벤트 (질문자 전용)
 * @param onRefreshClick 새로다시하기 버튼 클릭 이벤트 (질문자 전용)
 * @param onEndedAnimationCompleted ENDED 애니메이션 완료 이벤트
 * @param onImpression 투표 노출 이벤트
 */
@Composable
private fun VoteContent(
    getVoteState: () -> VoteState,
    getCompletedAnimationIds: () -> Set<Int>,
    isVoteEnabled: () -> Boolean,
    isReadyNotDraw: () -> Boolean,
    onReadyClick: (VoteState.VoteReadyState, VoteState.VoteReadyState.Option) -> Unit,
    onReportClick: (VoteState) -> Unit = {},
    onDeleteClick: (VoteState) -> Unit = {},
    onRefreshClick: (VoteState) -> Unit = {},
    onEndedAnimationCompleted: () -> Unit = {},
    onImpression: (VoteState) -> Unit = {},
) {
    // Reading the state here recomposes VoteContent whenever the provided VoteState changes. The
    // impression key and animation target follow it.
    val voteState = getVoteState()
    val voteId = voteState.id

    // onImpression 또는 voteState가 바뀔 때만 새 lambda 생성
    val impressionAction = remember(onImpression, voteState) { { _: Int -> onImpression(voteState) } }

    // VoteState 기반 노출 추적
    Box(
        modifier = Modifier
            .adImpressionHandler(voteId, impressionAction)
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Any target unequal to the previous one fades in and out over 300 ms. During the fade the
        // outgoing slot keeps rendering its own state.
        AnimatedContent(
            targetState = voteState,
            transitionSpec = {
                fadeIn(animationSpec = tween(300)) togetherWith
                    fadeOut(animationSpec = tween(300))
            }
        ) { state ->
            when (state) {
                // Renders nothing, as does the else branch, but the Box keeps its padding and
                // impression tracking.
                VoteState.NothingState -> {
                }

                is VoteState.VoteReadyState -> {
                    // Each child gets the slot's own state, not the latest voteState, so outgoing
                    // content does not switch to the new data mid-fade.
                    DetailVoteReady(
                        modifier = if (isReadyNotDraw()) Modifier.skipDraw() else Modifier,
                        isVoteEnabled = isVoteEnabled(),
                        isUser = state.isUser,
                        getVoteState = remember(state) { { state } },
                        onVoteButtonClick = onReadyClick,
                        onReportClick = onReportClick
                    )
                }

                is VoteState.VoteEndedState -> {
                    // Reports completed only while the completed-id set contains this state's
                    // voteId. The set is read when the child calls the lambda.
                    DetailVoteEnded(
                        modifier = Modifier,
                        isVisibleReport = state.isUser,
                        getState = remember(state) { { state } },
                        isCompletedAnimation = remember(getCompletedAnimationIds, state) {
                            { getCompletedAnimationIds().contains(state.voteId) }
                        },
                        onAnimationCompleted = onEndedAnimationCompleted,
                        onReportClick = onReportClick
                    )
                }

                is VoteState.MyQuestionVoteState -> {
                    // The questioner's view takes delete and refresh handlers instead of report,
                    // and no isUser flag.
                    MyQuestionVote(
                        modifier = Modifier,
                        getState = remember(state) { { state } },
                        isCompletedAnimation = remember(getCompletedAnimationIds, state) {
                            { getCompletedAnimationIds().contains(state.voteId) }
                        },
                        onAnimationCompleted = onEndedAnimationCompleted,
                        onDeleteClick = onDeleteClick,
                        onRefreshClick = onRefreshClick
                    )
                }

                else -> {
                }
            }
        }
    }
}
