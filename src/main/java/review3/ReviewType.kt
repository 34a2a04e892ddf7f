package review3

/**
 * Whether the review form posts a new review (WRITE) or changes the review it was opened with
 * (MODIFY).
 */
enum class ReviewType {
    WRITE,
    MODIFY,
}
