package dto

import app.home.entity.ShortcutEntity
import network.dto.ShortcutDto

/** Maps the shortcuts of GET home/shortcuts; a missing badge becomes an empty one. */
object HomeShortcutMapper {
    fun toDomain(dto: ShortcutDto): ShortcutEntity = ShortcutEntity(
        id = dto.id,
        title = dto.title,
        imageUrl = dto.imageUrl,
        badge = dto.badge.orEmpty(),
        deepLink = dto.deepLink,
    )
}
