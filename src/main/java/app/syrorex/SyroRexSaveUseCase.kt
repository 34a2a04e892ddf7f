/*
 * Forwards one review's product, skin tone, images, rating and two texts to
 * PigmentReviewRepository.saveTempSyroRex, adding no logic of its own.
 */
package app.syrorex

import javax.inject.Inject
import repository.PigmentReviewRepository

class SyroRexSaveUseCase @Inject constructor(
    private val repository: PigmentReviewRepository
) {
    fun save(
        product: PigmentProductEntity,
        skinTone: Int,
        images: List<SyroRexImageEntity>,
        rating: Int,
        goodText: String,
        badText: String,
        isNew: Boolean
    ) {
        // Arguments are renamed on the way: skinTone becomes skinToneCode and isNew becomes
        // isEvent.
        repository.saveTempSyroRex(
            product = product,
            skinToneCode = skinTone,
            images = images,
            rating = rating,
            goodText = goodText,
            badText = badText,
            isEvent = isNew
        )
    }
}
