package app.ui.palette

import androidx.compose.ui.graphics.Color

// Named colours of the app as top-level values, read from the PaletteColors scale by name: text
// gray 91/93, backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3.

val BannerBackground: Color = Color(0xFFFFFFFF)
val containerBackground: Color = Color(0xFFFFFFFF)
val contentSecondary: Color = Color(0xFF666666)
val DeleteIconTint: Color = Color(0xFF999999)
val iconDefault: Color = Color(0xFF999999)
val inputBackground: Color = Color(0xFFFFFFFF)
val OptionBackground: Color = Color(0xFFF7F7F7)
val RefreshIconTint: Color = Color(0xFF999999)
val SectionBackground: Color = Color(0xFFFFFFFF)
val SelectedOptionBar: Color = Color(0xFF00A5AA)
val UnselectedOptionBar: Color = Color(0xFF00A5AA)
val VoteCardBackground: Color = Color(0xFFFFFFFF)
