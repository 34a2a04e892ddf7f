/*
 * A success keeps the raw value and a failure keeps a Failure in the same field, so each accessor
 * branches on that field's type.
 */
package result2

// Holds either a success value or a Failure wrapping the thrown exception.
class Result<out T>(val value: Any?) {

    fun exceptionOrNull(): Throwable? {
        return when (value) {
            is Failure -> value.exception
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? {
        // A success that holds null also yields null here, so use isFailure to tell the two apart.
        return if (isFailure) {
            null
        } else {
            value as T
        }
    }

    val isFailure: Boolean
        get() = value is Failure

    val isSuccess: Boolean
        get() = value !is Failure

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is Result<*>) return false
        // Equality depends only on the stored values, so two failures match when their exceptions
        // are equal.
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Result(value=$value)"
    }

    data class Failure(val exception: Throwable) {
        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        fun <T> success(value: T): Result<T> = Result(value)
        fun <T> failure(exception: Throwable): Result<T> = Result(Failure(exception))
        /**
         * Returns the bare Failure, not a Result.
         */
        fun createFailure(exception: Throwable): kotlin.Any = Failure(exception)
    }
}
