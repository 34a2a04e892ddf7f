package auth2

/**
 * Outcome of asking for a password-reset mail: sent (with the server's message), refused (with
 * the reason), or an error that could not be read.
 */
sealed class ResetEmailResult {
    data class Success(val message: String) : ResetEmailResult()
    data class Failure(val message: String) : ResetEmailResult()
    data class Error(val throwable: Throwable) : ResetEmailResult()
}
