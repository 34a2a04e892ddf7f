/*
 * Presents a user-vote paging stream as a VoteState paging stream: each collection of this flow
 * collects the source once, and every page snapshot is converted before it reaches the collector.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.paging.PagingData
import app.vote.model.UserVoteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import vote.VoteState

class MappedPagingFlow(
    private val source: Flow<PagingData<UserVoteEntity>>,
    private val viewModel: VoteDetailViewModel,
) : Flow<PagingData<VoteState>> {

    override suspend fun collect(collector: FlowCollector<PagingData<VoteState>>) {
        source.collect(MappingFlowCollector(collector, viewModel))
    }
}
