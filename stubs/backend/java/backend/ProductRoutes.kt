// Stand-in for the app's backend (the servers are outside code): handlers of the product, search,
// recommendation, favourite-folder and pigment-upload endpoints of api.WebService.
package backend

/**
 * Answers the app's product, search, recommendation, favourite-folder and pigment-upload calls.
 * register(b) binds a handler to each method name on b, and each handler reads its Call's query,
 * path and body, reads and writes rows of b.store, and returns an Answer or a 404/400 error.
 * Product searches share productMatches, which keeps a product only when every lowercased,
 * space-split word of the query occurs in its name, brand names or category name. Many fields are
 * fixed values rather than read from data, among them the delivery text, the purchase limits, the
 * daily caps of 3 product requests and 5 pigment uploads (counted by the created_at date prefix),
 * and is_blacklisted false. formFields turns a multipart body into a Rec of its text fields and
 * file names.
 */
object ProductRoutes {
    /** The skin-tone sheet's tones by code: what a pigment upload stores as its skin_tone. */
    val SKIN_TONES = linkedMapOf(1 to "쿨톤", 2 to "웜톤", 3 to "뉴트럴")

    /** An upload's tones for its photos: skin_tone as the sheet names it, and child_skin_tone, the same tone under the app's
     *  pigment-tone codes (웜톤 0, 쿨톤 1), by which the app files the photo and names the writer's tone; 뉴트럴 has none (-1). */
    fun uploadTones(rec: Rec): Map<String, Any?> = rec["skin_tone"].asInt().let { code -> mapOf(
        "skin_tone" to mapOf("code" to code, "description" to SKIN_TONES[code]),
        "child_skin_tone" to mapOf("code" to mapOf(1 to 1, 2 to 0).getOrDefault(code, -1), "description" to SKIN_TONES[code])) }

    /** The particle 와/과 after a name: 과 after a final consonant (a Hangul syllable with a 받침), else 와. */
    fun wa(name: String): String = if (name.trimEnd().lastOrNull()?.let { it in '가'..'힣' && (it - '가') % 28 != 0 } == true) "과" else "와"

    fun register(b: BackendServer) {
        val s = b.store
        fun product(key: Any?) = s.byId("product", key)
        fun goodsOf(p: Rec) = s.all("goods").filter { p.int("id") in it.ints("product_ids") }
        fun words(q: String?) = q.orEmpty().trim().lowercase().split(' ').filter { it.isNotEmpty() }
        fun productMatches(p: Rec, q: String?): Boolean {
            val ws = words(q)
            val brand = s.byId("brand", p["brand_id"])
            val hay = listOf(p.text("name"), brand?.text("name").orEmpty(), brand?.text("name_en").orEmpty(), s.byId("category", p["category_id"])?.text("name").orEmpty()).joinToString(" ").lowercase()
            return ws.all { hay.contains(it) }
        }
        fun reviewMatches(r: Rec, q: String?): Boolean {
            val ws = words(q)
            val p = product(r["product_id"]) ?: return false
            val hay = "${r.text("good_text")} ${r.text("bad_text")} ${r.text("addition_text")}".lowercase()
            return ws.all { hay.contains(it) } || productMatches(p, q)
        }
        /**
         * The product's rank in its category: the category rankings' theme (the ranking screen's category toggle, whose id is its
         * first ranking's) when its top category has a ranking, and that theme's page of its category (ranking 1000 * its id) the preview names.
         */
        fun rankings(p: Rec): List<Map<String, Any?>> {
            val leaf = s.byId("category", p["category_id"])
            val top = s.categoryParent(p.int("category_id"))?.let { s.byId("category", it) }
            val ranking = s.all("ranking").firstOrNull { it["category_id"].asInt() == top?.int("id") }
            val theme = s.all("ranking").firstOrNull { it["type"] == "category" }
            return listOf(mapOf("rank" to s.rankInCategory(p), "category_code" to leaf?.get("code"), "category_name" to leaf?.get("name"), "root_category_name" to top?.get("name"),
                "attribute_name" to null, "ranking_id" to (ranking?.let { theme?.get("id") } ?: 1), "preview_ranking_id" to (leaf?.let { it.int("id") * 1000 } ?: 1)))
        }
        fun goodsDetail(g: Rec, user: Int): Rec {
            val sale = s.salePrice(g)
            return g.with("partner" to s.byId("brand", g["brand_id"]), "title_images" to listOf(g["image_url"]), "description_images" to listOf(g["image_url"]), "notice_images" to emptyList<Any>(),
                "consumer_price" to g["original_price"], "price" to sale, "available_stockcnt" to g["stock"], "max_purchase_count" to 10, "min_purchase_count" to 1,
                "option_id" to g["options"].asList().firstOrNull().asRec()?.get("id"), "ask_count" to s.all("question").count { it.text("goods_id") == g.text("id") },
                "wish_index" to s.all("wish").firstOrNull { it.int("user_id") == user && it.int("goods_id") == g.int("id") }?.get("id"),
                "is_promotion_set" to (g["is_promotion_set"] == true || g.ints("product_ids").size > 1), "has_related_goods" to true, "has_applicable_coupon" to s.all("coupon").any { g.int("id") in it.ints("goods_ids") },
                "delivery_price" to if (g["is_free_shipping"] == true) "무료배송" else "3,000원", "delivery_free_condition" to "20,000원 이상 무료",
                "delivery_company" to "CJ대한통운", "expected_delivery_preparation_days" to 2,
                // the free sample of one of the goods' products (none for a sample itself)
                "sample_sale_goods_id" to s.all("sample").firstOrNull { sm -> g["type"] != "SAMPLE" && sm.ints("product_ids").any { it in g.ints("product_ids") } }?.get("id"),
                "estimated_rewards" to mapOf("purchase" to sale / 100, "review_write" to (s.config["review-point"].asRec()?.int("text") ?: 0), "review_photo" to (s.config["review-point"].asRec()?.int("photo") ?: 0)))
        }
        b.on("WebService.getProductDetail") { c ->
            // A sample is goods of the commerce server too (the sample list hands on its id as the goods id), typed SAMPLE.
            val g = c.qi("goods_id")?.let { s.byId("goods", it) ?: s.byId("sample", it)?.with("type" to "SAMPLE") }
            val p = (c.q("encrypted_product_id") ?: c.q("product_id"))?.let { product(it) } ?: g?.let { s.productsOfGoods(it).firstOrNull() }
                ?: return@on Answer.error(404, "product not found")
            // A signed-in user's product view goes into their recently viewed products.
            if (c.user != 0) s.insert("product_history", mapOf("user_id" to c.user, "product_id" to p["id"]))
            val rs = s.reviewsOf(p.int("id"))
            val goods = g ?: goodsOf(p).firstOrNull()
            Answer(mapOf("common" to mapOf("avg_ratings" to s.avgRating(rs), "review_count" to rs.size, "popular_product" to rankings(p).first(), "rankings" to rankings(p)),
                "product" to p.with("food_product_info" to if (p["is_food"] == true) mapOf("food_type" to "HEALTH_FUNCTIONAL_FOOD", "food_type_name" to "건강기능식품", "intake_type" to p["intake_type"], "intake_method" to p["intake_method"]) else null,
                    "product_type" to if (p["is_food"] == true) 2 else 1),
                "goods" to goods?.let { goodsDetail(it, c.user) }))
        }
        b.on("WebService.getProductByEncryptedId") { c ->
            val p = product(c.p("encrypted_product_id")) ?: return@on Answer.error(404, "product not found")
            Answer(p.with("productId" to p["id"], "brandIndex" to p["brand_id"], "brand" to s.byId("brand", p["brand_id"])?.get("name"), "buyInfo" to p["volume"],
                "rankDescriptionArr" to rankings(p).map { "${it["category_name"]} ${it["rank"]}위" }, "productType" to if (p["is_food"] == true) 2 else 1))
        }
        val ids = { c: Call ->
            val p = product(c.p("encrypted_product_id").ifEmpty { c.p("product_id") })
            if (p == null) Answer.error(404, "product not found") else Answer(mapOf("product_id" to p["id"], "encrypted_product_id" to p["encrypted_product_id"]))
        }
        b.on("WebService.getProductEncryptedId", ids)
        b.on("WebService.getProductIdByEncryptedId", ids)
        b.on("WebService.getProductVersion1") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            Answer(p.with("rank_descriptions" to rankings(p).map { "${it["category_name"]} ${it["rank"]}위" }, "product_type" to if (p["is_food"] == true) 2 else 1))
        }
        fun topics(p: Rec, c: Call): List<Rec> {
            val rs = s.reviewsOf(p.int("id"))
            val words = listOf("보습" to true, "흡수" to true, "향" to null, "순해" to true, "용량" to false, "가격" to false, "추천" to true)
            return words.map { (w, pos) ->
                val hits = rs.filter { it.text("good_text").contains(w) || it.text("bad_text").contains(w) }
                linkedMapOf<String, Any?>("id" to "${p["id"]}-$w", "name" to w, "sentence" to "'$w' 이야기가 담긴 리뷰", "is_positive" to pos, "review_count" to hits.size)
            }.filter { it.int("review_count") > 0 && (c.qb("is_positive") == null || it["is_positive"] == c.qb("is_positive")) }.sortedByDescending { it.int("review_count") }
        }
        b.on("WebService.getProductTopics") { c -> Answer(topics(product(c.p("product_id")) ?: return@on Answer.error(404, "product not found"), c).drop(c.qi("offset") ?: 0).take(c.qi("limit") ?: Int.MAX_VALUE)) }
        b.on("WebService.getProductTopicDetails") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            Generic.page(topics(p, c), c)
        }
        b.on("WebService.getAdProductRecommend") { c ->
            val p = product(c.p("encrypted_product_id")) ?: return@on Answer.error(404, "product not found")
            val others = MainRoutes.ranked(s, MainRoutes.productsIn(s, s.categoryParent(p.int("category_id"))).filter { it["id"] != p["id"] }).take(5)
            Answer(mapOf("title" to "함께 보면 좋은 제품", "products" to others.map { it.with("average_ratings" to s.avgRating(s.reviewsOf(it.int("id"))), "encrypted_product_index" to it["encrypted_product_id"], "title" to it["name"], "ad_purchase_index" to it["id"]) }))
        }
        b.on("WebService.getAwardHome") { c ->
            val a = s.byId("award", c.p("award_id")) ?: return@on Answer.error(404, "award not found")
            val top = s.all("category").firstOrNull { it.text("code") == a.text("category_code") }
            Answer((listOfNotNull(top) + s.all("category").filter { top != null && it["parent_id"].asInt() == top.int("id") }).map { it.with("code" to s.categoryPath(it)) })
        }
        b.on("WebService.getSubProducts") { c ->
            val p = s.all("review").filter { it.int("user_id") == userOf(c, "user_id") }.mapNotNull { product(it["product_id"]) }
            Answer(p.flatMap { pr -> pr["shades"].asList().mapNotNull { it.asRec() } })
        }
        fun ordered(user: Int) = s.all("order").filter { it.int("user_id") == user && it["status"] != "CANCELLED" }
            .flatMap { o -> o["items"].asList().mapNotNull { it.asRec() } }.mapNotNull { s.byId("goods", it["goods_id"]) }.flatMap { s.productsOfGoods(it) }.distinctBy { it["id"] }
        fun reviewed(user: Int, p: Rec) = s.reviewsOf(p.int("id")).any { it.int("user_id") == user }
        b.on("WebService.getOrderGoodsProducts") { c -> Answer(ordered(c.user).filter { c.qb("is_reviewed") == null || reviewed(c.user, it) == c.qb("is_reviewed") }) }
        // the products the user registered as in use (my page's item pick), with the user's review of each
        b.on("WebService.getMyProducts") { c ->
            Answer(s.all("my_product").filter { it.int("user_id") == c.user }.mapNotNull { product(it["product_id"]) }.map { p ->
                val review = s.reviewsOf(p.int("id")).firstOrNull { it.int("user_id") == c.user }
                p.with("is_reviewed" to (review != null), "review_info" to review?.let { mapOf("id" to it["id"], "rating" to it["rating"]) })
            })
        }
        // replaces the user's registered products with the ids sent, in their order
        b.on("WebService.updateMyProducts") { c ->
            s.remove("my_product") { it.int("user_id") == c.user }
            c.body["product_ids"].asList().forEach { id -> s.insert("my_product", linkedMapOf("user_id" to c.user, "product_id" to id.asInt())) }
            Answer(null)
        }
        b.on("WebService.getNotReviewedProductIds") { c -> Answer(ordered(c.user).filter { !reviewed(c.user, it) }) }
        b.on("WebService.saveProductKeys") { c -> s.insert("product_key", LinkedHashMap(c.body).also { it["user_id"] = c.user }); Answer(null) }
        b.on("WebService.registerProduct") { c -> s.insert("product_registration", LinkedHashMap(c.body).also { it["user_id"] = c.user }); Answer(null) }
        b.on("WebService.validateProductRequest") { c ->
            val today = Store.now().take(10)
            val used = s.all("product_registration").count { it.int("user_id") == c.user && it.text("created_at").startsWith(today) }
            val left = 3 - used
            Answer(mapOf("result" to if (left > 0) "validated" else "no_person_remain", "constraints_message" to "하루 3개까지 요청할 수 있어요", "sub_constraints_message" to "이미 있는 제품은 요청할 수 없어요",
                "service_remain_count" to left.coerceAtLeast(0).toString(), "closed_text" to if (left > 0) null else "오늘 요청이 마감되었어요",
                "open_text" to if (left > 0) null else "내일 다시 요청할 수 있어요", "alert_text" to if (left > 0) null else "오늘 요청 횟수를 다 썼어요"))
        }
        b.on("WebService.getCartCount") { c -> Answer(mapOf("count" to s.all("cart_item").filter { it.int("user_id") == c.user }.sumOf { maxOf(it.int("quantity"), 1) })) }
        // ---- search ----
        fun searchReviews(c: Call) = ReviewRoutes.visible(s, c.user, s.all("review").filter { reviewMatches(it, c.q("query")) }).filter { r ->
            (c.q("skin_type") == null || r["skin_type"] == c.q("skin_type")) && (c.q("age_group") == null || r["age_group"] == c.q("age_group")) && (c.q("gender") == null || r["gender"] == c.q("gender"))
        }
        fun reviewRow(r: Rec): Rec {
            val u = s.byId("user", r["user_id"])
            return r.with("image_url" to r["images"].asList().firstOrNull().asRec()?.get("thumbnail_url"), "image_count" to r["images"].asList().size,
                "review_contents" to "${r.text("good_text")} ${r.text("bad_text")}".trim(), "is_advertising" to false, "update_at" to r.text("created_at").take(10).replace('-', '.'),
                "user" to mapOf("name" to u?.get("nickname"), "gender" to u?.get("gender"), "age_group" to mapOf("key" to u?.get("age_group"), "value" to u?.get("age_group").asText()?.removeSuffix("s")?.plus("대")),
                    "skin_type" to mapOf("key" to u?.get("skin_type"), "value" to MainRoutes.SKIN_NAMES[u?.get("skin_type").asText()]), "personal_color" to null))
        }
        b.on("WebService.getSearchReviewFilters") { _ ->
            Answer(mapOf("filters" to listOf(
                mapOf("type" to "trigger_chip", "key" to "skin_type", "name" to "피부 타입", "items" to MainRoutes.SKIN_NAMES.map { (k, v) -> mapOf("key" to k, "name" to v) }),
                mapOf("type" to "trigger_chip", "key" to "age_group", "name" to "연령대", "items" to listOf("20s", "30s", "40s").map { mapOf("key" to it, "name" to it) })),
                "orders" to listOf(mapOf("id" to "recent", "name" to "최신순", "is_default" to true), mapOf("id" to "like", "name" to "도움순", "is_default" to false))))
        }
        b.on("WebService.getSearchReviewCount") { c -> Answer(mapOf("count" to searchReviews(c).size)) }
        b.on("WebService.getSearchReviews") { c ->
            val list = ReviewRoutes.ordered(s, searchReviews(c), c.q("order"))
            val from = Generic.decodeCursor(c.q("next_token"))
            val part = list.drop(from).take(20)
            val next = if (from + part.size < list.size) Generic.encodeCursor(from + part.size) else null
            Answer(part.map { reviewRow(it) }, linkedMapOf("next_token" to next))
        }
        fun goodsMatching(q: String?) = s.all("goods").filter { g -> words(q).all { w -> "${s.byId("brand", g["brand_id"])?.text("name").orEmpty()} ${g.text("name")}".lowercase().contains(w) } }
        fun brandsMatching(q: String?) = s.all("brand").filter { br -> words(q).isNotEmpty() && words(q).all { w -> br.text("name").lowercase().contains(w) || br.text("name_en").lowercase().contains(w) } }
        b.on("WebService.getTextSearchAll") { c ->
            val q = c.q("query")
            val products = MainRoutes.ranked(s, s.all("product").filter { productMatches(it, q) })
            val goods = goodsMatching(q); val brands = brandsMatching(q); val reviews = searchReviews(c)
            Answer(mapOf("brands" to brands.take(5), "goods" to goods.take(5), "products" to products.take(5), "reviews" to reviews.take(5).map { reviewRow(it) }),
                meta = mapOf("total_count_items" to mapOf("brands" to brands.size, "goods" to goods.size, "products" to products.size, "reviews" to reviews.size)))
        }
        b.on("WebService.getTopProducts") { c ->
            Answer(MainRoutes.ranked(s, s.all("product")).take(c.qi("limit") ?: 10).map { p ->
                mapOf("ad_purchase_id" to null, "product_id" to p["id"], "keyword" to p["name"], "landing_link" to "valrazo://product-information?id=${p["id"]}")
            })
        }
        fun textSearch(c: Call): List<Rec> {
            val cat = c.qi("category_id")
            // The app's filter params: the chosen category code (selectedCategoryCode) and, in a brand's search, brands=<ids>.
            val code = c.q("selectedCategoryCode")
            val brands = c.q("brands")?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
            return s.all("product").filter { p -> productMatches(p, c.q("query") ?: c.q("keywords")) && (cat == null || cat == 0 || p.int("category_id") == cat || s.categoryParent(p.int("category_id")) == cat) &&
                (code.isNullOrEmpty() || s.inCategoryPath(p.text("category_code"), code)) && (brands == null || p.int("brand_id") in brands) }
        }
        b.on("WebService.getSearchProductsTextCount") { c -> Answer(mapOf("count" to textSearch(c).size)) }
        b.on("WebService.getSearchProductsTextMeta") { c ->
            val found = textSearch(c)
            val cats = found.mapNotNull { s.byId("category", it["category_id"]) }.distinctBy { it["id"] }
            // the category filter is a tree, as the sheet reads it (CategoryItem): each found category under its top category
            val tops = cats.map { s.byId("category", it["parent_id"]) ?: it }.distinctBy { it["id"] }.sortedBy { it.int("sort") }
            Answer(mapOf("orders" to listOf(mapOf("id" to "score_desc", "name" to "추천순", "is_default" to true), mapOf("id" to "review", "name" to "리뷰 많은순", "is_default" to false),
                mapOf("id" to "rating", "name" to "평점순", "is_default" to false), mapOf("id" to "price_low", "name" to "낮은 가격순", "is_default" to false)),
                "filters" to listOf(mapOf("name" to "카테고리", "type" to "trigger_chip", "key" to "selectedCategoryCode", "items" to tops.map { t ->
                    mapOf("name" to t["name"], "id" to t.text("code"), "items" to cats.filter { it["parent_id"].asText() == t.text("id") || it === t }
                        .map { mapOf("name" to it["name"], "key" to "selectedCategoryCode", "id" to it.text("code")) })
                }))))
        }
        fun legacy(p: Rec): Rec = p.with("productName" to p["name"], "brand" to s.byId("brand", p["brand_id"])?.get("name"), "buyInfo" to p["volume"],
            "product_price" to p["price"], "goods_price" to goodsOf(p).firstOrNull()?.let { s.salePrice(it) }, "discount_rate" to goodsOf(p).firstOrNull()?.get("discount_rate"),
            "outLinkUrl" to null, "awardTitle" to s.all("award").firstOrNull { p.int("id") in it.ints("product_ids") }?.get("name"))
        fun textPage(c: Call, list: List<Rec>): Answer {
            val sort = c.q("order_id") ?: c.q("sort_type")
            // a price order follows the price the row shows (legacy: the goods' sale price, else the product's)
            fun shown(p: Rec) = goodsOf(p).firstOrNull()?.let { s.salePrice(it) } ?: p.int("price")
            val ordered = if (sort.isNullOrEmpty() || sort == "score_desc") MainRoutes.ranked(s, list)
                else if (sort.contains("price")) list.sortedBy { shown(it) }.let { if (sort.contains("high") || sort.contains("desc")) it.reversed() else it }
                else Generic.sort(s, list, Call(c.method, c.domain, c.path, c.pathParams, mapOf("sort" to listOf(sort)), c.bodyText, c.user, c.endpoint))
            val a = Generic.page(ordered, c)
            val q = c.q("query") ?: c.q("keywords").orEmpty()
            return Answer(mapOf("meta" to mapOf("totalResultCount" to list.size, "highlightRegexp" to Generic.highlightRegexp(q), "isSuggested" to false), "brands" to brandsMatching(q),
                "reviewKeywordDescription" to null, "products" to (a.data as List<*>).map { legacy(it.asRec()!!) },
                // the screen draws the query with keyword after it (searchproduct_noresult_format) and message under them, both as HTML
                "noResultMessage" to if (list.isEmpty()) mapOf("keyword" to "에 대한 검색 결과가 없어요", "message" to "검색어의 철자를 확인하거나 <b>다른 검색어</b>로 찾아보세요") else null))
        }
        // the keyword search's product tab: page is 0-based (TextSearchResultProductFragment.pageIndex)
        b.on("WebService.searchProductsTextPage") { c ->
            textPage(Call(c.method, c.domain, c.path, c.pathParams, c.query - "page" + ("offset" to listOf(((c.qi("page") ?: 0) * 20).toString())), c.bodyText, c.user, c.endpoint), textSearch(c))
        }
        b.on("WebService.getTextSearchProducts") { c ->
            // the ingredient-based product search: every included ingredient and none of the excluded ones, the
            // search-in-results term, the category code (a path, Store.inCategoryPath; a parent takes its children); page is 0-based
            val include = c.qList("include_ingredient_ids").mapNotNull { it.toIntOrNull() }
            val exclude = c.qList("exclude_ingredient_ids").mapNotNull { it.toIntOrNull() }
            val code = c.q("category_code")
            val list = s.all("product").filter { p ->
                val ids = p.ints("ingredient_ids")
                ids.containsAll(include) && ids.none { it in exclude } && productMatches(p, c.q("query")) &&
                    (code.isNullOrEmpty() || s.inCategoryPath(p.text("category_code"), code))
            }
            val page = c.qi("page") ?: 0
            textPage(Call(c.method, c.domain, c.path, c.pathParams, c.query - "page" + ("offset" to listOf((page * 20).toString())), c.bodyText, c.user, c.endpoint), list)
        }
        b.on("WebService.searchProductPredictions") { c ->
            val q = c.q("query").orEmpty()
            Answer((s.all("product").filter { productMatches(it, q) }.map { mapOf("name" to it["name"], "type" to "plain") } +
                brandsMatching(q).map { mapOf("name" to it["name"], "type" to "brand", "brand" to it) }).take(10))
        }
        b.on("WebService.getBrands") { c ->
            val code = c.q("category_code")
            val kw = c.q("keyword").orEmpty()
            Generic.page(s.all("brand").filter { br -> (code == null || s.all("product").any { it.int("brand_id") == br.int("id") && s.inCategoryPath(it.text("category_code"), code) }) &&
                (kw.isEmpty() || br.text("name").contains(kw) || br.text("name_en").contains(kw, true)) }, c)
        }
        val recommend = { c: Call ->
            // type=goods (the add-to-cart sheet): product_id names goods, and the recommendations are like its products
            val goods = if (c.q("type") == "goods") c.qi("product_id")?.let { s.byId("goods", it) } else null
            val base = goods ?: c.qi("product_id")?.let { product(it) }
            val own = goods?.let { s.productsOfGoods(it) } ?: listOfNotNull(base)
            // the section asked (inventory_code): the home's special prices (home-shopping: 오늘의 특가) list the products of discounted goods,
            // the deepest discount first; the skin-type section (home-custom2) the products for the user's skin type; the others the best ranked
            val inventory = c.q("inventory_code").orEmpty()
            val sale = base == null && inventory.startsWith("home-shopping")
            val skin = if (base == null && inventory == "home-custom2") s.byId("user", c.user)?.text("skin_type")?.takeIf { it.isNotEmpty() } else null
            // the section of products like a recently viewed one (home-custom3): the products sharing ingredients with the
            // product the user viewed last, the most shared first; none before the user has viewed one
            val recent = base == null && inventory == "home-custom3"
            val viewed = if (recent) s.all("product_history").filter { it.int("user_id") == c.user }.maxByOrNull { it.int("id") }?.let { product(it["product_id"]) } else null
            fun shared(p: Rec) = p.ints("ingredient_ids").count { it in viewed?.ints("ingredient_ids").orEmpty() }
            // a product's discount: that of the goods its row shows (the first that sells it), which its badge names
            fun discount(p: Rec) = goodsOf(p).firstOrNull()?.int("discount_rate") ?: 0
            val pool = if (base != null) own.flatMap { MainRoutes.productsIn(s, s.categoryParent(it.int("category_id"))) }.distinctBy { it["id"] }.filter { p -> own.none { it["id"] == p["id"] } }
                else if (recent) s.all("product").filter { it["id"] != viewed?.get("id") && shared(it) > 0 }
                else if (sale) s.all("product").filter { discount(it) > 0 } else if (skin != null) s.all("product").filter { skin in it["skin_types"].asList() } else s.all("product")
            val list = MainRoutes.ranked(s, pool).let { r -> if (sale) r.sortedByDescending { discount(it) } else if (recent) r.sortedByDescending { shared(it) } else r }.mapIndexed { i, p ->
                val g = goodsOf(p).firstOrNull()
                linkedMapOf<String, Any?>("rank" to i + 1, "type" to if (g != null) "goods" else "product", "source" to "ranking", "ad_source" to null, "product" to p.with("brand" to s.byId("brand", p["brand_id"]), "goods" to goodsOf(p)),
                    "goods" to g?.with("goods_type" to g["sale_goods_type"], "brand" to s.byId("brand", g["brand_id"]), "products" to s.productsOfGoods(g), "price" to g["original_price"]),
                    "achievement" to "${s.byId("category", p["category_id"])?.get("name")} ${s.rankInCategory(p)}위", "recommendation_reason" to if (base != null) "${base.text("name")}${wa(base.text("name"))} 비슷한 제품"
                        else if (viewed != null) "성분 ${shared(p)}개가 같은 제품" else if (sale) "${discount(p)}% 할인" else "평점이 높은 제품",
                    "review" to s.reviewsOf(p.int("id")).maxByOrNull { it.int("rating") }?.get("good_text"), "features" to p["skin_types"].asList().mapNotNull { it.asText()?.let { t -> MainRoutes.SKIN_NAMES[t] ?: t } }, "score" to s.avgRating(s.reviewsOf(p.int("id"))))
            }
            val a = Generic.page(list, c, 10)
            Answer(a.data, a.pagination, meta = mapOf("request_id" to "rec-${System.nanoTime()}", "inventory" to mapOf(
                "title" to mapOf("text" to if (base != null) "{name}${wa(base.text("name"))} 비슷한 제품" else if (recent) "성분이 비슷한 제품" else if (sale) "오늘의 특가"
                    else if (skin != null) "{skin} 피부에 맞는 제품" else "지금 인기 있는 제품",
                    "variables" to listOfNotNull(base?.let { mapOf("key" to "name", "value" to it["name"]) }, skin?.let { mapOf("key" to "skin", "value" to (MainRoutes.SKIN_NAMES[it] ?: it)) })),
                "sub_title" to null, "ui_type" to "list", "has_more" to (list.size > 10), "more_button_link" to null,
                "reason" to (base?.let { mapOf("prefix" to "", "products" to own.map { p -> p.with("brand" to s.byId("brand", p["brand_id"])) }, "suffix" to "을(를) 본 분께") }
                    ?: viewed?.let { mapOf("prefix" to "최근 본", "products" to listOf(it.with("brand" to s.byId("brand", it["brand_id"]))), "suffix" to "기준") }))))
        }
        b.on("WebService.getRecommendedProducts", recommend)
        b.on("WebService.getRecommendedProductsPage", recommend)
        b.on("WebService.postProductCorrection") { c ->
            product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            s.insert("product_correction", LinkedHashMap(c.body).also { it["user_id"] = c.user; it["product_id"] = c.pi("product_id") }); Answer(null)
        }
        val history = { c: Call ->
            Answer(s.all("product_history").filter { it.int("user_id") == c.user }.sortedByDescending { it.int("id") }.mapNotNull { product(it["product_id"]) }.distinctBy { it["id"] })
        }
        b.on("WebService.getHistoryProducts", history)
        // The recently viewed products of the my tab, the search screen and my shopping (FetchSearchOptionsUseCase).
        b.on("WebService.getRecommendedSearchProducts", history)
        b.on("WebService.recordProductHistory") { c ->
            val p = product(c.body["product_id"] ?: c.body["encrypted_product_id"] ?: c.body["product_history_id"] ?: c.body["id"]) ?: return@on Answer.error(404, "product not found")
            s.insert("product_history", mapOf("user_id" to c.user, "product_id" to p["id"])); Answer(null)
        }
        // ---- favourite folders ----
        b.on("WebService.getFolderProducts") { c -> Generic.page(favourites(s, c.user, c.p("folder_id")), c) }
        b.on("WebService.deleteFolderProducts") { c ->
            val folder = c.p("folder_id")
            val ids = c.body["product_ids"]
            val all = ids.asText().equals("all", true)
            val keys = if (all) emptyList() else ids.asList().mapNotNull { product(it)?.int("id") }
            if (!all && keys.isEmpty()) return@on Answer.error(400, "product_ids missing")
            s.remove("favorite") { it.int("user_id") == c.user && it.text("folder_id").ifEmpty { "0" } == folder && (all || it.int("product_id") in keys) }
            Answer(null)
        }
        b.on("WebService.deleteProductHistory") { c ->
            // body {"product_ids": "all"} or the picked products' ids, comma-joined (dto.UserIdRequest)
            val ids = c.body["product_ids"].asText().orEmpty()
            val picked = ids.split(',').mapNotNull { it.trim().toIntOrNull() }
            s.remove("product_history") { it.int("user_id") == c.user && (ids == "all" || it.int("product_id") in picked) }
            Answer(null)
        }
        b.on("WebService.addFolderProduct") { c ->
            val folder = c.p("folder_id")
            if (folder != "0" && s.all("folder").none { it.int("user_id") == c.user && it.text("id") == folder }) return@on Answer.error(404, "folder not found")
            val ps = (c.body["product_ids"] ?: c.body["product_id"] ?: c.body["encrypted_product_id"] ?: c.body["id"]).asList().mapNotNull { product(it) }
            if (ps.isEmpty()) return@on Answer.error(400, "product missing")
            for (p in ps) if (s.all("favorite").none { it.int("user_id") == c.user && it.int("product_id") == p.int("id") && it.text("folder_id") == folder })
                s.insert("favorite", mapOf("user_id" to c.user, "product_id" to p["id"], "folder_id" to folder.toInt()))
            Answer(null)
        }
        b.on("WebService.deleteProductFromFolders") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            if (s.remove("favorite") { it.int("user_id") == c.user && it.int("product_id") == p.int("id") } == 0) Answer.error(404, "not a favourite") else Answer(null)
        }
        // ---- pigment uploads ----
        b.on("WebService.searchFeaturedProducts") { c ->
            val list = s.all("product").filter { it["shades"].asList().isNotEmpty() && productMatches(it, c.q("product_name")) }
                .map { it.with("badge" to mapOf("is_new" to (it.text("created_at") >= Store.resolveDays("{day:-60:0}")))) }
            Generic.page(list, c, 20)
        }
        b.on("WebService.getSyroRexRequest") { c ->
            val rec = s.byId("pigment_upload", c.p("id")) ?: return@on Answer.error(404, "request not found")
            val p = product(rec["product_id"])
            val u = s.byId("user", rec["user_id"])
            Answer(rec.with("product" to p?.with("brand" to s.byId("brand", p["brand_id"])), "user" to u?.with("user_photo_url" to u["image_url"], "is_active" to true),
                "images" to rec["images"].asList().mapIndexed { i, url -> mapOf("id" to i + 1, "url" to url, "category" to mapOf("code" to rec["category"].asInt(), "description" to rec["category"].asText()),
                    "status" to mapOf("code" to 0, "description" to "검수 중")) + uploadTones(rec) }))
        }
        b.on("WebService.uploadPigmentImage") { c ->
            // the app sends a multipart form (SyroRexRepositoryImpl.uploadSyroRex): its text fields, and the image parts' file names as "images"
            val body = if (c.bodyText.startsWith("--")) formFields(c.bodyText) else c.body
            val p = product(body["product_id"]) ?: return@on Answer.error(404, "product not found")
            val rec = s.insert("pigment_upload", LinkedHashMap(body).also { it["user_id"] = c.user; it["product_id"] = p["id"]
                it["images"] = (body["image_keys"] ?: body["images"] ?: body["image_key"]).asList().map { k -> "${s.baseUrl}/shop/uploads/$k" } })
            Answer(mapOf("result_id" to rec["id"], "result_type" to "pigment_image_review_request"))
        }
        b.on("WebService.getSkinTones") { _ -> Answer(SKIN_TONES.map { (code, t) -> mapOf("code" to code, "description" to t,
            "guide" to mapOf("text_v2" to "$t 피부 기준 발색", "image_url" to "{server}/shop/images/skin-tone-$code.png")) }) }
        b.on("WebService.getPigmentCategories") { c ->
            // the pigment review photo step asks with the chosen product's id (SyroRexViewModel.fetchCategoryGuides): that product's shades
            val own = product(c.p("category"))?.let { it["shades"].asList().mapNotNull { x -> x.asRec() } }.orEmpty()
            val shades = own.ifEmpty { s.all("product").filter { it.text("category_code") == c.p("category") || it.text("category_code").startsWith(c.p("category")) }.flatMap { it["shades"].asList().mapNotNull { x -> x.asRec() } } }
            Answer(shades.mapIndexed { i, sh -> mapOf("code" to sh["id"], "description" to sh["name"], "chip" to mapOf("is_default" to (i == 0))) })
        }
        b.on("WebService.getMakeupGiveawayUploadConfig") { c ->
            val today = Store.now().take(10)
            val used = s.all("pigment_upload").count { it.int("user_id") == c.user && it.text("created_at").startsWith(today) }
            val u = s.byId("user", c.user)
            Answer(mapOf("skin_tone" to u?.let { mapOf("code" to 2, "description" to "웜톤") }, "is_blacklisted" to false, "remaining_upload_count" to maxOf(0, 5 - used),
                "point_per_image" to if (c.qb("is_event") == true) 100 else 50, "reward_point_text" to s.conf("pigments/promotion-texts")["reward_point_text"]))
        }
        b.on("WebService.getPigmentWriteGuide") { c ->
            val p = product(c.qi("product_id"))
            val perImage = 50
            Answer(mapOf("title" to "${p?.text("name") ?: "제품"} 발색 리뷰 쓰기", "placeholder" to mapOf("good_text" to "발색이 어땠나요?", "bad_text" to "아쉬운 점이 있었나요?"),
                "guides" to listOf("자연광에서 찍어 주세요", "손등이나 팔 안쪽에 발라 주세요"), "reward_point_per_image_text" to "사진 1장당 ${perImage}P",
                "reward_point_max_text" to "하루 최대 ${perImage * 5}P", "upload_guide_text" to "자연광에서 손등이나 팔 안쪽에 발라 찍어 주세요",
                "min_text_length" to s.conf("reviews/guide").int("text_min_length"), "makeup_giveaway_reward_text" to s.conf("pigments/promotion-texts")["reward_point_text"]))
        }
        b.on("WebService.getSyroRexSummary") { c ->
            // the pigment review's product check (the product picked in the search): a product the server does not know is refused
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            Answer(mapOf("product_id" to p["id"], "pigment_review_count" to s.all("pigment_upload").count { it.int("product_id") == p.int("id") }))
        }
        b.on("WebService.validatePigmentImage") { c ->
            if (s.remove("pigment_upload") { it.text("id") == c.p("review_id") && it.int("user_id") == c.user } == 0) Answer.error(404, "request not found") else Answer(null)
        }
    }

    /** Favourite products of a folder ("0": the default folder), as the favourite-folder list reads them. */
    fun favourites(s: Store, user: Int, folder: String): List<Rec> =
        s.all("favorite").filter { it.int("user_id") == user && it.text("folder_id").ifEmpty { "0" } == folder }
            .mapNotNull { s.byId("product", it["product_id"]) }.map { p ->
                p.with("brand" to s.byId("brand", p["brand_id"])?.get("name"), "category_list" to s.byId("category", p["category_id"])?.get("name"),
                    "goods_list" to s.all("goods").filter { g -> p.int("id") in g.ints("product_ids") }.joinToString(",") { it.text("id") },
                    "ingredients" to p.ints("ingredient_ids").isNotEmpty(), "buy_info" to p["volume"], "view_count" to 0, "update_time" to 0)
            }
}

/** A multipart/form-data body's fields: text parts by name, file parts' file names listed under their name. */
internal fun formFields(text: String): Rec {
    val boundary = text.substringBefore("\r\n")
    val out: Rec = LinkedHashMap()
    for (part in text.split(boundary).drop(1)) {
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
        val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        if (file != null) out[name] = out[name].asList() + file
        else out[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
    }
    return out
}
