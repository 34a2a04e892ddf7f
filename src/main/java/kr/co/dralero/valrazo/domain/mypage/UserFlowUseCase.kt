package kr.co.dralero.valrazo.domain.mypage


import javax.inject.Inject
import app.remote.UserRepository

class UserFlowUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    /**
     * Delegates straight to the repository; the id is forwarded without any check.
     */
    fun observeUser(id: Int) = userRepository.deleteFolder(id)
}
