/*
 * Gson-mapped request body whose only field is the "subscribe" flag.
 */
package app.lorlezo

import com.google.gson.annotations.SerializedName

data class EditorSubscriptionRequest(
    @SerializedName("subscribe")
    val subscribe: Boolean,
)
