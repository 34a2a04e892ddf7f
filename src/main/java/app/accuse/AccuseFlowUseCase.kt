package app.accuse

import accuse.AccuseRepository

class AccuseFlowUseCase(
    private val accuseRepository: AccuseRepository
) {
    /**
     * Return type is whatever reportFlow returns; arguments pass through unchanged.
     */
    fun report(
        postId: Int,
        reasonId: Int,
        reason: String
    ) = accuseRepository.reportFlow(postId, reasonId, reason)
}
