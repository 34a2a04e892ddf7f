package usecase

import repository.TooltipRepository

class CategoryExploreRefreshUseCase(private val categoryExploreRepository: TooltipRepository) {
    /**
     * Suspends until refresh() returns; any result it produces is discarded.
     */
    suspend operator fun invoke() {
        categoryExploreRepository.markTooltipShown()
    }
}
