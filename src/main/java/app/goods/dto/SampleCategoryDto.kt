/*
 * Category row as parsed by Gson, with id, name, code and sample count.
 */
package app.goods.dto

import com.google.gson.annotations.SerializedName

data class SampleCategoryDto (
    @SerializedName("id")
    val id :Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code:String,
    @SerializedName("sample_count")
    val sampleCount: Int
)
