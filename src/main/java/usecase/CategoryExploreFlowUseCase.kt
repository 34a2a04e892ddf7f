package usecase

import repository.TooltipRepository

class CategoryExploreFlowUseCase(private val categoryExploreRepository: TooltipRepository) {
    /**
     * Non-suspending; forwards categoryExploreFlow() from the tooltip repository unchanged.
     */
    operator fun invoke() = categoryExploreRepository.observeTooltipShown()
}
