/*
 * Turns the repository's item-count flow into a flow of whether any item exists.
 */
package kr.co.dralero.valrazo.domain.mypage

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.remote.UserRepository

class HasItemsFlowUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    /**
     * A count of 0 maps to false and 3 maps to true; any non-positive count gives false.
     */
    fun observeHasItems(): Flow<Boolean> =
        userRepository.observeItemCount().map { count -> count > 0 }
}
