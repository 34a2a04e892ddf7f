/*
 * Holds five text fields about a product's inquiries, notices and return guidance. empty() gives a
 * placeholder with every field set to an empty string.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

data class GoodsAskEntity(
    val goodsAskCnt: String,
    val askListQuery: String,
    val goodsNotifyQuery: String,
    val goodReturnGuide: String,
    val partnerQuery: String
) {

    companion object {

        fun empty(): GoodsAskEntity {
            return GoodsAskEntity("", "", "", "", "")
        }
    }
}
