/*
 * Parses a pouch product and its nested brand from Gson and converts products into PouchItem
 * entries. Equality covers id, name, brand and image URL, and brand is compared through
 * MyPouchBrand's own equals on id and name.
 */
package app.pouch2

import com.google.gson.annotations.SerializedName
import app.pouch.PouchItem

class MyPouchProduct(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("brand")
    val brand: MyPouchBrand,
    @SerializedName("image_url")
    val imageUrl: String,
) {
    companion object{
        /**
         * Fills PouchItem positionally: the id, then false as the second argument, then the image
         * URL, the brand's name only, and the product name.
         */
        fun toProductItem(product: MyPouchProduct)
        : PouchItem
        = PouchItem(
            product.id,
            false,
            product.imageUrl,
            product.brand.name,
            product.name
        )

        /**
         * Converts each product in order; an empty list yields an empty list.
         */
        fun toProductItems(list: List<MyPouchProduct>)
        : List<PouchItem>
        = list.map { toProductItem(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyPouchProduct) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.brand != other.brand) return false
        if (this.imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.name.hashCode()
        result = 31 * result + this.brand.hashCode()
        result = 31 * result + this.imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "TorroVexSelectProductDto(id=$id, name=$name, brand=$brand, imageUrl=$imageUrl)"
    }
}
