package usecase

import javax.inject.Inject
import repository.VoteRepository

/** Pages through the user's own vote questions; a null cursor starts from the first page. */
class GetVoteMyQuestionListUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke(
        pageCursor: String?,
        pageSize: Int,
    ) = voteRepository.getPagedVoteList(pageCursor, pageSize)
}
