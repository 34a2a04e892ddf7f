/*
 * Lists vote outcomes: a success marker, a server error, a cooldown with a message, or validation
 * errors naming the offending fields.
 */
package app.vote.model

sealed class VoteFailure {
    data object Success : VoteFailure()
    data object ServerError : VoteFailure()
    data class ValidationError(
        val message: String,
        val errors: List<FieldError>
    ) : VoteFailure() {
        data class FieldError(val field: String, val index: Int?)

        /**
         * Matches on field name only, so any index counts.
         */
        val hasQuestionError get() = errors.any { it.field == QUESTION_FIELD }
        /**
         * Requires field "options" with index 0; an options error with a null index matches
         * neither this nor the second-option check.
         */
        val hasFirstOptionError get() = errors.any { it.field == OPTION_FIELD && it.index == 0 }
        val hasSecondOptionError get() = errors.any { it.field == OPTION_FIELD && it.index == 1 }

        companion object {
            private const val QUESTION_FIELD = "question"
            private const val OPTION_FIELD = "options"
        }
    }

    data class CooldownError(val message: String) : VoteFailure()

    companion object {}
}
