package deal.dto

import com.google.gson.annotations.SerializedName
import inventory.Inventory

/**
 * The notice of a target-sale (welcome deal) goods: which inventory states apply to it.
 */
data class TargetSaleNoticeDto(
    @SerializedName("inventories")
    val inventories: List<Inventory>
)
