/*
 * Immutable comment record with author details, text, a reply target and update time.
 */
package app.product.model

data class CommentEntity(
    val isAdminId: Boolean,
    val gender: String?,
    val userImageUrl: String,
    val replyTo: Int,
    val commentId: Int,
    val replyNickname: String,
    val comment: String,
    val updateTime: Long,
    val nickName: String,
    val userId: String,
)
