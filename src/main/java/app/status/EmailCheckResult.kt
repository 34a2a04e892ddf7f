package app.status

/**
 * Outcome of checking an email for sign-up: free to use, not a valid address, already registered
 * with some account type, or an error that could not be read.
 */
sealed class EmailCheckResult {
    data object Success : EmailCheckResult()
    data class InvalidEmail(val message: String) : EmailCheckResult()
    data class AlreadyRegistered(val message: String, val registerType: RegisterTypeBase) : EmailCheckResult()
    data class Unknown(val throwable: Throwable) : EmailCheckResult()
}
