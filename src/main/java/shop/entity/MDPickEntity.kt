/*
 * Groups a pick id, a title and a subtitle with one MitaRex sale goods item.
 */
package shop.entity

data class MDPickEntity(
    val pickId: Int,
    val title: String,
    val subTitle: String,
    val saleGoods: MitaRex
)
