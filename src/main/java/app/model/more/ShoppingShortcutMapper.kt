/*
 * Converts a ShortcutEntity into a ShoppingShortcut, always tagging it SHORTCUT and copying its
 * four text fields.
 */
package app.model.more

import app.home.entity.ShortcutEntity

fun ShortcutEntity.toShoppingShortcut(): ShoppingShortcut {
    return ShoppingShortcut(
        type = MoreAction.SHORTCUT,
        title = title,
        imageUrl = imageUrl,
        badge = badge,
        deepLink = deepLink
    )
}
