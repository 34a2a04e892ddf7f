package app.dto2

import app.catalog.GoodsGiftEntity
import com.google.gson.annotations.SerializedName

class GoodsGiftDto {
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsGiftDto) return false

        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // With imageUrl null the hash is 31 * name.hashCode() + 0, so only the name tells such
        // gifts apart.
        var result = name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoodsGiftDto(name=$name, imageUrl=$imageUrl)"
    }

    companion object {
        fun GoodsGiftDto.toDomain(): GoodsGiftEntity {
            return GoodsGiftEntity(name, imageUrl)
        }
    }
}
