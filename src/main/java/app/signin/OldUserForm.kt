/*
 * Collects profile answers for an existing user, then turns them into codes and a UserProfile
 * request. Fields start null or zero and are filled as answers arrive; getSkinTypeCode and
 * toRequest throw if the answers they need are missing.
 */
package app.signin

import auth.BabyAge
import com.google.gson.annotations.SerializedName
import app.user2.UserProfile

data class OldUserForm(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("birthYear")
    var birthYear: Int = 0,
    @SerializedName("baby")
    var baby: BabyAge? = null,
    @SerializedName("skinType")
    var skinType: String? = null,
    @SerializedName("atopy")
    var atopy: Boolean? = null,
    @SerializedName("trouble")
    var trouble: Boolean? = null,
    @SerializedName("sensitive")
    var sensitive: Boolean? = null
) {

    /**
     * Maps the four accepted skin-type strings to codes 1 to 4; null or any other string throws
     * IllegalStateException.
     */
    fun getSkinTypeCode() =
        when (skinType) {
            "건성" -> 1
            "중성" -> 2
            "지성" -> 3
            "복합성" -> 4
            else -> {
                throw IllegalStateException("선언되지 않은 피부타입 입니다.")
            }
        }

    /**
     * Throws NullPointerException while skinType, atopy, trouble or sensitive is still null;
     * birthYear is sent as age.
     */
    fun toRequest(userGender: String) =
        UserProfile(
            userId = userId,
            sessionId = sessionId,
            nickName = nickname,
            age = birthYear,
            gender = userGender,
            skinType = skinType!!,
            baby = baby?.value,
            atopy = atopy!!,
            trouble = trouble!!,
            sensitive = sensitive!!
        )

    // Attention codes: 13 atopy, 12 trouble, 11 sensitive skin, 22 none of them
    fun getTargetCodes(): ArrayList<Int> {

        val base = ArrayList<Int>()

        if (atopy == true) base.add(13)
        if (trouble == true) base.add(12)
        if (sensitive == true) base.add(11)
        // 22 needs all three explicitly false: atopy and sensitive true give [13, 11], but one
        // null with the rest false gives an empty list.
        if (atopy == false && trouble == false && sensitive == false) {
            base.add(22)
        }
        return base
    }

    companion object
}
