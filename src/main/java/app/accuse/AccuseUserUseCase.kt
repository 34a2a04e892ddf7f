package app.accuse

import javax.inject.Inject
import io.reactivex.Single
import accuse.AccuseRepository

class AccuseUserUseCase @Inject constructor(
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
