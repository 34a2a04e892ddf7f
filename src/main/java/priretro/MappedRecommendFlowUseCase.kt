package priretro

import app.makeup2.PrireTroHistoryItem
import recommend.MakeupRecommendRepository

class MappedRecommendFlowUseCase(private val prireTroRepository: MakeupRecommendRepository) {
    /**
     * id may be null; page and size are forwarded unchecked.
     */
    operator fun invoke(id: Int?, page: Int, size: Int) =
        prireTroRepository.recommendMapped(id, page, size).map {
            PrireTroHistoryItem(true)
        }
}
