/*
 * Partial update body for the user's info, where every field defaults to null.
 */
package app.user

data class RequestPatchMyInfoEntity(
    val nickName: String? = null,
    val gender: String? = null,
    val hasBaby: Boolean? = null,
    val birthYear: Int? = null,
    val profileOptionIds: List<Int>? = null
)
