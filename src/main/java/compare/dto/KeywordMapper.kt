/*
 * Turns a KeywordDto into a KeywordEntity, moving index into id and keeping name.
 */
package compare.dto

import app.search.entity.KeywordEntity

fun KeywordDto.toKeyword(): KeywordEntity {
    return KeywordEntity(
        id = index,
        name = name,
    )
}
