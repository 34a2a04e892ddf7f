package app.syrorex

import app.repository.SyroRexRepository

class SyroRexSaveUseCase(
    private val repository: SyroRexRepository
) {
    /**
     * Forwards every field unchanged; rating, skinTone and texts are not range-checked here, and
     * isNew is left to the repository.
     */
    fun save(
        product: PigmentProductEntity,
        skinTone: Int,
        images: List<TempSyroRexImageEntity>,
        rating: Int,
        goodText: String,
        badText: String,
        isNew: Boolean
    ) {
        repository.save(
            product = product,
            skinTone = skinTone,
            images = images,
            rating = rating,
            goodText = goodText,
            badText = badText,
            isNew = isNew
        )
    }
}
