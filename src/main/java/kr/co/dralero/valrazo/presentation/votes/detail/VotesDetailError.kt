/*
 * Shows a full-screen error state for the vote detail screen whose button asks for the user's vote
 * list again. VotesDetailError draws the empty-state template, and ClickRetry turns the caller's
 * intent dispatcher into the button's click handler, sending a fresh GetUserVoteList intent on
 * each click.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState

/**
 * The remember call has no keys, so the lambda built on first composition is reused across
 * recompositions and keeps the dispatcher it captured then.
 */
@Composable
fun ClickRetry(
    dispatchViewIntent: (VoteDetailViewModel.VoteDetailIntent) -> Unit
): () -> Unit =
    remember {
        {
            dispatchViewIntent(VoteDetailViewModel.VoteDetailIntent.GetUserVoteList())
        }
    }

/**
 * With the default empty dispatcher the retry button renders but a click has no effect.
 */
@Composable
fun VotesDetailError(
    dispatchViewIntent: (VoteDetailViewModel.VoteDetailIntent) -> Unit = {},
) {
    // The Box aligns its child to TopStart, while the template itself is given Center alignment
    // for its own content.
    Box(Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.TopStart){
        HDSEmptyState(
            title = stringResource(id = StringRes.empty_state_api_error),
            description = stringResource(id = StringRes.empty_state_retry_later),
            alignment = EmptyStateAlignment.Center,
            buttonText = stringResource(id = StringRes.retry_page_load),
            onClickButton = ClickRetry(dispatchViewIntent),
        )
    }
}
