/*
 * Gson response model for one user-created vote: its author, options, the viewer's chosen option,
 * the counts and the vote points. toEntity turns it into a UserVoteEntity. The nested User and
 * each Option are converted through their own toEntity methods. Scalar fields, including the start
 * datetime kept as a raw string, are copied as they are.
 */
package vote.dto

import app.vote.model.UserVoteEntity
import com.google.gson.annotations.SerializedName

data class UserVoteDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("question")
    val question: String,
    @SerializedName("start_datetime")
    val startDateTime: String,
    @SerializedName("user")
    val user: User?,
    @SerializedName("options")
    val options: List<Option>,
    @SerializedName("user_vote_option_id")
    val userVoteOptionId: Int?,
    @SerializedName("total_vote_count")
    val totalVoteCount: Int,
    @SerializedName("vote_point")
    val votePoint: Int,
    @SerializedName("kind")
    val kind: String,
    @SerializedName("is_my_vote")
    val isMyVote: Boolean,
) {
    /**
     * An option carries its id, text, an optional image URL and its vote count.
     */
    data class Option(
        @SerializedName("id")
        val id: Int,
        @SerializedName("text")
        val text: String,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("vote_count")
        val voteCount: Int,
    ) {
        fun toEntity() : UserVoteEntity.Option {
            return UserVoteEntity.Option(
                id = id,
                text = text,
                imageUrl = imageUrl,
                voteCount = voteCount,
            )
        }
    }

    /**
     * Holds the author's nickname only; the whole user object is nullable in the response.
     */
    data class User(
        @SerializedName("nickname")
        val nickname: String
    ) {
        fun toEntity(): UserVoteEntity.User {
            return UserVoteEntity.User(nickname)
        }
    }

    /**
     * A null user stays null, and a null userVoteOptionId is passed on as null.
     */
    fun toEntity() : UserVoteEntity {
        return UserVoteEntity(
            id = id,
            question = this.question,
            startDateTime = this.startDateTime,
            user = user?.toEntity(),
            options = options.map { it.toEntity() },
            userVoteOptionId = this.userVoteOptionId,
            totalVoteCount = this.totalVoteCount,
            votePoint = this.votePoint,
            kind = this.kind,
            isMyVote = this.isMyVote,
        )
    }
}
