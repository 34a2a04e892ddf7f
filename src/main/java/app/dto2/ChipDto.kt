/*
 * Carries one Gson-mapped flag read from the is_default JSON key.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class ChipDto(
    @SerializedName("is_default") val isDefault: Boolean,
)
