package app.accuse

import order.OrderItem
import accuse.AccuseRepository

class AccuseCommentUseCase(
    private val accuseRepository: AccuseRepository
) {
    /**
     * Forwards all three arguments unchanged to reportComment and returns its result.
     */
    fun report(
        commentId: Int,
        reasonId: Int,
        reason: String
    ): OrderItem {
        return accuseRepository.reportComment(commentId, reasonId, reason)
    }
}
