package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import app.user.RequestMyInfoEntity
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

class UserRequestUseCase @Inject constructor(private val userRepository: UserRepository) {
    /**
     * Passes the request through unchanged; any validation is left to the repository. The saved info
     * comes back as a Single (the repository call suspends).
     */
    fun requestUser(request: RequestMyInfoEntity) = rxSingle { userRepository.updateMyInfo(request) }
}
