/*
 * Satisfaction-scale answer pairing a point with its label, built by
 * SurveyResponse.toSurveyAnswers.
 */
package app.event.content

data class SatisfactionAnswer(
    private val point: Int,
    private val content: String
) : SurveyAnswer() {

    companion object SatisfactionLabels {
        /**
         * Maps points 1 to 6 and -1 to fixed labels; any other point throws IllegalStateException.
         */
        fun labelForPoint(point: Int): String = when(point) {
            1 -> "매우 만족"
            2 -> "대체로 만족"
            3 -> "약간 만족"
            4 -> "약간 불만족"
            5 -> "대체로 불만족"
            6 -> "매우 불만족"
            -1 -> "해당 사항 없음"
            else -> error("")
        }
    }

    fun getContent(): String {
        return content
    }

    fun getPoint(): Int {
        return point
    }
}
