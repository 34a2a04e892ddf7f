package pigment3

import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl

// 리뷰 저장소를 보유하는 Use Case.
class SyroRexUseCase(
    private val reviewRepository: ReviewRepositoryImpl
)
