/*
 * Converts a password-change flow failure into a ChangePasswordResult and emits it on the
 * collector.
 */
package kr.co.dralero.valrazo.data.user

import kotlinx.coroutines.flow.FlowCollector
import app.user.ChangePasswordResult
import retrofit2.HttpException

object HttpErrorMapper {
    suspend operator fun invoke(collector: FlowCollector<ChangePasswordResult>, throwable: Throwable) {
        // Only HTTP 409 becomes InvalidCurrentPassword; other statuses and non-HTTP failures keep the original
        // throwable in Error.
        val result = when (throwable) {
            is HttpException -> {
                // Example: a 409 response emits InvalidCurrentPassword, while a 500 emits Error
                // holding that same HttpException.
                if (throwable.code() == 409) {
                    ChangePasswordResult.InvalidCurrentPassword
                } else {
                    ChangePasswordResult.Error(throwable)
                }
            }
            else -> ChangePasswordResult.Error(throwable)
        }
        // Exactly one value is emitted for each call, whichever branch was taken.
        collector.emit(result)
    }
}
