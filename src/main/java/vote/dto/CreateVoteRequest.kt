/*
 * Gson request body for creating a vote: the question text, text-only options and an anonymity
 * flag. The companion factory can build it from a QuestionEntity.
 */
package vote.dto

import app.vote.model.QuestionEntity
import com.google.gson.annotations.SerializedName

/**
 * 투표 생성
 */
class CreateVoteRequest(
    @SerializedName("question")
    val question: String,
    @SerializedName("options")
    val options: List<CreateOptionRequest>,
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean,
) {
    /**
     * A request option holds only its text, serialized under the key "text".
     */
    class CreateOptionRequest(
        @SerializedName("text")
        val text: String
    )

    companion object {
        fun fromEntity(entity: QuestionEntity) : CreateVoteRequest {
            return CreateVoteRequest(
                question = entity.question,
                options = entity.options.map {
                    // Each entity option becomes one request option, in the same order.
                    CreateOptionRequest(it.text)
                },
                isAnonymous = entity.multipleChoice,
            )
        }
    }
}
