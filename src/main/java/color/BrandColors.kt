package color

import androidx.compose.ui.graphics.Color

/**
 * Named colours (BrandColors) of the app, read from the PaletteColors scale by name: text gray 91/93,
 * backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3, hues by their
 * palette entry.
 */
object BrandColors {
    val background: Color = Color(0xFFFFFFFF)
}
