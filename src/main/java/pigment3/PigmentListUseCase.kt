package pigment3

import io.reactivex.Single
import javax.inject.Inject
import repository.PigmentRepository

// 색소 목록 전체를 조회하여 반환하는 Use Case.
class PigmentListUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 모든 색소 정보를 조회합니다.
     */
    fun fetchAllPigments(): Single<PigmentPromotionTextEntity> {
        // No filter is applied; the full repository result is returned.
        return pigmentRepository.getSummary()
    }
}
