/*
 * Outcome of an action that either yields nothing or carries its failure.
 */
package review

sealed class ActionResult {
    object Empty : ActionResult()
    data class Failure(val throwable: Throwable) : ActionResult()
}
