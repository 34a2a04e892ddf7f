/*
 * Reports whether the tooltip has been shown by returning the repository's observeTooltipShown
 * result.
 */
package usecase

import javax.inject.Inject

import repository.TooltipRepository

class CategoryExploreFlowUseCase @Inject constructor(private val categoryExploreRepository: TooltipRepository) {
    operator fun invoke() = categoryExploreRepository.observeTooltipShown()
}
