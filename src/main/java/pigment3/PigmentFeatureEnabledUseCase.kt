package pigment3

import javax.inject.Inject
import repository.PigmentRepository

// 색소 색조 기능의 전체 활성화 여부를 확인하는 Use Case.
class PigmentFeatureEnabledUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 색소 색조 자체의 서비스 활성화 여부를 리포지토리를 통해 동기적으로 조회합니다.
     */
    fun isFeatureEnabled(): Boolean {
        // This answers synchronously on the caller's thread and is not wrapped in a Single.
        return pigmentRepository.isShowBestPigmentTooltip()
    }
}
