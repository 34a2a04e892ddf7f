/*
 * Maps a failure into a ReviewDuplication for a flow collector. An HTTP 409 whose error body
 * parses as a response envelope becomes Duplicate with that envelope's meta message. Every other
 * case becomes Failure wrapping the original throwable.
 */
package kr.co.dralero.valrazo.data.review

import api.envelope.BaseResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import review.ReviewDuplication

internal object ConflictErrorMapper {
    suspend fun emitDuplication(collector: FlowCollector<ReviewDuplication>, e: Throwable) {
        collector.emit(toDuplication(e))
    }

    private fun toDuplication(e: Throwable): ReviewDuplication {
        return when (e) {
            // A 409 response carries the duplication message in its error body.
            is HttpException -> if (e.code() == 409) {
                val errorBody = e.response()?.errorBody()?.string()
                errorBody?.let {
                    // A body that is not valid envelope JSON yields null here, so the outer elvis
                    // falls back to Failure.
                    val response = runCatching {
                        Gson().fromJson(errorBody, BaseResponse::class.java)
                    }.getOrNull()

                    response?.let {
                        ReviewDuplication.Duplicate(message = it.meta.message)
                    }
                } ?: ReviewDuplication.Failure(e)
            } else {
                ReviewDuplication.Failure(e)
            }

            else -> ReviewDuplication.Failure(e)
        }
    }
}
