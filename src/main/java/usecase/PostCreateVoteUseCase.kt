package usecase

import app.vote.model.QuestionEntity
import repository.VoteRepository

/** Creates a new vote question. */
class PostCreateVoteUseCase(private val voteRepository: VoteRepository) {
    suspend fun execute(question: QuestionEntity) = voteRepository.postVote(question)
}
