/*
 * Receives vote UI events from VotesHomeViewModel as a flow collector and maps each one to a
 * HomeFragment action. The vote-detail event resets the votes state and then starts the detail
 * screen. Impression and ready-click events are only logged with their vote id, and for clicks
 * with the option name.
 */
package kr.co.dralero.valrazo.presentation.home.view

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.votes.home.VotesHomeViewModel

internal class UiEventCollector(
    private val fragment: HomeFragment,
) : FlowCollector<VotesHomeViewModel.VoteUiEvent> {

    /**
     * Handling runs inline, so the collector takes the next event only after this one is done.
     */
    override suspend fun emit(value: VotesHomeViewModel.VoteUiEvent) = handleUiEvent(value)

    private fun handleUiEvent(event: VotesHomeViewModel.VoteUiEvent) {
        when (event) {
            VotesHomeViewModel.VoteUiEvent.MoveToVoteDetail -> {
                fragment.resetVotesState()
                // requireContext throws if the fragment is detached when this event arrives.
                fragment.startActivity(fragment.createVotesDetailIntent.createIntent(fragment.requireContext()))
            }
            is VotesHomeViewModel.VoteUiEvent.OnImpression -> fragment.logVoteImpression(event.voteId)
            is VotesHomeViewModel.VoteUiEvent.OnReadyClick -> {
                fragment.logVoteClick(
                    event.voteId,
                    event.optionName,
                )
            }
        }
    }
}
