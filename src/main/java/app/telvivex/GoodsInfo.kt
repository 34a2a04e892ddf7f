/*
 * Builds a goods record from a caller-supplied sequence number plus query parameters read off an
 * Android Uri.
 */
package app.telvivex

import android.net.Uri

data class GoodsInfo(
    val goodsSeq: Int,
    val brandIndex: String?,
    val brand: String?,
    val categoryIndex: String?,
    val goodsName: String?,
    val thumbnail: String?,
) {
    companion object {
        /**
         * Each text field comes from the query parameter of the same name, so any parameter absent
         * from the Uri leaves its field null; goodsSeq never comes from the Uri.
         */
        fun fromUri(goodsSeq: Int, uri: Uri): GoodsInfo {
            return with(uri) {
                GoodsInfo(
                    goodsSeq = goodsSeq,
                    brandIndex = getQueryParameter("brandIndex"),
                    brand = getQueryParameter("brand"),
                    categoryIndex = getQueryParameter("categoryIndex"),
                    goodsName = getQueryParameter("goodsName"),
                    thumbnail = getQueryParameter("thumbnail")
                )
            }
        }
    }
}
