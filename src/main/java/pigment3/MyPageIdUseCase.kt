package pigment3

import io.reactivex.Single
import app.remote.UserRepository
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import app.model2.MyPageDto

// 사용자 마이 페이지 데이터를 조회한 뒤, 그 안의 정수 값 하나로 변환하는 Use Case.
class MyPageIdUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val userIdUseCase: GetUserNameUseCase
) {

    /**
     * 사용자 마이 페이지 데이터를 조회하여 값을 추출합니다.
     */
    fun fetchMyPageId(): Single<Int?> {
        // The user is looked up by the value from getUserName(), and the page is then reduced to a
        // single Int.
        return userRepository
            .fetchUserByUserId(userIdUseCase.getUserName())
            .map { myPage -> MyPageIdExtractor.extractId(myPage) }
    }

    // 마이 페이지 객체에서 값을 추출하는 매퍼.
    private object MyPageIdExtractor {
        /**
         * 수신된 마이 페이지 엔티티에서 추출합니다.
         */
        fun extractId(myPage: MyPageDto): Int? {
            // The value taken is myReviewCount. A null count passes through as null.
            return myPage.myReviewCount
        }
    }
}
