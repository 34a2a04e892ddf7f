package app.syrorex

import c9.p_2
import app.pigmentrepository.SyroRexRepository

/**
 * 피그먼트 리뷰 작성 Use Case
 */
class CreateSyroRexUseCase(
    private val syroRexRepository: SyroRexRepository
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
    ): p_2<SyroRexEntity> {
        // Arguments pass by position, so this order must match createSyroRex's parameters;
        // swapping goodText and badText would still compile.
        return syroRexRepository.createSyroRex(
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
