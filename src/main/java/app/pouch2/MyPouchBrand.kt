/*
 * Holds a brand's id and name from Gson and compares brands by both fields.
 */
package app.pouch2

import com.google.gson.annotations.SerializedName

class MyPouchBrand(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    val name: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyPouchBrand) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false

        return true
    }

    /**
     * Starts from id, since an Int hashes to its own value, then folds in name with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "TorroVexSelectProductBrandDto(id=$id, name=$name)"
    }
}
