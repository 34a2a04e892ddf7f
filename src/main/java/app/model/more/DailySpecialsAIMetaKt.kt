/*
 * Maps DailySpecialsAIMetaEntity to DailySpecialsAIMeta, copying type and reference-model values.
 */
package app.model.more

import shop.entity.DailySpecialsAIMetaEntity

fun DailySpecialsAIMetaEntity.toDailySpecialsAIMeta(): DailySpecialsAIMeta = DailySpecialsAIMeta(type, isReferenceModel)
