package kr.co.dralero.valrazo.domain.award.usecase

import awardrepository.AwardRepository

/**
 * Passes the product ids and onlyMainAward straight to getProductAwards.
 */
class GetAwardProductsUseCase(private val repository: AwardRepository) {

    operator fun invoke(productIds: List<String>, onlyMainAward: Boolean) =
        repository.getProductAwards(productIds, onlyMainAward)
}
