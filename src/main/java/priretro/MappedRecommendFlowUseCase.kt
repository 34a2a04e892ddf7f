/*
 * Fetches paged recommendations for an optional id and turns each value the repository yields into
 * a PrireTroHistoryItem built with true.
 */
package priretro

import app.makeup2.PrireTroHistoryItem
import javax.inject.Inject
import recommend.MakeupRecommendRepository

class MappedRecommendFlowUseCase @Inject constructor(private val prireTroRepository: MakeupRecommendRepository) {
    operator fun invoke(id: Int?, page: Int, size: Int) =
        prireTroRepository.recommendMapped(id, page, size).map {
            PrireTroHistoryItem(true)
        }
}
