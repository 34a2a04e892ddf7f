package review

/** Whether the user may still review a product: the duplication check before review writing. */
sealed class ReviewDuplication {
    /** No earlier review: writing may go on. */
    data object Checked : ReviewDuplication()

    /** The server answered 409 with this message. */
    data class Duplicate(val message: String) : ReviewDuplication()

    /** The check failed for another reason. */
    data class Failure(val throwable: Throwable) : ReviewDuplication()
}
