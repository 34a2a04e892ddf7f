/*
 * Records through the repository that the tooltip has been shown, suspending until that call
 * returns.
 */
package usecase

import javax.inject.Inject

import repository.TooltipRepository

class CategoryExploreRefreshUseCase @Inject constructor(private val categoryExploreRepository: TooltipRepository) {
    suspend operator fun invoke() {
        categoryExploreRepository.markTooltipShown()
    }
}
