/*
 * Tab kinds. Gson maps each constant by its annotated name, which equals its value string.
 */
package app.goods.dto

import com.google.gson.annotations.SerializedName

enum class SampleTabType(val value: String) {
    @SerializedName("EXTRA") EXTRA("EXTRA"),
    @SerializedName("DEFAULT") DEFAULT("DEFAULT"),
    @SerializedName("CATEGORY") CATEGORY("CATEGORY"),
}
