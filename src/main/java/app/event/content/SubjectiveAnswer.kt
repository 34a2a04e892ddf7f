package app.event.content

/**
 * A free-text answer to a subjective question.
 */
data class SubjectiveAnswer(
    val content: String
) : SurveyAnswer()
