// Stand-in for the app's backend (the servers are outside code): the data (tables loaded from the JSON
// files under resources/backend/data, kept in memory, written by the app's posts) and the field lookup
// that joins and computes values (counts, averages, prices, flags) from them.
package backend

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToInt

class Store {
    private val tables = ConcurrentHashMap<String, MutableList<Rec>>()
    /** Named settings of the service (splash, review guide, benefit texts ...): resources/backend/data/config.json. */
    val config: Rec

    /** Where the server listens ("http://127.0.0.1:port"), for links in answers. */
    @Volatile var baseUrl: String = "http://127.0.0.1"

    init {
        for (kind in DATA) {
            val root = Json.parseObject(resolveDays(Json.resource("data/$kind.json")))
            val list = CopyOnWriteArrayList<Rec>()
            root["records"].asList().mapNotNull { it.asRec() }.forEach { r -> r["@kind"] = kind; list.add(LinkedHashMap(r)) }
            tables[kind] = list
        }
        config = Json.parseObject(resolveDays(Json.resource("data/config.json")))
    }

    fun table(kind: String): MutableList<Rec> = tables.getOrPut(kind) { CopyOnWriteArrayList() }

    fun all(kind: String): List<Rec> = table(kind).toList()

    fun byId(kind: String, id: Any?): Rec? {
        val key = id.asText() ?: return null
        return table(kind).firstOrNull { it["id"].asText() == key || (kind == "product" && it["encrypted_product_id"] == key) }
    }

    /** What the cart and orders sell: goods, or a free sample (the commerce server's goods too, under its own id). */
    fun saleGoods(id: Any?): Rec? = byId("goods", id) ?: byId("sample", id)

    fun conf(name: String): Rec = config[name].asRec() ?: LinkedHashMap()

    @Synchronized
    fun insert(kind: String, values: Map<String, Any?>): Rec {
        val t = table(kind)
        val rec: Rec = LinkedHashMap(values)
        // the cart and the temporary (buy-now) cart share one id sequence: a settle page names its items by cart id
        if (rec["id"] == null) rec["id"] = ((if (kind in CARTS) CARTS.flatMap { table(it) } else t).maxOfOrNull { it.int("id") } ?: 0) + 1
        rec.putIfAbsent("created_at", now())
        rec["@kind"] = kind
        t.add(rec)
        return rec
    }

    /** Credits [point] to a user's balance and records it in the user's point history (the points page lists it). */
    fun credit(user: Int, point: Int, title: String) {
        val u = byId("user", user)?.takeIf { point > 0 } ?: return
        u["point"] = u.int("point") + point
        insert("point_history", mapOf("user_id" to user, "point" to point, "title" to title))
    }

    fun remove(kind: String, match: (Rec) -> Boolean): Int {
        val t = table(kind)
        val gone = t.filter(match)
        t.removeAll(gone.toSet())
        return gone.size
    }

    // ---- computed values ------------------------------------------------------------------------
    fun reviewsOf(productId: Int): List<Rec> = table("review").filter { it.int("product_id") == productId && it["hidden"] != true }

    fun avgRating(reviews: List<Rec>): Double =
        if (reviews.isEmpty()) 0.0 else (reviews.sumOf { it["rating"].asDouble() ?: 0.0 } / reviews.size * 100).roundToInt() / 100.0

    fun salePrice(goods: Rec): Int {
        val original = goods.int("original_price")
        return (original * (100 - goods.int("discount_rate")) / 100 / 10) * 10
    }

    /** Every name an ingredient goes by (its Korean and English names and their aliases). */
    fun ingredientNames(i: Rec): List<String> =
        (listOf(i.text("name"), i.text("name_en")) + i["korean_names"].asList().mapNotNull { it.asText() } + i["english_names"].asList().mapNotNull { it.asText() })
            .filter { it.isNotEmpty() }.distinct()

    /** Whether a product holds an ingredient going by [name] (any of its names, in any case). */
    fun holdsIngredientNamed(p: Rec, name: String): Boolean =
        p.ints("ingredient_ids").any { id -> byId("ingredient", id)?.let { i -> ingredientNames(i).any { it.equals(name, true) } } == true }

    /** The quantity of the goods ordered in the last 7 days. */
    fun weekOrderedQuantity(goods: Rec): Int = table("order").filter { it.text("created_at") >= resolveDays("{day:-7:0}") }
        .sumOf { o -> o["items"].asList().mapNotNull { it.asRec() }.filter { it["goods_id"].asText() == goods["id"].asText() }.sumOf { it.int("quantity") } }

    fun productsOfGoods(goods: Rec): List<Rec> = goods.ints("product_ids").mapNotNull { byId("product", it) }

    private fun has(kind: String, vararg pairs: Pair<String, Any?>): Boolean =
        table(kind).any { r -> pairs.all { (k, v) -> r[k].asText() == v.asText() } }

    private fun count(kind: String, vararg pairs: Pair<String, Any?>): Int =
        table(kind).count { r -> pairs.all { (k, v) -> r[k].asText() == v.asText() } }

    /** Values that are not stored but follow from the data (and from what users wrote). */
    fun computed(kind: String?, key: String, r: Rec): Any? {
        val id = r["id"]
        val me = currentUser()
        return when (kind) {
            "product" -> when (key) {
                "review_count", "total_review_count", "review_total_count", "reviews_count", "total_count" -> reviewsOf(r.int("id")).size
                "avg_ratings", "avg_rating", "average_rating", "rating", "ratings", "review_rating", "rating_avg", "review_score", "score", "star_rating" ->
                    avgRating(reviewsOf(r.int("id")))
                "is_favorite", "is_favorited", "is_like", "is_liked", "is_my_favorite", "favorite" -> has("favorite", "user_id" to me, "product_id" to id)
                "favorite_count", "like_count" -> count("favorite", "product_id" to id)
                "goods", "sale_goods" -> table("goods").firstOrNull { g -> r.int("id") in g.ints("product_ids") }
                "goods_id", "goods_index", "sale_goods_id" -> table("goods").firstOrNull { g -> r.int("id") in g.ints("product_ids") }?.get("id")
                "is_buyable", "buyable", "is_orderable", "has_goods" -> table("goods").any { g -> r.int("id") in g.ints("product_ids") }
                "reviews" -> reviewsOf(r.int("id"))
                "is_reviewed" -> reviewsOf(r.int("id")).any { it.int("user_id") == me }
                "goods_price" -> table("goods").firstOrNull { g -> r.int("id") in g.ints("product_ids") }?.let { salePrice(it) }
                "discount_rate" -> table("goods").firstOrNull { g -> r.int("id") in g.ints("product_ids") }?.get("discount_rate")
                "product_price" -> r["price"]
                // the product's own category first: the app reads the first code as the product's path (IngredientSearchViewModel3.fetchByProduct)
                "categories", "category_list" -> listOfNotNull(byId("category", r["category_id"]), categoryParent(r.int("category_id"))?.let { byId("category", it) }).map { it.with("code" to categoryPath(it)) }
                "obsolete", "is_obsolete" -> false
                "is_commerce", "sale", "is_sale" -> table("goods").any { g -> r.int("id") in g.ints("product_ids") }
                "main_goods", "represent_goods" -> table("goods").firstOrNull { g -> r.int("id") in g.ints("product_ids") }
                "product_type" -> if (r["is_food"] == true) "FOOD" else "COSMETIC"
                "capacity_with_quantity", "package_info", "product_capacity" -> r["volume"]
                "rating_count_map" -> reviewsOf(r.int("id")).let { rs -> listOf("one", "two", "three", "four", "five").mapIndexed { i, k -> k to rs.count { it.int("rating") == i + 1 } }.toMap() }
                "rank", "ranking" -> rankInCategory(r)
                "price", "original_price" -> r["price"]
                else -> null
            }
            "goods", "sample" -> when (key) {
                "discount_price", "sale_price", "final_price", "selling_price", "price", "benefit_price" -> salePrice(r)
                "is_soldout", "is_sold_out", "sold_out", "soldout" -> r.int("stock") <= 0
                "in_stock", "is_in_stock" -> r.int("stock") > 0
                // app.dto2.SaleStatus wire codes: sold out (SLDOT) as is_soldout tells it, else selling (SELNG)
                "sale_status" -> if (r.int("stock") <= 0) "SLDOT" else "SELNG"
                "review_count", "total_review_count" -> productsOfGoods(r).sumOf { reviewsOf(it.int("id")).size }
                "avg_ratings", "avg_rating", "average_rating", "rating" -> avgRating(productsOfGoods(r).flatMap { reviewsOf(it.int("id")) })
                "is_wish", "is_wished", "is_wishlist", "wished" -> has("wish", "user_id" to me, "goods_id" to id)
                "wish_count" -> count("wish", "goods_id" to id)
                "product", "product_info" -> productsOfGoods(r).firstOrNull()
                "products" -> productsOfGoods(r)
                "product_id", "product_index" -> r.ints("product_ids").firstOrNull()
                "url", "link_url", "detail_url", "landing_url", "web_url", "goods_url" -> "$baseUrl/shop/goods/$id"
                "discount_amount" -> r.int("original_price") - salePrice(r)
                "capacity", "volume", "goods_capacity" -> productsOfGoods(r).mapNotNull { it["volume"].asText() }.joinToString(" + ").ifEmpty { null }
                else -> null
            }
            "brand" -> when (key) {
                "product_count", "products_count", "total_product_count" -> table("product").count { it.int("brand_id") == r.int("id") }
                "goods_count" -> table("goods").count { it.int("brand_id") == r.int("id") }
                "is_favorite", "is_favorited", "is_like", "is_liked", "favorite" -> has("favorite_brand", "user_id" to me, "brand_id" to id)
                "favorite_count", "like_count" -> count("favorite_brand", "brand_id" to id)
                "products" -> table("product").filter { it.int("brand_id") == r.int("id") }
                else -> null
            }
            "event" -> when (key) {
                "apply_count", "applicant_count", "applicants_count", "participant_count", "entry_count" -> count("apply", "event_id" to id)
                "is_applied", "is_apply", "applied", "is_participated", "is_entered" -> has("apply", "event_id" to id, "user_id" to me)
                "is_wish", "is_wished", "is_wish_event", "wished" -> has("wish_event", "event_id" to id, "user_id" to me)
                "comment_count", "comments_count" -> count("comment", "target" to "event", "target_id" to id)
                "is_ended", "is_finished", "is_closed", "ended" -> r.text("end_at").let { it.isNotEmpty() && it < now() }
                "d_day", "remain_days", "remaining_days" -> daysUntil(r.text("end_at"))
                "url", "link_url", "landing_url", "web_url", "event_url", "content_url" -> "$baseUrl/shop/events/$id"
                "status" -> eventStatus(r, me)
                "timer_label" -> daysUntil(r.text("end_at")).let { if (it > 0) "D-$it" else if (it == 0 && r.text("end_at") >= now()) "D-DAY" else "종료" }
                "category" -> categoryParent(r.int("category_id"))?.let { byId("category", it) } ?: byId("category", r["category_id"])
                "subcategory", "sub_category" -> byId("category", r["category_id"])
                "ad_info" -> if (r["is_ad"] == true) mapOf("ad_id" to id, "creative_id" to (r["creative_id"] ?: id)) else null
                "wish_count" -> count("wish_event", "event_id" to id)
                "view_count" -> count("event_view", "event_id" to id)
                "ad_id" -> id
                else -> null
            }
            "review" -> when (key) {
                "like_count", "helpful_count", "useful_count", "recommend_count" -> count("review_action", "review_id" to id, "type" to 1)
                "is_liked", "is_helpful", "is_like", "is_recommended" -> has("review_action", "review_id" to id, "type" to 1, "user_id" to me)
                "comment_count", "comments_count" -> count("comment", "target" to "review", "target_id" to id)
                "comments" -> table("comment").filter { it["target"] == "review" && it["target_id"].asText() == id.asText() }
                "is_mine", "is_my_review", "is_writer", "is_owner" -> r["user_id"].asText() == me.toString()
                "image_count" -> r["images"].asList().size
                "user_review_count" -> table("review").count { it["user_id"].asText() == r["user_id"].asText() }
                "is_followed" -> has("follow", "user_id" to me, "followee_id" to r["user_id"])
                "is_scrapped", "is_scrap" -> has("scrap", "user_id" to me, "target" to "review", "target_id" to id)
                "is_validated", "is_valid" -> r["is_valid_review"] != false
                "blind" -> if (r["hidden"] == true) 1 else 0
                else -> null
            }
            "user" -> when (key) {
                "follower_count", "followers_count" -> count("follow", "followee_id" to id)
                "following_count", "followee_count", "followings_count" -> count("follow", "user_id" to id)
                "review_count", "reviews_count", "total_review_count" -> table("review").count { it["user_id"].asText() == id.asText() }
                "is_following", "is_follow", "is_followed", "following" -> has("follow", "user_id" to me, "followee_id" to id)
                "is_blocked", "is_block", "blocked" -> has("block", "user_id" to me, "blocked_user_id" to id)
                "is_me", "is_mine" -> id.asText() == me.toString()
                "active", "is_active", "is_active_user", "enabled" -> r["withdrawn"] != true
                "age" -> r["birth_year"].asInt()?.let { java.time.LocalDate.now().year - it + 1 }
                "user_photo_token", "photo_token" -> r["id"]
                // the skin concerns the user chose among the profile options, as the profile edit shows them
                "sensitive", "has_sensitive_skin" -> "sensitive" in profileOptionKeys(r)
                "atopy", "has_atopy_skin" -> "atopy" in profileOptionKeys(r)
                "trouble", "has_acne_skin" -> "trouble" in profileOptionKeys(r)
                "point_amount" -> r["point"]
                "favorite_product_count" -> count("favorite", "user_id" to id)
                "favorite_brand_count" -> count("favorite_brand", "user_id" to id)
                "wished_event_count" -> count("wish_event", "user_id" to id)
                // the words the app shows as they are: the skin type's profile option name (건성) and the age group (20대)
                "tag_list" -> listOfNotNull(config["profile-options"].asList().mapNotNull { it.asRec() }
                    .firstOrNull { it["group"] == "skin_type" && it["option_key"] == r["skin_type"] }?.get("option_name").asText(),
                    r["age_group"].asText()?.removeSuffix("s")?.plus("대"))
                "cart_count" -> table("cart_item").filter { it["user_id"].asText() == id.asText() }.sumOf { it.int("quantity") }
                "wish_count" -> count("wish", "user_id" to id)
                "favorite_count" -> count("favorite", "user_id" to id)
                else -> null
            }
            "vote" -> when (key) {
                "total_count", "cast_count", "vote_count", "participant_count", "total_vote_count", "participants_count" -> count("cast", "vote_id" to id)
                "is_voted", "voted", "is_casted", "has_voted" -> has("cast", "vote_id" to id, "user_id" to me)
                "is_mine", "is_my_vote", "is_owner" -> r["user_id"].asText() == me.toString()
                "options", "candidates", "items" -> r["options"].asList().mapNotNull { it.asRec() }.map { o ->
                    LinkedHashMap(o).also { it["@kind"] = "vote_option"; it["vote_id"] = id }
                }
                else -> null
            }
            "vote_option" -> when (key) {
                "count", "vote_count", "cast_count", "total_count" -> count("cast", "vote_id" to r["vote_id"], "option_id" to id)
                "is_voted", "is_selected", "selected", "is_casted" -> has("cast", "vote_id" to r["vote_id"], "option_id" to id, "user_id" to me)
                "rate", "ratio", "percent", "percentage" -> {
                    val all = count("cast", "vote_id" to r["vote_id"])
                    if (all == 0) 0 else count("cast", "vote_id" to r["vote_id"], "option_id" to id) * 100 / all
                }
                else -> null
            }
            "category" -> when (key) {
                "children", "sub_categories", "child_categories", "sub_category_list", "childs", "subs", "sub_items" ->
                    table("category").filter { it["parent_id"].asText() == id.asText() }
                "product_count", "products_count" -> table("product").count { p -> p.int("category_id") == r.int("id") || categoryParent(p.int("category_id")) == r.int("id") }
                "has_children", "has_child", "is_leaf" -> table("category").any { it["parent_id"].asText() == id.asText() }.let { if (key == "is_leaf") !it else it }
                else -> null
            }
            "ingredient" -> when (key) {
                "product_count", "products_count" -> table("product").count { r.int("id") in it.ints("ingredient_ids") }
                "is_interest", "is_favorite", "is_avoid" -> table("ingredient_pref").any {
                    it["user_id"].asText() == me.toString() && it["ingredient_id"].asText() == id.asText() && (key != "is_avoid" || it["type"] == "avoid")
                }
                else -> null
            }
            "comment" -> when (key) {
                "is_mine", "is_my_comment", "is_writer" -> r["user_id"].asText() == me.toString()
                else -> null
            }
            "deal" -> when (key) {
                // the deal's badge (a shopping tab's): the deepest discount among its goods, as their prices show it
                "highlight_text" -> r.ints("goods_ids").mapNotNull { byId("goods", it) }.maxOfOrNull { it.int("discount_rate") }?.takeIf { it > 0 }?.let { "최대 $it%" }
                else -> null
            }
            else -> null
        }
    }

    /** The option keys of a user's chosen profile options (config "profile-options"). */
    fun profileOptionKeys(u: Rec): List<String> = config["profile-options"].asList().mapNotNull { it.asRec() }
        .filter { it.int("id") in u.ints("profile_option_ids") }.mapNotNull { it["option_key"].asText() }

    /** 0 open, 1 applied (by this user), 2 announced (the announce time has passed), 3 closed (ended, not yet announced). */
    fun eventStatus(e: Rec, user: Int): Int = when {
        e.text("announce_at").let { it.isNotEmpty() && it <= now() } -> 2
        has("apply", "event_id" to e["id"], "user_id" to user) -> 1
        e.text("end_at").let { it.isNotEmpty() && it < now() } -> 3
        else -> 0
    }

    fun categoryParent(categoryId: Int): Int? = byId("category", categoryId)?.get("parent_id").asInt()

    /** A category's code as the app reads it: a path, the names from its top category down ("스킨케어:스킨/토너"). */
    fun categoryPath(cat: Rec): String = (byId("category", cat["parent_id"])?.let { categoryPath(it) + ":" } ?: "") + cat.text("name")

    /** A category's code in the shop's tree as the app reads it (app.category.CategoryType): "001" the whole shop, then a
     * three-digit segment a level, the category's place among its siblings ("001:001" 스킨케어, "001:001:001" 스킨/토너). */
    fun shopCode(cat: Rec): String = (byId("category", cat["parent_id"])?.let { shopCode(it) } ?: "001") + ":" + "%03d".format(cat.int("sort"))

    /** Whether goods lie in the shop category a code names (its own category or one under it; "001" holds every goods). */
    fun inShopCategory(goods: Rec, code: String): Boolean =
        byId("category", goods["category_id"])?.let { shopCode(it) }?.let { it == code || it.startsWith("$code:") } == true

    /** Whether a stored category_code ("SK01") lies in the category a path names (its last segment: a name, or a plain code). */
    fun inCategoryPath(storedCode: String, path: String): Boolean = path.substringAfterLast(':').let { last ->
        storedCode.startsWith(table("category").firstOrNull { it.text("name") == last }?.text("code") ?: last) }

    fun rankInCategory(p: Rec): Int {
        val same = table("product").filter { it.int("category_id") == p.int("category_id") }
        return same.sortedWith(RANK_ORDER(this)).indexOfFirst { it["id"] == p["id"] } + 1
    }

    /**
     * A field not stored under its own name: computed, an id, a prefixed name (product_name on a
     * product), a synonym (title/name, thumbnail/image_url ...), or joined through an "<kind>_id" field.
     */
    fun lookup(r: Rec, kind: String?, f: Field, depth: Int): Any? = lookupKey(r, kind, snake(f.json), depth, true)

    private fun lookupKey(r: Rec, kind: String?, key: String, depth: Int, join: Boolean): Any? {
        if (r.containsKey(key)) return r[key]
        computed(kind, key, r)?.let { return it }
        if (kind != null) {
            if (key in ID_KEYS || KIND_NAMES[kind].orEmpty().any { n -> ID_SUFFIXES.any { key == n + it } }) return r["id"]
            for (n in KIND_NAMES[kind].orEmpty()) {
                if (key.startsWith(n + "_")) {
                    val rest = key.removePrefix(n + "_")
                    lookupKey(r, kind, rest, depth, false)?.let { return it }
                }
            }
        }
        for (s in SYNONYMS[key].orEmpty()) {
            if (r[s] != null) return r[s]
            computed(kind, s, r)?.let { return it }
        }
        if (!join || depth > 8) return null
        // joins: "<other>_<rest>" or "<other>" (an object) through "<other>_id"; "<others>" through "<other>_ids"
        val words = key.split('_')
        for (cut in minOf(words.size, 3) downTo 1) {
            val head = words.take(cut).joinToString("_")
            val rest = words.drop(cut).joinToString("_")
            val other = kindOfField(head) ?: continue
            if (other == kind && rest.isNotEmpty()) continue
            val ref = r["${head}_id"] ?: r["${other}_id"] ?: r["${head}_index"]
            if (ref != null && ref !is List<*>) {
                val o = byId(other, ref) ?: continue
                return if (rest.isEmpty()) o else lookupKey(o, other, rest, depth + 1, false)
            }
            val refs = r["${other}_ids"] ?: r["${head}_ids"]
            if (refs != null && rest.isEmpty()) return refs.asList().mapNotNull { byId(other, it) }
            if (refs != null && rest == "count") return refs.asList().size
        }
        // last: the same name on a record this one points at (a review's encryptedProductId, brand ...)
        for ((k, v) in r) {
            if (!k.endsWith("_id") || v == null || v is List<*> || k == "id") continue
            val other = kindOfField(k.removeSuffix("_id")) ?: continue
            if (other == kind) continue
            val o = byId(other, v) ?: continue
            lookupKey(o, other, key, depth + 2, depth < 4)?.let { return it }
        }
        return null
    }

    companion object {
        val DATA = listOf(
            "product", "brand", "category", "review", "user", "event", "ranking", "award", "ingredient",
            "goods", "sample", "vote", "banner", "shortcut", "coupon", "comment", "deal", "theme", "topic", "notice", "favorite",
            "beauty_on", "editor", "beauty_on_theme", "scrap", "ingredient_pref", "follow", "product_registration", "favorite_brand", "pigment_upload",
            "brand_message", "postcode", "editor_subscription", "apply", "makeup_lab_view",
        )
        private val ID_KEYS = setOf("id", "index", "idx", "seq", "no", "key")
        private val ID_SUFFIXES = listOf("_id", "_index", "_idx", "_no", "_seq", "_code_id", "id", "index")
        val KIND_NAMES = mapOf(
            "product" to listOf("product"), "brand" to listOf("brand"), "category" to listOf("category"),
            "review" to listOf("review"), "user" to listOf("user", "member", "writer"), "event" to listOf("event"),
            "ranking" to listOf("ranking"), "award" to listOf("award"), "ingredient" to listOf("ingredient"),
            "goods" to listOf("goods", "sale_goods", "deal_goods"), "sample" to listOf("sample", "goods", "sample_goods"),
            "vote" to listOf("vote"), "vote_option" to listOf("option", "candidate"), "banner" to listOf("banner"),
            "coupon" to listOf("coupon"), "comment" to listOf("comment"), "deal" to listOf("deal", "deal_event", "planning"),
            "theme" to listOf("theme"), "topic" to listOf("topic"), "notice" to listOf("notice"), "shortcut" to listOf("shortcut"),
        )
        private val FIELD_KINDS = mapOf(
            "product" to "product", "products" to "product", "product_info" to "product", "product_list" to "product",
            "brand" to "brand", "brands" to "brand", "brand_info" to "brand",
            "category" to "category", "categories" to "category", "sub_categories" to "category", "children" to "category",
            "review" to "review", "reviews" to "review", "review_list" to "review",
            "user" to "user", "users" to "user", "writer" to "user", "author" to "user", "reviewer" to "user", "member" to "user",
            "profile" to "user", "user_info" to "user", "followee" to "user", "follower" to "user", "blocked_user" to "user",
            "event" to "event", "events" to "event", "event_list" to "event",
            "ingredient" to "ingredient", "ingredients" to "ingredient",
            "goods" to "goods", "sale_goods" to "goods", "goods_list" to "goods", "sale_goods_list" to "goods", "deal_goods" to "goods",
            "award" to "award", "awards" to "award", "vote" to "vote", "votes" to "vote",
            "options" to "vote_option", "candidates" to "vote_option", "comment" to "comment", "comments" to "comment",
            "coupon" to "coupon", "coupons" to "coupon", "banner" to "banner", "banners" to "banner", "theme" to "theme",
            "topic" to "topic", "topics" to "topic", "deal" to "deal", "deal_event" to "deal", "sample" to "sample", "samples" to "sample",
        )

        fun kindOfField(name: String): String? = FIELD_KINDS[snake(name)]

        private val SYNONYM_GROUPS = listOf(
            listOf("name", "title", "goods_name", "product_name", "display_name", "full_name", "representative_name", "shortcut_name", "folder_name", "nickname"),
            listOf("name_en", "alias", "english_name"),
            listOf("origin_url", "original_url", "url"),
            listOf("image_url", "image", "cover_image", "cover_image_url", "banner_image_url", "img_url", "thumbnail_url", "thumbnail", "thumb_url", "image_path", "main_image_url", "img", "photo_url", "icon_url", "logo_url", "profile_image_url", "profile_image"),
            listOf("contents", "content", "text", "body", "review_text", "comment", "message"),
            listOf("created_at", "created_datetime", "create_date", "created_date", "reg_date", "registered_at", "write_date", "updated_at", "updated_datetime", "modified_at", "update_time", "modify_time", "saved_date"),
            listOf("start_at", "start_time", "start_date", "started_at", "begin_at", "start_datetime", "open_at"),
            listOf("end_at", "end_time", "end_date", "ended_at", "finish_at", "end_datetime", "close_at"),
            listOf("description", "desc", "summary", "sub_title", "subtitle", "introduction"),
            listOf("nickname", "nick_name", "user_name", "user_nickname", "writer_name"),
            listOf("link_url", "url", "landing_url", "link", "deeplink", "deep_link", "scheme", "landing", "target_url", "redirect_url"),
            listOf("original_price", "price", "consumer_price", "list_price"),
            listOf("point", "points", "point_amount"),
            listOf("category_code", "code"),
            listOf("volume", "capacity"),
            listOf("rating", "score", "star"),
            listOf("skin_type", "skin_type_code"),
        )
        private val SYNONYMS: Map<String, List<String>> = buildMap {
            for (g in SYNONYM_GROUPS) for (k in g) put(k, g.filter { it != k })
        }

        fun snake(name: String): String =
            name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").replace('-', '_').lowercase()

        private val current = ThreadLocal<Int>()
        fun currentUser(): Int = current.get() ?: 1
        fun setCurrentUser(id: Int?) { if (id == null) current.remove() else current.set(id) }

        private val CARTS = listOf("cart_item", "temp_cart_item")
        private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        fun now(): String = OffsetDateTime.now(ZoneOffset.ofHours(9)).withNano(0).format(ISO)
        /** Data dates are written relative to the day the stand-in starts: "{day:-20:10}" is 20 days ago at 10:00 (+09:00). */
        fun resolveDays(text: String): String = Regex("\\{day:(-?\\d+):(\\d+)\\}").replace(text) { m ->
            OffsetDateTime.now(ZoneOffset.ofHours(9)).truncatedTo(java.time.temporal.ChronoUnit.DAYS)
                .plusDays(m.groupValues[1].toLong()).withHour(m.groupValues[2].toInt()).format(ISO)
        }

        /** An ISO date-time as epoch milliseconds (the app's Long times), else null. */
        fun epochMillis(v: Any?): Long? = (v as? String)?.let { t ->
            try { OffsetDateTime.parse(t).toInstant().toEpochMilli() } catch (e: Exception) { null }
        }

        fun daysUntil(at: String): Int = try {
            val end = OffsetDateTime.parse(at)
            java.time.Duration.between(OffsetDateTime.now(end.offset), end).toDays().toInt()
        } catch (e: Exception) { 0 }

        /** Ranking order: the rating weighted by how many reviews back it, then the review count, then id. */
        fun RANK_ORDER(store: Store): Comparator<Rec> = compareByDescending<Rec> { p ->
            val rs = store.reviewsOf(p.int("id")); store.avgRating(rs) * rs.size / (rs.size + 2.0)
        }.thenByDescending { store.reviewsOf(it.int("id")).size }.thenBy { it.int("id") }
    }
}
