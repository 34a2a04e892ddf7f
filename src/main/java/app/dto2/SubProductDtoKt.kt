package app.dto2

import app.catalog.SubProductEntity

/**
 * Declared top-level, so it is called without going through a companion object.
 */
fun SubProductDto.toDomain() = SubProductEntity(id = id, name = name)
