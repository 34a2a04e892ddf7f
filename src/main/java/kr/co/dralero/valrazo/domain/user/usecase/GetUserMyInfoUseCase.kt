package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import app.user.MyInfoEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore

class GetUserMyInfoUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val myPageDataStore: MyPageDataStore,
) {
    /**
     * The signed-in user's info with the time the my-page review request was last shown, which is
     * kept on the device (0 when it never was).
     */
    fun fetch(): Flow<MyInfoEntity> =
        userRepository.getMyInfo().combine(myPageDataStore.requestTimeFlow) { myInfo, displayedMillis ->
            myInfo.copy(reviewRequestDisplayedMillis = displayedMillis)
        }
}
