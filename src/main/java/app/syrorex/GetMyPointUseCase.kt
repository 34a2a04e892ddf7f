/*
 * Reads the stored user id, fetches that user's page data and maps it to its point amount.
 */
package app.syrorex

import app.model2.MyPageDto
import io.reactivex.Single
import app.remote.UserRepository
import javax.inject.Inject

/**
 * 내 포인트 조회 Use Case
 */
class GetMyPointUseCase @Inject constructor(
    private val userRepository: UserRepository
) {

    fun getPoint(): Single<Int>? {
        val userId = userRepository.getUserId()
        // With no stored user id this returns null instead of a Single, so callers must handle
        // null as well as Single errors.
        return userId?.let {
            userRepository.fetchUserByUserId(userId).map { myPage: MyPageDto -> myPage.pointAmount }
        }
    }
}
