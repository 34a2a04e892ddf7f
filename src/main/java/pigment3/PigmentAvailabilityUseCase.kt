package pigment3

import javax.inject.Inject
import repository.PigmentRepository

// 색소 기능의 사용 가능 여부를 확인하는 Use Case.
class PigmentAvailabilityUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 색소의 사용 가능 여부를 리포지토리를 통해 동기적으로 확인합니다.
     */
    fun isPigmentAvailable(): Boolean {
        // This is a separate repository check from isFeatureEnabled and is also synchronous.
        return pigmentRepository.isShowedRequestPigment()
    }
}
