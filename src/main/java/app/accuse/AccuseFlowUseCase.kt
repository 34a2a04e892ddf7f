package app.accuse

import accuse.AccuseRepository
import javax.inject.Inject

class AccuseFlowUseCase @Inject constructor(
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
