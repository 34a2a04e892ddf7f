/*
 * Covers the survey model in both directions: SurveyQuestion building its score options,
 * AdEventAnswerRequest.create turning questions and answers into a request, and SurveyResponse
 * mapping stored questions and answers back to the model. Questions and answers are paired by
 * position in their lists, and each request entry takes its question's index.
 */
package app.event.content

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SurveyTest {
    private val gson = Gson()

    /**
     * Six-grade satisfaction questions list points 6 down to 1; ObjectiveTypeConfig(true) appends
     * one more option with point -1 for the not-applicable choice, so the last option is not
     * always a grade.
     */
    @Test fun satisfactionOptionsRunFromSixToOneAndAddNotApplicableOnlyWhenAllowed() {
        val plain = SurveyQuestion(1, QuestionType.SATISFACTION_SIX_GRADE, "만족하셨나요?", ObjectiveTypeConfig(false))
        assertEquals(listOf(6, 5, 4, 3, 2, 1), plain.scoreOptions.map { it.getPoint() })
        val withNa = plain.copy(typeConfig = ObjectiveTypeConfig(true))
        assertEquals(-1, withNa.scoreOptions.last().getPoint())
        assertEquals("해당 사항 없음", withNa.scoreOptions.last().getContent())
    }

    /**
     * Reading scoreOptions on a subjective question throws IllegalStateException, so it is only
     * read for satisfaction questions.
     */
    @Test(expected = IllegalStateException::class)
    fun subjectiveQuestionHasNoScoreOptions() {
        SurveyQuestion(1, QuestionType.SUBJECTIVE, "의견").scoreOptions
    }

    @Test fun answerRequestTrimsTextAndSendsPointsByQuestionIndex() {
        val questions = listOf(
            SurveyQuestion(10, QuestionType.SUBJECTIVE, "의견"),
            SurveyQuestion(11, QuestionType.SATISFACTION_SIX_GRADE, "만족도"),
        )
        // Subjective text is trimmed before sending, and each entry's index is the question's own
        // index, 11 here, not its list position 1.
        val request = AdEventAnswerRequest.create(questions, listOf(SubjectiveAnswer("  좋아요 "), SatisfactionAnswer(2, "대체로 만족")))
        assertEquals("좋아요", request.answers[0].answer.content)
        assertEquals(11, request.answers[1].index)
        assertEquals(2, request.answers[1].answer.point)
    }

    /**
     * A SurveyAnswer subtype the request builder does not handle aborts creation with
     * IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun unsupportedAnswerFailsTheRequest() {
        AdEventAnswerRequest.create(listOf(SurveyQuestion(1, QuestionType.SUBJECTIVE, "q")), listOf(object : SurveyAnswer() {}))
    }

    @Test fun storedAnswersMapByQuestionType() {
        val json = """{"questions":[],"answers":[
            {"index":1,"type":"subjective","answer":{"content":"좋음"}},
            {"index":2,"type":"satisfaction_six_grade","answer":{"point":1}},
            {"index":3,"type":"unknown","answer":{"content":"x"}}]}"""
        // Stored answers map by their type string; an unknown type yields a null entry in its
        // place, so positions still line up with the stored list.
        val answers = gson.fromJson(json, SurveyResponse::class.java).toSurveyAnswers()!!
        assertEquals(SubjectiveAnswer("좋음"), answers[0])
        assertEquals("매우 만족", (answers[1] as SatisfactionAnswer).getContent())
        assertNull(answers[2])
    }

    /**
     * Only satisfaction_six_grade questions get an ObjectiveTypeConfig, built from
     * is_not_applicable; subjective ones keep a null config and their value as question text.
     */
    @Test fun questionsGetAScoreConfigOnlyForSatisfactionType() {
        val json = """{"questions":[
            {"index":1,"type":"satisfaction_six_grade","question":{"value":"만족도","is_not_applicable":true}},
            {"index":2,"type":"subjective","question":{"value":"의견"}}]}"""
        val questions = gson.fromJson(json, SurveyResponse::class.java).toSurveyQuestions()
        assertEquals(ObjectiveTypeConfig(true), questions[0].typeConfig)
        assertNull(questions[1].typeConfig)
        assertEquals("의견", questions[1].question)
    }
}
