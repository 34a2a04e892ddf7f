package kr.co.dralero.valrazo.domain.mypage

import javax.inject.Inject
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore

class UpdateMyPageReviewDisplayedMillisUseCase @Inject constructor(
    private val myPageDataStore: MyPageDataStore
) {
    /**
     * Records now as the time the my-page review request was shown; GetUserMyInfoUseCase reads it back.
     */
    suspend fun update() = myPageDataStore.saveDisplayedMillis()
}
