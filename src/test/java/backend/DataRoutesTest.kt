/*
 * Starts a fresh BackendServer before each test and shuts it down after, then calls its gateway
 * routes over HTTP with OkHttp and checks the JSON they return. Most tests go through data(),
 * which sends a bearer header and unwraps the "data" field of the parsed body. Some tests seed
 * rows through server.store first so the route has to read them back. Others compare one route's
 * output with another route's or with the store's contents.
 */
package backend

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test

class DataRoutesTest {
    /**
     * lateinit because start() assigns a new server before every test; reading it before that
     * throws.
     */
    private lateinit var server: BackendServer
    private val client = OkHttpClient()

    @Before fun start() { server = BackendServer().start() }
    @After fun stop() { server.shutdown() }

    /**
     * Reads the body inside use so the response is closed, parses it and returns the value under
     * "data"; a body that is not a JSON object fails the cast to Map.
     */
    private fun data(path: String): Any? {
        val req = Request.Builder().url(server.url + path).header("Authorization", "Bearer token-1").build()
        val body = client.newCall(req).execute().use { it.body!!.string() }
        return (Json.parse(body) as Map<*, *>)["data"]
    }

    @Test fun homeBannersServeTheHomeBannersAndThePopupStore() {
        val banners = data("/gateway/home/banners") as Map<*, *>
        val normal = banners["normal_banners"] as List<*>
        assertEquals(listOf(9, 10), normal.map { ((it as Map<*, *>)["id"] as Number).toInt() })
        assertNotNull((banners["popup_store_banner"] as Map<*, *>)["home_gnb_image_url"])
    }

    @Test fun reviewCountCountsEveryReview() {
        // The size can stand for the total only while the reviews number at most 1000, so this one
        // page holds them all.
        val all = data("/gateway/reviews?offset=0&limit=1000") as List<*>
        val count = ((data("/gateway/reviews/count") as Map<*, *>)["count"] as Number).toInt()
        assertEquals(all.size, count)
    }

    @Test fun favoriteIngredientsAreTheUsersKeptIngredientsOfThatFolder() {
        // Of these three folder-2 rows only the first is user 1's interest entry, so the expected
        // [1] leaves out both the avoid row and the other user's row.
        server.store.insert("ingredient_pref", mapOf("user_id" to 1, "ingredient_id" to 1, "type" to "interest", "folder_id" to 2))
        server.store.insert("ingredient_pref", mapOf("user_id" to 1, "ingredient_id" to 2, "type" to "avoid", "folder_id" to 2))
        server.store.insert("ingredient_pref", mapOf("user_id" to 2, "ingredient_id" to 3, "type" to "interest", "folder_id" to 2))
        val ingredients = data("/gateway/users/me/favorite-ingredient-folders/2/ingredients") as List<*>
        assertEquals(listOf(1), ingredients.map { ((it as Map<*, *>)["id"] as Number).toInt() })
    }

    @Test fun searchTrendsListTopProductsThenTheirDistinctBrands() {
        val trends = (data("/gateway/search-trends") as List<*>).map { it as Map<*, *> }
        val byClass = trends.groupBy { it["classification"] }
        // groupBy keeps keys in order of first appearance, so this needs 급상승 to come first and no
        // third classification to appear.
        assertEquals(listOf("급상승", "브랜드"), byClass.keys.toList())
        val brands = byClass.getValue("브랜드").map { it["keyword"] }
        assertEquals(brands.distinct(), brands)
        assertEquals(true, trends.all { (it["landing_link"] as String).startsWith("valrazo://product-search?type=text&query=") })
    }

    @Test fun saleGoodsCategoriesCarryTheShopsCodesAndACodeListsItsGoods() {
        // Reads the whole body, with no auth header and no "data" unwrapping, since these routes
        // are asserted on their raw shape.
        fun body(path: String) = Json.parse(client.newCall(Request.Builder().url(server.url + path).build()).execute().use { it.body!!.string() })
        val skin = ((body("/gateway/sale-goods/categories") as Map<*, *>)["categories"] as List<*>).map { it as Map<*, *> }.first { it["name"] == "스킨케어" }
        val toner = (skin["child"] as List<*>).map { it as Map<*, *> }.first { it["name"] == "스킨/토너" }
        assertEquals(listOf("001:001", "001:001:001"), listOf(skin["code"], toner["code"]))
        val goods = body("/gateway/sale-goods?category_code=001:001:001&order_type=sale_goods_index&page=0") as List<*>
        // The request uses code 001:001:001, yet the expected goods are the store rows with
        // category_code SK01, in store order.
        assertEquals(server.store.all("goods").filter { it["category_code"] == "SK01" }.map { it.int("id") }, goods.map { ((it as Map<*, *>)["index"] as Number).toInt() })
    }

    @Test fun reviewPicksAreRecommendedReviewsOnePerProduct() {
        val picks = (data("/gateway/home/review-picks") as List<*>).map { it as Map<*, *> }
        val products = picks.map { (it["product"] as Map<*, *>)["id"] }
        // A list equal to its distinct self has no repeated product id; the emptiness check stops
        // an empty list from passing.
        assertEquals(products.distinct(), products)
        assertEquals(true, picks.isNotEmpty())
    }
}
