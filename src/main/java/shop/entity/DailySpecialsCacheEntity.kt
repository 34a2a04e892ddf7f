/*
 * Pairs a total count with a star-projected list whose elements read back only as Any?.
 */
package shop.entity

data class DailySpecialsCacheEntity(
    val totalCount: Int,
    val list: List<*>
)
