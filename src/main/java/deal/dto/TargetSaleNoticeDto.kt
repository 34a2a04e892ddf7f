package deal.dto

import com.google.gson.annotations.SerializedName

/**
 * The notice of a target-sale (welcome deal) goods: its lines, shown as bullet texts by the goods
 * guide (FirstPurchaseDealGuide).
 */
data class TargetSaleNoticeDto(
    @SerializedName("inventories")
    val inventories: List<String>
)
