/*
 * Builds the domain entity from the point result's success flag and message only.
 */
package app.telvivex

import shop.entity.PointResultEntity

fun PointResultDto.toDomain(): PointResultEntity = PointResultEntity(
    success = this.success,
    message = this.message,
)
