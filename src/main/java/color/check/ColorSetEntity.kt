package color.check

/**
 * The colour set of a checked colour cosmetic as the server sends it: colour strings for the title,
 * the pigment count, the pigment graph and the button (background, border, text).
 */
data class ColorSetEntity(
    val titleColor: String,
    val pigmentCountColor: String,
    val pigmentGraphColor: String,
    val btnBackgroundColor: String,
    val btnBorderColor: String,
    val btnTextColor: String,
)
