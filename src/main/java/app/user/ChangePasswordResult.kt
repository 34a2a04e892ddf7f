package app.user

/**
 * Outcome of a password change: done, the current password was refused, or another error.
 */
sealed class ChangePasswordResult {
    data object Success : ChangePasswordResult()
    data object InvalidCurrentPassword : ChangePasswordResult()
    data class Error(val throwable: Throwable) : ChangePasswordResult()
}
