package app.user

// request
data class RequestMyInfoEntity(
    val nickName: String,
    val gender: String?,
    val hasBaby: Boolean?,
    val birthYear: Int?,
    val profileOptionIds: List<Int>
)
