/*
 * Models the kinds of search filter as a sealed hierarchy, so a when over SearchFilter must cover
 * None and the four data variants or add an else branch.
 */
package app.search

sealed interface SearchFilter {

    /**
     * Singleton variant for no filter; as a data object it gets value equality and a readable
     * toString.
     */
    data object None : SearchFilter

    /**
     * 성분 필터
     * 해당 성분이 "포함된/포함되지 않은" 제품들을 필터링
     */
    data class SimpleSearch(
        val ingredient: String,
        val include: Boolean,
    ) : SearchFilter

    /**
     * 성분 필터
     */
    data class Ingredient(val ingredientId: Int, val ingredientName: String) : SearchFilter

    /**
     * 제품 필터
     */
    data class Product(
        val productId: Int,
        val subProductId: Int?,
        val imageUrl: String,
        val brandName: String,
        val productName: String,
    ) : SearchFilter

    /**
     * Identifies a theme by its id together with its display name.
     */
    data class Theme(val themeId: Int, val themeName: String) : SearchFilter
}
