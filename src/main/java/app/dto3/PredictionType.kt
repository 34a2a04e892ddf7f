/*
 * Gson maps the JSON strings "plain", "brand" and "category" to these constants.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

enum class PredictionType {
    @SerializedName("plain")
    Plain,

    @SerializedName("brand")
    Brand,

    @SerializedName("category")
    Category
}
