/*
 * Converts badge codes to Badge entries in their order, dropping unknown ones.
 */
package app.ui.listener

object BadgeMapper {
    fun toBadges(badgeStringList: List<String>): List<Badge> {
        return badgeStringList.mapNotNull { Badge.fromValue(it) }
    }
}
