/*
 * Hands the DatabaseUserEntity to the repository's saveUser as is and returns that call's result
 * without suspending.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import app.user.DatabaseUserEntity
import javax.inject.Inject

class SaveUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun saveUser(user: DatabaseUserEntity) = userRepository.saveUser(user)
}
