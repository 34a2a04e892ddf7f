package kr.co.valrazo.designsystem.component.title

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import app.ui.palette.TextColors

/**
 * Appends [text] to a title in the highlight colour, for titles with an emphasised part
 * (HDSTitle takes an AnnotatedString).
 */
fun AnnotatedString.Builder.appendHighlight(text: String) {
    withStyle(SpanStyle(color = TextColors.highlight)) {
        append(text)
    }
}
