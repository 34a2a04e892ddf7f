/*
 * Gson reads the business information under one shop_info key; there is no mapper here, so readers
 * take fields from shopInfo directly.
 */
package network.dto

import com.google.gson.annotations.SerializedName

/**
 * The commerce shop detail: the seller's business information shown at the bottom of a goods
 * page (BusinessInformationEntity.toBusinessInformationEntity reads shopInfo).
 */
data class ShopDetail(
    @SerializedName("shop_info") val shopInfo: ShopInfo,
) {
    /**
     * All fields but companyShopemail are non-null; the shop email may be absent, so any reader
     * must allow null.
     */
    data class ShopInfo(
        @SerializedName("business_name") val businessName: String,
        @SerializedName("company_ceo") val companyCeo: String,
        @SerializedName("company_address") val companyAddress: String,
        @SerializedName("company_servicecenter") val companyServicecenter: String,
        @SerializedName("company_servicecenter_time") val companyServicecenterTime: String,
        @SerializedName("company_businesslicense") val companyBusinesslicense: String,
        @SerializedName("company_email") val companyEmail: String,
        @SerializedName("company_shopemail") val companyShopemail: String?,
        @SerializedName("company_mailsellinglicense") val companyMailsellinglicense: String,
    )
}
