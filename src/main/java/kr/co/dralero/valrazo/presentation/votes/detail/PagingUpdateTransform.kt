package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import vote.VoteState

/**
 * # 변경된 투표 아이템을 Paging 데이터에 적용하는 operator
 *
 * ## 처리 순서
 * 1. 삭제되지 않은 아이템만 필터링
 * 2. 업데이트된 아이템 반영
 */
class PagingUpdateTransform :
    suspend (PagingData<VoteState>, Map<Int, VoteState>, Set<Int>) -> PagingData<VoteState> {

    override suspend operator fun invoke(
        pagingData: PagingData<VoteState>,
        updateState: Map<Int, VoteState>,
        removeIds: Set<Int>,
    ): PagingData<VoteState> {
        // Filtering runs before mapping, so a removed id stays removed even when updateState also
        // holds a state for it.
        return pagingData
            .filter(VoteRemovalFilter(removeIds))
            .map(VoteStateMapper(updateState))
    }
}
