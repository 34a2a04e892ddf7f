/*
 * Checks how two search use cases turn their arguments into repository calls. Each test builds one
 * use case on a dynamic proxy of SearchRepository that records every method name with its argument
 * list and returns null. The test makes a single call and then reads the one recorded call.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import repository.SearchRepository

class SearchResultUseCaseTest {

    /**
     * JUnit creates a fresh test instance for each test method, so each test starts with this list
     * empty.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    // Records each call; the use cases hand the repository result back without reading it.
    private val repository = Proxy.newProxyInstance(
        SearchRepository::class.java.classLoader,
        arrayOf(SearchRepository::class.java)
    ) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        null
    } as SearchRepository

    @Test
    fun `blank query and category code are sent as null`() {
        SearchResultUseCase(repository).searchByIngredientId(
            ingredientId = 7, categoryCode = " ", order = "rank", query = "", pageKey = 1
        )

        val (name, args) = calls.single()
        assertEquals("createIngredientSearchPager", name)
        assertEquals(listOf(7), args[0])
        // Positions 3 and 4 are null, which is what the blank " " category code and the empty ""
        // query become.
        assertNull(args[3])
        assertNull(args[4])
    }

    @Test
    fun `similar products send the sub-product key when it is present`() {
        ObserveSearchTagsUseCase(repository).observeSimilarProducts(
            productId = 1, subProductId = 2, query = "q", categoryCode = "c"
        )

        @Suppress("UNCHECKED_CAST")
        val filters = calls.single().second[1] as Map<String, List<String>>
        // With subProductId 2 given, only the sub-product key is sent, and its value is the string
        // "2" in a one-item list.
        assertEquals(listOf("2"), filters["ingredient_similar_sub_product_id"])
        assertNull(filters["ingredient_similar_product_id"])
    }
}
