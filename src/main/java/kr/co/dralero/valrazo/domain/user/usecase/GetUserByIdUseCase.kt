package kr.co.dralero.valrazo.domain.user.usecase


import javax.inject.Inject
import app.remote.UserRepository

class GetUserByIdUseCase @Inject constructor(private val userRepository: UserRepository) {
    /**
     * userId is forwarded as given; no range or existence check happens here.
     */
    fun getUserById(userId: Int) = userRepository.checkAppUpdate(userId)
}
