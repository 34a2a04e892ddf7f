/*
 * Builds a parcelable tree of product filters. fromResponse copies the entity tree recursively and
 * links each child to its parent. writeToParcel and CREATOR walk children and the parent
 * recursively, using one shared field order. displayName lets a child named "전체" show its parent's
 * name instead.
 */
package kr.co.dralero.valrazo.presentation.brand.model

import android.os.Parcel
import android.os.Parcelable
import app.product4.FilterType
import app.product4.ProductFilterEntity

data class ProductFilter(
    val type: FilterType? = null,
    val key: String? = null,
    val id: String? = null,
    val name: String,
    val items: List<ProductFilter>? = null,
    val parent: ProductFilter? = null
) :
    Parcelable {

    /**
     * The three flags are computed once at construction from type and key.
     */
    val isUnique: Boolean = type == FilterType.UNIQUE

    val isBrands: Boolean = key == "brands"

    val isSelectedCategory: Boolean = key == "selectedCategoryCode"

    override fun describeContents() = 0

    /**
     * Layout: a presence int plus the type name; then key, id and name; then a presence int, the
     * count and each child; then a presence int and the parent. createFromParcel must read in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by name and restored with valueOf.
            out.writeString(type.name)
        }
        out.writeString(key)
        out.writeString(id)
        out.writeString(name)
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }
        if (parent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parent.writeToParcel(out, flags)
        }
    }

    companion object {

        fun fromResponse(productFilter: ProductFilterEntity): ProductFilter {
            val filter = ProductFilter(
                type = productFilter.type,
                key = productFilter.key,
                id = productFilter.id,
                name = productFilter.name,
                items = productFilter.items?.map { fromResponse(it) }
            )
            // Child filters point back to the filter built from this response.
            return filter.copy(items = filter.items?.map { it.copy(parent = filter) })
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductFilter> {

            override fun createFromParcel(parcel: Parcel): ProductFilter {
                // Arguments are evaluated in the order written, which matches the write order.
                return ProductFilter(
                    type = if (parcel.readInt() == 0) null else FilterType.valueOf(parcel.readString()!!),
                    key = parcel.readString(),
                    id = parcel.readString(),
                    name = parcel.readString()!!,
                    items = if (parcel.readInt() == 0) null else {
                        ArrayList<ProductFilter>().apply {
                            // The count read here is the child count written before the children
                            // themselves.
                            repeat(parcel.readInt()) {
                                add(createFromParcel(parcel))
                            }
                        }
                    },
                    parent = if (parcel.readInt() == 0) null else createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ProductFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A "전체" child under a parent named Shoes displays Shoes, and this follows up the chain when
     * parents are named "전체" too; with no parent it shows its own name.
     */
    val displayName: String
        get() = if (name == "전체" && parent?.displayName != null)
            parent.displayName
        else name
}
