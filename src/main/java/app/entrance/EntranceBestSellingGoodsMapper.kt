/*
 * Converts trend-goods entities into best-selling entries. An entry with no rank entity is marked
 * as BAP. A missing ranking change marks the item as new.
 */
package app.entrance

import app.catalog.ItemKind
import app.product4.EntranceTrendGoodsEntity
import app.product4.EntranceTrendGoodsEntity.RankEntity
import app.ui.listener.SaleGoods

fun EntranceTrendGoodsEntity.toBestSellingGoods(
    noDirectBap: Boolean
): EntranceBestSellingGoods = EntranceBestSellingGoods(
    goods = SaleGoods.fromDetail(goods).copy(
        //noDirectBap为真时强制为普通商品类型
        type = if(noDirectBap) ItemKind.NORMAL else goods.type
    ),
    isBap = rank == null,
    rank = this.rank?.toRank()
)

/**
 * Example: rankingChange null gives 0 and isNew true, while rankingChange 3 gives 3 and isNew
 * false.
 */
fun RankEntity.toRank() = EntranceBestSellingGoods.Rank(
    ranking = ranking,
    rankingChange = rankingChange ?: 0,
    isNew = rankingChange == null
)
