/*
 * Emits one SaveResult for a flow failure: HTTP 409 becomes Duplicate, and anything else is
 * wrapped in Error with the original throwable.
 */
package kr.co.dralero.valrazo.data.user

import kotlinx.coroutines.flow.FlowCollector
import app.user.SaveResult
import retrofit2.HttpException

object ConflictErrorCollector {
    suspend operator fun invoke(collector: FlowCollector<SaveResult>, throwable: Throwable) {
        collector.emit(
            if (throwable is HttpException && throwable.code() == 409) SaveResult.Duplicate
            else SaveResult.Error(throwable)
        )
    }
}
