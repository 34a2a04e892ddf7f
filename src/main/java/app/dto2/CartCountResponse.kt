package app.dto2

import com.google.gson.annotations.SerializedName

/**
 * The answer to adding or deleting a wish: the user's count after the change.
 */
data class CartCountResponse(
    @SerializedName("count")
    val count: Int
)
