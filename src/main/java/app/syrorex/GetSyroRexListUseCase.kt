package app.syrorex

import io.reactivex.Single
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import repository.PigmentReviewRepository

/**
 * 피그먼트 리뷰 목록 조회 Use Case
 * app 레이어에서 data 모듈의 Repository를 래핑
 */
class GetSyroRexListUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {
    /**
     * page is forwarded as given; this use case adds no paging logic.
     */
    operator fun invoke(page: Int): Single<List<PigmentCategoryGuideEntity>> {
        return syroRexRepository.fetchCategoryGuide(page)
    }
}
