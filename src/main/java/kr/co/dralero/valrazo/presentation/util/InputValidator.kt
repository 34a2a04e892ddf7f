package kr.co.dralero.valrazo.presentation.util

import android.util.Patterns

/**
 * Checks of typed input: rule lists for forms ([validate]) and the single checks the screens use
 * (non-blank text, e-mail format, line breaks removed).
 */
object InputValidator {

    sealed class ValidationResult {
        object Success : ValidationResult()
        class Failure(val message: String) : ValidationResult()
    }

    abstract class ValidationRule(val message: String) {
        abstract fun isValid(value: Any?): Boolean
    }

    class NotBlankRule(message: String) : ValidationRule(message) {
        override fun isValid(value: Any?): Boolean = value?.toString()?.trim()?.isNotEmpty() == true
    }

    class RegexRule(val pattern: String, message: String) : ValidationRule(message) {
        override fun isValid(value: Any?): Boolean {
            if (value == null) return false
            return Regex(pattern).containsMatchIn(value.toString())
        }
    }

    class MaxLengthRule(val maxLength: Int, message: String) : ValidationRule(message) {
        override fun isValid(value: Any?): Boolean {
            if (value == null) return false
            return value.toString().trim().length <= maxLength
        }
    }

    /** Rules run in order; the first failing rule's message is returned. */
    @JvmStatic
    fun validate(value: Any?, rules: List<ValidationRule>): ValidationResult {
        for (rule in rules) {
            if (!rule.isValid(value)) {
                return ValidationResult.Failure(rule.message)
            }
        }
        return ValidationResult.Success
    }

    /** Text with something besides whitespace. */
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = isValid(text)

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun validateEmail(email: CharSequence?): Boolean = isValidEmail(email)

    /** The text with its line breaks taken out. */
    @JvmStatic
    fun lineRemoved(text: String): String = text.replace("\r", "").replace("\n", "")
}
