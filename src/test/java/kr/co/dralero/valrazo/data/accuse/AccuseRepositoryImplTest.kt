/*
 * Checks AccuseRepositoryImpl's report calls against a fake WebServiceApi. The Rx comment report's
 * result follows the meta status text, and the Rx beautyon report's result follows the success
 * flag. The flow version maps the suspend call's outcome to Success, Conflict or Error.
 */
package kr.co.dralero.valrazo.data.accuse

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.service.ReportResponse
import api.service.WebServiceApi
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import request.ReportRequest
import result.AccuseResult
import retrofit2.HttpException
import retrofit2.Response

class AccuseRepositoryImplTest {
    /**
     * Every Rx report endpoint answers with the same meta, built from status and success. The
     * suspend beautyon endpoint runs the given lambda, which throws by default, so a test that
     * reaches it without setting one fails.
     */
    private class FakeApi(
        private val status: String? = null,
        private val success: Boolean = false,
        private val beautyon: suspend () -> BaseResponse<Any> = { error("unused") },
    ) : WebServiceApi {
        override fun reportReviewComment(reviewId: Int, commentId: Int, request: ReportRequest) =
            Single.just(ReportResponse(ReportResponse.Meta(status, success)))

        override fun reportReview(reviewId: Int, request: ReportRequest) =
            Single.just(ReportResponse(ReportResponse.Meta(status, success)))

        override fun reportEventComment(eventId: Int, commentId: Int, request: ReportRequest) =
            Single.just(ReportResponse(ReportResponse.Meta(status, success)))

        override suspend fun reportBeautyonComment(beautyonId: Int, commentId: Int, request: ReportRequest) =
            beautyon()
    }

    /**
     * Dispatchers.Unconfined starts the repository's work on the calling thread, with no switch to
     * another thread.
     */
    private fun repo(api: WebServiceApi) = AccuseRepositoryImpl(api, Dispatchers.Unconfined)

    /**
     * Wraps data in an envelope with meta code 200 and an empty message.
     */
    private fun response(data: Any?) = BaseResponse(BaseMeta(200, "", null), data, null)

    @Test fun commentReportSucceedsOnlyOnSuccessStatusText() {
        assertTrue(repo(FakeApi(status = "성공")).reportComment(1, 2, "r").blockingGet())
        // Status 실패 gives false even with success = true: only the status text decides.
        assertFalse(repo(FakeApi(status = "실패", success = true)).reportComment(1, 2, "r").blockingGet())
    }

    @Test fun beautyonCommentReportUsesSuccessFlag() {
        // Here the same status 실패 gives true, because this report reads the success flag.
        assertTrue(repo(FakeApi(status = "실패", success = true)).reportBeautyonComment(1, 2, "r").blockingGet())
    }

    @Test fun flowEmitsSuccessWhenDataPresent() = runBlocking {
        // single() also checks that the flow emits exactly one result.
        assertEquals(AccuseResult.Success, repo(FakeApi(beautyon = { response(Unit) })).reportBeautyonCommentFlow(1, 2, "r").single())
    }

    @Test fun flowMapsConflictStatus() = runBlocking {
        // An HTTP 409 thrown by the call becomes Conflict instead of escaping the flow.
        val error = HttpException(Response.error<Any>(409, "".toResponseBody("application/json".toMediaType())))
        assertEquals(AccuseResult.Conflict, repo(FakeApi(beautyon = { throw error })).reportBeautyonCommentFlow(1, 2, "r").single())
    }

    @Test fun flowMapsNullDataToError() = runBlocking {
        val result = repo(FakeApi(beautyon = { response(null) })).reportBeautyonCommentFlow(1, 2, "r").single()
        assertTrue(result is AccuseResult.Error)
    }
}
