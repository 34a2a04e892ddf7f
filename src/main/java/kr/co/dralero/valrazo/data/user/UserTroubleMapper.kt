package kr.co.dralero.valrazo.data.user

/**
 * Turns a user's skin code (the ones app.signin.OldUserForm sends: 1..4 skin types, 11 sensitive,
 * 12 trouble, 13 atopy) into its skin-type label; an unknown code gives "".
 */
object UserTroubleMapper {
    fun toSkinType(code: Int): String =
        when (code) {
            1 -> "건성"
            2 -> "중성"
            3 -> "지성"
            4 -> "복합성"
            11 -> "민감성"
            12 -> "여드름"
            13 -> "아토피"
            else -> ""
        }
}
