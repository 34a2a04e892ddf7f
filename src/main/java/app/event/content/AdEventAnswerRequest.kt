/*
 * Turns survey answers into a request body for Gson: create pairs each answer with the question at
 * the same position and keeps either trimmed text or a point, leaving the other field null.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class AdEventAnswerRequest(@SerializedName("answers") val answers: List<AnswerRequest>) {

    companion object {
        fun create(questions: List<SurveyQuestion>, answers: List<SurveyAnswer>): AdEventAnswerRequest {
            // Pairing is by index, so a shorter questions list throws IndexOutOfBoundsException,
            // and extra questions are dropped.
            val answerRequest = answers.mapIndexed { i, answer ->
                val answerClient = when (answer) {
                    is SubjectiveAnswer -> {
                        Answer(content = answer.content.trim())
                    }
                    is SatisfactionAnswer -> {
                        Answer(point = answer.getPoint())
                    }
                    else -> {
                        // Any other SurveyAnswer subtype aborts the whole request.
                        throw IllegalStateException("not supported answer")
                    }
                }

                AnswerRequest(index = questions[i].index, type = questions[i].type, answer = answerClient)
            }

            return AdEventAnswerRequest(answerRequest)
        }
    }

    data class AnswerRequest(
        @SerializedName("index") val index: Int,
        @SerializedName("type") val type: QuestionType,
        @SerializedName("answer") val answer: Answer
    )

    data class Answer(
        @SerializedName("content") val content: String? = null,
        @SerializedName("point") val point: Int? = null
    )
}
