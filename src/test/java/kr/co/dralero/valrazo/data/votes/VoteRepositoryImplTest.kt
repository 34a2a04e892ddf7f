/*
 * Tests how VoteRepositoryImpl turns WebService failures into result types, using a proxy whose
 * every call throws one prepared error. HTTP errors carry a JSON body with a meta code and
 * message, and the mapping depends on both the status and that code. A 404 maps to NotFound for
 * report, get and cast, while a 409 maps to Duplicate for reportVote. For unvote, a 409 maps to
 * NotVoted or ServerError depending on the meta code. postVote reads validation field errors or a
 * cooldown code. Non-HTTP errors and empty bodies become ServerError.
 */
package kr.co.dralero.valrazo.data.votes

import api.WebService
import app.vote.model.QuestionEntity
import app.vote.model.VoteFailure
import app.vote.model.VoteResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kr.co.dralero.valrazo.data.refreshOnce
import model.DeleteVoteResult
import model.GetVoteResult
import model.UnvoteResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class VoteRepositoryImplTest {
    /** A WebService whose every call throws the given error. */
    private fun failingWebService(error: Throwable): WebService =
        Proxy.newProxyInstance(
            WebService::class.java.classLoader,
            arrayOf(WebService::class.java),
        ) { _, _, _ -> throw error } as WebService

    /**
     * Builds an HttpException with the given status and a JSON body.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    private fun repository(error: Throwable) = VoteRepositoryImpl(failingWebService(error), Dispatchers.Unconfined)

    /**
     * Every error body built here has the message "msg" and only the meta code differs.
     */
    private fun errorBody(code: Int) = """{"meta":{"code":$code,"message":"msg"}}"""

    @Test
    fun reportVoteMaps409ToDuplicateAnd404ToNotFound() = runBlocking {
        // Duplicate is checked with is, so it carries data, while NotFound is compared by
        // equality.
        assertTrue(repository(httpError(409, errorBody(409))).reportVote(1) is app.vote.model.VoteReportResult.Duplicate)
        assertEquals(app.vote.model.VoteReportResult.NotFound, repository(httpError(404, errorBody(404))).reportVote(1))
    }

    @Test
    fun getVoteMaps404ToNotFound() = runBlocking {
        assertEquals(GetVoteResult.NotFoundError, repository(httpError(404, errorBody(404))).getVote(1))
    }

    @Test
    fun getVoteKeepsOtherFailuresAsServerError() = runBlocking {
        val error = IllegalStateException("boom")
        // ServerError must wrap the very exception that was thrown.
        assertEquals(GetVoteResult.ServerError(error), repository(error).getVote(1))
    }

    @Test
    fun deleteVoteWithEmptyErrorBodyFallsBackToServerError() = runBlocking {
        // An empty error body with status 404 still gives ServerError.
        val result = repository(httpError(404, "")).deleteVote(1)
        assertTrue(result is DeleteVoteResult.ServerError)
    }

    @Test
    fun castVoteMaps404ToNotFound() = runBlocking {
        // The meta code 1 does not matter here, because the 404 status alone gives NotFoundError.
        assertEquals(VoteResult.NotFoundError, repository(httpError(404, errorBody(1))).castVote(1, 2))
    }

    @Test
    fun unvoteMaps409NotVotedCode() = runBlocking {
        // With a 409 status the meta code decides: 61387 gives NotVoted, while the next test's
        // code 1 gives ServerError.
        assertEquals(UnvoteResult.NotVoted, repository(httpError(409, errorBody(61387))).unvote(1))
    }

    @Test
    fun unvoteMaps409WithOtherCodeToServerError() = runBlocking {
        assertTrue(repository(httpError(409, errorBody(1))).unvote(1) is UnvoteResult.ServerError)
    }

    @Test
    fun postVoteMapsValidationErrorFields() = runBlocking {
        // The meta message becomes the ValidationError message, and each entry in errors.fields
        // keeps its field name and index.
        val body = """{"meta":{"code":61381,"message":"invalid"},"errors":{"fields":[{"field":"options","index":1}]}}"""
        val result = repository(httpError(409, body)).postVote(QuestionEntity("q", emptyList(), false))

        assertEquals(
            VoteFailure.ValidationError("invalid", listOf(VoteFailure.ValidationError.FieldError("options", 1))),
            result,
        )
    }

    @Test
    fun postVoteMapsCooldownCode() = runBlocking {
        // Code 61382 with a 409 status maps to CooldownError, carrying the meta message.
        val result = repository(httpError(409, errorBody(61382))).postVote(QuestionEntity("q", emptyList(), false))
        assertEquals(VoteFailure.CooldownError("msg"), result)
    }

    // The vote list and the user's own questions: a refresh (pull to refresh) loads from a new paging source.
    @Test
    fun aRefreshOfEitherVoteListLoadsFromANewPagingSource() {
        val offline = repository(IllegalStateException("offline"))
        // The paged calls need a coroutine, so runBlocking wraps them, and the first element of
        // each returned pair goes to refreshOnce.
        refreshOnce(runBlocking { offline.getPagedVotes(null, 20).first })
        refreshOnce(runBlocking { offline.getPagedVoteList(null, 20).first })
    }
}
