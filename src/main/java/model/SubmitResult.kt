package model

/**
 * Answer to a submitted pigment review: the id the server gave it, the kind of result and the
 * points granted for it (amount; SyroRexViewModel shows it after the upload).
 */
data class SubmitResult(
    val resultId: Int,
    val resultType: String,
    val amount: Int? = null,
)
