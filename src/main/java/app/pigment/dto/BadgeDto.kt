/*
 * Gson-mapped flag telling whether a product is marked new.
 */
package app.pigment.dto

import com.google.gson.annotations.SerializedName

data class BadgeDto(
    @SerializedName("is_new") val isNew: Boolean,
)
