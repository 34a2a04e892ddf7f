/*
 * Maps a SkinTypeDto to SkinType, storing name as original and type as prefix.
 */
package compare.dto

import app.search.entity.SkinType

fun SkinTypeDto.toSkinTypeEntity(): SkinType {
    return SkinType(
        original = name,
        prefix = type
    )
}
