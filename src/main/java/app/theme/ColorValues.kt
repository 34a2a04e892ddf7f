package app.theme

import androidx.compose.ui.graphics.Color

// Named colours of the app as top-level values, read from the PaletteColors scale by name: text
// gray 91/93, backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3.

val toLetterSpacing: Color = Color(0xFF111111)
val toTextUnit: Color = Color(0xFF111111)
