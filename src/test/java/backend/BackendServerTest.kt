/*
 * End-to-end tests of BackendServer driven over HTTP by a real OkHttpClient. Each test starts its
 * own server in @Before and shuts it down in @After. Requests go through call, which sends a
 * bearer token naming the user and returns the status code with the body; json parses that body,
 * and at and items walk the parsed maps and lists. Most assertions compare the answers with what
 * server.store holds, so they follow the seed records rather than fixed counts.
 */
package backend

import api.envelope.BaseResponse
import api.envelope.CursorMeta
import api.envelope.MetaResponse
import app.common.CryptoUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class BackendServerTest {
    private lateinit var server: BackendServer
    private val client = OkHttpClient()

    @Before fun start() { server = BackendServer().start() }
    @After fun stop() { server.shutdown() }

    /**
     * Sends one request as the given user with the header "Bearer token-<user>" and returns the
     * status code with the body text. A given body is sent as application/json. Without one, GET
     * and DELETE send none, while other methods get "{}", because OkHttp refuses POST or PUT
     * without a body. use closes the response once the body is read.
     */
    private fun call(method: String, path: String, body: String? = null, user: Int = 1): Pair<Int, String> {
        val req = Request.Builder().url(server.url + path).header("Authorization", "Bearer token-$user")
            .method(method, body?.toRequestBody("application/json".toMediaType()) ?: if (method == "GET" || method == "DELETE") null else "{}".toRequestBody()).build()
        return client.newCall(req).execute().use { it.code to it.body!!.string() }
    }

    /**
     * Parses the body with the project's Json parser and drops the status code.
     */
    private fun json(method: String, path: String, body: String? = null, user: Int = 1): Any? = Json.parse(call(method, path, body, user).second)
    /**
     * Walks parsed JSON: an Int key indexes a list, any other key reads a map, so at("data", 0,
     * "id") reads data[0].id. A missing key yields null, and any further step then throws on the
     * cast.
     */
    private fun Any?.at(vararg keys: Any): Any? = keys.fold(this) { v, k -> if (k is Int) (v as List<*>)[k] else (v as Map<*, *>)[k] }
    /**
     * Casts a parsed list to maps; an element that is not a map throws.
     */
    private fun Any?.items(): List<Map<*, *>> = (this as List<*>).map { it as Map<*, *> }

    @Test fun offsetPagingReportsTheTotalAndMovesThroughThePages() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can build a
        // BaseResponse holding a list of maps.
        val type = object : TypeToken<BaseResponse<List<Map<String, Any?>>>>() {}.type
        val first: BaseResponse<List<Map<String, Any?>>> = Gson().fromJson(call("GET", "/gateway/reviews?offset=0&limit=5").second, type)
        val second: BaseResponse<List<Map<String, Any?>>> = Gson().fromJson(call("GET", "/gateway/reviews?offset=5&limit=5").second, type)
        assertTrue(first.meta.isSuccess)
        assertEquals(5, first.meta.pagination!!.count)
        // Five rows come back while totalCount is every stored review, so the seed needs at least
        // five reviews.
        assertEquals(server.store.all("review").size, first.meta.pagination!!.totalCount)
        assertEquals(5, second.meta.pagination!!.offset)
        val ids = first.data!!.map { it["reviewId"] }
        // The page at offset 5 shares no reviewId with the page at offset 0.
        assertTrue(second.data!!.none { it["reviewId"] in ids })
    }

    @Test fun cursorPagingEndsWithANullCursor() {
        val type = object : TypeToken<MetaResponse<List<Map<String, Any?>>, CursorMeta>>() {}.type
        val seen = ArrayList<Any?>()
        var cursor: String? = null
        // Follows pageCursor until the server answers a null cursor; every page must report the
        // requested page size of 2.
        do {
            val page: MetaResponse<List<Map<String, Any?>>, CursorMeta> =
                Gson().fromJson(call("GET", "/gateway/votes?page_size=2" + (cursor?.let { "&page_cursor=$it" } ?: "")).second, type)
            seen.addAll(page.data!!.map { it["id"] })
            assertEquals(2, page.meta.pagination!!.pageSize)
            cursor = page.meta.pagination!!.pageCursor
        } while (cursor != null)
        // The distinct ids seen across all pages must equal the number of stored votes, so no vote
        // was skipped.
        assertEquals(server.store.all("vote").size, seen.distinct().size)
    }

    @Test fun queryParametersFilterTheList() {
        val brand = server.store.byId("brand", 1)!!
        val goods = json("GET", "/gateway/shopping/products?brand_id=1&sort=popular&limit=50&offset=0").items()
        assertTrue(goods.isNotEmpty())
        // brand_id=1 filters the list: every item's brand_name must be brand 1's stored name.
        assertTrue(goods.all { it["brand_name"] == brand["name"] })
    }

    @Test fun sortByPriceOrdersTheSalePricesUpward() {
        val prices = json("GET", "/gateway/shopping/products?sort=price_low&limit=50&offset=0").items().map { it["discount_price"].asInt()!! }
        // price_low must return discount_price values in ascending order.
        assertEquals(prices.sorted(), prices)
    }

    @Test fun aWishIsSeenByTheNextWishListRead() {
        // User 1's wish list starts empty; the POST answers the new count 1, and the next read
        // lists goods index 3 first.
        assertEquals(0, json("GET", "/commerce/users/1/wishes?offset=0&limit=10").at("count").asInt())
        assertEquals(1, json("POST", "/commerce/users/1/wishes", """{"sale_goods_index": 3}""").at("count").asInt())
        val wishes = json("GET", "/commerce/users/1/wishes?offset=0&limit=10")
        assertEquals(3, wishes.at("results", 0, "goods_index").asInt())
    }

    @Test fun aPostedReviewChangesTheProductsReviewsAndSummary() {
        // Picks a product user 7 has not reviewed, since a second review of the same product is
        // refused, as the last assertion shows.
        val p = server.store.all("product").first { server.store.reviewsOf(it.int("id")).none { r -> r.int("user_id") == 7 } }
        val enc = p.text("encrypted_product_id")
        // The five-star count is read before posting, so the check is relative to the seed.
        val before = json("GET", "/gateway/products/$enc/review-summary", user = 7).at("data", "rating_count_map", "five").asInt()!!
        val body = """{"encrypted_product_id":"$enc","good_text":"촉촉하고 흡수가 빨라서 좋아요","bad_text":"용기가 조금 불편해요","rating":5,"addition_text":"","is_images_modified":false,"is_recommended":true,"images":[]}"""
        val id = json("POST", "/gateway/reviews", body, user = 7).at("data", "review_id")
        assertNotNull(id)
        // The new five-star review raises that count by one, heads the list ordered by recent, and
        // makes the duplication check answer 409.
        assertEquals(before + 1, json("GET", "/gateway/products/$enc/review-summary", user = 7).at("data", "rating_count_map", "five").asInt())
        assertEquals(id.asInt(), json("GET", "/gateway/products/$enc/reviews?order=recent", user = 7).at("data", 0, "id").asInt())
        assertEquals(409, call("POST", "/gateway/reviews/duplication-check", """{"encrypted_product_id":"$enc"}""", user = 7).first)
    }

    @Test fun cartAddsAreCountedAndShownOnTheCartPage() {
        call("POST", "/commerce/users/2/cart-items?is_temp=false&force=false", """{"cart_list":[{"goods_index":1,"goods_option_index":101,"amount":2}]}""", user = 2)
        // One cart line of amount 2 gives cartCount 2.
        assertEquals(2, json("GET", "/gateway/users/me/cart-count", user = 2).at("data", "cartCount").asInt())
        // The web cart page is HTML and must name the goods that were added.
        val (code, html) = call("GET", "/shop/cart", user = 2)
        assertEquals(200, code)
        assertTrue(html.contains(server.store.byId("goods", 1)!!.text("name")))
    }

    @Test fun soldOutGoodsAreRefusedUnlessForced() {
        // Goods with stock 0 are refused with 409 when force=false and accepted with force=true.
        val sold = server.store.all("goods").first { it.int("stock") == 0 }
        val body = """{"cart_list":[{"goods_index":${sold["id"]},"goods_option_index":1,"amount":1}]}"""
        assertEquals(409, call("POST", "/commerce/users/1/cart-items?is_temp=false&force=false", body).first)
        assertEquals(200, call("POST", "/commerce/users/1/cart-items?is_temp=false&force=true", body).first)
    }

    @Test fun anEventCanBeAppliedToOnce() {
        // Open means start_at <= now <= end_at by string comparison with Store.now(), so both
        // sides must share one sortable text form.
        val open = server.store.all("event").first { it.text("start_at") <= Store.now() && it.text("end_at") >= Store.now() }
        assertEquals(200, call("POST", "/gateway/events/${open["id"]}/apply?user_id=3&device_id=d&application_id=a", user = 3).first)
        assertEquals(409, call("POST", "/gateway/events/${open["id"]}/apply?user_id=3&device_id=d&application_id=a", user = 3).first)
        // After the apply, the event detail read with refresh=true reports status "1" for that
        // user.
        assertEquals("1", json("GET", "/gateway/events/${open["id"]}?user_id=3&refresh=true", user = 3).at("data", "status"))
    }

    @Test fun bareEndpointsAnswerWithoutTheEnvelope() {
        // These commerce endpoints answer a bare list, or an object with its own meta, instead of
        // the usual data envelope.
        assertTrue(json("GET", "/commerce/goods?filter_type=special&offset=0&limit=5") is List<*>)
        assertNotNull(json("GET", "/commerce/goods/trends").at("meta", "code"))
    }

    @Test fun skinTonesCarryTheGuideTheAppRequires() {
        // The first skin tone must have code 1 and a guide with text_v2 and image_url.
        val first = json("GET", "/gateway/syrorex/skin-tones").at("data", 0)
        assertEquals(1, (first.at("code") as Number).toInt())
        assertNotNull(first.at("guide", "text_v2"))
        assertNotNull(first.at("guide", "image_url"))
    }

    @Test fun literalSegmentsWinOverPathParameters() {
        // "status" under users must reach its own endpoint and not be taken as a user id, while a
        // numeric segment still reaches the user endpoint.
        assertEquals(false, json("GET", "/gateway/users/status").at("data", "is_verified"))
        assertEquals(server.store.byId("user", 2)!!["nickname"], json("GET", "/gateway/users/2").at("nickName"))
    }

    @Test fun theDomainChoosesBetweenEndpointsOfTheSamePath() {
        // The same path under the commerce and gateway domains gives different answers, one with
        // point_balance and one with follower_count.
        assertNotNull(json("GET", "/commerce/users/me/stats").at("data", "point_balance"))
        assertNotNull(json("GET", "/gateway/users/me/stats").at("data", "follower_count"))
    }

    @Test fun aCastVoteIsCountedOnceForItsOption() {
        // User 5 creates a two-option vote; user 6 casts for option 2, and a second cast by the
        // same user is refused with 409, even for the other option.
        val vote = json("POST", "/gateway/votes", """{"question":"어느 쪽?","options":[{"text":"토너"},{"text":"세럼"}],"is_anonymous":false}""", user = 5).at("data")
        val id = vote.at("id").asInt()
        assertEquals(200, call("POST", "/gateway/votes/$id/casts", """{"vote_option_id":2}""", user = 6).first)
        assertEquals(409, call("POST", "/gateway/votes/$id/casts", """{"vote_option_id":1}""", user = 6).first)
        val read = json("GET", "/gateway/votes/$id", user = 6).at("data")
        assertEquals(1, read.at("total_vote_count").asInt())
        assertEquals(2, read.at("user_vote_option_id").asInt())
        // The read shows one vote in total, the reader's pick 2, and counts 0 and 1 in option
        // order.
        assertEquals(listOf(0, 1), read.at("options").items().map { it["vote_count"].asInt() })
    }

    @Test fun anAnonymousQuestionCarriesNoWriter() {
        // the write form's default (닉네임은 공개되지 않아요): the cards read no writer and show their default nickname
        val id = json("POST", "/gateway/votes", """{"question":"토너 뭐 써요?","options":[{"text":"토너"},{"text":"세럼"}],"is_anonymous":true}""").at("data", "id").asInt()
        assertNull(json("GET", "/gateway/votes/$id", user = 2).at("data", "user"))
        assertEquals(server.store.byId("user", 2)!!["nickname"], json("GET", "/gateway/votes/2").at("data", "user", "nickname"))
    }

    @Test fun thePouchPutsWhatUsersOfTheChosenSkinToneChoseFirst() {
        // First product id of category 7's list as seen by the given user.
        fun firstLip(user: Int) = json("GET", "/gateway/makeup-recommendations/7/products", user = user).at("data").items().first()["id"].asInt()
        // Category 7's list as read before any choice is recorded, the baseline order.
        val lips = json("GET", "/gateway/makeup-recommendations/7/products").at("data").items().map { it["id"].asInt()!! }
        // user2 (쿨톤) puts the last lip in the pouch; user1 then chooses 쿨톤 too, user3 웜톤
        assertEquals(200, call("POST", "/gateway/makeup-recommendations/history", """{"skin_tone_code":1,"category_id":7,"product_id":${lips.last()}}""", user = 2).first)
        call("POST", "/gateway/makeup-recommendations/history", """{"skin_tone_code":1,"category_id":8,"product_id":${lips.first()}}""", user = 1)
        call("POST", "/gateway/makeup-recommendations/history", """{"skin_tone_code":2,"category_id":8,"product_id":${lips.first()}}""", user = 3)
        // User 1 recorded user 2's tone code 1, so user 2's pick, the last lip, moves to the front
        // for user 1; user 3, recorded with code 2, still sees the baseline first.
        assertEquals(listOf(lips.last(), lips.first()), listOf(firstLip(1), firstLip(3)))
        assertEquals(listOf("20대", "쿨톤", "건성"), json("GET", "/gateway/makeup-recommendations/personal-tags").at("data").let { t -> listOf("age_group", "skin_tone", "skin_type").map { t.at(it) } })
        // The history read for user 1 shows the tone and the single category user 1 recorded.
        assertEquals(listOf("쿨톤", listOf("베이스")), json("GET", "/gateway/makeup-recommendations/history").at("data").let { listOf(it.at("skin_tone", "description"), it.at("categories")) })
    }

    @Test fun eachReasonListAnswersItsOwnReasons() {
        // withdrawal, review-comment report, review report and comment report reasons (SupportFlowA ... D)
        val lists = listOf("recent", "favorite", "history", "popular").map { k -> json("GET", "/gateway/support/reasons/$k").at("data").items().map { it["display_option"] } }
        assertEquals(listOf("원하는 제품 정보가 없어요", "욕설/비방", "제품과 관련 없는 리뷰", "욕설/비방"), lists.map { it.first() })
        // Two lists start with the same entry, yet all four lists must differ.
        assertEquals(4, lists.distinct().size)
    }

    @Test fun aSearchWithNoMatchAnswersWhatReadsAfterTheQuery() {
        // the screens draw the query, then keyword; the brand screen shows message as plain text
        val brand = json("GET", "/gateway/search/brand-products?page=0&query=%EC%83%B4%ED%91%B8&order_id=&brands=1").at("noResultMessage")
        assertEquals("에 대한 검색 결과가 없어요", brand.at("keyword"))
        assertEquals("라온뷰티 제품 ${server.store.all("product").count { it.int("brand_id") == 1 }}개 중에는 없어요. 다른 검색어로 찾아보세요", brand.at("message"))
        assertEquals("에 대한 검색 결과가 없어요", json("GET", "/gateway/search/products/page?page=0&query=xyz&order_id=").at("noResultMessage", "keyword"))
        // A query that does match leaves noResultMessage null.
        assertNull(json("GET", "/gateway/search/brand-products?page=0&query=%ED%86%A0%EB%84%88&order_id=&brands=1").at("noResultMessage"))
    }

    @Test fun theGenericHandlerReadsBackWhatAPathStored() {
        // Calls Generic.answer directly, without HTTP, using an Endpoint and a Call built by hand.
        val any = TypeRef("Any", true, emptyList())
        fun ep(method: String, returns: TypeRef) = Endpoint("api.New", "f", method, "users/{user_id}/questions", emptyList(), listOf("user_id"), returns)
        // A call for user 3 on users/3/questions, with the user_id path parameter filled in.
        fun call(method: String, body: String, returns: TypeRef) = Call(method, "gateway", "users/3/questions", mapOf("user_id" to "3"), emptyMap(), body, 3, ep(method, returns))
        Generic.answer(server, call("POST", """{"title":"배송 문의"}""", any))
        // The GET is declared to return a List, so its data is the list holding what the POST
        // stored.
        val read = Generic.answer(server, call("GET", "", TypeRef("List", false, listOf(any)))).data as List<*>
        assertEquals(listOf("배송 문의"), read.map { (it as Map<*, *>)["title"] })
    }

    @Test fun aFavouriteBrandFromAnApplyFormGoesAwayWithADeleteBody() {
        val open = server.store.all("event").first { it.text("start_at") <= Store.now() && it.text("end_at") >= Store.now() }
        // User 8 applies to an open event with is_agree_add_favorite_brand set, which adds that
        // event's brand to the favourites.
        call("POST", "/gateway/users/8/event-applies", """{"eventIndex":${open["id"]},"optionIndex":1,"is_agree_add_favorite_brand":true}""", user = 8)
        val brands = json("GET", "/gateway/users/me/favorite-brands?offset=0&limit=10", user = 8).at("data").items()
        assertEquals(listOf(open.int("brand_id")), brands.map { (it["brand"] as Map<*, *>)["id"].asInt() })
        // A DELETE with a JSON body naming the brand ids removes it; call sends a body for DELETE
        // only when one is given.
        call("DELETE", "/gateway/users/me/favorite-brands", """{"brand_id":[${open["brand_id"]}],"delete_all":false}""", user = 8)
        assertEquals(0, json("GET", "/gateway/users/me/favorite-brands?offset=0&limit=10", user = 8).at("meta", "pagination", "total_count").asInt())
    }

    @Test fun unknownPathsAnswer404() {
        assertEquals(404, call("GET", "/gateway/no/such/endpoint").first)
    }

    @Test fun signInChecksThePassword() {
        val u = server.store.byId("user", 1)!!
        // the app's signature: hex HMAC-SHA256 of the e-mail keyed by the password's SHA-512 hex
        fun signature(pw: String) = CryptoUtils.hmacSha256Hex(u.text("email"), CryptoUtils.sha512Hex(pw.toCharArray())!!)
        val wrong = json("POST", "/gateway/users/sign-in", """{"register_type":"Email","email":"${u["email"]}","signature":"${signature("nope")}"}""")
        val right = json("POST", "/gateway/users/sign-in", """{"register_type":"Email","email":"${u["email"]}","signature":"${signature(u.text("password"))}"}""")
        // The wrong password answers status "3" and no user; the right one answers "0" with
        // session_id token-1, the token call sends for user 1.
        assertEquals("3", wrong.at("data", "status"))
        assertNull(wrong.at("data", "user"))
        assertEquals("0", right.at("data", "status"))
        assertEquals("token-1", right.at("data", "user", "session_id"))
    }

    @Test fun rankingsPutBetterRatedProductsFirst() {
        val rows = json("GET", "/gateway/rankings/1/details?page=1&size=50").at("data").items()
        val scores = rows.map { r ->
            val p = r["product"] as Map<*, *>
            // Score = rating x n / (n + 2), which pulls products with few reviews down: rating 5
            // with 2 reviews scores 2.5, while 4.5 with 18 reviews scores 4.05. Rows must come in
            // descending score.
            p["review_rating"].asDouble()!! * p["review_count"].asInt()!! / (p["review_count"].asInt()!! + 2.0)
        }
        assertEquals(scores.sortedDescending(), scores)
        assertNotEquals(0, rows.size)
    }

    @Test fun anOrderPlacedOnTheWebEndsTheFirstPurchaseDealAndEmptiesTheCart() {
        // User 4 starts eligible for the first-purchase deal.
        assertEquals(true, json("GET", "/commerce/target-sale-event/eligibility", user = 4).at("data", "is_target_user"))
        call("POST", "/commerce/users/4/cart-items?is_temp=false&force=false", """{"cart_list":[{"goods_index":2,"goods_option_index":201,"amount":1}]}""", user = 4)
        // Stock is read after the cart add, so the expected drop of one comes from the order
        // alone.
        val stock = server.store.byId("goods", 2)!!.int("stock")
        // A POST to the web order-complete page with an empty body places the order from the cart.
        assertEquals(200, call("POST", "/shop/order/complete", "", user = 4).first)
        assertEquals(stock - 1, server.store.byId("goods", 2)!!.int("stock"))
        assertEquals(0, json("GET", "/gateway/users/me/cart-count", user = 4).at("data", "cartCount").asInt())
        assertEquals(1, json("GET", "/commerce/users/me/stats", user = 4).at("data", "in_progress_order_goods_count").asInt())
        // After the order the cart is empty, one goods is in progress, and the first-purchase
        // eligibility has ended.
        assertEquals(false, json("GET", "/commerce/target-sale-event/eligibility", user = 4).at("data", "is_target_user"))
    }

    @Test fun answersCarryEveryFieldOfTheDeclaredDto() {
        val fields = server.schema.classes.getValue("app.dto3.EntranceTrendGoodsDto").map { it.json }
        val item = json("GET", "/commerce/goods/trends").at("data", "sale_goods_list", 0) as Map<*, *>
        // The keys of the first trend item must equal exactly the JSON names the schema records
        // for EntranceTrendGoodsDto, with none missing and none extra.
        assertEquals(fields.toSet(), item.keys)
    }

    @Test fun everyEndpointAnswersWithoutAServerError() {
        // Every schema endpoint: path parameters become 1 and each query parameter is sent as 1.
        // Interfaces ending in ShopApi or EventAdApi go to the commerce domain, others to gateway.
        // Bodies are "{}" except for GET and DELETE. Any 5xx fails, with the endpoint key and code
        // as the message.
        for (ep in server.schema.endpoints) {
            val path = ep.segments.joinToString("/") { if (it.startsWith("{")) "1" else it }
            val domain = if (ep.iface.endsWith("ShopApi") || ep.iface.endsWith("EventAdApi")) "commerce" else "gateway"
            val query = ep.queryNames.joinToString("&") { "$it=1" }
            val (code, _) = call(ep.method, "/$domain/$path" + if (query.isEmpty()) "" else "?$query", if (ep.method == "GET" || ep.method == "DELETE") null else "{}")
            assertTrue("${ep.key} answered $code", code < 500)
        }
    }

    @Test fun appRequestsAreSignedWithTheSessionToken() {
        // No bearer token: the request is authenticated by user id, timestamp and signature
        // headers instead.
        fun get(signature: String) = client.newCall(Request.Builder().url(server.url + "/gateway/users/me/info")
            .header("valrazo-user-id", "2").header("valrazo-timestamp", "2026-12-14 10:20:30").header("valrazo-signature", signature).build()).execute().use { it.code to it.body!!.string() }
        // server.sign builds the expected signature from the timestamp, user id, path and that
        // user's session token; the answer must be user 2's own info.
        val good = get(server.sign("2026-12-14 10:20:30", "2", "/gateway/users/me/info", "token-2"))
        assertEquals(200, good.first)
        assertEquals(server.store.byId("user", 2)!!["email"], Json.parse(good.second).at("data", "email"))
        // A made-up signature of 64 zeros is refused with 401.
        assertEquals(401, get("0".repeat(64)).first)
    }

    @Test fun webPagesShowTheSalePrice() {
        val g = server.store.byId("goods", 2)!!
        val (code, html) = call("GET", "/shop/goods/2")
        assertEquals(200, code)
        // "%,d원" adds thousands separators, so a sale price of 12000 must appear as 12,000원.
        assertTrue(html.contains("%,d원".format(server.store.salePrice(g))))
    }

    @Test fun theBrandMessagesPageListsTheFavouriteBrandsMessagesNewestFirst() {
        // user 1 keeps brands 1 and 3 (not 2): message 3 of brand 2 is left out
        val (code, html) = call("GET", "/shop/brand-messages")
        assertEquals(200, code)
        // Titles are taken from the text between each closing bold tag and the next br, in page
        // order, so the list checks newest-first order as well.
        assertEquals(listOf("수분 진정 토너 리필 출시", "비타민 세럼 기획 세트", "체험단 모집 안내"),
            Regex("</b> ([^<]+)<br>").findAll(html).map { it.groupValues[1] }.toList())
    }

    @Test fun theProductReviewsPageListsTheProductsReviewsAndTheMyInformationFilterKeepsMySkinType() {
        // ProductReview2Activity's page (AppModule: webDomain + /product-reviews/{product id})
        val (code, all) = call("GET", "/web/product-reviews/1?is_my_information_filter_on=false")
        assertEquals(200, code)
        // Each review is one <li>; the filtered page keeps only reviews whose skin type is user
        // 1's.
        assertEquals(server.store.reviewsOf(1).size, Regex("<li>").findAll(all).count())
        val mine = server.store.byId("user", 1)!!.text("skin_type")
        val (_, filtered) = call("GET", "/web/product-reviews/1?is_my_information_filter_on=true")
        assertEquals(server.store.reviewsOf(1).count { it.text("skin_type") == mine }, Regex("<li>").findAll(filtered).count())
    }

    @Test fun theWebScreensPagesShowTheirScreensFromTheUsersData() {
        // AppModule's pages: starter missions, condition check, item-pick compatibility, make-up giveaway (info/ and result), ranking rules
        server.store.insert("my_product", mapOf("user_id" to 1, "product_id" to 1))
        server.store.insert("giveaway_record", mapOf("user_id" to 1))
        // Fetches a page as user 1 and fails with the path as the message on any status other than
        // 200.
        fun page(path: String) = call("GET", path).also { assertEquals(path, 200, it.first) }.second
        // The mission rows the starter-mission pages are expected to count and list.
        val missions = MainRoutes.benefitPoints(server.store, 1)
        assertTrue(page("/web/starter-mission").contains("미션 ${missions.size}개 중 ${missions.count { it["is_completed"] == true }}개"))
        assertEquals(missions.size, Regex("<li>").findAll(page("/web/starter-mission/list")).count())
        // The condition-check page shows user 1's stored review count.
        assertTrue(page("/web/condition-check").contains("(지금 ${server.store.all("review").count { it.int("user_id") == 1 }}개)"))
        assertTrue(page("/web/mypage/item-pick/compatibility").contains("<b>라온뷰티 ${server.store.byId("product", 1)!!.text("name")}</b>"))
        // The one giveaway record inserted above appears as one ticket.
        assertTrue(page("/web/makeup-giveaway/info/").contains("지금 내 응모권 1장"))
        assertTrue(page("/web/makeup-giveaway/info/result").contains("내 응모권 1장 · 적립 50P"))
        assertTrue(page("/static/ranking/rules").contains("리뷰 수 가중치"))
    }

    @Test fun theCartShowsTheRecommendationSectionsItsAddressAsksFor() {
        // user 4's cart: a sunscreen (9,600원) that pays delivery; 라온뷰티 아쿠아 수분 크림 shares its category
        server.store.insert("cart_item", mapOf("user_id" to 4, "goods_id" to 15, "quantity" to 1))
        // Both recommendation parameters carry an encoded empty JSON array, which asks for the
        // sections.
        val path = "/shop/order/cart?recommend_cart_deliverybundle=%5B%5D&recommend_cart_suggestion=%5B%5D"
        val asked = call("GET", path, user = 4).second
        // The hint is the remainder up to 20,000원: 20,000 - 9,600 = 10,400.
        assertTrue(asked, asked.contains("10,400원 더 담으면 무료배송") && asked.contains("함께 보면 좋은 상품") && asked.contains("라온뷰티 아쿠아 수분 크림"))
        // With both parameters null, no section heading (<h2>) is drawn.
        assertFalse(call("GET", "/shop/order/cart?recommend_cart_deliverybundle=null&recommend_cart_suggestion=null", user = 4).second.contains("<h2>"))
        // user 5's: free-shipping goods below 20,000원 (19,200원) and a sample: the order pays no delivery, so no hint
        server.store.insert("cart_item", mapOf("user_id" to 5, "goods_id" to 28, "quantity" to 1))
        server.store.insert("cart_item", mapOf("user_id" to 5, "goods_id" to 104, "quantity" to 1))
        // The settle page charges no delivery for user 5's cart, and the cart page then shows no
        // free-shipping hint.
        assertTrue(call("GET", "/shop/order/settle", user = 5).second.contains("배송비 0원"))
        assertFalse(call("GET", path, user = 5).second.contains("무료배송"))
    }

    @Test fun aVerificationThePageRecordsSignsUpOneAccount() {
        // a wrong phone number is refused with what was typed kept
        val refused = call("POST", "/shop/authentication", "name=%EA%B9%80%EC%83%88%EB%82%B4&birth=19990101&phone=0101234").second
        assertTrue(refused, listOf("휴대폰 번호를 확인해 주세요", "value=\"김새내\"", "value=\"19990101\"").all { it in refused })
        val answer = call("POST", "/shop/authentication", "name=a&phone=010-5555-0101").second
        // The answer embeds a verification request id, which the sign-up body carries; sign-up is
        // sent as user 0.
        val request = Regex("\"user_identity_verification_request\":(\\d+)").find(answer)!!.groupValues[1]
        fun signUp(email: String) = call("POST", "/gateway/users",
            """{"email":"$email","register_type":"Email","encrypted_password":"abcdef1","user_identity_verification_request":$request}""", 0).first
        assertEquals(200, signUp("v1@valrazo.test"))
        // The first sign-up stores the verified phone without dashes.
        assertEquals("01055550101", server.store.all("user").single { it["email"] == "v1@valrazo.test" }["phone"])
        // A second account using the same verification request is refused with 409.
        assertEquals(409, signUp("v2@valrazo.test"))
    }

    @Test fun theRankingTogglesTheSearchMissionTheHomeAdAndOnePolicyAnswer() {
        val category = json("GET", "/gateway/rankings/themes/category").at("data")
        // The category theme lists every stored category ranking in store order, with no themes.
        assertEquals(server.store.all("ranking").filter { it["type"] == "category" }.map { it["id"].asInt() }, category.at("categories").items().map { it["id"].asInt() })
        assertEquals(emptyList<Any>(), category.at("themes"))
        val trending = json("GET", "/gateway/rankings/themes/trending").at("data")
        assertEquals(emptyList<Any>(), trending.at("themes"))
        // Trending has no themes but at least one category.
        assertNotEquals(0, (trending.at("categories") as List<*>).size)
        // The search benefit's highlight is the configured fixed treasure point plus "P", so a
        // fixed value of 10 reads "10P".
        val point = "${server.store.conf("treasure-point").int("fixed")}P"
        assertEquals(point, json("GET", "/gateway/benefits/search").at("data", "description", "keywords", 0, "highlight"))
        val ad = json("GET", "/commerce/temp/banner-ads/random-ad?placement_id=0").at("data")
        // The random ad for placement 0 must match a stored banner whose placement_id lies in
        // 1..99, compared by the last path segment of the image URL.
        assertTrue(server.store.all("banner").any { it["image_url"].asText()!!.endsWith(ad.at("banner_image_url").asText()!!.substringAfterLast('/')) && it.int("placement_id") in 1..99 })
        val path = "/gateway/users/me/optional-policies/is_event_benefit_agreed"
        // The optional policy starts not agreed for user 1; the PUT agrees it, and the same GET
        // reads it back.
        assertEquals(false, json("GET", path).at("data", "is_agreed"))
        call("PUT", path, """{"optional_policy_code":"is_event_benefit_agreed","is_agreed":true}""")
        assertEquals(true, json("GET", path).at("data", "is_agreed"))
    }

    @Test fun theWebPagesLinkTheAppsOwnScreens() {
        // the web views hand plain http links of this address to another app: goods, events, the mission list and the giveaway result go by the app's links or bridge
        val deal = call("GET", "/shop/deal-event/1").second
        // The deal page links every goods id of deal 1 through the app's link scheme, in the
        // deal's own order.
        assertEquals(server.store.byId("deal", 1)!!.ints("goods_ids"), Regex("valrazo://goods-view\\?no=(\\d+)").findAll(deal).map { it.groupValues[1].toInt() }.toList())
        // The events page has one event-content link per stored event.
        assertEquals(server.store.all("event").size, Regex("href=\"valrazo://valrazo-event-content\\?id=\\d+\"").findAll(call("GET", "/shop/events").second).count())
        assertTrue(call("GET", "/web/starter-mission").second.contains("onclick=\"valrazo.goToStarterMissionList('{}')\">전체 미션 보기"))
        assertTrue(call("GET", "/web/makeup-giveaway/info/").second.contains("href=\"valrazo://event-pigment-review-result?view=result\">내 응모 결과 보기"))
    }

    @Test fun pagesAskedWithNoUserAnswerForTheUserSignedInHere() {
        val u = server.store.byId("user", 3)!!
        val signature = CryptoUtils.hmacSha256Hex(u.text("email"), CryptoUtils.sha512Hex(u.text("password").toCharArray())!!)
        // Signs user 3 in while sent as user 0.
        json("POST", "/gateway/users/sign-in", """{"register_type":"Email","email":"${u["email"]}","signature":"$signature"}""", user = 0)
        // No Authorization header and no signature headers at all.
        fun bare(path: String) = client.newCall(Request.Builder().url(server.url + path).build()).execute().use { it.body!!.string() }
        // Bare requests are answered for the user signed in above, as user 3's points and review
        // count show.
        assertTrue(bare("/web/mypage/points").contains("보유 포인트 3,600P"))
        assertTrue(bare("/web/condition-check").contains("(지금 ${server.store.all("review").count { it.int("user_id") == 3 }}개)"))
    }

    @Test fun theReviewCompletePagesShowTheWrittenReview() {
        // Picks a review by user 2 that has no images.
        val r = server.store.all("review").first { it.int("user_id") == 2 && it["images"].asList().isEmpty() }
        val name = server.store.byId("product", r["product_id"])!!.text("name")
        val written = call("GET", "/web/mypage/reviews/${r["id"]}/write/complete", user = 2)
        assertEquals(200, written.first)
        // The write-complete page names the product and shows review points of 100P.
        assertTrue(written.second, written.second.contains("$name 리뷰를 남겼어요") && written.second.contains("리뷰 포인트 100P"))
        assertTrue(call("GET", "/web/mypage/reviews/${r["id"]}/edit/complete", user = 2).second.contains("리뷰 수정 완료"))
        // The same page asked by user 1 for user 2's review answers 404.
        assertEquals(404, call("GET", "/web/mypage/reviews/${r["id"]}/edit/complete", user = 1).first)
    }

    @Test fun theColourCheckWeighsThePhotosTonesAndEachMakeupCategoryRanksItsOwnProductsForTheTone() {
        // Skin tone shares of a make-up lab image's product, as name and whole-percent pairs.
        fun tones(id: Int) = json("GET", "/gateway/makeup-lab/images/$id").at("data", "product", "skin_tones").items().map { it["name"] to it["value_percent"].asInt() }
        // 틴트: its shade photos (여름쿨, 봄웜, 겨울쿨) and one 쿨톤 upload; 쿠션: its shade photos (봄웜, 가을웜, 겨울쿨) and one 웜톤 upload
        assertEquals(listOf("쿨톤" to 75, "웜톤" to 25), tones(9))
        assertEquals(listOf("웜톤" to 75, "쿨톤" to 25), tones(11))
        val categories = json("GET", "/gateway/makeup-lab/skin-tones/2/categories").at("data").items()
        // Tone 2 gives these three categories in this order.
        assertEquals(listOf("립", "베이스", "아이"), categories.map { it["name"] })
        // Each category's ranking theme ranks only products of that category.
        for (c in categories) {
            val rows = json("GET", "/gateway/rankings/${c.at("ranking", "theme_id").asInt()}/details?page=1&size=20").at("data").items()
            assertTrue(c["name"].toString(), rows.isNotEmpty() && rows.all { server.store.byId("product", it.at("product", "id"))!!.int("category_id") == c["id"].asInt() })
        }
        // 베이스 for a tone: the warm shares of its products' photos are 선쿠션 100, 쿠션 75, 미스트 33, 컨실러 0
        fun base(tone: Int) = json("GET", "/gateway/makeup-lab/skin-tones/$tone/categories").at("data").items().first { it["name"] == "베이스" }.at("ranking", "theme_id").asInt()
            .let { id -> json("GET", "/gateway/rankings/$id/details?page=1&size=20").at("data").items().map { it.at("product", "id").asInt() } }
        // Tone 2 ranks by warm share, highest first (100, 75, 33, 0 give 32, 11, 30, 12), and tone
        // 1 in the reverse order.
        assertEquals(listOf(32, 11, 30, 12), base(2))
        assertEquals(listOf(12, 30, 11, 32), base(1))
        assertEquals(listOf(30, 11), base(3).take(2))
    }

    @Test fun theHomeSectionsAnswerTheInventoryAskedFor() {
        fun rows(inventory: String, type: String = "product") = json("GET", "/gateway/recommendations?inventory_code=$inventory&type=$type").at("data").items()
        fun ids(inventory: String) = rows(inventory).map { it.at("product", "id").asInt()!! }
        // Rows of the home-shopping inventory, asked for as goods.
        val special = rows("home-shopping", "goods")
        val discounts = special.map { it.at("goods", "discount_rate").asInt()!! }
        // The shopping section differs from the suggestion section, and its discounts are all
        // positive and sorted deepest first.
        assertNotEquals(ids("home-suggestion"), special.map { it.at("product", "id").asInt()!! })
        assertTrue(discounts.all { it > 0 })
        assertEquals(discounts.sortedDescending(), discounts)
        // each row's badge names the discount of the goods it shows
        assertEquals(discounts.map { "$it% 할인" }, special.map { it["recommendation_reason"] })
        // and each shopping tab's the deepest discount among its deal's goods
        for (tab in json("GET", "/commerce/deal-events/shopping-tabs").at("data").items()) {
            val deal = server.store.all("deal").first { it["title"] == tab["title"] }
            assertEquals("최대 ${deal.ints("goods_ids").maxOf { server.store.byId("goods", it)!!.int("discount_rate") }}%", tab["highlight_text"])
        }
        // a product's similar products name it with the particle its last syllable takes (과 after a final consonant)
        fun reason(id: Int) = json("GET", "/gateway/recommendations?inventory_code=product&product_id=$id&type=product").at("data").items().first()["recommendation_reason"]
        assertEquals(listOf("멀티비타민과 비슷한 제품", "수분 진정 토너와 비슷한 제품"), listOf(reason(22), reason(1)))
        // products like the one viewed last (home-custom3): none before a view; then those sharing its ingredients, most shared first
        assertEquals(emptyList<Any>(), rows("home-custom3"))
        // Viewing product 22 records it as the product user 1 viewed last.
        call("GET", "/gateway/products/detail?product_id=22")
        val viewed = server.store.byId("product", 22)!!.ints("ingredient_ids")
        // For each recommended product, the number of ingredients it shares with product 22.
        val shared = ids("home-custom3").map { id -> server.store.byId("product", id)!!.ints("ingredient_ids").count { it in viewed } }
        assertTrue(shared.isNotEmpty() && shared.all { it > 0 } && shared == shared.sortedDescending())
        // The section's reason names the viewed product.
        val reasonRow = json("GET", "/gateway/recommendations?inventory_code=home-custom3&type=product").at("meta", "inventory", "reason")
        assertEquals(listOf("멀티비타민"), reasonRow.at("products").items().map { it["name"] })
        val dry = ids("home-custom2")
        // Every home-custom2 product lists dry among its skin types.
        assertTrue(dry.isNotEmpty() && dry.all { "dry" in server.store.byId("product", it)!!["skin_types"].asList() })
        val config = json("GET", "/remote-config").at("entries")
        assertEquals("true", config.at("show_recommend_home_custom2"))
        // The crew URL from the remote config must answer 200 once the server's base is stripped
        // and a crew_name is added.
        assertEquals(200, call("GET", config.at("special_offer_crew_url").toString().removePrefix(server.url) + "?crew_name=a").first)
    }

    @Test fun theKeywordProductTabOrdersByThePriceItShows() {
        val rows = json("GET", "/gateway/search/products/page?page=0&query=&order_id=price_low").at("products").items()
        // The price shown is goods_price when present, otherwise product_price; ordering must
        // follow that shown price.
        val shown = rows.map { (it["goods_price"] ?: it["product_price"]).asInt()!! }
        assertTrue(rows.size > 1)
        assertEquals(shown.sorted(), shown)
    }

    @Test fun eachUsersProfileReadsAsItsProfileEditShowsIt() {
        // Skin type option names taken from the profile-options config.
        val skinTypes = server.store.config["profile-options"].asList().mapNotNull { it.asRec() }.filter { it["group"] == "skin_type" }.map { it["option_name"] }
        for (u in server.store.all("user").filter { it["skin_type"] != null }) {
            val info = json("GET", "/gateway/users/me/info", user = u.int("id")).at("data")
            val chosen = info.at("profile_options").items().map { it["option_name"] }
            // the skin type its tags name is its chosen skin type option, its concerns the chosen ones, its gender a word the profile edit selects
            assertEquals(u["id"].toString(), chosen.filter { it in skinTypes }, listOf(info.at("tag_list", 0)))
            val profile = json("GET", "/gateway/users/${u["id"]}/profile").at("data")
            // The profile's sensitive, atopy and trouble flags must match whether those concern
            // options were chosen.
            assertEquals(listOf("민감성", "아토피", "여드름").map { it in chosen }, listOf("sensitive", "atopy", "trouble").map { profile.at(it) })
            // The gender must be one of UserCategory's Korean words.
            assertTrue(info.at("gender") in kr.co.dralero.valrazo.data.user.UserCategory.entries.map { it.korean })
        }
    }

    @Test fun eachUsersAgeGroupFollowsTheBirthYear() {
        for (u in server.store.all("user").filter { it["birth_year"] != null })
            // age_group is the computed age floored to its decade plus "s": age 27 gives 27 / 10 *
            // 10 = 20, so "20s".
            assertEquals(u["age_group"], "${server.store.computed("user", "age", u).asInt()!! / 10 * 10}s")
    }

    @Test fun promotionSetsCarryTheWishButtonAndTheCouponPagesDownloadWhatIsNotTakenYet() {
        // Goods 1 is a promotion set and goods 2 is not.
        assertEquals(listOf(true, false), listOf(1, 2).map { json("GET", "/gateway/products/detail?goods_id=$it").at("data", "goods", "is_promotion_set") })
        assertTrue(call("GET", "/shop/goods/view/coupons?no=2").second.contains("request://coupon-download?id=CP001"))
        call("POST", "/commerce/coupons/CP001/download")
        // The coupon page offers the CP001 download only until the coupon is downloaded.
        assertFalse(call("GET", "/shop/goods/view/coupons?no=2").second.contains("request://coupon-download?id=CP001"))
    }

    @Test fun aPointPresetIsCreditedOnceAndListedAndAnAdEventApplyIsAnsweredByItsEvent() {
        val point = server.store.byId("user", 5)!!.int("point")
        assertEquals(200, call("GET", "/gateway/point-presets/1", user = 5).first)
        assertEquals(point + 300, json("GET", "/commerce/users/me/stats", user = 5).at("data", "point_balance").asInt())
        // Preset 1 credits 300 points once; asking again answers 409.
        assertEquals(409, call("GET", "/gateway/point-presets/1", user = 5).first)
        // the point history lists each credit, newest first: the presets, a treasure, a review, a make-up giveaway entry
        call("GET", "/gateway/point-presets/2", user = 5)
        call("POST", "/gateway/benefits/point-info", """{"point_type":"fixed","screen_type":"search"}""", user = 5)
        call("POST", "/gateway/makeup-giveaway/records", """{"pigment_image_review_request_id":1}""", user = 5)
        val page = call("GET", "/web/mypage/points", user = 5).second
        // 860 = 300 + 500 + 10 + 50, the four credits listed below.
        assertTrue(page, page.contains("보유 포인트 ${"%,d".format(point + 860)}P"))
        assertEquals(listOf("메이크업 응모 +50P", "보물찾기 +10P", "앱 푸시 동의 보너스 +500P", "출석 보너스 +300P"),
            Regex("<li>([^<]*) \\d{4}-\\d\\d-\\d\\d</li>").findAll(page).map { it.groupValues[1] }.toList())
        assertEquals(listOf("기본", "대용량"), json("GET", "/gateway/events/6", user = 5).at("data", "options").items().map { it["name"] })
        val applied = json("POST", "/gateway/users/5/event-applies", """{"eventIndex":6,"optionIndex":1}""", user = 5)
        // Applying answers a message naming the event.
        assertEquals("미소랩 모공 토너패드 리뷰 이벤트에 응모가 완료되었습니다", applied.at("meta", "message"))
        // an ad event's advertiser is its product's brand
        for (e in server.store.all("event").filter { it["is_ad"] == true })
            assertEquals(server.store.byId("brand", server.store.byId("product", e["product_id"])!!["brand_id"])!!["name"], json("GET", "/commerce/event-ads/${e["id"]}").at("data", "brand", "name"))
    }

    @Test fun user3HasAnAdEventWinWhoseWinnerPageAnswers() {
        // Without the filter user 3 has applies to events 1 and 6; use_filter=true narrows the
        // list to event 1.
        assertEquals(listOf(1, 6), json("GET", "/gateway/event-ads/applies?use_filter=false&offset=0&limit=10", user = 3).at("data").items().map { it["index"].asInt() })
        assertEquals(listOf(1), json("GET", "/gateway/event-ads/applies?use_filter=true&offset=0&limit=10", user = 3).at("data").items().map { it["index"].asInt() })
        // The winner info for event 1 must carry at least one detail image.
        assertNotNull(json("GET", "/commerce/event-ads/1/winner-info", user = 3).at("data", "detail_image_urls", 0))
    }

    @Test fun theWinnerTargetIsTheLatestAnnouncementDayAndItsWins() {
        // The target date is the first ten characters, the date part, of event 1's announce_at.
        assertEquals(server.store.byId("event", 1)!!.text("announce_at").take(10), json("GET", "/gateway/winner-target/date").at("data", "target_date"))
        // User 3 applied and won; user 1 has neither applies nor wins.
        assertEquals(mapOf("is_applied" to true, "has_won" to true, "has_won_history" to true), json("GET", "/gateway/winner-target/status", user = 3).at("data"))
        assertEquals(mapOf("is_applied" to false, "has_won" to false, "has_won_history" to false), json("GET", "/gateway/winner-target/status", user = 1).at("data"))
    }

    @Test fun theDeliveryPageShowsThatOrdersDelivery() {
        call("POST", "/shop/order/complete?goods_id=2", "", user = 6)
        call("POST", "/shop/order/complete?goods_id=3", "", user = 6)
        val first = server.store.all("order").first { it.int("user_id") == 6 }
        val page = call("GET", "/shop/order/delivery_tracking?order_id=${first["id"]}", user = 6).second
        // The tracking number is 6 followed by the order id zero-padded to 11 digits, so order 42
        // reads 600000000042; the page shows the paid status and goods 2 only.
        assertTrue(page, page.contains("운송장 6%011d".format(first.int("id"))) && page.contains("<b>결제 완료</b>") && page.contains(server.store.byId("goods", 2)!!.text("name")))
        assertFalse(page.contains(server.store.byId("goods", 3)!!.text("name")))
    }

    @Test fun statusLandingAsksAnAppBelowTheLowestVersionToUpdate() {
        fun needUpdate(version: Int) = Json.parse(client.newCall(Request.Builder().url(server.url + "/gateway/status-landing").header("valrazo-app-version", "$version").build())
            .execute().use { it.body!!.string() }).at("data", "need_update")
        // Version 531 must update and 532 need not, so by default the lowest accepted version is
        // 532.
        assertEquals(listOf(true, false), listOf(531, 532).map { needUpdate(it) })
        System.setProperty("valrazo.minAppVersion", "533")
        // The system property raises the lowest version to 533; finally clears it so later tests
        // in the same JVM see the default.
        try { assertEquals(true, needUpdate(532)) } finally { System.clearProperty("valrazo.minAppVersion") }
    }
}
