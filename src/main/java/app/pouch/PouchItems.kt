package app.pouch

/**
 * A votable category shown by name in the pouch category picker.
 */
data class CategoryItem(
    val id: Int,
    val name: String,
)

/**
 * A category that can be selected in the pouch; isSelected starts false when built from the
 * server list.
 */
data class PouchCategory(
    val id: Int,
    val name: String,
    val isSelected: Boolean,
)

/**
 * The categories of one group, in the order the server listed them.
 */
data class CategoryGroup(
    val group: String,
    val categories: List<PouchCategory>,
)

/**
 * A product card in the pouch product picker.
 */
data class PouchItem(
    val id: Int,
    val isSelected: Boolean,
    val productProductImage: String,
    val productBrand: String,
    val productName: String,
)
