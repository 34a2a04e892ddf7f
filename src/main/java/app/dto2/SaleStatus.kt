/*
 * Decodes short sale-state codes from JSON into enum constants and maps each one to the catalog's
 * SaleStatus constant of the same name.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

enum class SaleStatus {
    @SerializedName("SELNG")
    SELLING,

    @SerializedName("STSEL")
    STOP_SELLING,

    @SerializedName("SLDOT")
    SOLD_OUT,

    @SerializedName("EDSAL")
    END_OF_SALE;

    companion object {
        fun SaleStatus.toDomain(): app.catalog.SaleStatus {
            // The when has no else branch, so a new constant fails to compile until it gets a
            // mapping.
            return when (this) {
                SELLING -> app.catalog.SaleStatus.SELLING
                STOP_SELLING -> app.catalog.SaleStatus.STOP_SELLING
                SOLD_OUT -> app.catalog.SaleStatus.SOLD_OUT
                END_OF_SALE -> app.catalog.SaleStatus.END_OF_SALE
            }
        }
    }

}
