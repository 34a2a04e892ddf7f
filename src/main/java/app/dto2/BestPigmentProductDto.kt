/*
 * Holds one Gson-mapped flag read from the is_enabled JSON key.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class BestPigmentProductDto(
    @SerializedName("is_enabled") val isEnabled: Boolean
)
