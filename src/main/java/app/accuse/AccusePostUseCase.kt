package app.accuse

import io.reactivex.Single
import accuse.AccuseRepository

class AccusePostUseCase(
    private val accuseRepository: AccuseRepository
) {
    /**
     * Unlike the other report use cases, takes no reasonId, only free-text reason.
     */
    fun report(
        postId: Int,
        reason: String
    ): Single<Boolean> {
        return accuseRepository.reportBeautyon(postId, reason)
    }
}
