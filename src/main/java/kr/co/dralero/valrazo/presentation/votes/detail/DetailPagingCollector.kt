/*
 * Used as a function object, it sends the caller's collector a stream that reapplies the latest
 * updates and removals to the most recent page data whenever any of the three sources emits.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import vote.VoteState

/**
 * Paging 흐름에 업데이트/삭제 상태를 결합해 수집기로 내보낸다.
 * Paging 흐름이 없으면 빈 PagingData를 사용한다.
 */
class DetailPagingCollector(
    private val viewModel: VoteDetailViewModel,
) : suspend (FlowCollector<PagingData<VoteState>>, Flow<PagingData<VoteState>>?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<PagingData<VoteState>>,
        pagingFlow: Flow<PagingData<VoteState>>?,
    ) {
        // combine emits nothing until the paging, update and removal flows have each produced a
        // value; after that, a new removed-id set alone re-filters the last page data.
        collector.emitAll(
            combine(
                pagingFlow ?: flowOf(PagingData.empty()),
                viewModel.updateStatesFlow(),
                viewModel.removedIdsFlow(),
                PagingUpdateTransform(),
            )
        )
    }
}
