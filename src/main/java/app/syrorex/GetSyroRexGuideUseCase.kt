/*
 * Returns the repository's fetchCategories Single of SkinToneGuide items unchanged; the use case
 * takes no input and keeps no state.
 */
package app.syrorex

import io.reactivex.Single
import javax.inject.Inject
import pigment.model.SkinToneGuide
import repository.PigmentReviewRepository

class GetSyroRexGuideUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {
    operator fun invoke(): Single<List<SkinToneGuide>> {
        return syroRexRepository.fetchCategories()
    }
}
