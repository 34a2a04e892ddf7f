/*
 * Builds a notice from a product-goods pair, keeping the short notice text and the first
 * description image URL.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import app.catalog.ProductGoodsPairEntity

data class NoticeEntity(val shortNotice: String?, val noticeImgUrl: String?) {
    companion object {
        fun fromNoticeResponse(
            ofr: ProductGoodsPairEntity
        ): NoticeEntity {
            val goods = ofr.goods

            // An empty short notice becomes null, so callers only need to check for null: "" gives
            // null.
            val shortNotice = if (goods?.shortNotice.isNullOrEmpty()) {
                null
            } else {
                goods?.shortNotice
            }

            // Null when goods is missing, its image list is null, or the list is empty.
            val noticeImgUrl = goods?.descriptionImages?.firstOrNull()

            return NoticeEntity(
                shortNotice = shortNotice,
                noticeImgUrl = noticeImgUrl
            )
        }

        /**
         * Both fields are null, the same result fromNoticeResponse gives when goods is null.
         */
        fun empty() = NoticeEntity(
            shortNotice = null,
            noticeImgUrl = null
        )
    }
}
