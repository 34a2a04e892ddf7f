package app.user2

import age.AgeConverter
import app.status.RegisterType
import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * The SerializedName keys fix the JSON field names, so properties can be renamed without changing
 * the wire format.
 */
data class UserProfile @JvmOverloads constructor(
    @SerializedName("userId")
    val userId: String,
    
    @SerializedName("sessionId")
    val sessionId: String?,
    
    @SerializedName("nickName")
    val nickName: String?,
    
    @SerializedName("age")
    val age: Int?,
    
    @SerializedName("gender")
    val gender: String?,
    
    @SerializedName("skinType")
    val skinType: String?,
    
    @SerializedName("baby")
    val baby: Int?,
    
    @SerializedName("atopy")
    val atopy: Boolean,
    
    @SerializedName("trouble")
    val trouble: Boolean,
    
    @SerializedName("sensitive")
    val sensitive: Boolean,

    // Profile fields of the account API (sign-in, my info); the old local table has no columns
    // for them, so a user read back from it carries the defaults.
    @SerializedName("birthYear")
    val birthYear: Int? = null,

    @SerializedName("skinTroubles")
    val skinTroubles: List<Int> = emptyList(),

    @SerializedName("profileImageUrl")
    val profileImageUrl: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("registerType")
    val registerType: RegisterType? = null
) {
    /**
     * A missing age is passed on as 0, so users without an age are grouped as if they were 0.
     */
    val ageGroup: Int?
        get() = AgeConverter.ageGroup(age ?: 0)

    companion object {
        /**
         * 유효한 나이(20세 이상 50세 미만)인지 확인.
         *
         * @param age 나이 값
         * @return 유효한 나이이면 true, 아니면 false
         */
        fun isTargetAge(age: Int): Boolean = AgeConverter.ageString(age).toInt().let { it in 20..49 }

        /**
         * 아토피 텍스트 반환.
         *
         * @param atopy 아토피 여부
         * @return 아토피인 경우 `아토피`, 아닌 경우 null
         */
        fun atopyLabel(atopy: Boolean) = if (atopy) "아토피" else null

        /**
         * 여드름 텍스트 반환.
         *
         * @param trouble 여드름 여부
         * @return 여드름인 경우 `여드름`, 아닌 경우 null
         */
        fun troubleLabel(trouble: Boolean): String? = if (trouble) "여드름" else null

        /**
         * 민감성 텍스트 반환.
         *
         * @param sensitive 민감성 여부
         * @return 민감성인 경우 `민감성`, 아닌 경우 null
         */
        fun sensitiveLabel(sensitive: Boolean): String? = if (sensitive) "민감성" else null

        /**
         * 출생년도 목록 반환.
         * 현재 년도에서 14살을 뺀 값이 출생년도의 상한선이고, 현재 년도에서 100년 전이 하한선.
         *
         * @return 출생년도 문자열 목록.
         */
        fun birthYears(): List<String> {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // The range is inclusive and oldest first: years run from current minus 100 to current
            // minus 14, which gives 87 entries.
            return (currentYear - 100..currentYear - 14).map { it.toString() }
        }

        /**
         * Whether the year lies in the range birthYears lists.
         */
        fun isValidBirthYear(year: Int): Boolean {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            return year in currentYear - 100..currentYear - 14
        }
    }
}
