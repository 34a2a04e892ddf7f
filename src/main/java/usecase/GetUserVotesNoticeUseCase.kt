package usecase

import repository.VoteRepository

class GetUserVotesNoticeUseCase(private val voteRepository: VoteRepository) {
    suspend operator fun invoke() = voteRepository.getVoteNotices()
}
