package app.accuse

import io.reactivex.Single
import accuse.AccuseRepository

class AccuseUserUseCase(
    private val accuseRepository: AccuseRepository
) {
    /**
     * Delegates straight to reportBeautyonComment; userId and reasonId are not checked here.
     */
    fun report(
        userId: Int,
        reasonId: Int,
        reason: String
    ): Single<Boolean> {
        return accuseRepository.reportBeautyonComment(userId, reasonId, reason)
    }
}
