package app.dto2

import app.catalog.BenefitDetail
import com.google.gson.annotations.SerializedName

/**
 * The point part of a goods' maximum benefit: the accumulative and the basic point.
 */
data class PointDto(
    @SerializedName("accumulative")
    val accumulative: Int,
    @SerializedName("basic")
    val basic: Int
) {
    fun toDomain() = BenefitDetail(accumulative = accumulative, basic = basic)
}
