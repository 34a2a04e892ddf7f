package palette

import androidx.compose.ui.graphics.Color

/**
 * Design colours of the components (loading spinner, check box, ...), read from the
 * PaletteColors scale: mint 3 accents, gray 96 disabled, gray 98 borders, white surfaces.
 */
object DesignColors {
    val background: Color = Color(0xFFFFFFFF)
    fun backgroundColor(): Color = Color(0xFFFFFFFF)
    fun checkboxActive(): Color = Color(0xFF00A5AA)
    fun iconTint(): Color = Color(0xFF999999)
    fun screenBackground(): Color = Color(0xFFFFFFFF)
    fun spinnerBackground(): Color = Color(0xFFFFFFFF)
}
