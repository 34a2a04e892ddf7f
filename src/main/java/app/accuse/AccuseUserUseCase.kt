package app.accuse

import order.OrderItem
import accuse.AccuseRepository

class AccuseUserUseCase(
    private val accuseRepository: AccuseRepository
) {
    /**
     * Delegates straight to reportUser; userId and reasonId are not checked here.
     */
    fun report(
        userId: Int,
        reasonId: Int,
        reason: String
    ): OrderItem {
        return accuseRepository.reportUser(userId, reasonId, reason)
    }
}
