package usecase

import javax.inject.Inject
import repository.VoteRepository

/** Pages through all users' votes; a null cursor starts from the first page. */
class GetUserVoteListUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke(
        pageCursor: String? = null,
        pageSize: Int = PAGE_SIZE,
    ) = voteRepository.getPagedVotes(pageCursor, pageSize)

    companion object {
        const val PAGE_SIZE = 30
    }
}
