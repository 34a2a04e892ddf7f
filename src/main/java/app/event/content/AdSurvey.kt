/*
 * Survey model built by SurveyResponse.toSurvey. The answers list may be null as a whole or hold
 * null entries.
 */
package app.event.content

import java.util.Date

data class AdSurvey(
    private val adId: Int,
    private val missionEndDate: Date,
    private val questions: List<SurveyQuestion>,
    private val answers: List<SurveyAnswer?>?
) {
    fun getAnswers(): List<SurveyAnswer?>? = answers

    fun getMissionEndDate(): Date = missionEndDate

    fun getQuestions(): List<SurveyQuestion> = questions
}
