/*
 * Exposes the repository's banner recommendations through a use case that takes no arguments.
 */
package priretro

import javax.inject.Inject
import recommend.MakeupRecommendRepository

class BannerRecommendFlowUseCase @Inject constructor(private val prireTroRepository: MakeupRecommendRepository) {
    operator fun invoke() = prireTroRepository.bannerRecommend()
}
