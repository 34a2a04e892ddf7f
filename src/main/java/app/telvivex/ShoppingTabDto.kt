/*
 * A shopping tab read from JSON. The category_code key picks the tab type by its SPTH or SPTP
 * string.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class ShoppingTabDto(
    @SerializedName("deal_event_id")
    var id: Int,

    @SerializedName("title")
    var title: String,

    @SerializedName("highlight_text")
    var highlightText: String?,

    @SerializedName("category_code")
    var type: ShoppingTabType?,
) {
    enum class ShoppingTabType {
        @SerializedName("SPTH")
        SHOPPING_HOME,

        @SerializedName("SPTP")
        EVENT,

        /**
         * Has no SerializedName, so only the literal DEAL_EVENT matches it. Gson leaves type null
         * for any other unknown code.
         */
        DEAL_EVENT,
    }
}
