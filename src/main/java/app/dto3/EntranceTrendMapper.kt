/*
 * Converts an EntranceTrend into an EntranceTrendEntity, keeping time and mapping each goods entry
 * in order.
 */
package app.dto3

import app.product4.EntranceTrendEntity

abstract class EntranceTrendMapper {
    companion object{
        fun EntranceTrend.toModel()
        : EntranceTrendEntity
        = EntranceTrendEntity(
            time,
            goodsList.map { it.toEntranceTrendModel() }
        )
    }
}
