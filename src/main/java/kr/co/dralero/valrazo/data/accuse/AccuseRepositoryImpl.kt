/*
 * Sends report requests to the web service and turns each reply into a result. The three Single
 * methods subscribe on the RxJava io scheduler and map the response meta to a Boolean, two by
 * comparing status with a fixed literal and one by reading success. The Flow method emits Success
 * or a typed failure and runs on the injected dispatcher.
 */
package kr.co.dralero.valrazo.data.accuse

import api.service.WebServiceApi
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import io.reactivex.schedulers.Schedulers
import accuse.AccuseRepository
import request.ReportRequest
import result.AccuseResult
import retrofit2.HttpException

class AccuseRepositoryImpl @Inject constructor(
    private val webservice: WebServiceApi,
    private val ioDispatcher: CoroutineDispatcher,
) : AccuseRepository {
    override fun reportComment(beautyonId: Int, commentId: Int, reason: String): Single<Boolean> {
        // True only when meta.status equals the literal exactly; any other status gives false,
        // while a failed call errors the Single.
        return webservice.reportReviewComment(beautyonId, commentId, ReportRequest(reason))
            .subscribeOn(Schedulers.io())
            .map { it.meta.status == "성공" }
    }

    override fun reportBeautyon(beautyonId: Int, reason: String): Single<Boolean> {
        return webservice.reportReview(beautyonId, ReportRequest(reason))
            .subscribeOn(Schedulers.io())
            .map { it.meta.status == "성공" }
    }

    override fun reportBeautyonComment(
        beautyonId: Int,
        commentId: Int,
        reason: String,
    ): Single<Boolean> {
        // Unlike the other two methods, this one reads meta.success directly.
        return webservice.reportEventComment(beautyonId, commentId, ReportRequest(reason))
            .subscribeOn(Schedulers.io())
            .map { it.meta.success }
    }

    /**
     * The flow is cold, so each collection sends a new request; flowOn runs both the request and
     * the catch below on ioDispatcher.
     */
    override fun reportBeautyonCommentFlow(
        beautyonId: Int,
        commentId: Int,
        reason: String,
    ): Flow<AccuseResult> = flow<AccuseResult> {
        // A null data field throws IllegalStateException, which catch turns into
        // AccuseResult.Error.
        checkNotNull(
            webservice.reportBeautyonComment(
                beautyonId,
                commentId,
                ReportRequest(reason),
            ).data
        )
        emit(AccuseResult.Success)
    }.catch {
        emit(
            when ((it as? HttpException)?.code()) {
                400 -> AccuseResult.BadRequest
                401 -> AccuseResult.Unauthorized
                404 -> AccuseResult.NotFound
                409 -> AccuseResult.Conflict
                500 -> AccuseResult.ServerError
                else -> AccuseResult.Error(it)
            }
        )
    }.flowOn(ioDispatcher)
}
