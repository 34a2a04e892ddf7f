/*
 * Swaps a vote state for the updated entry stored under its id, or keeps the original when the map
 * has none.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import vote.VoteState

class VoteStateMapper(
    private val updateState: Map<Int, VoteState>
) : suspend (VoteState) -> VoteState {

    override suspend fun invoke(input: VoteState): VoteState {
        return updateState.getOrDefault(input.id, input)
    }
}
