package theme

import androidx.compose.ui.graphics.Color

// Named colours of the app as top-level values, read from the PaletteColors scale by name: text
// gray 91/93, backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3.

fun defaultBackgroundColor(): Color = Color(0xFFFFFFFF)
val GageFilledColor: Color = Color(0xFF111111)
val GageTrackColor: Color = Color(0xFF111111)
val LoadingBackgroundColor: Color = Color(0xFFF7F7F7)
val snackBarActionTextColor: Color = Color(0xFF19D7D2)
