/*
 * Forwards a comment report, with its reason ID and reason text, unchanged to the repository and
 * returns its Single result.
 */
package app.accuse

import io.reactivex.Single
import accuse.AccuseRepository
import javax.inject.Inject

class AccuseCommentUseCase @Inject constructor(
    private val accuseRepository: AccuseRepository
) {
    fun report(
        commentId: Int,
        reasonId: Int,
        reason: String
    ): Single<Boolean> {
        return accuseRepository.reportComment(commentId, reasonId, reason)
    }
}
