/*
 * Fetches user vote meta through the view model and turns any thrown Throwable, coroutine
 * cancellation included, into a null result.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import app.vote.model.UserVoteMetaEntity
import kotlinx.coroutines.CoroutineScope

class SafeFetchAction(
    private val viewModel: VoteDetailViewModel
) : suspend (CoroutineScope) -> UserVoteMetaEntity? {

    override suspend fun invoke(scope: CoroutineScope): UserVoteMetaEntity? {
        return runCatching {
            viewModel.getUserVoteMetaUseCase()
        }.getOrNull()
    }
}
