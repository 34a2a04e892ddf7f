// Stand-in for the app's backend (the servers are outside code): handlers of api.AppApi (search),
// api.WebService (votes, make-up lab, support), api.award.AwardApi, api.ProductApi (compare),
// api.remote.Webservice (pigments: colour swatches of make-up products), api.service.ReviewWebService
// and the ingredient search of api.ApiService.
package backend

/**
 * Registers request handlers on the given BackendServer, each keyed by an interface-and-method
 * name, that read and write the tables of the server's Store and wrap the result in an Answer, or
 * in Answer.error with an HTTP status where a record is missing or a rule is broken. Data flows
 * from the Call's path, query and body parameters, through the Store lookups and local helpers
 * declared inside register, into maps built with Rec.with. The helpers are shared across handlers:
 * keyword matching, vote views, shade images, similar colours, lab cards and award product lists,
 * with warmShare feeding the lab's tone split. Votes, casts and reports are kept to one question
 * per user a day, one cast per user per vote and one report per user per vote. The make-up ranking
 * row is looked up once, when register runs, so the store's ranking table should be loaded before
 * register is called.
 */
object OtherRoutes {
    /** The app's pigment tones by code (PigmentTone): a shade's tone (product.json), the skin tone its photo was taken on, is one of them. */
    val PIGMENT_TONES = listOf("웜톤", "쿨톤", "봄웜톤", "여름쿨톤", "가을웜톤", "겨울쿨톤")

    /** The share (percent) of warm tones among a product's photos: its shade photos' tones and the pigment photos users uploaded of it (50 without any). */
    fun warmShare(s: Store, p: Rec): Int {
        val photos = p["shades"].asList().mapNotNull { it.asRec()?.text("tone") } +
            s.all("pigment_upload").filter { it.int("product_id") == p.int("id") }.mapNotNull { ProductRoutes.SKIN_TONES[it["skin_tone"].asInt()] }
        val tones = photos.mapNotNull { t -> listOf("웜톤", "쿨톤").firstOrNull { t.contains(it.take(1)) } }
        return if (tones.isEmpty()) 50 else Math.round(tones.count { it == "웜톤" } * 100.0 / tones.size).toInt()
    }

    fun register(b: BackendServer) {
        val s = b.store
        fun product(key: Any?) = s.byId("product", key)
        fun goodsOf(p: Rec) = s.all("goods").filter { p.int("id") in it.ints("product_ids") }
        fun matches(p: Rec, kw: String): Boolean {
            val k = kw.trim().lowercase()
            if (k.isEmpty()) return true
            val brand = s.byId("brand", p["brand_id"])
            return k.split(' ').all { w -> p.text("name").lowercase().contains(w) || brand?.text("name")?.lowercase()?.contains(w) == true || brand?.text("name_en")?.lowercase()?.contains(w) == true ||
                s.byId("category", p["category_id"])?.text("name")?.contains(w) == true }
        }
        fun searchView(p: Rec, kw: String): Rec = p.with("goods" to goodsOf(p), "product_price" to p["price"], "productName" to p["name"],
            "product_ingredients" to p.ints("ingredient_ids").mapNotNull { s.byId("ingredient", it) }.map { mapOf("name" to it["name"], "is_matched" to (kw.isNotEmpty() && it.text("name").contains(kw))) })

        // ---- search (AppApi) ----
        b.on("AppApi.getSearchProducts") { c ->
            // the ingredient search result pages: the search-in-results query, the category code, an ingredient theme,
            // included / excluded ingredient ids or names, or the products like one product (same category)
            val kw = c.q("query").orEmpty()
            val code = c.q("selectedCategoryCode")
            val theme = c.qList("ingredient_theme_ids").mapNotNull { s.byId("theme", it) }.flatMap { it.ints("ingredient_ids") }
            val include = c.qList("included_ingredients").mapNotNull { it.toIntOrNull() }
            val exclude = c.qList("excluded_ingredients").mapNotNull { it.toIntOrNull() }
            val like = product(c.q("ingredient_similar_product_id"))
            val list = s.all("product").filter { p ->
                val ids = p.ints("ingredient_ids")
                matches(p, kw) && (code.isNullOrEmpty() || s.inCategoryPath(p.text("category_code"), code)) &&
                    (!c.has("ingredient_theme_ids") || ids.any { it in theme }) && ids.containsAll(include) && ids.none { it in exclude } &&
                    c.q("included_ingredient_query").let { it == null || s.holdsIngredientNamed(p, it) } &&
                    c.q("excluded_ingredient_query").let { it == null || !s.holdsIngredientNamed(p, it) } &&
                    (like == null || p["id"] != like["id"] && p.int("category_id") == like.int("category_id"))
            }
            val ordered = if (c.q("order_type").isNullOrEmpty() || c.q("order_type") == "ranking") MainRoutes.ranked(s, list)
                else Generic.sort(s, list, Call(c.method, c.domain, c.path, c.pathParams, mapOf("sort" to c.qList("order_type")), c.bodyText, c.user, c.endpoint))
            // pages counted from 0, as SearchProductPagingSource asks them (page 0, then 1, 2 ... until an empty page)
            val size = (c.qi("size") ?: 20).coerceAtLeast(1)
            val part = ordered.drop((c.qi("page") ?: 0).coerceAtLeast(0) * size).take(size)
            Answer(mapOf("meta" to mapOf("totalResultCount" to list.size, "highlightRegexp" to Generic.highlightRegexp(kw), "isSuggested" to false),
                "products" to part.map { searchView(it, kw) }))
        }
        b.on("AppApi.getSearchBrandProducts") { c ->
            // A search within the brands the app names (brands=<ids>): the query's words in a product's brand, name or category.
            val kw = c.q("query").orEmpty()
            val brands = c.qList("brands").flatMap { it.split(",") }.mapNotNull { it.trim().toIntOrNull() }
            val words = kw.lowercase().split(' ').filter { it.isNotEmpty() }
            var list = s.all("product").filter { p -> (brands.isEmpty() || p.int("brand_id") in brands) &&
                words.all { w -> "${s.byId("brand", p["brand_id"])?.text("name").orEmpty()} ${p.text("name")} ${s.byId("category", p["category_id"])?.text("name").orEmpty()}".lowercase().contains(w) } }
            for ((k, v) in c.query) if (k !in setOf("page", "query", "order_id", "brands")) {
                val values = c.qList(k).flatMap { it.split(",") }
                list = list.filter { p -> values.isEmpty() || values.any { x -> p[k].asText() == x || p["category_id"].asText() == x || (k == "selectedCategoryCode" && s.inCategoryPath(p.text("category_code"), x)) || x in p[k].asList().map { it.asText() } } }
            }
            val ordered = if (c.q("order_id").isNullOrEmpty()) MainRoutes.ranked(s, list) else Generic.sort(s, list, Call(c.method, c.domain, c.path, c.pathParams, mapOf("sort" to c.qList("order_id")), c.bodyText, c.user, c.endpoint))
            val a = Generic.page(ordered, c)
            Answer(mapOf("meta" to mapOf("totalResultCount" to list.size, "highlightRegexp" to Generic.highlightRegexp(kw), "isSuggested" to false),
                "products" to (a.data as List<*>).map { searchView(it.asRec()!!, kw) },
                // the screen draws the query with keyword after it, and message as plain text under them
                "noResultMessage" to if (list.isEmpty()) mapOf("keyword" to "에 대한 검색 결과가 없어요", "message" to
                    brands.mapNotNull { s.byId("brand", it)?.text("name") }.joinToString(", ").let { names -> if (names.isEmpty()) "다른 검색어로 찾아보세요"
                        else "$names 제품 ${s.all("product").count { it.int("brand_id") in brands }}개 중에는 없어요. 다른 검색어로 찾아보세요" }) else null))
        }
        // ---- votes (WebService) ----
        fun myCast(v: Rec, user: Int) = s.all("cast").firstOrNull { it.int("vote_id") == v.int("id") && it.int("user_id") == user }
        // kind: the app knows "user" (a user's question: reportable) and "admin" (VoteState.isUser / isAdmin);
        // an anonymous question (is_anonymous) carries no writer, which the cards show as the default nickname
        fun voteView(v: Rec, user: Int): Rec = v.with("question" to v["title"], "start_datetime" to v["created_at"], "kind" to if (v["user_id"] == null) "admin" else "user", "vote_point" to 10,
            "user" to if (v["is_anonymous"] == true) null else s.byId("user", v["user_id"]),
            "user_vote_option_id" to myCast(v, user)?.get("option_id"),
            "options" to v["options"].asList().mapNotNull { it.asRec() }.map { o ->
                o.with("@kind" to "vote_option", "vote_id" to v["id"], "text" to o["name"], "image_url" to product(o["product_id"])?.get("image_url"))
            })
        b.on("WebService.getVoteNotices") { _ -> Answer(s.all("notice").filter { it["type"] == "vote" }.map { it.with("subtitle" to null, "description" to listOf(it["contents"])) }) }
        b.on("WebService.getVote") { c -> Answer(voteView(s.byId("vote", c.p("vote_id")) ?: return@on Answer.error(404, "vote not found"), c.user)) }
        b.on("WebService.getMyVote") { c ->
            val v = s.all("vote").filter { it.int("user_id") == c.user }.maxByOrNull { it.text("created_at") + it.text("id").padStart(6, '0') } ?: return@on Answer.error(404, "no vote yet")
            Answer(voteView(v, c.user))
        }
        b.on("WebService.deleteVote") { c ->
            val v = s.byId("vote", c.p("vote_id")) ?: return@on Answer.error(404, "vote not found")
            if (v.int("user_id") != c.user) return@on Answer.error(403, "내 투표만 지울 수 있습니다")
            s.remove("vote") { it["id"] == v["id"] }; s.remove("cast") { it.int("vote_id") == v.int("id") }
            // the app reads a missing data field as a failure (VoteRepositoryImpl.deleteVote): the deleted vote's id
            Answer(mapOf("id" to v["id"]))
        }
        b.on("WebService.unvote") { c ->
            if (s.remove("cast") { it.text("vote_id") == c.p("vote_id") && it.int("user_id") == c.user } == 0) Answer.error(404, "not voted") else Answer(mapOf("id" to c.p("vote_id").toIntOrNull()))
        }
        b.on("WebService.createVote") { c ->
            val q = c.body.text("question").trim()
            val opts = c.body["options"].asList().mapNotNull { it.asRec() }
            if (q.isEmpty() || opts.size < 2) return@on Answer.error(400, "질문과 두 개 이상의 선택지가 필요합니다")
            // one question a day: a second one is the cooldown error the app tells by its code
            val today = Store.now().take(10)
            if (s.all("vote").any { it.int("user_id") == c.user && it.text("created_at").startsWith(today) }) return@on Answer.error(409, "투표는 하루 한 번 만들 수 있어요", code = 61382)
            val v = s.insert("vote", mapOf("user_id" to c.user, "title" to q, "is_anonymous" to c.body["is_anonymous"],
                "options" to opts.mapIndexed { i, o -> LinkedHashMap(o).also { it["id"] = i + 1; it["name"] = o["text"] ?: o["name"] ?: product(o["product_id"])?.get("name") } }))
            Answer(voteView(v, c.user))
        }
        b.on("WebService.castVote") { c ->
            val v = s.byId("vote", c.p("vote_id")) ?: return@on Answer.error(404, "vote not found")
            val opt = c.body["vote_option_id"].asInt()
            if (v["options"].asList().mapNotNull { it.asRec() }.none { it.int("id") == opt }) return@on Answer.error(400, "no such option")
            if (myCast(v, c.user) != null) return@on Answer.error(409, "이미 투표했어요")
            s.insert("cast", mapOf("vote_id" to v["id"], "user_id" to c.user, "option_id" to opt))
            Answer(voteView(v, c.user))
        }
        // a user reports a question once; a second report of it is refused (409, the app's duplicate notice)
        b.on("WebService.reportVote") { c ->
            val v = s.byId("vote", c.p("vote_id")) ?: return@on Answer.error(404, "vote not found")
            if (s.all("report").any { it.int("vote_id") == v.int("id") && it.int("user_id") == c.user }) return@on Answer.error(409, "이미 신고했어요")
            Answer(s.insert("report", mapOf("vote_id" to v["id"], "user_id" to c.user)))
        }
        b.on("WebService.getVoteMeta") { c ->
            val today = Store.now().take(10)
            val made = s.all("cast").count { it.int("user_id") == c.user && it.text("created_at").startsWith(today) }
            val mine = s.all("vote").filter { it.int("user_id") == c.user }.map { it.int("id") }.toSet()
            Answer(mapOf("remaining_vote_count" to maxOf(0, 10 - made), "recent_voter_nicknames" to s.all("cast").filter { it.int("vote_id") in mine }
                .sortedByDescending { it.int("id") }.mapNotNull { s.byId("user", it["user_id"])?.text("nickname") }.distinct().take(3)))
        }
        b.on("WebService.getVoteList") { c ->
            val a = Generic.page(s.all("vote").sortedByDescending { it.text("created_at") }, c)
            Answer((a.data as List<*>).map { voteView(it.asRec()!!, c.user) }, a.pagination)
        }
        b.on("WebService.getVotes") { c ->
            // the user's own questions (the app's my-questions list, VotePagingSource): not the votes the user only cast on
            val a = Generic.page(s.all("vote").filter { it.int("user_id") == c.user }.sortedByDescending { it.text("created_at") }, c)
            Answer((a.data as List<*>).map { voteView(it.asRec()!!, c.user) }, a.pagination)
        }
        // ---- support, license, categories ----
        // The seller's business information of a goods page (ShopDetail: shop_info), not a text.
        b.on("WebService.getLicense") { _ -> Answer(s.config["license"]) }
        // the four reason lists, each asked for by its own path (their callers: SupportFlowA withdrawal reasons, B review-comment
        // report reasons, C review report reasons, D LorleZo and event comment report reasons)
        val reasonTypes = mapOf("recent" to "withdrawal_reason", "favorite" to "review_comment_report_reason", "history" to "review_report_reason", "popular" to "comment_report_reason")
        val reasons = { c: Call ->
            val type = reasonTypes[c.path.substringAfterLast('/')]
            Answer(s.all("notice").filter { it["type"] == type }.map { it.with("display_option" to it["title"]) })
        }
        for (k in listOf("getRecentItems", "getFavoriteItems", "getHistoryItems", "getPopularItems")) b.on("WebService.$k", reasons)
        b.on("WebService.getRecommendedItems") { _ -> Answer(s.all("notice").filter { it["type"] == "faq" }.map { it.with("question" to it["title"], "answer" to it["contents"]) }) }
        b.on("WebService.getProductCategoriesByBrand") { c ->
            val inc = c.qList("include_ingredient_ids").mapNotNull { it.toIntOrNull() }; val exc = c.qList("exclude_ingredient_ids").mapNotNull { it.toIntOrNull() }
            val leaf = s.all("product").filter { p -> (c.qi("brand_id") == null || p.int("brand_id") == c.qi("brand_id")) && p.ints("ingredient_ids").containsAll(inc) && p.ints("ingredient_ids").none { it in exc } }
                .map { it.int("category_id") }.toSet()
            // the app reads codes as paths (Category.buildTree: "스킨케어:스킨/토너" under "스킨케어", a parent before its children)
            val tops = s.all("category").filter { t -> t.int("id") in leaf || s.all("category").any { it.int("id") in leaf && it.int("parent_id") == t.int("id") } }.filter { it["parent_id"] == null }
            Answer(tops.flatMap { t -> listOf(t) + s.all("category").filter { it.int("id") in leaf && it.int("parent_id") == t.int("id") } }.map { it.with("code" to s.categoryPath(it)) })
        }
        b.on("WebService.peerVoteCategories") { _ ->
            Answer(s.all("category").filter { it.text("code") == "MU" || it.text("code").startsWith("MU0") }.map { cat ->
                cat.with("group" to (s.byId("category", cat["parent_id"])?.get("name") ?: cat["name"]),
                    "is_votable" to MainRoutes.productsIn(s, cat.int("id")).any { it["shades"].asList().isNotEmpty() })
            })
        }
        // ---- pigments (colour swatches of make-up products) ----
        fun shades(p: Rec) = p["shades"].asList().mapNotNull { it.asRec() }
        fun shadeImage(p: Rec, sh: Rec, i: Int): Rec = linkedMapOf("id" to sh["id"], "product_id" to p["id"], "url" to "{server}/shop/images/shade-${sh["id"]}.png",
            "user" to s.byId("user", (i % 8) + 1)?.let { it.with("user_photo_url" to it["image_url"], "is_active" to true) },
            "category" to mapOf("code" to sh["id"], "description" to sh["name"]), "skin_tone" to ProductRoutes.SKIN_TONES.entries.first { sh.text("tone").contains(it.value.take(1)) }.let { mapOf("code" to it.key, "description" to it.value) },
            "child_skin_tone" to mapOf("code" to PIGMENT_TONES.indexOf(sh.text("tone")), "description" to sh["tone"]), "pigment_image_review_request" to (s.reviewsOf(p.int("id")).getOrNull(i) ?: mapOf("id" to 0)),
            "is_default_view" to (i == 0), "badge" to mapOf("is_best" to (i == 0)), "name" to sh["name"], "color" to sh["color"])
        fun images(p: Rec) = shades(p).mapIndexed { i, sh -> shadeImage(p, sh, i) }
        fun colorProduct(key: String) = product(key)?.takeIf { shades(it).isNotEmpty() }
        // the make-up lab lists (most viewed, search, similar colours) name products, and their cards open the check screen with
        // that id: a product id (never a shade id) stands for the product's first shade image
        fun imageById(id: Int): Pair<Rec, Rec>? = s.all("product").firstNotNullOfOrNull { p -> images(p).firstOrNull { it.int("id") == id }?.let { p to it } }
            ?: product(id)?.let { p -> images(p).firstOrNull()?.let { p to it } }
        // the pouch's choices (TorroVexViewModel2.loadMappedRecommendation): the user's skin tone with the product put in a category
        b.on("Webservice.postMakeupRecommendChoice") { c ->
            Answer(s.insert("makeup_choice", mapOf("user_id" to c.user, "skin_tone_code" to c.body["skin_tone_code"],
                "category_id" to c.body["category_id"], "product_id" to c.body["product_id"])))
        }
        fun choices(user: Int) = s.all("makeup_choice").filter { it.int("user_id") == user }
        fun toneOf(user: Int) = choices(user).lastOrNull()?.get("skin_tone_code").asInt()
        b.on("Webservice.getMakeupRecommendHistory") { c ->
            Answer(mapOf("skin_tone" to toneOf(c.user)?.let { mapOf("code" to it, "description" to ProductRoutes.SKIN_TONES[it]) },
                "categories" to choices(c.user).mapNotNull { s.byId("category", it["category_id"])?.text("name") }.distinct()))
        }
        // the words the pouch shows as tags: the user's age group (20대), last chosen skin tone and skin type (건성)
        b.on("Webservice.getMakeupPersonalTags") { c ->
            val u = s.byId("user", c.user)
            Answer(mapOf("age_group" to (u?.get("age_group").asText()?.removeSuffix("s")?.plus("대") ?: ""),
                "skin_tone" to (toneOf(c.user)?.let { ProductRoutes.SKIN_TONES[it] } ?: ""), "skin_type" to (u?.let { MainRoutes.SKIN_NAMES[it.text("skin_type")] } ?: "")))
        }
        // the pouch's tab (TorroVexProductFragment): the recommendation id is the pouch category the tab selected; the products
        // that users of the user's last chosen skin tone put in it come first, the most chosen first
        b.on("Webservice.getMakeupRecommendProducts") { c ->
            val category = s.byId("category", c.p("recommendation_id")) ?: return@on Answer.error(404, "category not found")
            val tone = toneOf(c.user)
            val chosen = s.all("makeup_choice").filter { it.int("category_id") == category.int("id") && tone != null && toneOf(it.int("user_id")) == tone }
                .groupingBy { it.int("product_id") }.eachCount()
            Answer(MainRoutes.pouchProducts(s, category.int("id")).sortedByDescending { chosen[it.int("id")] ?: 0 })
        }
        b.on("Webservice.getPigmentCategories") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            Answer(shades(p).mapIndexed { i, sh -> mapOf("code" to sh["id"], "description" to sh["name"], "guide" to mapOf("text_v2" to "${sh["name"]} 발색", "image_url" to "{server}/shop/images/shade-${sh["id"]}.png"), "chip" to mapOf("is_default" to (i == 0))) })
        }
        b.on("Webservice.getPromotionTexts") { _ -> Answer(s.conf("pigments/promotion-texts")) }
        b.on("Webservice.getPigmentSummary") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            Answer(mapOf("counts" to images(p).groupBy { it["child_skin_tone"] to it["category"] }.map { (k, v) -> mapOf("skin_tone" to k.first, "category" to k.second, "value" to v.size) }))
        }
        b.on("Webservice.getBestPigmentImages") { c -> Answer(mapOf("is_enabled" to (colorProduct(c.p("product_id")) != null))) }
        b.on("Webservice.getPigmentPreview") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            Answer(images(p).filter { c.q("pigment_name") == null || it["name"] == c.q("pigment_name") })
        }
        b.on("Webservice.searchProductsTextByCategory") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            val kw = c.q("content")
            Answer(images(p).filter { img -> kw == null || img["pigment_image_review_request"].asRec()?.let { it.text("good_text").contains(kw) || it.text("bad_text").contains(kw) } == true })
        }
        b.on("Webservice.getPigmentShades") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            Answer(images(p).map { mapOf("name" to it["name"], "pigment_image" to it, "product" to p) })
        }
        fun similarColor(p: Rec) = s.all("product").filter { it["id"] != p["id"] && shades(it).isNotEmpty() }.map { o ->
            o.with("brand" to s.byId("brand", o["brand_id"]), "matched_images" to images(o).take(2), "category" to mapOf("name" to s.byId("category", o["category_id"])?.get("name"),
                "style" to mapOf("is_visible" to true, "background_color" to "#F5E6E8")), "brand_name" to s.byId("brand", o["brand_id"])?.get("name"),
                "badge" to if (o.int("category_id") == p.int("category_id")) mapOf("text" to "같은 카테고리", "background_color" to "#F5E6E8") else null)
        }.sortedBy { it.int("category_id") != p.int("category_id") }
        b.on("Webservice.getSimilarColorProducts") { c ->
            val p = colorProduct(c.p("product_id")) ?: return@on Answer(mapOf("selected_product" to null, "similar_color_products" to emptyList<Any>()))
            Answer(mapOf("selected_product" to p.with("brand" to s.byId("brand", p["brand_id"])), "similar_color_products" to similarColor(p)))
        }
        // a food product's functional materials (the material list and the food comparison): product.json's "functional_materials",
        // each with its amount a day, the daily intake range of the material and its daily value where it has one
        fun foodMaterials(p: Rec) = p["functional_materials"].asList().mapNotNull { it.asRec() }.map { m ->
                mapOf("kor_name" to m["name"], "eng_name" to m["name_en"], "material_content_list" to listOf("1일 섭취량 기준"), "functionality_list" to m["functions"],
                    "precaution_list" to listOf("과다 섭취에 주의하세요"), "material_ingredient_list" to listOf(mapOf("id" to m["id"], "display_name" to m["name"],
                        "content_info" to mapOf("content_capacity" to m["amount"], "intake_unit" to m["unit"], "daily_intake_range" to m["daily_intake"], "daily_recommend_intake" to m["daily_value"]),
                        "sub_ingredient_list" to emptyList<Any>())))
            }
        b.on("Webservice.getFoodMaterialInfo") { c ->
            val p = product(c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            if (p["is_food"] != true) return@on Answer(emptyList<Any>())
            Answer(foodMaterials(p))
        }
        // the colour check's verdict: the share of warm and cool tones among the product's photos (its shade photos' tones and the
        // pigment photos users uploaded of it); the larger share is the primary tone
        fun skinTones(p: Rec): List<Map<String, Any?>> {
            val warm = warmShare(s, p)
            return listOf("웜톤" to warm, "쿨톤" to 100 - warm).sortedByDescending { it.second }
                .mapIndexed { i, (name, v) -> mapOf("name" to name, "value_percent" to v, "is_primary" to (i == 0)) }
        }
        fun labProduct(p: Rec) = p.with("brand" to s.byId("brand", p["brand_id"]), "is_active" to true, "pigment_total_count" to shades(p).size,
            "skin_tones" to skinTones(p),
            "color_set" to mapOf("title_color" to "#222222", "pigment_count_color" to "#888888", "pigment_graph_color" to (shades(p).firstOrNull()?.get("color") ?: "#E8A0A0"),
                "button_background_color" to "#FFFFFF", "button_border_color" to "#DDDDDD", "button_text_color" to "#222222"))
        // make-up lab: an image id is a shade id
        b.on("WebService.getMakeupLabProduct") { c ->
            val (p, img) = imageById(c.pi("image_id")) ?: return@on Answer.error(404, "image not found")
            Answer(img.with("product" to labProduct(p)))
        }
        b.on("WebService.getSimilarColorProductsLab") { c ->
            val (p, _) = imageById(c.pi("image_id")) ?: return@on Answer.error(404, "image not found")
            Answer(similarColor(p))
        }
        b.on("WebService.getMostViewedProducts") { _ -> Answer(s.all("product").filter { shades(it).isNotEmpty() }.sortedByDescending { s.reviewsOf(it.int("id")).size }.map { labProduct(it) }) }
        b.on("WebService.searchMakeuplab") { c ->
            val kw = c.q("keyword").orEmpty()
            Generic.page(s.all("product").filter { shades(it).isNotEmpty() && matches(it, kw) }.map { labProduct(it) }, c, 10)
        }
        b.on("WebService.getMakeupLabShades") { c ->
            val (p, _) = imageById(c.pi("image_id")) ?: return@on Answer.error(404, "image not found")
            Answer(images(p).map { it.with("image_url" to it["url"], "badge_text" to if (it["is_default_view"] == true) "대표" else null, "badge_text_color" to "#FFFFFF", "badge_background_color" to "#E85A70") })
        }
        // make-up collection tab: the make-up sub-categories (each shows the make-up ranking), the
        // users who opened the colour-cosmetics check (POST makeup-lab/views adds one; the header counts them as people) and this week's new make-up per brand
        val makeupRanking = s.all("ranking").firstOrNull { r -> s.byId("category", r["category_id"])?.text("code") == "MU" }
        fun makeupCategories(tone: Int?) = s.all("category").filter { s.byId("category", it["parent_id"])?.text("code") == "MU" }
            .filter { cat -> tone == null || s.all("product").any { it.int("category_id") == cat.int("id") && shades(it).isNotEmpty() } }
            .sortedBy { it.int("sort") }
            // each category shows its own ranking (MainRoutes: a category's ranking is 1000 * its id), for a skin tone its ranking for that tone
            .map { mapOf("id" to it["id"], "name" to it["name"], "code" to it["code"], "ranking" to mapOf("ranking_id" to makeupRanking?.get("id"), "theme_id" to it.int("id") * 1000 + (tone?.let { t -> 900 + t } ?: 0))) }
        b.on("WebService.getMakeupCategories") { _ -> Answer(makeupCategories(null)) }
        b.on("WebService.getPersonalColorCategories") { c ->
            if (c.pi("skin_tone_code") !in 1..3) return@on Answer.error(404, "skin tone not found")
            Answer(makeupCategories(c.pi("skin_tone_code")))
        }
        b.on("WebService.getMakeupCollectionBanner") { _ ->
            Answer(mapOf("makeuplab_total_views" to s.all("makeup_lab_view").map { it["user_id"] }.distinct().size, "makeuplab_intro_image_url" to "{server}/shop/images/makeup-lab-intro.png",
                "similar_product_search_intro_image_url" to "{server}/shop/images/similar-product-search-intro.png"))
        }
        b.on("WebService.postCheckRalvoTiaView") { c -> Answer(s.insert("makeup_lab_view", mapOf("user_id" to c.user, "created_at" to Store.now()))) }
        b.on("WebService.getNewMakeupCards") { _ ->
            val newest = s.all("product").filter { it.text("category_code").startsWith("MU") }.sortedByDescending { Store.epochMillis(it.text("created_at")) ?: 0L }
            Answer(newest.distinctBy { it["brand_id"] }.mapNotNull { p -> s.byId("brand", p["brand_id"])?.let { br ->
                mapOf("title" to p["name"], "button_url" to "valrazo.link://product-information?id=${p["id"]}", "button_text" to "제품 보기",
                    "button_background_color" to "#41BDD0", "background_image_url" to p["image_url"], "brand" to mapOf("id" to br["id"], "name" to br["name"], "image_url" to br["image_url"]))
            } })
        }
        // ---- ReviewWebService ----
        b.on("ReviewWebService.getSyroRexStats") { c -> Answer(mapOf("total_points" to s.all("giveaway_record").count { it.int("user_id") == c.user } * 50)) }
        // the signed-in user's pigment review requests (table pigment_upload, as WebService.getSyroRexRequest answers one), newest first, one page from offset
        b.on("ReviewWebService.getPeerVoteRankings") { c ->
            val mine = s.all("pigment_upload").filter { it.int("user_id") == c.user }.sortedByDescending { it.int("id") }
            Generic.page(mine.map { rec ->
                val p = product(rec["product_id"])
                val u = s.byId("user", rec["user_id"])
                val status = mapOf("code" to 0, "description" to "검수 중")
                rec.with("reason" to null, "point_issued_at" to null, "status_modified_at" to null, "points" to 0, "status" to status,
                    "product" to p?.with("brand" to s.byId("brand", p["brand_id"])), "user" to u?.with("user_photo_url" to u["image_url"], "is_active" to true),
                    "images" to rec["images"].asList().mapIndexed { i, url -> mapOf("id" to i + 1, "url" to url, "status" to status,
                        "category" to mapOf("code" to rec["category"].asInt(), "description" to rec["category"].asText())) + ProductRoutes.uploadTones(rec) })
            }, c)
        }
        // ---- ingredient search (ApiService) ----
        b.on("ApiService.searchIngredientAutocomplete") { c ->
            val k = c.q("keyword").orEmpty().lowercase()
            Answer(s.all("ingredient").filter { k.isNotEmpty() && (it.text("name").lowercase().contains(k) || it.text("name_en").lowercase().contains(k)) }
                .take(c.qi("limit") ?: 10).map { mapOf("keyword" to it["name"]) })
        }
        b.on("ApiService.searchIngredients") { c ->
            val k = c.q("keyword").orEmpty().lowercase()
            Answer(s.all("ingredient").filter { (it.text("name").lowercase().contains(k) || it.text("name_en").lowercase().contains(k)) && (c.qi("group_no") == null || c.qi("group_no") == 0 || it.text("group_code") == "G${c.qi("group_no")}") }
                .map { it.with("product_count" to s.computed("ingredient", "product_count", it)) })
        }
        // the dictionary's ingredient lists: the twenty caution and the allergy ingredients, the functional (cosmedical)
        // ingredients of a purpose, and per skin type the helpful (<type>_good) and caution (<type>_bad) ones
        val cosmedicalPurposes = mapOf("sunscreen" to "자외선차단", "wrinkle" to "주름개선", "whitening" to "미백")
        fun inGroup(i: Rec, group: String): Boolean = when {
            group == "twenty" -> i["is_twenty"] == true
            group == "allergy" -> i["is_allergy"] == true
            group in cosmedicalPurposes -> i.text("cosmedical").isNotEmpty() && i.text("purpose") == cosmedicalPurposes[group]
            group.endsWith("_good") -> group.removeSuffix("_good") in i["skin_types"].asList()
            group.endsWith("_bad") -> group.removeSuffix("_bad") in i["caution_skin_types"].asList()
            else -> i.text("group_code") == group || i.text("group_code") == "G$group"
        }
        b.on("ApiService.getIngredients") { c -> Answer(s.all("ingredient").filter { inGroup(it, c.p("group")) }) }
        // ---- awards ----
        fun years() = s.all("award").map { it.int("year") }.distinct().sortedDescending()
        fun awardsOf(year: Int) = s.all("award").filter { it.int("year") == year && it["parent_id"] == null }
        // an award's typed images (main, icon, banner_content ...) where its row lists them, else its one untyped image
        fun awardImages(a: Rec) = a["images"].asList().mapNotNull { it.asRec() }.ifEmpty { listOf(mapOf("id" to a["id"], "image_url" to a["image_url"], "display_order" to 1, "image_type" to null)) }
        b.on("AwardApi.getAwardYears") { _ -> Answer(years().reversed().map { mapOf("id" to it, "year" to it, "is_legacy" to (it < years().first())) }) }
        b.on("AwardApi.getAwardHome") { c ->
            val year = c.qi("year")?.takeIf { it in years() } ?: years().first()
            Answer(mapOf("id" to year, "name" to "$year 발라조 어워드", "depth" to 0, "home_bg_hex" to "#1F1B2E", "banner_bg_hex" to "#2C2540",
                "award_images" to awardsOf(year).take(1).flatMap { awardImages(it) },
                "children" to awardsOf(year).map { a -> a.with("depth" to 1, "home_name" to a["category_name"], "home_desc" to "${a["category_name"]} 부문 수상 제품", "is_new" to (year == years().first()), "award_images" to awardImages(a)) }))
        }
        b.on("AwardApi.getAwardHomeById") { c ->
            val a = s.byId("award", c.p("award_id")) ?: return@on Answer.error(404, "award not found")
            val top = s.all("category").firstOrNull { it.text("code") == a.text("category_code") }
            Answer(a.with("depth" to 1, "detail_name" to a["name"], "detail_desc" to "리뷰 평점과 리뷰 수로 뽑은 ${a["category_name"]} 제품", "start_aggregated_at" to "${a["year"]}-01-01T00:00:00",
                "end_aggregated_at" to "${a["year"]}-11-30T00:00:00", "aggregate_desc" to "${a["year"]}년 리뷰 기준", "ui_type" to "list", "banner_bg_hex" to "#2C2540", "color_type" to "dark",
                "categories" to listOfNotNull(top).map { t -> t.with("children" to s.all("category").filter { it["parent_id"].asInt() == t.int("id") }.map { it.with("category_full_name" to s.categoryPath(it)) }, "category_full_name" to s.categoryPath(t)) },
                "award_images" to awardImages(a), "children" to s.all("award").filter { it["parent_id"].asInt() == a.int("id") }.map { it.with("depth" to 2, "categories" to emptyList<Any>(), "award_images" to awardImages(it), "children" to emptyList<Any>()) },
                "one_link_url" to "${s.baseUrl}/shop/awards/${a["id"]}"))
        }
        b.on("AwardApi.getAwardList") { _ ->
            Answer(years().map { y -> mapOf("award_year" to y, "bg_image" to "{server}/shop/images/award-bg-$y.png", "top_image" to "{server}/shop/images/award-top-$y.png",
                "bottom_image" to "{server}/shop/images/award-bottom-$y.png", "award_list" to awardsOf(y).map { it.with("index" to it["id"], "type" to it["award_type"], "title" to it["name"]) }) })
        }
        fun awardProducts(a: Rec, code: String?): List<Rec> {
            val ps = a.ints("product_ids").mapNotNull { product(it) }.filter { code == null || code.isEmpty() || s.inCategoryPath(it.text("category_code"), code) }
            return MainRoutes.ranked(s, ps).mapIndexed { i, p -> p.with("rank" to i + 1, "award_title" to a["name"]) }
        }
        b.on("AwardApi.getAwardProducts") { c ->
            val a = s.byId("award", c.p("award_id")) ?: return@on Answer.error(404, "award not found")
            Answer(mapOf("award_meta_info" to mapOf("period" to "${a["year"]}.01.01 ~ ${a["year"]}.11.30", "rule_detail_url" to "${s.baseUrl}/shop/awards/rule", "name" to a["name"],
                "type" to a["award_type"], "notice" to "리뷰 평점과 리뷰 수로 뽑았습니다", "top_banner_image" to a["image_url"], "rule_banner_image" to a["image_url"]),
                "award_list" to awardProducts(a, c.q("category_code"))))
        }
        b.on("AwardApi.getAwardProductList") { c ->
            val a = s.byId("award", c.p("award_id")) ?: return@on Answer.error(404, "award not found")
            Answer(awardProducts(a, c.q("category_full_name")).map { p ->
                val rs = s.reviewsOf(p.int("id"))
                linkedMapOf<String, Any?>("id" to p["id"], "category_full_name" to "${a["category_name"]} > ${s.byId("category", p["category_id"])?.get("name")}", "review_count" to rs.size,
                    "review_average" to "%.2f".format(s.avgRating(rs)), "rank" to p["rank"], "category_rank_desc" to "${a["category_name"]} ${p["rank"]}위",
                    "product" to p.with("capacity_with_quantity" to p["volume"]), "goods" to goodsOf(p).firstOrNull()?.let { it.with("price" to s.salePrice(it)) })
            })
        }
        b.on("AwardApi.getProductAwards") { c ->
            val ids = c.qList("product_ids").mapNotNull { it.toIntOrNull() }
            val main = c.qb("is_use_main_award") == true
            Answer(ids.flatMap { id ->
                // a child award (parent_id) is the leaf of its parent's award: the parent is answered, the child as its leaf
                val won = s.all("award").filter { id in it.ints("product_ids") && it["parent_id"] == null }.sortedByDescending { it.int("year") }
                fun leaf(a: Rec) = s.all("award").firstOrNull { it["parent_id"].asInt() == a.int("id") && id in it.ints("product_ids") } ?: a
                (if (main) won.take(1) else won).map { a -> mapOf("product_id" to id, "award_id" to a["id"], "leaf_award_id" to leaf(a)["id"], "award_full_name" to a["name"],
                    "category_desc" to "${a["category_name"]} 부문", "category_full_name" to a["category_name"], "is_legacy" to (a.int("year") < years().first())) }
            })
        }
        // ---- compare (ProductApi) ----
        b.on("ProductApi.compareProducts") { c ->
            val req = Json.parse(c.q("products").orEmpty()).asList().mapNotNull { x -> x.asRec()?.let { it["encrypted_product_id"] ?: it["product_id"] ?: it["encryptedProductId"] ?: it["product_index"] } ?: x }
            Answer(req.mapNotNull { product(it) }.map { p ->
                val ings = p.ints("ingredient_ids").mapNotNull { s.byId("ingredient", it) }
                fun suits(t: String) = mapOf("name" to if (t in p["skin_types"].asList()) "추천" else "보통", "type" to t)
                p.with("product_index" to p["id"], "encrypted_product_index" to p["encrypted_product_id"], "img_url" to p["image_url"], "brand" to s.byId("brand", p["brand_id"])?.get("name"),
                    "brand_name" to s.byId("brand", p["brand_id"])?.get("name"), "sub_product_index" to 0, "keywords" to ings.take(3).mapIndexed { i, ing -> mapOf("keywordIndex" to i + 1, "keyword" to ing["purpose"]) },
                    "ranks" to listOf(mapOf("name" to s.byId("category", p["category_id"])?.get("name"), "rank" to s.rankInCategory(p).toString(), "categoryCode" to p["category_code"], "ranking_id" to 1, "preview_ranking_id" to 1)),
                    "twenty_count" to ings.count { it["is_twenty"] == true }, "allergy_count" to ings.count { it["is_allergy"] == true },
                    "skin_type_oily" to suits("oily"), "skin_type_dry" to suits("dry"), "skin_type_sensitive" to suits("sensitive"),
                    "cosmedical" to ings.mapNotNull { it["cosmedical"].asText() }.filter { it.isNotEmpty() }.distinct(), "sale_goods_index_list" to goodsOf(p).map { it["id"] })
            })
        }
        b.on("ProductApi.getFoodProductsComparison") { c ->
            Answer(c.qList("encrypted_product_ids").mapNotNull { product(it) }.map { p ->
                p.with("product_id" to p["id"], "product_name" to p["name"], "common_info" to p.with("brand" to s.byId("brand", p["brand_id"]),
                    "rankings" to listOf(mapOf("category_code" to p["category_code"], "name" to s.byId("category", p["category_id"])?.get("name"), "rank" to s.rankInCategory(p))),
                    "sale_goods_list" to goodsOf(p).map { it.with("price" to s.salePrice(it)) }, "product_image_url" to p["image_url"]),
                    "food_product_info" to if (p["is_food"] == true) mapOf("food_type" to "HEALTH_FUNCTIONAL_FOOD", "food_type_name" to "건강기능식품", "intake_type" to p["intake_type"], "intake_method" to p["intake_method"]) else null,
                    "food_material_functional_info" to if (p["is_food"] == true) foodMaterials(p) else emptyList<Any>())
            })
        }
    }
}
