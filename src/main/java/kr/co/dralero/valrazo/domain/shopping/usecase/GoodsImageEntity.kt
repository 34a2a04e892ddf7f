/*
 * Holds a product's description and notice image URL lists.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import app.catalog.ProductGoodsPairEntity

data class GoodsImageEntity(
    val imgUrls: List<String>,
    val imageNoticeUrl: List<String>
) {

    companion object {

        /**
         * A null goods or a null list on it yields an empty list, so both fields are never null.
         */
        fun ProductGoodsPairEntity.toGoodsImageEntity(): GoodsImageEntity {
            val imgUrls = goods?.descriptionImages ?: listOf()
            val imageNoticeUrl = goods?.noticeImages ?: listOf()
            return GoodsImageEntity(imgUrls, imageNoticeUrl)
        }
    }
}
