/*
 * Holds a Gson-mapped brand reference with only an id and a name.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class PigmentProductBrandDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
)
