/*
 * Receives a survey from JSON through Gson and turns it into an AdSurvey. toSurvey is the entry
 * point and combines three conversions. getMissionEndDate parses the end datetime string.
 * toSurveyQuestions maps each QuestionResponse to a SurveyQuestion. toSurveyAnswers maps each
 * AnswerResponse to a SubjectiveAnswer, a SatisfactionAnswer or null, depending on its type. The
 * nested wire types define their own equality, so parsed responses compare by content.
 */
package app.event.content

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SurveyResponse {

    /**
     * type stays null when the JSON value matches no QuestionType constant, since Gson yields null
     * for unknown enum names. toSurveyQuestions replaces that null with NOT_SUPPORTED.
     */
    class QuestionResponse {

        @SerializedName("index")
        private var index: Int = 0
        fun getIndex(): Int = index

        @SerializedName("type")
        private var type: QuestionType? = null
        fun getType(): QuestionType? = type

        class Question {

            @SerializedName("value")
            private lateinit var value: String
            fun getValue(): String = value

            /**
             * Defaults to false when the key is absent. Only toScore reads it, and only for
             * six-grade questions.
             */
            @SerializedName("is_not_applicable")
            private var isNotApplicable: Boolean = false
            fun isNotApplicable(): Boolean = isNotApplicable

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Question) return false

                if (value != other.value) return false
                if (isNotApplicable != other.isNotApplicable) return false

                return true
            }

            override fun hashCode(): Int {
                var result = value.hashCode()
                result = 31 * result + isNotApplicable.hashCode()
                return result
            }

            override fun toString(): String {
                return "Question(value=$value, isNotApplicable=$isNotApplicable)"
            }
        }

        @SerializedName("question")
        private lateinit var question: Question
        fun getQuestion(): Question = question

        /**
         * Only SATISFACTION_SIX_GRADE questions get a type config, built from the not-applicable
         * flag. Subjective, unsupported and null types all give null.
         */
        fun toScore(): AnswerScore? = when (type) {
            QuestionType.SATISFACTION_SIX_GRADE ->
                ObjectiveTypeConfig(question.isNotApplicable())
            else -> null
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestionResponse) return false

            if (index != other.index) return false
            if (type != other.type) return false
            if (question != other.question) return false

            return true
        }

        override fun hashCode(): Int {
            var result = index
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + question.hashCode()
            return result
        }

        override fun toString(): String {
            return "QuestionResponse(index=$index, type=$type, question=$question)"
        }
    }

    class AnswerResponse {

        /**
         * Both fields are nullable, and the answer type decides which one is read: subjective
         * answers use content, six-grade answers use point.
         */
        class Answer {

            @SerializedName("content")
            private var content: String? = null
            fun getContent(): String? = content

            @SerializedName("point")
            private var point: Int? = null
            fun getPoint(): Int? = point

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Answer) return false

                if (content != other.content) return false
                if (point != other.point) return false

                return true
            }

            override fun hashCode(): Int {
                var result = content?.hashCode() ?: 0
                result = 31 * result + (point?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Answer(content=$content, point=$point)"
            }
        }

        /**
         * Used only in equals, hashCode and toString; toSurveyAnswers goes by list order, not by
         * this index.
         */
        @SerializedName("index")
        private var index: Int = 0

        @SerializedName("type")
        private var type: QuestionType? = null
        fun getType(): QuestionType? = type

        @SerializedName("answer")
        private lateinit var answer: Answer
        fun getAnswer(): Answer = answer

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnswerResponse) return false

            if (index != other.index) return false
            if (type != other.type) return false
            if (answer != other.answer) return false

            return true
        }

        override fun hashCode(): Int {
            var result = index
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + answer.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnswerResponse(index=$index, type=$type, answer=$answer)"
        }
    }

    @SerializedName("ad_id")
    private var adId: Int = 0

    @SerializedName("mission_end_datetime")
    private lateinit var missionEndDateTime: String
    /**
     * Parses on every call without caching, using the default locale and time zone. If parse
     * yields null, the current time is returned. Throws if mission_end_datetime was absent.
     */
    fun getMissionEndDate(): Date {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return simpleDateFormat.parse(missionEndDateTime) ?: Date()
    }

    @SerializedName("questions")
    private lateinit var questions: List<QuestionResponse>

    @SerializedName("answers")
    private var answers: List<AnswerResponse>? = null

    /**
     * Returns null when the answers key is absent. Otherwise it returns a list of the same length
     * and order, so each position still matches the source answer. An entry is null when its type
     * is unsupported or the field its type needs is missing. For example, a six-grade answer with
     * point 3 becomes SatisfactionAnswer(3, labelForPoint(3)), while a point of 7 makes
     * labelForPoint throw.
     */
    fun toSurveyAnswers(): List<SurveyAnswer?>? = this.answers?.map {
        when (it.getType()) {
            QuestionType.SUBJECTIVE -> it.getAnswer().getContent()?.let(::SubjectiveAnswer)
            QuestionType.SATISFACTION_SIX_GRADE -> it.getAnswer().getPoint()?.let { point ->
                SatisfactionAnswer(point, SatisfactionAnswer.labelForPoint(point))
            }
            else -> null
        }
    }

    /**
     * Maps questions one to one in list order. The questions key must be present, because the
     * lateinit list is read directly.
     */
    fun toSurveyQuestions(): List<SurveyQuestion> = this.questions.map {
        SurveyQuestion(
            index = it.getIndex(),
            type = it.getType() ?: QuestionType.NOT_SUPPORTED,
            question = it.getQuestion().getValue(),
            typeConfig = it.toScore()
        )
    }

    /**
     * Runs the three conversions in argument order; any exception from date parsing, a missing
     * lateinit field or labelForPoint propagates out of this call.
     */
    fun toSurvey(): AdSurvey = AdSurvey(
        adId = adId,
        missionEndDate = getMissionEndDate(),
        questions = toSurveyQuestions(),
        answers = toSurveyAnswers()
    )

    /**
     * Compares the raw end datetime string rather than a parsed Date, so two equal responses need
     * not be parsed to be compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponse) return false

        if (adId != other.adId) return false
        if (missionEndDateTime != other.missionEndDateTime) return false
        if (questions != other.questions) return false
        if (answers != other.answers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adId
        result = 31 * result + missionEndDateTime.hashCode()
        result = 31 * result + questions.hashCode()
        result = 31 * result + (answers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdEventSurveyResponse(adId=$adId, missionEndDateTime=$missionEndDateTime, questions=$questions, answers=$answers)"
    }
}
