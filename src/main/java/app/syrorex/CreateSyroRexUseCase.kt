package app.syrorex

import io.reactivex.Single
import javax.inject.Inject
import model.SubmitResult
import api.envelope.BaseResponse
import repository.PigmentReviewRepository

/**
 * 피그먼트 리뷰 작성 Use Case
 */
class CreateSyroRexUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {

    operator fun invoke(
        productId: String,
        skinTone: String,
        images: List<SyroRexImageEntity>,
        score: Int,
        goodText: String,
        badText: String,
        applicationId: String,
        isRecommended: Boolean
    ): Single<BaseResponse<SubmitResult>> {
        // Arguments pass by position, so this order must match createSyroRex's parameters;
        // swapping goodText and badText would still compile.
        return syroRexRepository.uploadSyroRex(
            productId,
            skinTone,
            images,
            score,
            goodText,
            badText,
            applicationId,
            isRecommended
        )
    }
}
