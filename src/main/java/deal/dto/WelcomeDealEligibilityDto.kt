package deal.dto

import com.google.gson.annotations.SerializedName
import deal.domain.WelcomeDealEligibility

class WelcomeDealEligibilityDto {
    /**
     * Unlike the lateinit DTOs, every field here has a default, so a missing key leaves false or
     * null rather than failing when the field is read.
     */
    @SerializedName("is_target_user")
    private var isTargetUser: Boolean = false

    @SerializedName("link_type")
    private var linkType: String? = null

    @SerializedName("app_link_url")
    private var appLinkUrl: String? = null

    @SerializedName("web_link_url")
    private var webLinkUrl: String? = null

    @SerializedName("purchase_condition")
    private var purchaseCondition: WelcomePurchaseCondition? = null

    /**
     * Always returns Target, even for a user who is not a target. Eligibility travels in
     * isEligible, and a null purchaseCondition gives a null condition.
     */
    fun toDomain(): WelcomeDealEligibility {
        return WelcomeDealEligibility.Target(
            isEligible = isTargetUser,
            purchaseCondition = purchaseCondition?.toDomain()
        )
    }

    class WelcomePurchaseCondition {
        @SerializedName("order_min_purchase_price")
        var minPurchasePrice: Int = 0
            /**
             * Only Gson writes this field; it stays 0 when order_min_purchase_price is absent.
             */
            private set

        fun toDomain(): WelcomeDealEligibility.Target.PurchaseCondition {
            return WelcomeDealEligibility.Target.PurchaseCondition(
                minPurchasePrice
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WelcomePurchaseCondition) return false

            return minPurchasePrice == other.minPurchasePrice
        }

        override fun hashCode(): Int {
            // The hash is the price itself, matching equals on that single field.
            return minPurchasePrice
        }

        override fun toString(): String {
            return "PurchaseCondition(minPurchasePrice=$minPurchasePrice)"
        }
    }

    /**
     * Compares all five fields, and the nested condition is compared by its price.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelcomeDealEligibilityDto) return false

        if (isTargetUser != other.isTargetUser) return false
        if (linkType != other.linkType) return false
        if (appLinkUrl != other.appLinkUrl) return false
        if (webLinkUrl != other.webLinkUrl) return false
        if (purchaseCondition != other.purchaseCondition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isTargetUser.hashCode()
        // Each null field adds 0 at its step, so two DTOs with the same nulls in the same places
        // and equal other fields hash alike.
        result = 31 * result + (linkType?.hashCode() ?: 0)
        result = 31 * result + (appLinkUrl?.hashCode() ?: 0)
        result = 31 * result + (webLinkUrl?.hashCode() ?: 0)
        result = 31 * result + (purchaseCondition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WelcomeDealEligibilityDto(isTargetUser=$isTargetUser, linkType=$linkType, appLinkUrl=$appLinkUrl, webLinkUrl=$webLinkUrl, purchaseCondition=$purchaseCondition)"
    }
}
