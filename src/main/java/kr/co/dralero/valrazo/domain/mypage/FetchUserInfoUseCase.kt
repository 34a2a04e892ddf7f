package kr.co.dralero.valrazo.domain.mypage


import javax.inject.Inject
import app.remote.UserRepository

class FetchUserInfoUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    /**
     * Calls the repository's fetchUserInfo; any failure propagates uncaught.
     */
    suspend fun fetchUserInfo() = userRepository.isOptionalPolicyPopupSkipped()
}
