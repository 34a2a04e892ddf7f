/*
 * Forwards a page number unchanged to FlowApi.getPage and returns that call's result.
 */
package kr.co.dralero.valrazo.domain.review.usecase

import javax.inject.Inject
import api.flow.FlowApi

class GetReviewListUseCase @Inject constructor(private val reviewRepository: FlowApi) {
    fun getReviewList(page: Int) = reviewRepository.getPage(page)
}
