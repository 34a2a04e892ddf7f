package app.goods.dto

import com.google.gson.annotations.SerializedName

/**
 * One page of sample goods: the cursor it was read from, the cursor of the next page (null on the
 * last page) and its goods.
 */
data class SampleGoodsPageDto(
    @SerializedName("cursor")
    val cursor: String?,
    @SerializedName("next_cursor")
    val nextCursor: String?,
    @SerializedName("goods")
    val goods: List<SampleGoodsDto>,
)
