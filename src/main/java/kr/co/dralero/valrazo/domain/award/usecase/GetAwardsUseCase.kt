package kr.co.dralero.valrazo.domain.award.usecase

import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository

/**
 * Returns the award years (the repository's categories) unchanged; AwardViewModel picks the
 * year to show from them.
 */
class GetAwardsUseCase @Inject constructor(private val repository: AwardRepository) {

    operator fun invoke() = repository.categories
}
