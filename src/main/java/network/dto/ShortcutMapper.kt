package network.dto

import app.home.entity.ShortcutEntity

object ShortcutMapper {
    /** A missing badge becomes an empty one. */
    fun toDomain(dto: ShortcutDto): ShortcutEntity = ShortcutEntity(
        id = dto.id,
        title = dto.title,
        imageUrl = dto.imageUrl,
        badge = dto.badge.orEmpty(),
        deepLink = dto.deepLink,
    )
}
