package deal.dto

import com.google.gson.annotations.SerializedName
import deal.domain.DealUiState

class FirstPurchaseDealEventDto {
    @SerializedName("main_description")
    private lateinit var mainDescription: String

    @SerializedName("sub_description")
    private lateinit var subDescription: String

    @SerializedName("app_link_url")
    private lateinit var deepLink: String

    @SerializedName("purchase_condition")
    private lateinit var purchaseCondition: FirstPurchaseCondition

    fun toDomain(): DealUiState.Success {
        return DealUiState.Success(
            mainDescription = mainDescription,
            subDescription = subDescription,
            deepLink = deepLink,
            minimumPurchasePrice = purchaseCondition.minPurchasePrice
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirstPurchaseDealEventDto) return false

        if (mainDescription != other.mainDescription) return false
        if (subDescription != other.subDescription) return false
        if (deepLink != other.deepLink) return false
        if (purchaseCondition != other.purchaseCondition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mainDescription.hashCode()
        result = 31 * result + subDescription.hashCode()
        result = 31 * result + deepLink.hashCode()
        result = 31 * result + purchaseCondition.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirstPurchaseDealEventDto(mainDescription=$mainDescription, subDescription=$subDescription, deepLink=$deepLink, purchaseCondition=$purchaseCondition)"
    }

    class FirstPurchaseCondition {
        /**
         * Gson writes this field by reflection despite the private setter. If the key is missing,
         * the initializer's 0 remains, because Gson can call the class's no-argument constructor.
         */
        @SerializedName("order_min_purchase_price")
        var minPurchasePrice: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FirstPurchaseCondition) return false

            return minPurchasePrice == other.minPurchasePrice
        }

        override fun hashCode(): Int {
            // The price itself serves as the hash, e.g. 15000 hashes to 15000, which agrees with
            // equals comparing only this field.
            return minPurchasePrice
        }

        override fun toString(): String {
            return "PurchaseCondition(minPurchasePrice=$minPurchasePrice)"
        }
    }
}
