/*
 * Describes a question: its text, the option texts, and whether several options may be chosen.
 */
package app.vote.model

class QuestionEntity(
    val question: String,
    val options: List<QuestionOption>,
    val multipleChoice: Boolean,
) {
    class QuestionOption(val text: String)
}
