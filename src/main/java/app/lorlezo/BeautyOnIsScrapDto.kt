/*
 * Gson-mapped body carrying a single scrap flag under the JSON key "is_scrap".
 */
package app.lorlezo

import com.google.gson.annotations.SerializedName

data class BeautyOnIsScrapDto(
    @SerializedName("is_scrap")
    var isScrap: Boolean
)
