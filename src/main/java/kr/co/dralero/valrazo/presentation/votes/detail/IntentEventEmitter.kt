/*
 * Turns an impression intent into an impression event on the view model's event flow, keeping the
 * vote and option ids.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import kotlinx.coroutines.CoroutineScope

class IntentEventEmitter(
    private val intent: VoteDetailIntent,
    private val viewModel: VoteDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(intent as VoteDetailIntent.OnImpression) {
            // "user" becomes "my_vote" only when isUser is true; every other kind, and "user" with
            // isUser false, passes through unchanged.
            val referrer =
                if (kind == "user" && isUser) "my_vote" else kind

            viewModel.eventFlow.emit(
                VoteDetailEvent.OnImpression(
                    voteId = voteId,
                    optionId = optionId,
                    kind = referrer
                )
            )
        }
    }
}
