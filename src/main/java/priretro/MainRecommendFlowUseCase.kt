/*
 * Returns the repository's main recommendation result unchanged when invoked.
 */
package priretro

import recommend.MakeupRecommendRepository

class MainRecommendFlowUseCase(private val prireTroRepository: MakeupRecommendRepository) {
    operator fun invoke() = prireTroRepository.mainRecommend()
}
