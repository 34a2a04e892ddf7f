/*
 * Holds another user's public profile as Gson fills it from snake_case keys, with active, gender,
 * nickname, the admin and follow flags and imageUrl readable through private setters. The skin
 * values stay private and leave the class only through buildSummary, which hands them to
 * Review.buildDetailText, or through toString. Equality and hashing cover all twelve fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import review2.Review

class OtherUser {
    @SerializedName("active")
    var active: Boolean = false
        private set

    @SerializedName("gender")
    var gender: String? = null
        private set

    @SerializedName("user_photo_token")
    private var userPhotoToken: Int = 0

    /**
     * lateinit: reading nickname before Gson sets it, or after Gson writes null, throws
     * UninitializedPropertyAccessException, and equals, hashCode and toString read it too.
     */
    @SerializedName("nickname")
    lateinit var nickname: String
        private set

    /**
     * A String here, not an Int as in MyPageDto; Gson also accepts a JSON number for it and keeps
     * its text.
     */
    @SerializedName("age")
    private var age: String? = null

    @SerializedName("skin_type")
    private var skinType: String? = null

    @SerializedName("sensitive")
    private var sensitive: Boolean = false

    @SerializedName("atopy")
    private var atopy: Boolean = false

    @SerializedName("trouble")
    private var trouble: Boolean = false

    @SerializedName("is_admin_id")
    var isAdminId: Boolean = false
        private set

    @SerializedName("is_followed")
    var isFollowed: Boolean = false
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set
    /**
     * Builds the text again on every call from the current field values; nothing is cached.
     */
    fun buildSummary(): CharSequence = Review.buildDetailText(age, skinType, sensitive, atopy, trouble)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherUser) return false

        if (active != other.active) return false
        if (gender != other.gender) return false
        if (userPhotoToken != other.userPhotoToken) return false
        if (nickname != other.nickname) return false
        if (age != other.age) return false
        if (skinType != other.skinType) return false
        if (sensitive != other.sensitive) return false
        if (atopy != other.atopy) return false
        if (trouble != other.trouble) return false
        if (isAdminId != other.isAdminId) return false
        if (isFollowed != other.isFollowed) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = active.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        // userPhotoToken is an Int, whose hash is itself, so it is added directly.
        result = 31 * result + userPhotoToken
        result = 31 * result + nickname.hashCode()
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (skinType?.hashCode() ?: 0)
        result = 31 * result + sensitive.hashCode()
        result = 31 * result + atopy.hashCode()
        result = 31 * result + trouble.hashCode()
        result = 31 * result + isAdminId.hashCode()
        result = 31 * result + isFollowed.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OtherUser(active=$active, gender=$gender, userPhotoToken=$userPhotoToken, nickName=$nickname, age=$age, skinType=$skinType, sensitive=$sensitive, atopy=$atopy, trouble=$trouble, isAdminId=$isAdminId, isFollowed=$isFollowed, imageUrl=$imageUrl)"
    }


}
