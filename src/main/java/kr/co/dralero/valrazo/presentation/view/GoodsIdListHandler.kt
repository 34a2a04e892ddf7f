/*
 * Reads a goods_id_list array of integers from the JSON string and sends it to the bridge listener
 * as an InitGoodsIds intent. If the key is missing, no listener is set or parsing fails, nothing
 * is sent.
 */
package kr.co.dralero.valrazo.presentation.view

import com.google.gson.Gson
import com.google.gson.JsonObject
import kr.co.dralero.valrazo.presentation.review.viewmodel.GoodsIdsViewModel

internal fun goodsIdListHandler(result: String, bridge: ValraZoWebView.JsBridge) {
    try {
        val buyableProductListJson = Gson().fromJson(result, JsonObject::class.java)
        if (buyableProductListJson.has("goods_id_list")) {
            val callback = bridge.getListener() ?: return
            val goodsIdListJson = buyableProductListJson.getAsJsonArray("goods_id_list")
            // A non-numeric element throws here, and the catch below drops the whole list.
            val goodsIdList = goodsIdListJson.map { it.asInt }

            callback(GoodsIdsViewModel.Intent.InitGoodsIds(goodsIdList))
        }
    } catch (e: Throwable) {
        // Any failure while reading the list is ignored
    }
}
