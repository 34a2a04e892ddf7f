/*
 * Pairs one goods item with an optional rank, whose ranking change is also optional.
 */
package app.product4

import shop.entity.MitaRex

data class EntranceTrendGoodsEntity(
    val goods: MitaRex,
    val rank: RankEntity?
) {

    data class RankEntity(
        val ranking: Int,
        val rankingChange: Int?
    )
}
