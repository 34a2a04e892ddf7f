/*
 * Top-level Compose colours as opaque ARGB constants. Many names share one value, and each
 * no-argument function returns the val of the same name, so callers can use either form.
 */
package palette

import androidx.compose.ui.graphics.Color

// Named colours of the app as top-level values, read from the PaletteColors scale by name: text
// gray 91/93, backgrounds white or gray 100, borders gray 98, disabled gray 96, accents mint 3.

val accentColor: Color = Color(0xFF00A5AA)
val asteriskColor: Color = Color(0xFF111111)
val Background: Color = Color(0xFFFFFFFF)
val BackgroundColor: Color = Color(0xFFFFFFFF)
/**
 * Without this getter name, backgroundColor and BackgroundColor would both compile to
 * getBackgroundColor on the JVM and clash in the file's class.
 */
@get:JvmName("getbackgroundColorValue")
val backgroundColor: Color = Color(0xFFFFFFFF)
fun backgroundGray(): Color = Color(0xFF999999)
val BackgroundPrimary: Color = Color(0xFFFFFFFF)
/**
 * Same getter clash as backgroundColor, here with BackgroundPrimary.
 */
@get:JvmName("getbackgroundPrimaryValue")
val backgroundPrimary: Color = Color(0xFFFFFFFF)
val BackgroundSecondary: Color = Color(0xFFFFFFFF)
/**
 * Same getter clash, here with BackgroundSecondary.
 */
@get:JvmName("getbackgroundSecondaryValue")
val backgroundSecondary: Color = Color(0xFFFFFFFF)
val BackgroundTertiary: Color = Color(0xFFFFFFFF)
val bandBackgroundColor: Color = Color(0xFFFFFFFF)
val border: Color = Color(0xFFE8E8E8)
/**
 * Returns the val, so changing border changes both forms at once.
 */
fun border(): Color = border
val BorderColor: Color = Color(0xFFE8E8E8)
val buttonBackground: Color = Color(0xFFFFFFFF)
val disabled: Color = Color(0xFFC4C4C4)
val highlightColor: Color = Color(0xFF00A5AA)
val hintColor: Color = Color(0xFFAAAAAA)
val IconSecondary: Color = Color(0xFF666666)
val IconTertiary: Color = Color(0xFF999999)
val iconTintColor: Color = Color(0xFF999999)
val labelText: Color = Color(0xFF666666)
fun labelText(): Color = labelText
val pointInfoBackground: Color = Color(0xFFFFFFFF)
val previewBackgroundColor: Color = Color(0xFFFFFFFF)
val PrimaryTextColor: Color = Color(0xFF111111)
val ratingStar: Color = Color(0xFF666666)
val SecondaryTextColor: Color = Color(0xFF666666)
val surface: Color = Color(0xFFFFFFFF)
fun surface(): Color = surface
val surfaceColor: Color = Color(0xFFFFFFFF)
val TitleBackground: Color = Color(0xFFF7F7F7)
fun backgroundColor(): Color = backgroundColor
