/*
 * Describes one survey question and the answer choices it offers.
 */
package app.event.content

// 개별 질문 항목
data class SurveyQuestion(
    val index: Int,                     // 1, 2, 3...
    val type: QuestionType,
    val question: String,
    val typeConfig: AnswerScore? = null,  // 객관/주관식 항목별 데이터
    val errorMessage: String? = null
) {
    /**
     * The getter builds a new list on each access. For SATISFACTION_SIX_GRADE it returns ratings 6
     * down to 1, each labelled by SatisfactionAnswer.labelForPoint. Any other type throws.
     */
    val scoreOptions: List<SatisfactionAnswer>
        get() = when (type) {
            QuestionType.SATISFACTION_SIX_GRADE -> {
                listOf(6, 5, 4, 3, 2, 1).map { makeRating(it) }.toMutableList().apply {
                    // A point of -1 is appended last only when typeConfig is an
                    // ObjectiveTypeConfig with isNotApplicable true. Otherwise the list has six
                    // entries.
                    if ((typeConfig as? ObjectiveTypeConfig)?.isNotApplicable == true) {
                        add(makeRating(-1))
                    }
                }
            }

            else -> throw IllegalStateException("question type is not objective.")
        }

    companion object {
        fun makeRating(score: Int): SatisfactionAnswer {
            return SatisfactionAnswer(point = score, content = SatisfactionAnswer.labelForPoint(score))
        }
    }
}
