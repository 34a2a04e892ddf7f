package app.accuse

import accuse.AccuseRepository

class AccuseFlowUseCase(
    private val accuseRepository: AccuseRepository
) {
    /**
     * Return type is whatever reportBeautyonCommentFlow returns; arguments pass through unchanged.
     */
    fun report(
        postId: Int,
        reasonId: Int,
        reason: String
    ) = accuseRepository.reportBeautyonCommentFlow(postId, reasonId, reason)
}
