/*
 * Holds one wished-for goods entry with brand, name, discount, price, sale status, creation time
 * and an optional stamp. isOnSale derives availability from the status string alone. Stamp is a
 * nested value pair compared by id and image URL, so two wishes with separate but matching stamps
 * are equal. Equality and hashing cover all ten properties.
 */
package app.model.more

class Wish(
    val image: String,
    val wishIndex: Int,
    val goodsIndex: Int,
    val brandName: String,
    val goodsName: String,
    val discountRate: Int,
    val price: Int,
    val saleStatus: String,
    val createdAt: String,
    val stamp: Stamp?
) {
    // True only when the sale status is "판매중".
    fun isOnSale(): Boolean {
        // Exact string equality, so a status with extra whitespace or any other wording returns
        // false.
        return saleStatus == "판매중"
    }

    class Stamp(
        val id: Int,
        val imageUrl: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stamp) return false

            if (id != other.id) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            // The Int id seeds the hash directly; for example id 7 gives 7 * 31 plus the imageUrl
            // hash.
            var result = id
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "Stamp(id=$id, imageUrl=$imageUrl)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wish) return false

        if (image != other.image) return false
        if (wishIndex != other.wishIndex) return false
        if (goodsIndex != other.goodsIndex) return false
        if (brandName != other.brandName) return false
        if (goodsName != other.goodsName) return false
        if (discountRate != other.discountRate) return false
        if (price != other.price) return false
        if (saleStatus != other.saleStatus) return false
        if (createdAt != other.createdAt) return false
        if (stamp != other.stamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        // Int properties are added as they are, since an Int's hash is its own value.
        result = 31 * result + wishIndex
        result = 31 * result + goodsIndex
        result = 31 * result + brandName.hashCode()
        result = 31 * result + goodsName.hashCode()
        result = 31 * result + discountRate
        result = 31 * result + price
        result = 31 * result + saleStatus.hashCode()
        result = 31 * result + createdAt.hashCode()
        // A missing stamp contributes 0 instead of calling hashCode on null.
        result = 31 * result + (stamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Wish(image=$image, wishIndex=$wishIndex, goodsIndex=$goodsIndex, brandName=$brandName" +
                ", goodsName=$goodsName, discountRate=$discountRate, price=$price, saleStatus=$saleStatus" +
                ", createdAt=$createdAt, stamp=$stamp)"
    }
}
