/*
 * Holds a Gson-mapped category with an integer code and a description.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String
)
