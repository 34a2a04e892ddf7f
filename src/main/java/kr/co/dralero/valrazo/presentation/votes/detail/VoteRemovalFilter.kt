/*
 * Keeps a vote state only when its id is not in the removed set; an empty set keeps every item.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import vote.VoteState

class VoteRemovalFilter(
    private val removeIds: Set<Int>
) : suspend (VoteState) -> Boolean {

    override suspend fun invoke(input: VoteState): Boolean {
        return input.id !in removeIds
    }
}
