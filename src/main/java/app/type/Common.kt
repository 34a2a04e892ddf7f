package app.type

/**
 * The starter-mission home banner: its texts and icon, and whether it is shown at all.
 */
data class Common(
    val isVisible: Boolean,
    val mainText: String,
    val subText: String,
    val iconUrl: String,
)
