/*
 * Maps observeUserDetail(id) directly onto userRepository.getMyNews(id) and returns that call's
 * result.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class UserDetailUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun observeUserDetail(id: Int) = userRepository.getMyNews(id)
}
