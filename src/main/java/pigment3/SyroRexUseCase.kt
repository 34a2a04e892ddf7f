package pigment3

import javax.inject.Inject
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl

// 리뷰 저장소를 보유하는 Use Case.
class SyroRexUseCase @Inject constructor(
    private val reviewRepository: ReviewRepositoryImpl
)
