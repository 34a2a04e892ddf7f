/*
 * Forwards a post report and its reason text unchanged to reportBeautyon, returning that call's
 * Single result.
 */
package app.accuse

import javax.inject.Inject
import io.reactivex.Single
import accuse.AccuseRepository

class AccusePostUseCase @Inject constructor(
    private val accuseRepository: AccuseRepository
) {
    fun report(
        postId: Int,
        reason: String
    ): Single<Boolean> {
        return accuseRepository.reportBeautyon(postId, reason)
    }
}
