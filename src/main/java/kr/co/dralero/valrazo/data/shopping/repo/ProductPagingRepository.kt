/*
 * Fetches one page of AI-picked daily sales on the injected IO dispatcher. It returns the AI
 * metadata paired with a cache entity that holds the total count and the mapped goods.
 */
package kr.co.dralero.valrazo.data.shopping.repo

import api.valrazo.ShopApi
import app.telvivex.toOngoingGoods
import shop.entity.DailySpecialsAIMetaEntity
import shop.entity.DailySpecialsCacheEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import salegoods.SaleCountSource
import javax.inject.Inject

class ProductPagingRepository @Inject constructor(
    val webservice: ShopApi,
    private val ioDispatcher: CoroutineDispatcher
) : SaleCountSource {
    override suspend fun fetchSaleCount(
        offset : Int ,
        limit : Int
    ): Pair<DailySpecialsAIMetaEntity, DailySpecialsCacheEntity> {
        return withContext(ioDispatcher)  {

        val response = webservice.fetchAiPickDailySales(offset, limit)
        val meta = DailySpecialsAIMetaEntity(
            type = response.meta.aiMeta.type,
            isReferenceModel = response.meta.aiMeta.isReferenceModel
        )

        // Missing pagination gives a total of zero, and a null data list becomes empty, so the
        // cache entity is always built.
        val count = response.meta.pagination?.totalCount ?: 0

        val products =
            response.data?.map { item -> item.toOngoingGoods() } ?: emptyList()

        meta to DailySpecialsCacheEntity(count, products)
    }
}
}
