package app.syrorex

import io.reactivex.Single
import pigment.model.SkinToneGuide
import repository.PigmentReviewRepository

class GetSyroRexGuideUseCase(
    private val syroRexRepository: PigmentReviewRepository
) {
    /**
     * Takes no arguments; the guide comes straight from the repository.
     */
    operator fun invoke(): Single<List<SkinToneGuide>> {
        return syroRexRepository.fetchCategories()
    }
}
