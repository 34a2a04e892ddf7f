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
