/*
 * Receives a review comment as Gson fills it and maps it to the same CommentEntity type that
 * CommentDto produces. Here update_time already arrives as a Long and passes through unchanged,
 * gender is lateinit instead of nullable, and the keys comment_id and reply_nick_name differ from
 * CommentDto's. Equality and hashing cover all ten fields.
 */
package app.model2

import app.product.model.CommentEntity
import com.google.gson.annotations.SerializedName

class ReviewCommentDto {
    //business rule
    // 1. 글 작성자 테그[관리자인지]
    @SerializedName("is_admin_id")
    private var isAdminId: Boolean = false;

    // 2. 글 작성자 성별
    @SerializedName("gender")
    private lateinit var gender: String;

    // 3. 글 작성자 프로필 사진
    @SerializedName("user_image_url")
    private var userImageUrl: String? = null;

    // 4. 답글을 달 유저 수집
    @SerializedName("reply_to")
    private var replyTo: Int = 0;

    /**
     * Read from comment_id, whereas CommentDto reads its comment id from id.
     */
    @SerializedName("comment_id")
    private var commentId: Int = 0;

    // 4. 답글을 달 유저 닉네임 수집
    @SerializedName("reply_nick_name")
    private lateinit var replyNickname: String;

    // 5. 댓글 수집
    @SerializedName("comment")
    private lateinit var comment: String;

    // 6. 업데이트 시간
    @SerializedName("update_time")
    private var updateTime: Long = 0L;

    // 7. 글 작성자 이름
    @SerializedName("user_name")
    private lateinit var userName: String;

    //8. 글 작성자 id
    @SerializedName("user_id")
    private lateinit var userId: String;
    /**
     * Reads the lateinit gender, replyNickname, comment, userName and userId, so an absent or null
     * key makes this throw. A missing update_time leaves 0L, and arguments must stay in
     * CommentEntity's constructor order.
     */
    fun toModel(): CommentEntity {
        return CommentEntity(
            isAdminId,
            gender,
            userImageUrl ?: "",
            replyTo,
            commentId,
            replyNickname,
            comment,
            updateTime,
            userName,
            userId,
        )
    }

    /**
     * Compares all ten fields; an unset lateinit field throws here rather than comparing as
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewCommentDto) return false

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

    override fun hashCode(): Int {
        var result = isAdminId.hashCode()
        // gender is hashed without a null guard because it is a lateinit String, which throws if
        // unset.
        result = 31 * result + gender.hashCode()
        result = 31 * result + (userImageUrl?.hashCode() ?: 0)
        result = 31 * result + replyTo.hashCode()
        result = 31 * result + commentId.hashCode()
        result = 31 * result + replyNickname.hashCode()
        result = 31 * result + comment.hashCode()
        // A Long's hash XORs its high and low 32 bits, so 5L hashes to 5 while values above the
        // Int range still fold into one Int.
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewCommentDto(isAdminId=$isAdminId, gender=$gender, userImageUrl=$userImageUrl, replyTo=$replyTo, commentId=$commentId, replyNickname=$replyNickname, comment=$comment, updateTime=$updateTime, userName=$userName, userId=$userId)"
    }


}
