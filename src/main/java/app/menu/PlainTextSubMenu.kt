/*
 * Text-only menu entry carrying a name alongside the shared id and deepLink.
 */
package app.menu

data class PlainTextSubMenu(
    override val id: Int,
    override val deepLink: String,
    val name: String
) : CategoryEntry
