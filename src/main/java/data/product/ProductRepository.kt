package data.product

/**
 * Product look-ups the product use cases need: converting between the plain product id and the
 * encrypted one that links carry, and the ids of ordered products.
 */
interface ProductRepository {
    /**
     * The encrypted product id of a plain product id.
     */
    suspend fun getProduct(id: Int): String

    /**
     * The plain product id (as text) of an encrypted product id.
     */
    suspend fun searchProducts(query: String): String

    /**
     * Product ids of the user's ordered goods, filtered by whether they are reviewed already.
     */
    suspend fun getFilteredProducts(filtered: Boolean): List<String>
}
