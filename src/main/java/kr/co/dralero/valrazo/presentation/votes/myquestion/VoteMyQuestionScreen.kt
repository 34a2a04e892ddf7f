/*
 * Collects the view model's list, snack-bar, removal-dialog and loading state and draws each of
 * them, sending taps back through one dispatch lambda. The list state chooses between skeleton,
 * empty state and MyQuestionList, and inside the list the pager's refresh state chooses a second
 * time. MyQuestionSnackBar turns a snack-bar type into its message. A remembered
 * LoadingSpinnerState follows the loading flag.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.model.size.GarmentSize
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpressionHandler
import kr.co.dralero.valrazo.presentation.votes.VoteDeleteDialog
import kr.co.dralero.valrazo.presentation.votes.componets.MyQuestionVote
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import vote.VoteMyQuestionViewState
import vote.VoteState

/**
 * The user's own vote questions: skeleton while the first page loads, the empty state when there
 * is no question (or the list failed), otherwise the question cards with delete and refresh.
 * Everything the user does goes to the view model as an Intent2; navigation and dialogs that
 * leave the screen are the activity's (Effect).
 */
@Composable
fun VoteMyQuestionScreen(
    modifier: Modifier = Modifier,
    viewModel: MyQuestionViewModel,
) {
    val listState by viewModel.listStateFlow.collectAsStateWithLifecycle()
    val snackBarState by viewModel.snackBarStateFlow.collectAsStateWithLifecycle()
    // Starts at null, so no dialog shows before the flow first emits. A request carries the vote
    // id to remove and the dialog's key.
    val removeDialog by viewModel.removeDialogFlow.collectAsStateWithLifecycle(initialValue = null)
    // loading is LiveData, turned into a flow so it is collected in the same lifecycle-aware way.
    // It reads false until it first emits.
    val isLoading by viewModel.loading.asFlow().collectAsStateWithLifecycle(initialValue = false)

    // Remembered per view model, so every child gets the same lambda instance across
    // recompositions.
    val dispatch: (MyQuestionViewModel.Intent2) -> Unit = remember(viewModel) { { viewModel.handleIntent(it) } }

    Column(modifier = modifier.background(Color.White)) {
        HDSTopBar(
            leftItem = TopBarItem.IconButton.BackButton(onBack = { dispatch(MyQuestionViewModel.Intent2.OnBackPressed) }),
            titleItem = TopBarItem.Title.EmptyTitle(),
            rightItem = TopBarItem.TextAction(
                text = stringResource(StringRes.vote_write_topbar_right_button_text),
                onClickRightButton = { dispatch(MyQuestionViewModel.Intent2.OnUseRulePressed) },
            ),
        )

        // Bound to a local so the smart cast to Content works, because a delegated property can't
        // be smart-cast.
        when (val state = listState) {
            VoteMyQuestionViewState.Loading -> VoteMyQuestionSkeleton()
            // Error reuses the empty screen, but its button fetches the list again rather than
            // asking for a refresh.
            VoteMyQuestionViewState.Error -> VoteMyQuestionEmpty(
                onClickButton = { dispatch(MyQuestionViewModel.Intent2.FetchMyQuestionList()) },
            )
            is VoteMyQuestionViewState.Content -> MyQuestionList(state, dispatch)
        }
    }

    MyQuestionSnackBar(snackBarState)

    // The dialog shows only while the flow holds a request. Its cancel and dismiss callbacks are
    // empty, so it goes away only when the flow emits null.
    removeDialog?.let { request ->
        VoteDeleteDialog(
            key = request.key,
            onConfirmClick = { dispatch(MyQuestionViewModel.Intent2.PostRemoveMyQuestion(request.voteId)) },
            onCancelClick = {},
            onDismiss = {},
        )
    }

    val loadingSpinnerState = remember { LoadingSpinnerState() }
    LoadingSpinner(loadingSpinnerState)
    // Keyed on isLoading, so each change restarts the effect and shows or hides the spinner once.
    // show gets this effect's scope.
    LaunchedEffect(isLoading) {
        if (isLoading) loadingSpinnerState.show(this) else loadingSpinnerState.hide()
    }

    // Asked once when the screen enters composition.
    LaunchedEffect(Unit) {
        dispatch(MyQuestionViewModel.Intent2.FetchMyQuestionList())
    }
}

/**
 * Draws the questions once the view model has Content. The pager's own refresh state then decides
 * between empty state, skeleton and list.
 */
@Composable
private fun MyQuestionList(
    state: VoteMyQuestionViewState.Content,
    dispatch: (MyQuestionViewModel.Intent2) -> Unit,
) {
    val items = state.pagingData.collectAsLazyPagingItems()
    // Bar animations that already ran are not replayed when a card scrolls back in.
    var completedIds by remember(state) { mutableStateOf(emptySet<Int>()) }

    val refresh = items.loadState.refresh
    // Loading finished and nothing came back, so the empty state shows. Its button asks for a
    // refresh, unlike the Error case, which fetches.
    if (refresh is LoadState.NotLoading && items.itemCount == 0) {
        VoteMyQuestionEmpty(onClickButton = { dispatch(MyQuestionViewModel.Intent2.RefreshMyQuestionList) })
        return
    }
    // The skeleton shows only while the first load runs with no items; a refresh over items
    // already shown keeps the list on screen.
    if (refresh is LoadState.Loading && items.itemCount == 0) {
        VoteMyQuestionSkeleton()
        return
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        item {
            HDSTitle(
                title = stringResource(StringRes.vote_my_question_title),
                titleSize = GarmentSize.L,
            )
        }
        // Keyed by vote id, so cards keep their remembered state as pages arrive. items[index] is
        // null for a placeholder, and such a row draws nothing.
        items(count = items.itemCount, key = items.itemKey { it.id }) { index ->
            val vote: VoteState.MyQuestionVoteState = items[index] ?: return@items
            // completedIds is read when the card asks. For example, {3} becomes {3, 7} once card 7
            // finishes. The set starts empty again when state changes.
            MyQuestionVote(
                getState = { vote },
                modifier = Modifier
                    .fillMaxWidth()
                    .adImpressionHandler(vote.id) { dispatch(MyQuestionViewModel.Intent2.OnImpression(it)) },
                isCompletedAnimation = { vote.id in completedIds },
                onAnimationCompleted = { completedIds = completedIds + vote.id },
                onDeleteClick = { dispatch(MyQuestionViewModel.Intent2.ClickRemoveMyQuestion(it.id)) },
                onRefreshClick = { dispatch(MyQuestionViewModel.Intent2.PostRefreshMyQuestion(it.id)) },
            )
        }
        // A loading row is drawn at the end while the next page is appended.
        if (items.loadState.append is LoadState.Loading) {
            item(content = VoteMyQuestionComposables.ContentLambda)
        }
    }
}

@Composable
private fun MyQuestionSnackBar(state: MyQuestionViewModel.SnackBarState) {
    // No type means no pending message, so nothing is drawn.
    val type = state.type ?: return
    val snackBarState = rememberErrorSnackBarState()
    val coroutineScope = rememberCoroutineScope()
    val messageRes = when (type) {
        MyQuestionViewModel.SnackBarState.SnackBarType.DELETE_SUCCESS -> StringRes.vote_delete_success_message
        MyQuestionViewModel.SnackBarState.SnackBarType.CREATE_SUCCESS -> StringRes.vote_create_success_message
    }
    HDSSnackBar(text = stringResource(messageRes), state = snackBarState)
    // Keyed on the state, whose key differs per event, so a repeated type shows again.
    LaunchedEffect(state) {
        // Shown through the composition's remembered scope rather than this effect's.
        snackBarState.show(coroutineScope)
    }
}
