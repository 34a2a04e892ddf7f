package kr.co.dralero.valrazo.presentation.recentlyviewed

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * A recommended item shown for a recently viewed product ([inputValue] is that product's id), as
 * its impression and click logs describe it.
 */
interface RecentlyViewedItem {
    val inputValue: Int
    val index: Int
    val itemId: Int
    val requestId: String
    val source: String
    val itemType: RecentlyViewedItemType

    /**
     * The log parameters of this item. An empty source leaves promotion_name out.
     */
    fun toBundle(): Bundle = bundleOf(
        "item_type" to itemType.value,
        "item_id" to itemId,
        "index" to index,
        "request_id" to requestId,
        "input_value" to inputValue,
    ).apply {
        if (source.isNotEmpty()) {
            putString("promotion_name", source)
        }
    }
}
