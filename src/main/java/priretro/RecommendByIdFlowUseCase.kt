/*
 * Forwards an id to the repository's recommendById and returns its result.
 */
package priretro

import recommend.MakeupRecommendRepository

class RecommendByIdFlowUseCase(private val prireTroRepository: MakeupRecommendRepository) {
    operator fun invoke(id: Int) = prireTroRepository.recommendById(id)
}
