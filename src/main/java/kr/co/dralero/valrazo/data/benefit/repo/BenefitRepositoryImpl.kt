/*
 * Implements the benefit repository by calling the web service and converting each response's data
 * into a model, mostly through toModel. Every call except fetchBenefitSummary is switched onto the
 * injected I/O dispatcher; fetchBenefitSummary runs in the caller's context. If a response's data
 * is null, checkNotNull throws IllegalStateException, which reaches the caller.
 */
package kr.co.dralero.valrazo.data.benefit.repo

import api.valrazo.ValrazoApi
import dto.BenefitNoticeRequest
import dto.PointInfoRequest
import dto.ScreenVisibleRequest
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.benefitrepository.BenefitRepository
import app.type.FixedType
import app.type.PageType

class BenefitRepositoryImpl @Inject constructor(
    private val webservice: ValrazoApi,
    private val ioDispatcher: CoroutineDispatcher
) : BenefitRepository {

    override suspend fun fetchBenefitList() =
        withContext(ioDispatcher) {
            checkNotNull(webservice.getBenefitList().data).toModel()
        }

    /**
     * Requests only the first condition (page 0, size 1) of type condition_check. The result is
     * true when that item reports its condition check as completed.
     */
    override suspend fun hasUnmetCondition(): Boolean =
        withContext(ioDispatcher) {
            val conditions = checkNotNull(
                webservice.getBenefitConditionList(
                    page = 0,
                    size = 1,
                    header = false,
                    pageType = listOf("condition_check")
                ).data
            )
            // An empty list also yields true
            conditions.isEmpty() || conditions.any { it.isConditionCheckCompleted() }
        }

    /**
     * Sends the screen type's type string and returns the visibility flag from the response.
     */
    override suspend fun isScreenVisible(screenType: PageType): Boolean =
        withContext(ioDispatcher) {
            checkNotNull(webservice.getScreenVisible(ScreenVisibleRequest(screenType.type)).data)
                .isVisible()
        }

    /**
     * Both types are sent by their type strings, and toModel reduces the response to an Int point
     * value.
     */
    override suspend fun fetchPointInfo(screenType: PageType, pointType: FixedType): Int =
        withContext(ioDispatcher) {
            checkNotNull(
                webservice.getPointInfo(
                    PointInfoRequest(screenType.type, pointType.type)
                ).data
            ).toModel()
        }

    override suspend fun fetchBenefitDetail(type: String) =
        withContext(ioDispatcher) {
            checkNotNull(webservice.getBenefitDetail(type).data).toModel()
        }

    override suspend fun fetchBenefitNotice(type: String) =
        withContext(ioDispatcher) {
            checkNotNull(webservice.getBenefitNotice(BenefitNoticeRequest(type)).data).toModel()
        }

    override suspend fun fetchBenefitSummary() =
        checkNotNull(webservice.getBenefitSummary().data).toModel()

    override suspend fun fetchConditionCheckNotice() =
        withContext(ioDispatcher) {
            checkNotNull(webservice.getConditionCheckNotice().data).toModel()
        }
}
