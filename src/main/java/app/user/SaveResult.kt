/*
 * Closed set of save outcomes: success with id, name and count, a wrapped error, or duplicate.
 */
package app.user

sealed class SaveResult {
    data class Success(val id: Int, val name: String, val productCount: Int) : SaveResult()
    data class Error(val throwable: Throwable) : SaveResult()
    data object Duplicate : SaveResult()
}
