// Stand-in for the app's backend (the servers are outside code): the generic table handler (a REST reading
// of the path: the table its last collection segment names, an id after it, parents before it) and the
// filter, sort and paging rules every handler shares.
package backend

import java.util.Base64

object Generic {
    /** Path segment -> table. */
    val TABLES = mapOf(
        "products" to "product", "product" to "product", "goods" to "goods", "sale-goods" to "goods", "orderable-goods" to "goods",
        "relation-goods" to "goods", "reviews" to "review", "review-list" to "review", "events" to "event", "event-ads" to "event",
        "benefit-events" to "event", "free-trials" to "event", "winner-events" to "event", "brands" to "brand",
        "categories" to "category", "users" to "user", "votes" to "vote", "awards" to "award", "ingredients" to "ingredient",
        "rankings" to "ranking", "samples" to "sample", "comments" to "comment", "coupons" to "coupon", "banners" to "banner",
        "rolling-banners" to "banner", "banner-ads" to "banner", "premium-banner-ads" to "banner", "shortcuts" to "shortcut",
        "deal-events" to "deal", "plannings" to "deal", "themes" to "theme", "product-topics" to "topic", "topics" to "topic",
        "notices" to "notice", "wishes" to "wish", "cart-items" to "cart_item", "followees" to "follow", "blocks" to "block",
        "favorite-brands" to "favorite_brand", "favorite-folders" to "folder", "event-applies" to "apply", "wish-events" to "wish_event",
        "casts" to "cast", "ingredient-histories" to "ingredient_history", "questions" to "question", "sessions" to "session",
        "reports" to "report", "survey-answers" to "survey_answer", "surveys" to "survey_answer", "records" to "giveaway_record",
        "event-entries" to "entry", "md-picks" to "goods", "peer-votes" to "vote", "makeup-lab" to "product", "pigments" to "product",
        "beauty-on" to "topic", "support" to "notice", "faqs" to "notice", "reasons" to "notice", "badges" to "notice",
    )
    val PAGING = setOf("offset", "limit", "page", "size", "page_size", "start", "cursor", "page_cursor", "count", "random_seed", "refresh")
    val SORTS = setOf("sort", "order", "order_type", "ordering", "ordering_option", "order_id", "sort_token", "sort_type")
    private val KEYWORDS = setOf("keyword", "query", "q", "search", "term", "keywords", "content", "pigment_name")

    fun answer(b: BackendServer, c: Call): Answer {
        val ep = c.endpoint!!
        val segs = ep.segments
        var tableAt = -1
        for (i in segs.indices.reversed()) if (!segs[i].startsWith("{") && TABLES.containsKey(segs[i])) { tableAt = i; break }
        val table = if (tableAt >= 0) TABLES.getValue(segs[tableAt]) else "notice"
        val idParam = segs.getOrNull(tableAt + 1)?.takeIf { it.startsWith("{") }?.trim('{', '}')
        val parents = LinkedHashMap<String, Any?>()
        for (i in 0 until maxOf(tableAt, 0)) {
            val s = segs[i]
            if (s.startsWith("{")) {
                val kind = TABLES[segs.getOrNull(i - 1) ?: ""] ?: continue
                val v = c.p(s.trim('{', '}'))
                parents["${kind}_id"] = if (v == "me") c.user else v.toIntOrNull() ?: v
            } else if (s == "me" && segs.getOrNull(i - 1) == "users") parents["user_id"] = c.user
        }
        if (segs.getOrNull(0) == "users" && segs.getOrNull(1) == "me" && tableAt > 1) parents["user_id"] = c.user
        val store = b.store
        val id = idParam?.let { c.p(it) }?.let { if (it == "me") c.user.toString() else it }
        when (c.method) {
            "POST", "PUT", "PATCH" -> {
                val values = LinkedHashMap<String, Any?>(c.body)
                parents.forEach { (k, v) -> values.putIfAbsent(k, v) }
                values.putIfAbsent("user_id", c.user)
                if (id != null && c.method != "POST") {
                    val rec = store.byId(table, id) ?: return Answer.error(404, "not found")
                    values.forEach { (k, v) -> if (k != "id") rec[k] = v }
                    return Answer(rec)
                }
                if (id != null) values.putIfAbsent("${table}_id", id.toIntOrNull() ?: id)
                return Answer(store.insert(if (id != null && tableAt == segs.size - 2) "${table}_action" else table, values))
            }
            "DELETE" -> {
                val n = if (id != null) store.remove(table) { it["id"].asText() == id }
                else store.remove(table) { r -> parents.all { (k, v) -> r[k].asText() == v.asText() } }
                return if (n == 0 && id != null) Answer.error(404, "not found") else Answer(null)
            }
        }
        if (id != null && tableAt == segs.size - 2) {
            return Answer(store.byId(table, id) ?: return Answer.error(404, "not found", "$table $id"))
        }
        var list = store.all(table).filter { r -> parents.all { (k, v) -> (r[k] == null && table !in OWNED) || r[k].asText() == v.asText() } }
        list = filter(store, list, c)
        list = sort(store, list, c)
        val ret = dataType(ep.returns)
        val retClass = b.schema.classes[ret.name]
        if (ret.simple == "List" || retClass == null) return page(list, c)
        // an object: stored settings of that name, else the object built around the list
        val conf = store.config[ep.path].asRec()
        if (conf != null) return Answer(conf)
        val p = page(list, c)
        val rec = LinkedHashMap<String, Any?>()
        for (f in retClass) if (f.type.name == "List" && b.schema.classes.containsKey(f.type.args.firstOrNull()?.name)) rec[f.json] = p.data
        rec["total_count"] = list.size
        return Answer(if (rec.size > 1) rec else list.firstOrNull(), p.pagination)
    }

    private val OWNED = setOf("wish", "cart_item", "follow", "block", "favorite_brand", "folder", "apply", "wish_event", "cast", "ingredient_history", "favorite")

    fun dataType(t0: TypeRef): TypeRef {
        var t = t0
        while (t.simple in setOf("Single", "Observable", "Flowable", "Maybe", "Response", "BaseResponse", "MetaResponse", "ErrorResponse", "BaseSeedResponse") && t.args.isNotEmpty()) t = t.args[0]
        return t
    }

    /** Query filters: each parameter that names a stored field (or <field>s / is_<field> / exclude_<field>). */
    fun filter(store: Store, list: List<Rec>, c: Call): List<Rec> {
        var out = list
        for ((name, _) in c.query) {
            if (name in PAGING || name in SORTS || name == "user_id" || name == "device_id") continue
            val values = c.qList(name)
            if (values.isEmpty()) continue
            if (name in KEYWORDS) {
                val words = values.joinToString(" ").lowercase()
                out = out.filter { r -> listOf("name", "title", "brand_name", "name_en", "description").any { f -> textOf(store, r, f).lowercase().contains(words) } ||
                    "${textOf(store, r, "brand_name")} ${textOf(store, r, "name")}".lowercase().contains(words) }
                continue
            }
            val exclude = name.startsWith("exclude_") || name.startsWith("except_")
            val base = name.removePrefix("exclude_").removePrefix("except_").removePrefix("include_")
            val field = listOf(base, base.removeSuffix("s"), base.removeSuffix("_ids") + "_id", base.removeSuffix("_index") + "_id", "is_$base",
                base.removeSuffix("_codes") + "_code", base.removeSuffix("_index").removeSuffix("_id").let { if (it == "ids") "id" else it + "_id" })
                .firstOrNull { f -> out.any { it.containsKey(f) } || list.any { it.containsKey(f) } } ?: continue
            val bool = values.singleOrNull().asBool()
            out = out.filter { r ->
                val v = r[field]
                val hit = when {
                    v is Boolean && bool != null -> if (bool) v else true
                    v is List<*> -> v.any { x -> values.any { it.equals(x.asText(), true) } }
                    else -> values.any { it.equals(v.asText(), true) }
                }
                if (exclude) !(v != null && (v is List<*> && v.any { x -> values.contains(x.asText()) } || values.contains(v.asText()))) else hit
            }
        }
        return out
    }

    private fun textOf(store: Store, r: Rec, f: String): String =
        r[f].asText() ?: if (f == "brand_name") store.byId("brand", r["brand_id"])?.text("name").orEmpty() else ""

    /** Sort names the app sends (popular, recent, rating, review, price_low/high, name ...), several comma-joined. */
    fun sort(store: Store, list: List<Rec>, c: Call): List<Rec> {
        val keys = SORTS.flatMap { c.qList(it) }.map { it.lowercase() }
        if (keys.isEmpty()) return list
        var cmp: Comparator<Rec>? = null
        for (k in keys.reversed()) {
            val desc = k.startsWith("-") || k.contains("desc") || k.contains("high") || k.contains("max")
            val one: Comparator<Rec>? = when {
                // the shop's goods keys (shop.entity.ProductSortKey): bap, all-time sales; order_in_week, the last 7 days'
                // ordered quantity; goods_type, the app's GoodsType order; sale_goods_index, the goods' id
                k.contains("bap") -> compareBy { r -> r.int("sales_count") }
                k.contains("order_in_week") -> compareBy { r -> store.weekOrderedQuantity(r) }
                k.contains("goods_type") -> compareBy { r -> listOf("NORMAL", "SAMPLE", "TARGET").indexOf(r.text("sale_goods_type")) }
                k.contains("sale_goods_index") -> compareBy { r -> r.int("id") }
                k.contains("price") || k.contains("cheap") -> compareBy { r -> (store.computed(r["@kind"].asText(), "discount_price", r) ?: r["price"]).asDouble() ?: 0.0 }
                k.contains("rating") || k.contains("score") || k.contains("star") -> compareBy { r -> ratingOf(store, r) }
                k.contains("review") -> compareBy { r -> reviewCountOf(store, r) }
                k.contains("recent") || k.contains("new") || k.contains("latest") || k.contains("date") || k.contains("created") -> compareBy { r -> r.text("created_at") }
                k.contains("discount") -> compareBy { r -> r.int("discount_rate") }
                k.contains("product_id") -> compareBy { r -> r.int("id") }
                k.contains("name") || k.contains("abc") -> compareBy { r -> r.text("name").ifEmpty { r.text("title") } }
                k.contains("popular") || k.contains("rank") || k.contains("best") || k.contains("sales") || k.contains("recommend") || k.contains("like") ->
                    compareBy { r -> (r.int("sales_count") + reviewCountOf(store, r)).toDouble() + ratingOf(store, r) }
                else -> null
            }
            if (one == null) continue
            val dir = if (desc || k.contains("popular") || k.contains("rating") || k.contains("review") || k.contains("recent") || k.contains("new") ||
                k.contains("latest") || k.contains("best") || k.contains("sales") || (k.contains("discount") && !k.contains("price")) || k.contains("like") || k.contains("rank") || k.contains("recommend")) one.reversed() else one
            cmp = if (cmp == null) dir else dir.then(cmp)
        }
        return if (cmp == null) list else list.sortedWith(cmp)
    }

    private fun ratingOf(store: Store, r: Rec): Double =
        (store.computed(r["@kind"].asText(), "avg_ratings", r) ?: r["rating"]).asDouble() ?: 0.0

    private fun reviewCountOf(store: Store, r: Rec): Int =
        (store.computed(r["@kind"].asText(), "review_count", r) ?: r["review_count"]).asInt() ?: 0

    /**
     * Paging as the app's envelopes read it. Offset (offset/limit, start/size, page/size 1-based):
     * meta.pagination = {total_count, limit, offset, count}. Cursor (page_cursor or cursor asked,
     * or declared by the endpoint): {page_cursor: next page's cursor or null at the end, page_size, count}.
     * An endpoint answered as BaseResponse, whose meta reads offset pagination, is paged by offset.
     */
    fun page(list: List<Rec>, c: Call, defaultLimit: Int = 20): Answer {
        val declared = c.endpoint?.queryNames.orEmpty()
        val offsetEnvelope = c.endpoint?.returns?.let { r -> r.simple == "BaseResponse" || r.args.firstOrNull()?.simple == "BaseResponse" } == true
        val cursorMode = !offsetEnvelope && ("page_cursor" in declared || "cursor" in declared || c.has("page_cursor") || c.has("cursor"))
        val limit = (c.qi("limit") ?: c.qi("size") ?: c.qi("page_size") ?: c.qi("count") ?: defaultLimit).coerceIn(1, 500)
        if (cursorMode) {
            val from = decodeCursor(c.q("page_cursor") ?: c.q("cursor"))
            val part = list.drop(from).take(limit)
            val next = if (from + part.size < list.size) encodeCursor(from + part.size) else null
            return Answer(part, linkedMapOf("page_cursor" to next, "page_size" to limit, "count" to part.size),
                meta = mapOf("next_cursor" to next, "cursor" to (c.q("page_cursor") ?: c.q("cursor"))))
        }
        val offset = (c.qi("offset") ?: c.qi("start") ?: c.qi("page")?.let { (maxOf(it, 1) - 1) * limit } ?: 0).coerceAtLeast(0)
        val part = list.drop(offset).take(limit)
        return Answer(part, linkedMapOf("total_count" to list.size, "limit" to limit, "offset" to offset, "count" to part.size))
    }

    /** A search's highlightRegexp: its words in one capture group (the app colours a pattern's capture groups, case aside), "" without words. */
    fun highlightRegexp(q: String?): String = q.orEmpty().split(' ').filter { it.isNotEmpty() }.let { ws -> if (ws.isEmpty()) "" else ws.joinToString("|", "(", ")") { Regex.escape(it) } }

    fun encodeCursor(offset: Int): String = Base64.getUrlEncoder().withoutPadding().encodeToString("offset:$offset".toByteArray())
    fun decodeCursor(cursor: String?): Int = try {
        if (cursor.isNullOrEmpty()) 0 else String(Base64.getUrlDecoder().decode(cursor)).removePrefix("offset:").toInt()
    } catch (e: Exception) { 0 }
}
