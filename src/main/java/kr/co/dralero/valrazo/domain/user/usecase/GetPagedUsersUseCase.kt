/*
 * Passes page and pageSize unchanged to the repository's getBlockUsersPaged; no range checks
 * happen here.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class GetPagedUsersUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun getPagedUsers(page: Int, pageSize: Int) = userRepository.getBlockUsersPaged(page, pageSize)
}
