package model

/**
 * Answer to a submitted pigment review: the id the server gave it and the kind of result.
 */
data class SubmitResult(
    val resultId: Int,
    val resultType: String,
)
