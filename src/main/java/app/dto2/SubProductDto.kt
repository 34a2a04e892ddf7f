package app.dto2

import com.google.gson.annotations.SerializedName

data class SubProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
)
