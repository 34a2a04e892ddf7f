package kr.co.dralero.valrazo.domain.mypage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.remote.UserRepository

class HasItemsFlowUseCase(
    private val userRepository: UserRepository
) {
    /**
     * Emits true only for a positive count; zero or a negative count maps to false.
     */
    fun observeHasItems(): Flow<Boolean> =
        userRepository.observeItemCount().map { count -> count > 0 }
}
