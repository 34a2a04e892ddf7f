package reviewwrite

/**
 * The first item a review still lacks before it can be submitted, in the order the form checks
 * them, or Success when nothing is missing.
 */
enum class SubmitStatus {
    RequiredProduct,
    RequiredRating,
    RequiredRecommend,
    RequiredGoodText,
    RequiredBadText,
    Success,
}
