/*
 * Wraps each vote endpoint of WebService in a suspend call that switches to ioDispatcher, unwraps
 * the response envelope's data with checkNotNull and maps the DTO to an entity. Single-vote
 * operations catch every Throwable and turn it into a sealed result: a private mapper inspects
 * HttpException status codes and, where needed, the parsed error body, and returns null when
 * nothing matches. The fallback helpers then substitute a server-error result. Notice, status and
 * meta reads catch nothing, so their failures reach the caller. The two paging methods pair a
 * Pager flow with a read-only state flow that their paging sources write into.
 */
package kr.co.dralero.valrazo.data.votes

import androidx.paging.Pager
import androidx.paging.PagingConfig

import api.envelope.BaseResponse
import api.envelope.ErrorResponse

import api.WebService

import javax.inject.Inject
import model.DeleteVoteResult
import model.GetVoteResult
import app.vote.model.QuestionEntity
import model.UnvoteResult
import app.vote.model.UserVoteEntity
import app.vote.model.UserVoteMetaEntity
import app.vote.model.VoteFailure
import app.vote.model.VoteNoticeEntity
import app.vote.model.VoteReportResult
import app.vote.model.VoteResult

import com.google.gson.Gson

import repository.VoteRepository

import kr.co.dralero.valrazo.data.votes.datasource.VoteListPagingSource
import kr.co.dralero.valrazo.data.votes.datasource.VotePagingSource

import kotlinx.coroutines.CoroutineDispatcher
import app.vote.model.PagingResultEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import dto.CastVoteRequest
import vote.dto.CreateVoteRequest
import vote.dto.VoteCreateValidationError

class VoteRepositoryImpl @Inject constructor(
    private val webservice: WebService,
    private val ioDispatcher: CoroutineDispatcher,
) : VoteRepository {
    /**
     * Nothing is caught here, so a null data field reaches the caller as IllegalStateException
     * from checkNotNull, and transport errors propagate too.
     */
    override suspend fun getVoteNotices(): List<VoteNoticeEntity> {
        return withContext(ioDispatcher) {
            checkNotNull(
                webservice
                    .getVoteNotices()
                    .data,
            ).map { it.toEntity() }
        }
    }

    override suspend fun getVote(voteId: Int): GetVoteResult {
        return withContext(ioDispatcher) {
            try {
                // A null data field throws IllegalStateException, which is caught; since it is not
                // an HttpException, the mapper yields null and the result becomes ServerError.
                GetVoteResult.Success(checkNotNull(webservice.getVote(voteId).data).toEntity())
            } catch (t: Throwable) {
                fallbackGetVoteError(t)
            }
        }
    }

    override suspend fun deleteVote(voteId: Int): DeleteVoteResult {
        return withContext(ioDispatcher) {
            try {
                checkNotNull(webservice.deleteVote(voteId).data)
                DeleteVoteResult.Success
            } catch (t: Throwable) {
                fallbackDeleteVoteError(t)
            }
        }
    }

    override suspend fun reportVote(voteId: Int): VoteReportResult {
        return withContext(ioDispatcher) {
            try {
                // The response is not inspected, so returning without an exception is the only
                // success condition.
                webservice.reportVote(voteId)
                VoteReportResult.Success
            } catch (t: Throwable) {
                // A non-HTTP throwable gives a null code and falls to Error; for example, an
                // HttpException with code 409 becomes Duplicate carrying that exception.
                when ((t as? HttpException)?.code()) {
                    404 -> VoteReportResult.NotFound
                    409 -> VoteReportResult.Duplicate(t)
                    else -> VoteReportResult.Error(t)
                }
            }
        }
    }

    override suspend fun unvote(voteId: Int): UnvoteResult {
        return withContext(ioDispatcher) {
            try {
                checkNotNull(webservice.unvote(voteId).data)
                UnvoteResult.Success
            } catch (t: Throwable) {
                fallbackUnvoteError(t)
            }
        }
    }

    override suspend fun getPagedVotes(
        pageCursor: String?,
        pageSize: Int,
    ) =
        withContext(ioDispatcher) {
            // Starts at PagingResultEntity(0, null, null) until a paging source writes into it;
            // callers only get the read-only view.
            val state = MutableStateFlow(PagingResultEntity(0, null, null))
            // The factory builds a new source on every call (a refresh needs one), and each reports
            // into the one state paired with the Pager's flow.
            Pager(
                config = PagingConfig(pageSize, prefetchDistance = 1, initialLoadSize = pageSize),
                pagingSourceFactory = { VoteListPagingSource(webservice, pageCursor, state) },
            ).flow to state.asStateFlow()
        }

    /**
     * Like getVoteNotices, this has no catch: a null data field or an HTTP failure throws to the
     * caller.
     */
    override suspend fun getVoteStatus(): UserVoteEntity =
        withContext(ioDispatcher) {
            checkNotNull(
                webservice
                    .getMyVote()
                    .data,
            ).toEntity()
        }

    override suspend fun getPagedVoteList(
        pageCursor: String?,
        pageSize: Int,
    ) =
        withContext(ioDispatcher) {
            val state = MutableStateFlow(PagingResultEntity(0, null, null))
            // The factory builds a new source on every call (a refresh needs one), and each reports
            // into the one state returned here.
            Pager(
                config = PagingConfig(
                    pageSize,
                    prefetchDistance = 1,
                    initialLoadSize = pageSize,
                ),
                pagingSourceFactory = { VotePagingSource(webservice, pageCursor, state) },
            ).flow to state.asStateFlow()
        }

    /**
     * Success is reported as VoteFailure.Success; every failure path goes through
     * fallbackPostVoteError.
     */
    override suspend fun postVote(voteRequest: QuestionEntity): VoteFailure =
        withContext(ioDispatcher) {
            try {
                checkNotNull(webservice.createVote(CreateVoteRequest.fromEntity(voteRequest)).data)
                VoteFailure.Success
            } catch (t: Throwable) {
                fallbackPostVoteError(t)
            }
        }

    override suspend fun castVote(
        voteId: Int,
        voteOptionId: Int,
    ): VoteResult {
        return withContext(ioDispatcher) {
            try {
                // The cast response's data is mapped directly to the VoteResult the caller
                // receives.
                checkNotNull(webservice.castVote(voteId, CastVoteRequest(voteOptionId)).data).toEntity()
            } catch (t: Throwable) {
                fallbackCastVoteError(t)
            }
        }
    }

    /**
     * Uncaught like the other read calls, so a missing data field surfaces as
     * IllegalStateException.
     */
    override suspend fun getVoteMeta(): UserVoteMetaEntity {
        return withContext(ioDispatcher) {
            checkNotNull(webservice.getVoteMeta().data).toEntity()
        }
    }

    /**
     * Each fallback uses the mapper's result when it matched and otherwise wraps the original
     * throwable as ServerError; this post variant keeps no throwable.
     */
    private fun fallbackPostVoteError(e: Throwable): VoteFailure =
        e.mapPostVoteError() ?: VoteFailure.ServerError

    private fun fallbackDeleteVoteError(e: Throwable): DeleteVoteResult =
        e.mapDeleteVoteError() ?: DeleteVoteResult.ServerError(e)

    private fun fallbackGetVoteError(e: Throwable): GetVoteResult =
        e.mapGetVoteError() ?: GetVoteResult.ServerError(e)

    private fun fallbackCastVoteError(e: Throwable): VoteResult =
        e.mapCastVoteError() ?: VoteResult.ServerError(e)

    private fun fallbackUnvoteError(e: Throwable): UnvoteResult =
        e.mapUnvoteError() ?: UnvoteResult.ServerError(e)

    /**
     * Returns null when there is no response or error body. Malformed JSON makes Gson throw, and
     * every caller's runCatching turns that into null. Reading the body as a string consumes it,
     * so each exception can be parsed only once.
     */
    private fun HttpException.getBaseResponseBody(): BaseResponse<*>? {
        val errorBody =
            response()?.errorBody()?.string()
                ?: return null
        return Gson().fromJson(errorBody, BaseResponse::class.java)
    }

    private fun HttpException.getValidationErrorResponse(): ErrorResponse<*, VoteCreateValidationError>? {
        val errorBody =
            response()?.errorBody()?.string()
                ?: return null
        // The TypeToken subclass preserves the generic arguments so the errors field deserializes
        // as VoteCreateValidationError rather than a raw map.
        return Gson().fromJson(errorBody, ErrorBodyTypeToken().type)
    }

    // A 409 carries a server error code that tells validation failures from the cooldown.
    private fun Throwable.mapPostVoteError(): VoteFailure? =
        runCatching {
            (this as? HttpException)
                ?.takeIf { (listOf(409)).contains(it.code()) }
                ?.let {
                    // Anything other than meta code 61381 or 61382, or an unreadable body, yields
                    // null and therefore ServerError. For example, a 409 with code 61381 and two
                    // field entries gives ValidationError with two FieldErrors, and a missing
                    // errors section gives an empty list.
                    val errorBody = it.getValidationErrorResponse()
                    if (errorBody != null) {
                        when (errorBody.meta.code) {
                            61381 ->
                                VoteFailure.ValidationError(
                                    errorBody.meta.message,
                                    errorBody.errors?.fields?.map { VoteFailure.ValidationError.FieldError(it.field, it.index) } ?: emptyList(),
                                )

                            61382 -> VoteFailure.CooldownError(errorBody.meta.message)
                            else -> null
                        }
                    } else {
                        null
                    }
                }
        }.getOrNull()

    private fun Throwable.mapDeleteVoteError(): DeleteVoteResult? =
        runCatching {
            (this as? HttpException)
                ?.takeIf { (listOf(404)).contains(it.code()) }
                ?.let {
                    // The body content is not checked, only that it parsed, so a 404 without a
                    // readable body falls back to ServerError(e).
                    val errorBody = it.getBaseResponseBody()
                    if (errorBody != null) {
                        DeleteVoteResult.NotFoundError
                    } else {
                        null
                    }
                }
        }.getOrNull()

    private fun Throwable.mapGetVoteError(): GetVoteResult? =
        runCatching {
            (this as? HttpException)
                ?.takeIf { listOf(404).contains(it.code()) }
                ?.let {
                    // Only a 404 whose error body parses becomes NotFoundError; other statuses and
                    // unreadable bodies end as ServerError(e).
                    val errorBody = it.getBaseResponseBody()
                    if (errorBody != null) {
                        GetVoteResult.NotFoundError
                    } else {
                        null
                    }
                }
        }.getOrNull()

    private fun Throwable.mapCastVoteError(): VoteResult? =
        runCatching {
            (this as? HttpException)
                ?.takeIf { listOf(404).contains(it.code()) }
                ?.let {
                    val errorBody = it.getBaseResponseBody()
                    // A parsed body on a 404 gives NotFoundError; all other cases return null, and
                    // fallbackCastVoteError wraps them as ServerError.
                    if (errorBody != null && it.code() == 404) {
                        VoteResult.NotFoundError
                    } else {
                        null
                    }
                }
        }.getOrNull()

    // A 404 means the vote is gone; a 409 with code 61387 means the user had not voted.
    private fun Throwable.mapUnvoteError(): UnvoteResult? =
        runCatching {
            (this as? HttpException)
                ?.takeIf { (listOf(404, 409)).contains(it.code()) }
                ?.let {
                    val errorBody = it.getBaseResponseBody()
                    if (errorBody != null) {
                        when {
                            // The status check comes first, so a 404 is NotFound whatever its meta
                            // code; only a 409 reaches the meta-code test, and a 409 with any
                            // other code becomes ServerError(e).
                            it.code() == 404 -> {
                                UnvoteResult.NotFound
                            }

                            listOf(61387).contains(errorBody.meta.code) -> {
                                UnvoteResult.NotVoted
                            }

                            else -> null
                        }
                    } else {
                        null
                    }
                }
        }.getOrNull()

    companion object
}
