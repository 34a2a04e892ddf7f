/*
 * Checks one value against an ordered list of rules and returns either Success or a Failure that
 * carries the message of the first rule that failed. Each rule converts the value with toString
 * before testing it, and every rule rejects null.
 */
package kr.co.dralero.valrazo.presentation.util

object InputValidator3 {
    sealed class ValidationResult {
        object Success : ValidationResult()
        class Failure(val message: String) : ValidationResult()
    }
    
    abstract class ValidationRule(val message: String) {
        abstract fun isValid(value: Any?): Boolean
    }
    
    class NotBlankRule(message: String) : ValidationRule(message) {
        override fun isValid(value: Any?): Boolean {
            // Null, empty and whitespace-only values fail, because "  " trims to an empty string.
            return value?.toString()?.trim()?.isNotEmpty() == true
        }
    }
    
    class RegexRule(val pattern: String, message: String) : ValidationRule(message) {
        override fun isValid(value: Any?): Boolean {
            if (value == null) return false
            // containsMatchIn passes when the pattern matches anywhere in the text, so it does not
            // have to match the whole value.
            return Regex(pattern).containsMatchIn(value.toString())
        }
    }
    
    class MaxLengthRule(val maxLength: Int, message: String) : ValidationRule(message) {
        override fun isValid(value: Any?): Boolean {
            if (value == null) return false
            // Length is counted after trimming, so " ab " passes when maxLength is 2.
            return value.toString().trim().length <= maxLength
        }
    }
    
    /**
     * Rules are checked in list order and checking stops at the first failure. An empty list gives
     * Success.
     */
    fun validate(value: Any?, rules: List<ValidationRule>): ValidationResult {
        for (rule in rules) {
            if (!rule.isValid(value)) {
                return ValidationResult.Failure(rule.message)
            }
        }
        return ValidationResult.Success
    }
}
