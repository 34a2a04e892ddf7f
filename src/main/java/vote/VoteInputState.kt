/*
 * Holds the state of a length-limited vote text field and builds the next state from each edit.
 * updateText drops the composition when only the selection moved, then either keeps the old text
 * when input grows past maxLength or cuts the new text down to maxLength, clamping the selection
 * in both cases. isSubmittable is derived from the current text and error flag.
 */
package vote

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kr.co.dralero.valrazo.common.extension.characterCount

data class VoteInputState(
    val textField: TextFieldValue = TextFieldValue(),
    val maxLength: Int,
    val isError: Boolean = false,
    val errorMessage: String? = null,
) {
    /**
     * True only when the text has a non-whitespace character and no error is set.
     */
    val isSubmittable: Boolean
        get() = textField.text.isNotBlank() && !isError

    fun updateText(newTextFieldValue: TextFieldValue): VoteInputState {
        val oldText = textField.text
        val newText = newTextFieldValue.text
        val newTextSelection = newTextFieldValue.selection
        val oldTextSelection = textField.selection
        val newComposition = newTextFieldValue.composition

        // 텍스트는 그대로이고 선택 영역만 바뀐 경우 조합 영역을 해제함
        val compositionForUpdatedValue = if (oldText == newText && oldTextSelection != newTextSelection) {
            null
        } else {
            newComposition
        }
        var updatedValue = newTextFieldValue.copy(
            composition = compositionForUpdatedValue,
        )
        var updatedText = updatedValue.text
        var updatedSelection = updatedValue.selection

        if (updatedText.characterCount > maxLength) {
            // Example with maxLength 10: old count 10 and new count 11 keeps the old text, while
            // old count 8 and a paste reaching 15 falls through to truncation.
            if (oldText.characterCount >= maxLength && updatedText.characterCount > oldText.characterCount) {
                // 이미 최대 길이에 도달한 상태에서 더 입력되면 기존 텍스트를 유지하고 선택 영역만 기존 길이 안으로 맞춤
                updatedSelection = TextRange(
                    start = updatedSelection.start.coerceAtMost(oldText.characterCount),
                    end = updatedSelection.end.coerceAtMost(oldText.characterCount),
                )
                // Starts from the old field value, so its text and composition are kept and only
                // the clamped selection changes.
                updatedValue = textField.copy(
                    selection = updatedSelection,
                )
            } else {
                // 최대 길이까지 잘라내고 선택 영역을 잘린 텍스트 안으로 맞춤
                updatedText = newText.substring(0, maxLength)
                updatedSelection = TextRange(
                    start = updatedSelection.start.coerceAtMost(updatedText.characterCount),
                    end = updatedSelection.end.coerceAtMost(updatedText.characterCount),
                )
                updatedValue = updatedValue.copy(
                    text = updatedText,
                    selection = updatedSelection,
                )
            }
        }

        // Every call clears isError and errorMessage, even when the input was rejected.
        return copy(
            textField = updatedValue,
            isError = false,
            errorMessage = null,
        )
    }
}
