/*
 * Maps each sign-in provider between its wire string, the status-layer RegisterType, a Korean
 * display name and particle, and an event-log name. The value passed to each constant equals its
 * @SerializedName, so Gson and fromValue read and write the same string.
 */
package auth

import app.status.RegisterType as StatusRegisterType
import com.google.gson.annotations.SerializedName

enum class RegisterType(val value: String) {
    @SerializedName("Email")
    EMAIL("Email"),
    @SerializedName("naver")
    NAVER("naver"),
    @SerializedName("FB")
    FACEBOOK("FB"),
    @SerializedName("googlePlus")
    GOOGLE("googlePlus"),
    @SerializedName("kakao")
    KAKAO("kakao"),
    @SerializedName("apple")
    APPLE("apple");

    /**
     * Korean label for the provider, used together with particle.
     */
    val displayName: String
        get() = when (this) {
            EMAIL -> "이메일"
            NAVER -> "네이버"
            FACEBOOK -> "페이스북"
            GOOGLE -> "구글"
            KAKAO -> "카카오"
            APPLE -> "애플"
        }

    /**
     * Lowercase log key; it differs from value for EMAIL ("Email"), FACEBOOK ("FB") and GOOGLE
     * ("googlePlus").
     */
    val eventLogName: String
        get() = when (this) {
            EMAIL -> "email"
            NAVER -> "naver"
            FACEBOOK -> "facebook"
            GOOGLE -> "google"
            KAKAO -> "kakao"
            APPLE -> "apple"
        }

    // 조사
    val particle: String
        get() = when (this) {
            EMAIL -> "로"
            NAVER -> "로"
            FACEBOOK -> "으로"
            GOOGLE -> "로"
            KAKAO -> "로"
            APPLE -> ""
        }

    /**
     * Every when here and in fromEntity is exhaustive, so adding a constant on either side must be
     * mapped in both directions.
     */
    fun toEntity(): StatusRegisterType = when (this) {
        EMAIL -> StatusRegisterType.Email
        NAVER -> StatusRegisterType.Naver
        FACEBOOK -> StatusRegisterType.Facebook
        GOOGLE -> StatusRegisterType.GooglePlus
        KAKAO -> StatusRegisterType.Kakao
        APPLE -> StatusRegisterType.Apple
    }

    companion object {
        fun fromEntity(entity: StatusRegisterType): RegisterType = when (entity) {
            StatusRegisterType.Email -> EMAIL
            StatusRegisterType.Naver -> NAVER
            StatusRegisterType.Facebook -> FACEBOOK
            StatusRegisterType.GooglePlus -> GOOGLE
            StatusRegisterType.Kakao -> KAKAO
            StatusRegisterType.Apple -> APPLE
        }

        /**
         * Exact, case-sensitive match on value: "email" returns null, only "Email" gives EMAIL;
         * any unknown string yields null.
         */
        fun fromValue(value: String): RegisterType? {
            return values().find { it.value == value }
        }
    }
}
