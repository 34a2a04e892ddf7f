/*
 * Wraps the view model's toVoteState as a suspend function so that PagingData.map can convert each
 * item with it.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import app.vote.model.UserVoteEntity
import vote.VoteState

class PagingCollectAction(
    private val viewModel: VoteDetailViewModel
) : suspend (UserVoteEntity) -> VoteState {

    override suspend fun invoke(input: UserVoteEntity): VoteState {
        return viewModel.toVoteState(input)
    }
}
