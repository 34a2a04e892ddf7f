/*
 * Parses pouch categories with Gson and turns lists of them into items for other layers. Those
 * items are either the names of votable categories or categories bundled under their group string.
 * The companion functions read only their input list and keep its order.
 */
package app.pouch2

import com.google.gson.annotations.SerializedName
import app.pouch.CategoryGroup
import app.pouch.CategoryItem
import app.pouch.PouchCategory

class MyPouchCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("group")
    val group: String,
    @SerializedName("is_votable")
    val isVotable: Boolean
) {
    companion object{
        fun toNameItem(category: MyPouchCategory)
        : CategoryItem
        = CategoryItem(category.id, category.name)

        /**
         * Keeps only votable categories, in input order, as id-and-name items; an empty or all
         * non-votable list gives an empty list.
         */
        fun selectVotable(list: List<MyPouchCategory>)
        : List<CategoryItem>
        = list.filter { it.isVotable }.map{ toNameItem(it) }

        fun toSelectableItem(category: MyPouchCategory)
        : PouchCategory
        = PouchCategory(category.id, category.name, false)

        fun groupByGroup(list: List<MyPouchCategory>)
        : List<CategoryGroup>
        = mutableListOf<CategoryGroup>().apply {
            val temp
            = mutableSetOf<String>()

            // temp.add returns true only the first time a group string is seen, so this keeps one
            // category per distinct group in first-seen order; for each, the whole list is scanned
            // again for its members. Example: groups A, B, A give two entries, A with the first
            // and third categories and B with the second.
            list.filter { temp.add(it.group) }
                .forEach {
                    this.add(
                        CategoryGroup(
                            it.group,
                            list.filter { m -> m.group == it.group }
                                .map { m -> toSelectableItem(m) }
                        )
                    )
                }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyPouchCategory) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.group != other.group) return false
        if (this.isVotable != other.isVotable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.name.hashCode()
        result = 31 * result + this.group.hashCode()
        result = 31 * result + this.isVotable.hashCode()
        return result
    }

    override fun toString(): String {
        return "TorroVexCategoryDto(id=$id, name=$name, group=$group, isVotable=$isVotable)"
    }
}
