package app.notification

/**
 * Outcome of a folder change: done, or refused with the server's message.
 */
sealed class RenameState {
    data object Success : RenameState()
    data class Failure(val message: String) : RenameState()
}
