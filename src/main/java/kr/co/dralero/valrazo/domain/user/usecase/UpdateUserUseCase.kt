/*
 * Bridges the repository's Rx updateUserInfo into a coroutine: await subscribes, suspends until it
 * completes, and rethrows its error as an exception.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import app.user.RequestPatchMyInfoEntity
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

class UpdateUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun updateUser(userEntity: RequestPatchMyInfoEntity)
        = userRepository.updateUserInfo(userEntity).await()
}
