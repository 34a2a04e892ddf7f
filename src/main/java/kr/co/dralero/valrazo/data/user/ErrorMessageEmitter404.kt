/*
 * Emits a RenameState.Failure for a flow failure, using the server's meta message when ErrorParser
 * parses the body with 404 passed in, else the throwable's message.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.ErrorParser
import kotlinx.coroutines.flow.FlowCollector
import app.notification.RenameState

object ErrorMessageEmitter404 {
    suspend operator fun invoke(collector: FlowCollector<RenameState>, throwable: Throwable) {
        // If parsing succeeds but meta or its message is null, the failure text is empty rather
        // than the throwable message.
        val errorMessage = ErrorParser.parseErrorResponse(throwable, 404)
            ?.let { RenameState.Failure(it.meta?.message ?: "") }
            ?: RenameState.Failure(throwable.message ?: "")

        collector.emit(errorMessage)
    }
}
