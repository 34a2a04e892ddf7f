/*
 * Sends a new vote question to the repository and returns its result unchanged.
 */
package usecase

import app.vote.model.QuestionEntity
import repository.VoteRepository
import javax.inject.Inject

/** Creates a new vote question. */
class PostCreateVoteUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend fun execute(question: QuestionEntity) = voteRepository.postVote(question)
}
