package pigment3

import io.reactivex.Single
import javax.inject.Inject
import pigment2.CategoryCount
import repository.PigmentRepository

// 특정 색소 ID에 해당하는 이미지 요약 정보를 조회하여 반환하는 Use Case.
class PigmentImageSummaryUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 지정된 ID(pigmentId)에 대한 이미지 요약 데이터를 조회합니다.
     */
    fun fetchPigmentImageSummary(pigmentId: Int): Single<List<CategoryCount>> {
        return pigmentRepository.getItems(pigmentId)
    }
}
