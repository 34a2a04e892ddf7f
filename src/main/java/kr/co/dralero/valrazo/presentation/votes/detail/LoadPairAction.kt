/*
 * Asks the view model's user vote list use case for a listing and returns its paged item stream
 * along with the state flow of paging results.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.paging.PagingData
import app.vote.model.PagingResultEntity
import app.vote.model.UserVoteEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class LoadPairAction(
    private val viewModel: VoteDetailViewModel
) : suspend (CoroutineScope) -> Pair<Flow<PagingData<UserVoteEntity>>, StateFlow<PagingResultEntity>> {

    override suspend fun invoke(
        scope: CoroutineScope
    ): Pair<Flow<PagingData<UserVoteEntity>>, StateFlow<PagingResultEntity>> {
        val result = viewModel.getUserVoteListUseCase(null, 30)
        // The pair keeps the use case's order: the paging stream first, then the result state.
        return result.first to result.second
    }
}
