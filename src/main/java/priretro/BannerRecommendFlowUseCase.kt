package priretro

import recommend.MakeupRecommendRepository

class BannerRecommendFlowUseCase(private val prireTroRepository: MakeupRecommendRepository) {
    /**
     * Non-suspending; returns bannerRecommend() unchanged, with no mapping or filtering.
     */
    operator fun invoke() = prireTroRepository.bannerRecommend()
}
