/*
 * Forwards a user id to the Braze repository; the function itself returns Unit.
 */
package braze

import data.braze.BrazeRepository

class BrazeSetUserIdUseCase(
    private val brazeRepository: BrazeRepository
) {
    suspend fun setUserId(userId: String) {
        brazeRepository.setUserId(userId)
    }
}
