/*
 * Sits between the source and the downstream collector and turns each incoming PagingData of user
 * votes into PagingData of vote states through the view model's converter.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.paging.PagingData
import androidx.paging.map
import app.vote.model.UserVoteEntity
import kotlinx.coroutines.flow.FlowCollector
import vote.VoteState

class MappingFlowCollector(
    private val downstream: FlowCollector<PagingData<VoteState>>,
    private val viewModel: VoteDetailViewModel,
) : FlowCollector<PagingData<UserVoteEntity>> {

    override suspend fun emit(value: PagingData<UserVoteEntity>) {
        downstream.emit(value.map(PagingCollectAction(viewModel)))
    }
}
