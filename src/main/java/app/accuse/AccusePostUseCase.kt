package app.accuse

import order.OrderItem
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
    ): OrderItem {
        return accuseRepository.reportPost(postId, reason)
    }
}
