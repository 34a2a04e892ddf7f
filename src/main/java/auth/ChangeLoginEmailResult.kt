package auth

/**
 * Outcome of changing the login email: the new email, a message the server gave for a refused
 * change, or an error that could not be read.
 */
sealed class ChangeLoginEmailResult {
    data class Success(val email: String) : ChangeLoginEmailResult()
    data class Failure(val message: String) : ChangeLoginEmailResult()
    data class Unknown(val throwable: Throwable) : ChangeLoginEmailResult()
}
