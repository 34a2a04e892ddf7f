/*
 * The outcome of an event operation: Success carries no data, and Error carries a message that may
 * be null.
 */
package app.category.model

sealed class EventResult {
    data object Success : EventResult()
    data class Error(val message: String?) : EventResult()
}
