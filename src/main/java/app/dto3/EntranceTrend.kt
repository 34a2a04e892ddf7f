/*
 * Holds a trend payload parsed by Gson, an update time string plus its list of sale goods, with
 * value equality over both fields.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

class EntranceTrend(
    @SerializedName("updated_datetime")
    val time: String,
    @SerializedName("sale_goods_list")
    val goodsList: List<EntranceTrendGoodsDto>,
) {

    /**
     * Two instances are equal when time and goodsList match; list equality compares elements
     * pairwise in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntranceTrend) return false

        if (this.time != other.time) return false
        if (this.goodsList != other.goodsList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.time.hashCode()
        result = 31 * result + this.goodsList.hashCode()
        return result
    }

    override fun toString(): String {
        return "EntranceTrendDto(time=$time, goodsList=$goodsList)"
    }
}
