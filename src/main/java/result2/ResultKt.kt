/*
 * Chainable callbacks that run only for the matching outcome and return the same Result.
 */
package result2

inline fun <T> Result<T>.onFailure(
    action: (exception: Throwable) -> Unit,
): Result<T> {
    exceptionOrNull()?.let { action(it) }
    return this
}

@Suppress("UNCHECKED_CAST")
inline fun <T> Result<T>.onSuccess(
    action: (value: T) -> Unit,
): Result<T> {
    if (isSuccess) action(value as T)
    return this
}
