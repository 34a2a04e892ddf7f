/*
 * Holds a Gson-mapped image with its integer id and URL.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class PigmentImageDto(
    @SerializedName("id") val id: Int,
    @SerializedName("url") val url: String
)
