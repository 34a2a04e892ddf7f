/*
 * Maps a brand JSON object into this data class, accepting several alternate key spellings, and
 * converts it to a BrandEntity whose full name falls back to a formatted name-plus-alias string.
 */
package app.brand.model

import app.product.model.BrandEntity
import com.google.gson.annotations.SerializedName

data class BrandDto(
    @SerializedName(value = "index", alternate = ["brandIndex", "id"])
    var index: Int,
    @SerializedName(value = "name", alternate = ["brandName"])
    var name: String,
    @SerializedName(value = "alias", alternate = ["brandAlias"])
    var alias: String?,
    @SerializedName(value = "image_url", alternate = ["imageUrl"])
    var imageUrl: String?,
    @SerializedName(value = "full_name")
    var fullName: String?,
) {
    /**
     * Prefers the server's full_name and builds one only when it is null, so name "Foo" with alias
     * "Bar" gives "Foo (Bar)".
     */
    val displayName: String
        get() = fullName ?: BrandNameFormatter.format(name, alias)

    companion object BrandNameFormatter {

        fun format(name: String, alias: String?): String {
            // An empty alias counts the same as null, so "Foo" with alias "" stays "Foo".
            return if (!alias.isNullOrEmpty()) {
                "$name ($alias)"
            } else {
                name
            }
        }
    }

    fun toBrand(): BrandEntity {
        return BrandEntity(
            index,
            name,
            alias,
            displayName,
            imageUrl,
        )
    }
}
