package common

/**
 * A loaded value or the failure that replaced it, as handed to LiveData observers: success carries
 * data and no error, error carries the throwable and no data.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val error: Throwable?,
) {
    enum class Status { SUCCESS, ERROR }

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(error: Throwable): Resource<T> = Resource(Status.ERROR, null, error)
    }
}

/**
 * Runs action with the data of a success and returns this, so onFailure can follow.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> Resource<T>.onSuccess(action: (T) -> Unit): Resource<T> {
    if (isSuccess) action(data as T)
    return this
}

/**
 * Runs action with the error of a failure and returns this.
 */
inline fun <T> Resource<T>.onFailure(action: (Throwable) -> Unit): Resource<T> {
    if (!isSuccess) error?.let(action)
    return this
}
