/*
 * Emits a Result.Error for a flow failure, preferring the server's meta message parsed from the
 * error body and falling back to the throwable's own message.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.ErrorParser
import kotlinx.coroutines.flow.FlowCollector
import app.notification.Result

object ErrorMessageEmitter {
    suspend operator fun invoke(collector: FlowCollector<Result>, throwable: Throwable) {
        // A parsed body with no meta message yields an empty string, not the throwable message.
        val errorMessage = ErrorParser.parseErrorResponse(throwable)
            ?.let { Result.Error(it.meta?.message ?: "") }
            ?: Result.Error(throwable.message ?: "")

        collector.emit(errorMessage)
    }
}
