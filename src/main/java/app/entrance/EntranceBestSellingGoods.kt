/*
 * Holds one best-selling entry: its goods, whether it counts as BAP, and an optional ranking.
 */
package app.entrance

import app.ui.listener.SaleGoods

data class EntranceBestSellingGoods(
    val goods: SaleGoods,
    val isBap: Boolean,
    val rank: Rank?
) {
    data class Rank(
        val ranking: Int,
        val rankingChange: Int,
        val isNew: Boolean
    )
}
