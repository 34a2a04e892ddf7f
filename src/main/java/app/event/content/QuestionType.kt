/*
 * Survey question kinds; NOT_SUPPORTED is the fallback when a question's type is null.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

enum class QuestionType {

    @SerializedName("subjective")
    SUBJECTIVE,

    @SerializedName("satisfaction_six_grade")
    SATISFACTION_SIX_GRADE,

    NOT_SUPPORTED
}
