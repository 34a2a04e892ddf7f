/*
 * Returns the pager's paging flow of sale goods when invoked.
 */
package usecase

import salegoods.SaleGoodsPager

class CommerceFlowUseCase(private val commerceRepository: SaleGoodsPager) {
    operator fun invoke() = commerceRepository.pagingFlow()
}
