package app.syrorex

import app.model2.MyPageDto
import c9.p_2
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl

/**
 * 내 포인트 조회 Use Case
 */
class GetMyPointUseCase(
    private val userRepository: UserRepositoryImpl
) {

    fun getPoint(): p_2<Int?>? {
        val userId = userRepository.getUserId()
        // Without a user id, no fetch happens and the result is null.
        return userId?.let {
            userRepository.fetchUserByUserId(userId).s { myPage: MyPageDto -> myPage.pointAmount }
        }
    }
}
