/*
 * Holds a selected pigment product with a nested brand as Gson reads it, and flattens it into a
 * SelectedPigmentProductEntity. All three reference fields are lateinit. A response missing any of
 * them parses without error and fails only on first read.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import pigment3.SelectedPigmentProductEntity

class SelectedPigmentProductDto {
    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("image_url")
    lateinit var imageUrl: String
        private set

    @SerializedName("brand")
    lateinit var brand: PigmentProductBrandDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedPigmentProductDto) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (brand != other.brand) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from id directly; for id 7 the next step is 31 * 7 + name.hashCode() =
        // 217 + name.hashCode().
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + brand.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedPigmentProductDto(id=$id, name=$name, imageUrl=$imageUrl, brand=$brand)"
    }

    companion object {
        fun SelectedPigmentProductDto.toDomain(): SelectedPigmentProductEntity {
            // Only the brand's name reaches the entity, and it goes second, before the product
            // name, so this order differs from the field order.
            return SelectedPigmentProductEntity(id, brand.name, name, imageUrl)
        }
    }
}
