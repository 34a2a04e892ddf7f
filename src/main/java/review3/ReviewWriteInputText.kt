package review3

import androidx.compose.ui.text.input.TextFieldValue

data class ReviewWriteInputText(
    val isRequired: Boolean,
    val guideText: String = "",
    val inputText: TextFieldValue = TextFieldValue(""),
    val minLength: Int = 20,
    val maxLength: Int = 5_000,
    val inputCheckError: Boolean = false,
) {
    // Only Hangul jamo and syllables, Latin letters and digits count toward the length limits
    private val allowedCharRegex = "[ㄱ-ㅎㅏ-ㅣ가-힣a-zA-Z0-9]".toRegex()

    /**
     * Each match is one character, so spaces, punctuation and other symbols are never counted. The
     * text is scanned again on every call.
     */
    fun countAllowedChars() =
        allowedCharRegex.findAll(inputText.text).count()

    fun hasAllowedChars() = countAllowedChars() > 0

    fun exceedsMaxLength() = countAllowedChars() > maxLength

    fun meetsMinLength() = countAllowedChars() >= minLength

    /**
     * A field that isn't required always passes, even when it is empty.
     */
    fun isRequiredLengthMet() = if (isRequired) meetsMinLength() else true

    // Keeps the text up to, but not including, the counted character that would exceed maxLength
    fun trimToMaxLength(): ReviewWriteInputText {
        var allowedCharCount = 0
        val filteredText = buildString {
            inputText.text.forEach { char ->
                if (allowedCharRegex.matches(char.toString())) {
                    allowedCharCount++
                    if (allowedCharCount > maxLength) {
                        // This ends the whole scan, so even uncounted characters after the cut are
                        // dropped. With maxLength 3, "ab c!d" becomes "ab c!".
                        return@buildString
                    }
                }
                append(char)
            }
        }
        // Only the text is replaced. The other fields of the TextFieldValue come from the current
        // value.
        return copy(
            inputText = inputText.copy(
                text = filteredText
            )
        )
    }

}
