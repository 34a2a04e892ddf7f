package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import app.user.RequestMyInfoEntity

class UserRequestUseCase(private val userRepository: UserRepository) {
    /**
     * Passes the request through unchanged; any validation is left to the repository.
     */
    fun requestUser(request: RequestMyInfoEntity) = userRepository.updatePolicy(request)
}
