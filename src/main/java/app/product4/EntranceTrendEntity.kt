/*
 * Holds a trend snapshot: an update time plus its goods entries.
 */
package app.product4

data class EntranceTrendEntity(
    val updateTime: String,
    val goodsList: List<EntranceTrendGoodsEntity>
)
