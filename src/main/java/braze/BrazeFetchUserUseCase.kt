/*
 * Thin wrapper that forwards a user id fetch straight to the Braze repository.
 */
package braze

import data.braze.BrazeRepository

// 브레이즈 아이디 패치
class BrazeFetchUserUseCase(
    private val brazeRepository: BrazeRepository
) {
    suspend fun fetchUser(userId: String) = brazeRepository.fetchUser(userId)
}
