/*
 * Copies a DailySalesPeriod's start date, end date and label into a DailySpecialsMetaModel.
 */
package app.telvivex

import shop.entity.DailySpecialsMetaModel

fun DailySalesPeriod.toMetaModel() = DailySpecialsMetaModel(
    startAt = startDate,
    endAt = endDate,
    referenceNow = label,
)
