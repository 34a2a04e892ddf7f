/*
 * Parses the comment returned after an update and converts it to CommentEntity. Most keys carry an
 * alternate name, so Gson accepts either the camelCase or the snake_case spelling. If both appear,
 * the last one read wins.
 */
package app.event.content

import app.product.model.CommentEntity
import com.google.gson.annotations.SerializedName

data class UpdateCommentDto (

    @SerializedName(value = "isAdminId", alternate = ["is_admin_id"])
    private val isAdminId: Boolean,

    @SerializedName("gender")
    private val gender: String?,

    @SerializedName("success")
    private val success: Boolean,

    @SerializedName(value = "userImageUrl", alternate = ["user_image_url"])
    private val userImageUrl: String?,

    @SerializedName(value = "replyTo", alternate = ["reply_to"])
    private val replyTo: Int,

    @SerializedName(value = "commentId", alternate = ["comment_id"])
    private val commentId: Int,

    @SerializedName(value = "replyNickname", alternate = ["reply_nick_name"])
    private val replyNickname: String,

    @SerializedName("comment")
    private val comment: String,

    @SerializedName(value = "updateTime", alternate = ["update_time"])
    private val updateTime: Long,

    @SerializedName(value = "userName", alternate = ["user_name"])
    private val userName: String,

    @SerializedName(value = "userId", alternate = ["user_id"])
    private val userId: String
) {
    /**
     * The success flag is read but not carried into the entity. A null userImageUrl becomes an
     * empty string, gender stays nullable, and userName is stored as nickName.
     */
    fun toDomain() = CommentEntity(
        isAdminId = isAdminId,
        gender = gender,
        userImageUrl = userImageUrl ?: "",
        replyTo = replyTo,
        commentId = commentId,
        replyNickname = replyNickname,
        comment = comment,
        updateTime = updateTime,
        nickName = userName,
        userId = userId
    )
}
