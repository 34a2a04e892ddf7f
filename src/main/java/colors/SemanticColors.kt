package colors

import androidx.compose.ui.graphics.Color

/**
 * Named colours (SemanticColors) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object SemanticColors {
    val textHighlight: Color = Color(0xFF00A5AA)
    val textPrimary: Color = Color(0xFF111111)
}
