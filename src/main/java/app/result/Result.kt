/*
 * An outcome with two cases: Success carries nothing, and Error carries a message that may be
 * null.
 */
package app.result

sealed class Result {
    data object Success : Result()
    data class Error(val message: String?) : Result()
}
