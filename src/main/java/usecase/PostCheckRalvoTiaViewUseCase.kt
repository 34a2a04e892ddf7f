package usecase

import api.WebService
import api.envelope.BaseResponse
import io.reactivex.Single
import javax.inject.Inject

/** Records one opening of the colour-cosmetics check (the banner's total views count these). */
class PostCheckRalvoTiaViewUseCase @Inject constructor(private val webService: WebService) {
    operator fun invoke(): Single<BaseResponse<Any>> = webService.postCheckRalvoTiaView()
}
