/*
 * Receives one comment as Gson fills its private fields and turns it into a CommentEntity through
 * toModel, which parses the update_time text into epoch milliseconds. Other code reads the fields
 * only through toModel or toString. Equality and hashing cover all ten fields.
 */
package app.model2

import app.product.model.CommentEntity
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

class CommentDto {
    //business rule
    // 1. 글 작성자 테그[관리자인지]
    @SerializedName("is_admin_id")
    private var isAdminId: Boolean = false;

    // 2. 글 작성자 성별
    @SerializedName("gender")
    private var gender: String? = null;

    // 3. 글 작성자 프로필 사진
    @SerializedName("user_image_url")
    private var userImageUrl: String? = null;

    // 4. 답글을 달 유저 수집
    @SerializedName("reply_to")
    private var replyTo: Int = 0;

    // 5. 댓글 id 수집
    @SerializedName("id")
    private var commentId: Int = 0;

    // 6. 답글을 달 유저 닉네임 수집
    @SerializedName("reply_nickname")
    private lateinit var replyNickname: String;

    // 7. 댓글 수집
    @SerializedName("comment")
    private lateinit var comment: String;

    // 8. 업데이트 시간
    @SerializedName("update_time")
    private lateinit var updateTime: String;

    // 9. 글 작성자 이름
    @SerializedName("user_name")
    private lateinit var userName: String;

    // 10. 글 작성자 id
    @SerializedName("user_id")
    private lateinit var userId: String;
    /**
     * Needs Gson to have set replyNickname, comment, updateTime, userName and userId; reading any
     * of these lateinit fields while unset, or after Gson wrote null, throws
     * UninitializedPropertyAccessException. A null userImageUrl becomes an empty string.
     */
    fun toModel(): CommentEntity {

        // Expects seconds precision with a literal T and no zone, read in the device's default
        // time zone; text that does not match at its start makes parse throw ParseException, while
        // trailing text such as fractions or a zone suffix is ignored.
        val dateIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(updateTime)


        // Arguments are positional and must stay in CommentEntity's constructor order; the parsed
        // Date becomes milliseconds, with 0L only if parse yields null.
        return CommentEntity(
            isAdminId,
            gender,
            userImageUrl ?: "",
            replyTo,
            commentId,
            replyNickname,
            comment,
            dateIn?.time ?: 0L,
            userName,
            userId,
        )

    }

    /**
     * Compares all ten fields; reaching an unset lateinit field here throws instead of returning
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentDto) return false

        if (isAdminId != other.isAdminId) return false
        if (gender != other.gender) return false
        if (userImageUrl != other.userImageUrl) return false
        if (replyTo != other.replyTo) return false
        if (commentId != other.commentId) return false
        if (replyNickname != other.replyNickname) return false
        if (comment != other.comment) return false
        if (updateTime != other.updateTime) return false
        if (userName != other.userName) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Mixes the same ten fields equals compares with the factor 31, so equal objects hash alike; a
     * null gender or userImageUrl contributes 0.
     */
    override fun hashCode(): Int {
        var result = isAdminId.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (userImageUrl?.hashCode() ?: 0)
        result = 31 * result + replyTo.hashCode()
        result = 31 * result + commentId.hashCode()
        result = 31 * result + replyNickname.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentDto(isAdminId=$isAdminId, gender=$gender, userImageUrl=$userImageUrl, replyTo=$replyTo, commentId=$commentId, replyNickname=$replyNickname, comment=$comment, updateTime=$updateTime, userName=$userName, userId=$userId)"
    }

}
