/*
 * Generic Gson wrapper that takes the payload found under published_component.
 */
package app.goods.dto

import com.google.gson.annotations.SerializedName

data class HomeSampleSectionResponse<T>(
    @SerializedName("published_component")
    val component: T,
)
