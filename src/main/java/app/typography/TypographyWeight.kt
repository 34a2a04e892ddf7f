package app.typography

import androidx.compose.ui.text.font.FontWeight

/**
 * The four weights the type scale uses, each with the Compose FontWeight it draws with.
 */
enum class TypographyWeight(val fontWeight: FontWeight) {
    REGULAR(FontWeight.W400),
    MEDIUM(FontWeight.W500),
    SEMIBOLD(FontWeight.W600),
    BOLD(FontWeight.W700),
}
