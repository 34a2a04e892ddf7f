/*
 * Holds one pick's id, title, subtitle and sale goods, with equality, hashing and text built field
 * by field over all four values, so two instances with equal fields compare and hash alike.
 */
package app.ui.listener

class MDPick(
    val id: Int,
    val title: String,
    val subTitle: String,
    val saleGoods: SaleGoods
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MDPick) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (saleGoods != other.saleGoods) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + saleGoods.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels id as pickId, the name of the entity field it is mapped from.
        return "MDPick(pickId=$id, title=$title, subTitle=$subTitle, saleGoods=$saleGoods)"
    }
}
