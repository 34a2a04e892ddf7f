/*
 * Builds relative API path strings; none carries a leading slash or host.
 */
package app.ingredient3

/**
 * 성분 API 경로 관리
 */
object ApiPaths {
    /** 유저 폴더 */
    val foldersPath get() = "folders"

    /** 성분 비교 */
    fun compareUrl(productIds: List<Int>) = StringBuilder().apply {
        // Repeats the product_ids parameter per id, e.g. [3, 7] gives
        // ingredients/compare?product_ids=3&product_ids=7; an empty list leaves the query empty.
        productIds.forEachIndexed { index, productId ->
            if (index > 0) append("&")
            append("product_ids=$productId")
        }
    }.toString().let { ids ->
        "ingredients/compare?$ids"
    }

    /**
     * 성분 정보 Api
     */
    fun ingredientByNamePath(
        ingredientId: Int,
        ingredientName: String
    ) = "ingredients/${ingredientId}?name=${ingredientName}"
}
