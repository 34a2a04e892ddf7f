/*
 * Holds one shortcut entry: its action type, title, image, badge and deep link. isMore and
 * isCollapse are computed once from type when the object is built. Equality and hashing use the
 * five constructor properties and leave out the two flags, which follow from type anyway.
 */
package app.model.more

class ShoppingShortcut(
    val type: MoreAction,
    val title: String,
    val imageUrl: String,
    val badge: String,
    val deepLink: String
) {
    /**
     * type is a val, so these flags cannot drift out of step with it.
     */
    val isMore = type == MoreAction.MORE
    val isCollapse = type == MoreAction.COLLAPSE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingShortcut) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (badge != other.badge) return false
        if (deepLink != other.deepLink) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + badge.hashCode()
        result = 31 * result + deepLink.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShoppingShortcut(type=$type, title=$title, imageUrl=$imageUrl, badge=$badge, deepLink=$deepLink)"
    }

}
