/*
 * Divider entry needing only an id, since deepLink defaults to an empty string.
 */
package app.menu

data class DividerSubMenu(
    override val id: Int,
    override val deepLink: String = ""
) : CategoryEntry
