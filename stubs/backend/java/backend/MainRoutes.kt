// Stand-in for the app's backend (the servers are outside code): handlers of api.valrazo.ValrazoApi
// (home, benefits, brands, categories, ingredients, rankings, shopping lists) and api.MainApi's
// benefit lists. Reviews and users are in ReviewRoutes and UserRoutes.
package backend

object MainRoutes {
    /** The skin types' shown names, by code. */
    val SKIN_NAMES = linkedMapOf("dry" to "건성", "oily" to "지성", "combination" to "복합성", "sensitive" to "민감성", "normal" to "중성")

    /** Products of a category and its children (null: every product). */
    fun productsIn(s: Store, categoryId: Int?): List<Rec> = s.all("product").filter { p ->
        categoryId == null || categoryId == 0 || p.int("category_id") == categoryId || s.categoryParent(p.int("category_id")) == categoryId
    }

    fun ranked(s: Store, list: List<Rec>): List<Rec> = list.sortedWith(Store.RANK_ORDER(s))

    /** A pouch category's make-up products (those with shades, in it or under it), best ranked first. */
    fun pouchProducts(s: Store, categoryId: Int): List<Rec> = ranked(s, productsIn(s, categoryId).filter { it["shades"].asList().isNotEmpty() })

    /** One ranking row: the product with its brand and goods; rank_delta from the rank by review count alone. */
    fun rankRow(s: Store, p: Rec, rank: Int, byCount: List<Any?>): Rec = linkedMapOf(
        "@kind" to "product", "product" to p, "brand" to s.byId("brand", p["brand_id"]),
        "goods" to s.computed("product", "goods", p), "rank" to rank,
        "rank_delta" to (byCount.indexOf(p["id"]) + 1 - rank), "is_rank_new" to (p.text("created_at") >= Store.resolveDays("{day:-30:0}")),
    )

    /** Today's benefits: the open events (start <= now <= end) that give points, each badged open. */
    fun benefitPoints(s: Store, user: Int): List<Rec> = s.all("event").filter { it.int("point") > 0 && it.text("start_at") <= Store.now() && it.text("end_at") >= Store.now() }.map { e ->
        e.with("title" to "${e.text("title")} 참여하고 ${e.int("point")}P", "sub_title" to e["description"], "deep_link" to "valrazo://valrazo-event-content?id=${e["id"]}",
            "is_completed" to s.all("apply").any { it.int("event_id") == e.int("id") && it.int("user_id") == user },
            "badge" to "진행중", "participation_type" to e["event_kind"])
    }

    fun goodsFilter(s: Store, c: Call): List<Rec> {
        val code = c.q("category_code")
        val brand = c.qi("brand_id")
        return s.all("goods").filter { g ->
            (code == null || if (code == "-2") "ONLHH" in g["badges"].asList() else s.inShopCategory(g, code) || s.inCategoryPath(g.text("category_code"), code)) && (brand == null || brand == 0 || g.int("brand_id") == brand) &&
                (c.qb("free_shipping") != true || g["is_free_shipping"] == true) && (c.qb("discounted") != true && c.qb("sale_only") != true || g.int("discount_rate") > 0) &&
                (c.qb("in_stock") != true || g.int("stock") > 0) && (c.qb("gift_available") != true || g["gift_available"] == true) &&
                (c.qb("new_product") != true || g["is_new"] == true) && (c.qb("adult_only") == true || g["is_adult_only"] != true)
        }
    }

    fun register(b: BackendServer) {
        val s = b.store
        // ---- home ----
        b.on("ValrazoApi.getShortcuts") { c -> Answer(s.all("shortcut").filter { c.q("type") == null || it["type"] == c.q("type") }.map { it.with("deep_link" to it["link_url"]) }) }
        b.on("ValrazoApi.getHomeShortcuts") { _ -> Answer(s.all("shortcut").filter { it["type"] == "home" }.map { it.with("deep_link" to it["link_url"]) }) }
        // A user's home shortcuts: the home ones in their order; an unknown user is a 404.
        b.on("ValrazoApi.getUserShortcuts") { c ->
            if (s.byId("user", c.pi("user_id")) == null) Answer.error(404, "user not found")
            else Answer(s.all("shortcut").filter { it["type"] == "home" }.sortedBy { it.int("sort") }.map { it.with("deep_link" to it["link_url"]) })
        }
        // The home information (footer company, badge, subtitle): a setting (config "home/info").
        b.on("ValrazoApi.getHomeInfo") { _ -> Answer(s.conf("home/info")) }
        b.on("ValrazoApi.getSplashConfig") { _ -> Answer(s.conf("splash")) }
        // need_update: the app's version (its valrazo-app-version header) is below the lowest the service takes, config's
        // min_app_version or the valrazo.minAppVersion setting
        b.on("ValrazoApi.getStatusLanding") { c ->
            val min = System.getProperty("valrazo.minAppVersion")?.toIntOrNull() ?: s.conf("status-landing").int("min_app_version")
            Answer(s.conf("status-landing").with("need_update" to ((c.headers["valrazo-app-version"]?.toIntOrNull() ?: min) < min)))
        }
        b.on("ValrazoApi.getHomeBanners") { _ ->
            val popup = s.all("banner").firstOrNull { it["type"] == "popup_store" }?.let { p ->
                mapOf("ad_purchase_id" to p["ad_id"], "event_id" to p["event_id"], "landing_link" to p["link"], "main_image_url" to p["image_url"],
                    "home_gnb_image_url" to p["image_url"], "logo_info" to mapOf("type" to "image", "image_url" to p["image_url"]),
                    "label_info" to mapOf("left" to "POP-UP", "middle" to p["title"], "right" to "D-7"), "style_info" to mapOf("theme" to p["theme"]))
            }
            val normal = s.all("banner").filter { it["type"] == "home" }.map { n ->
                mapOf("id" to n["id"], "main_image_url" to n["image_url"], "landing_link" to n["link"],
                    "title_info" to mapOf("first_title" to n["title"], "second_title" to (n["sub_title"] ?: ""), "sub_title" to n["sub_title"], "is_expose_title" to true),
                    "style_info" to mapOf("theme" to n["theme"], "use_background_gradient" to (n["theme"] == "dark")))
            }
            Answer(mapOf("popup_store_banner" to popup, "normal_banners" to normal))
        }
        // Search trends: the most reviewed products' names ("급상승") and their brands' names ("브랜드"), in rank order.
        // Each links to its keyword's results (ProductSearchDeepLinkPolicy opens them for type=text).
        b.on("ValrazoApi.getSearchTrends") { _ ->
            val top = ranked(s, s.all("product")).take(10)
            fun row(keyword: Any?, classification: String) = mapOf("keyword" to keyword, "classification" to classification,
                "landing_link" to "valrazo://product-search?type=text&query=${java.net.URLEncoder.encode(keyword.asText() ?: "", "UTF-8")}")
            Answer(top.map { row(it["name"], "급상승") } +
                top.mapNotNull { s.byId("brand", it["brand_id"])?.get("name") }.distinct().map { row(it, "브랜드") })
        }
        // Review picks: the newest recommended reviews with a photo first, one per product.
        b.on("ValrazoApi.getReviewPicks") { _ ->
            val picks = s.all("review").filter { it["is_recommended"] == true }
                .sortedWith(compareByDescending<Rec> { it["images"].asList().isNotEmpty() }.thenByDescending { it.text("created_at") })
                .distinctBy { it["product_id"] }.take(10)
            Answer(picks.mapNotNull { r ->
                val p = s.byId("product", r["product_id"]) ?: return@mapNotNull null
                val u = s.byId("user", r["user_id"])
                mapOf("review" to mapOf("id" to r["id"], "title" to r["good_text"], "summary" to r["addition_text"], "rating" to r["rating"],
                        "image_url" to r["images"].asList().firstOrNull()?.asRec()?.get("thumbnail_url")),
                    "user" to mapOf("nickname" to u?.get("nickname"), "image_url" to u?.get("image_url")),
                    "product" to mapOf("id" to p["id"], "encrypted_id" to p["encrypted_product_id"], "name" to p["name"],
                        "brand_name" to s.byId("brand", p["brand_id"])?.get("name"), "image_url" to p["image_url"]))
            })
        }
        b.on("ValrazoApi.getReviewCount") { _ -> Answer(mapOf("count" to s.all("review").size)) }
        b.on("ValrazoApi.getReviewSummaries") { _ ->
            val withReviews = s.all("product").filter { s.reviewsOf(it.int("id")).isNotEmpty() }
                .sortedByDescending { p -> s.reviewsOf(p.int("id")).maxOfOrNull { it.text("created_at") } ?: "" }.take(6)
            Answer(withReviews.map { p ->
                val rs = s.reviewsOf(p.int("id"))
                val images = rs.flatMap { r -> r["images"].asList().mapNotNull { it.asRec() }.map { i -> mapOf("reviewId" to r["id"], "thumbnail" to i["thumbnail_url"], "origin" to i["origin_url"], "type" to i["type"]) } }
                mapOf("productIndex" to p["id"], "totalCount" to rs.size, "avgRatings" to s.avgRating(rs), "reviewImages" to images.take(4), "totalImageCount" to images.size)
            })
        }
        // ---- benefits ----
        b.on("ValrazoApi.getBenefitList") { _ -> Answer(s.conf("benefits")) }
        b.on("ValrazoApi.getBenefitConditionList") { c ->
            val types = c.qList("page_type")
            val list = benefitPoints(s, c.user).filter { types.isEmpty() || it.text("participation_type") in types || types.any { t -> t.equals("all", true) } }
            Generic.page(list, c)
        }
        b.on("ValrazoApi.getUserList") { c -> Generic.page(benefitPoints(s, c.user), c) }
        // A screen's treasure (search result, product detail, my page ...) is found once a day: the fixed points are
        // granted and recorded, and the screen shows no treasure again until the next day.
        fun treasureFound(c: Call) = s.all("treasure").any { it.int("user_id") == c.user && it.text("screen_type") == c.body.text("screen_type") && it.text("created_at").take(10) == Store.now().take(10) }
        b.on("ValrazoApi.getScreenVisible") { c -> Answer(mapOf("is_visible" to (benefitPoints(s, c.user).any { it["is_completed"] == false } && !treasureFound(c)))) }
        b.on("ValrazoApi.getPointInfo") { c ->
            val type = c.body["point_type"].asText()
            val u = s.byId("user", c.user)
            Answer(mapOf("point" to when (type) {
                "review", "REVIEW" -> s.config["review-point"].asRec()?.int("text") ?: 0
                "photo", "PHOTO" -> s.config["review-point"].asRec()?.int("photo") ?: 0
                "fixed", "FIXED" -> if (treasureFound(c)) 0 else s.conf("treasure-point").int("fixed").also { p ->
                    s.insert("treasure", mapOf("user_id" to c.user, "screen_type" to c.body.text("screen_type"), "point" to p))
                    s.credit(c.user, p, "보물찾기")
                }
                else -> u?.int("point") ?: 0
            }))
        }
        b.on("ValrazoApi.getBenefitDetail") { c ->
            // search: the search screen's treasure hunt, worth the fixed treasure points; the keyword written between two marks ("{p1}"), as below
            if (c.p("type") == "search") {
                val point = s.conf("treasure-point").int("fixed")
                return@on Answer(mapOf("title" to "검색하고 보물 찾기", "description" to mapOf("text" to "검색 결과에서 보물을 찾으면 {p1}를 드려요",
                    "keywords" to listOf(mapOf("keyword" to "p1", "highlight" to "${point}P")))))
            }
            val conf = s.config["benefits/${c.p("type")}"].asRec() ?: return@on Answer.error(404, "no such benefit")
            // The popup puts each highlight in place of its keyword, written in the text between two marks ("{p1}").
            Answer(conf.with("description" to conf["description"].asRec()?.let { d -> val ks = d["contents"].asList()
                d.with("text" to (ks.indices.joinToString(", ") { "{p${it + 1}}" } + " " + (d["text"] ?: d["title"])), "keywords" to ks.mapIndexed { i, k -> mapOf("keyword" to "p${i + 1}", "highlight" to k) }) }))
        }
        b.on("ValrazoApi.getBenefitNotice") { c ->
            val points = benefitPoints(s, c.user)
            Answer(mapOf("name" to s.byId("user", c.user)?.get("nickname"), "point" to points.filter { it["is_completed"] == true }.sumOf { it.int("point") },
                "total_mission_count" to points.size, "completed_mission_count" to points.count { it["is_completed"] == true }))
        }
        b.on("ValrazoApi.getBenefitSummary") { c ->
            val open = benefitPoints(s, c.user).filter { it["is_completed"] == false && it.text("end_at") >= Store.now() }
            Answer(mapOf("total_point" to open.sumOf { it.int("point") }, "benefit_count" to open.size))
        }
        b.on("ValrazoApi.getConditionCheckNotice") { c ->
            val need = s.conf("reviews/config").int("review_count")
            val mine = s.all("review").count { it.int("user_id") == c.user }
            val profile = s.byId("user", c.user)?.let { it["skin_type"] != null && it["birth_year"] != null } == true
            Answer(mapOf("title" to "혜택 참여 조건", "descriptions" to listOf(
                mapOf("text" to "리뷰를 ${need}개 이상 쓴 회원", "bold_text" to if (mine >= need) "충족 (${mine}개)" else "${need - mine}개 더 필요"),
                mapOf("text" to "피부 정보를 입력한 회원", "bold_text" to if (profile) "충족" else "입력 필요"))))
        }
        // ---- brands ----
        b.on("ValrazoApi.getFavoriteBrands") { c ->
            Generic.page(s.all("favorite_brand").filter { it.int("user_id") == c.user }.sortedByDescending { it.int("id") }
                .mapNotNull { f -> s.byId("brand", f["brand_id"])?.let { mapOf("brand" to it, "created_at" to f["created_at"]).toMutableMap() } }, c)
        }
        b.on("ValrazoApi.removeFavoriteBrands") { c ->
            val ids = c.body["brand_id"].asList().mapNotNull { it.asInt() }
            val all = c.body["delete_all"].asBool() == true
            s.remove("favorite_brand") { it.int("user_id") == c.user && (all || it.int("brand_id") in ids) }
            Answer(null)
        }
        b.on("ValrazoApi.getBrandDetail") { c -> Answer(s.byId("brand", c.p("brand_id")) ?: return@on Answer.error(404, "brand not found")) }
        // ---- categories ----
        fun tops() = s.all("category").filter { it["parent_id"] == null }.sortedBy { it.int("sort") }
        fun children(id: Int) = s.all("category").filter { it["parent_id"].asInt() == id }.sortedBy { it.int("sort") }
        // The whole tree: every node carries its children (CategoryDto.child), leaves an empty list; codes are paths (Store.categoryPath).
        fun childTree(cat: Rec): Rec = cat.with("code" to s.categoryPath(cat), "children" to children(cat.int("id")).map { childTree(it) })
        b.on("ValrazoApi.getCategoryTree") { _ -> Answer(tops().map { childTree(it) }) }
        b.on("ValrazoApi.getCategories") { c ->
            val include = c.qList("include_ingredient_ids").mapNotNull { it.toIntOrNull() }
            val exclude = c.qList("exclude_ingredient_ids").mapNotNull { it.toIntOrNull() }
            val includeNames = c.qList("include_ingredient_names"); val excludeNames = c.qList("exclude_ingredient_names")
            val themeIngredients = c.qList("theme_ids").mapNotNull { s.byId("theme", it) }.flatMap { it.ints("ingredient_ids") }
            val products = s.all("product").filter { p ->
                val ids = p.ints("ingredient_ids")
                ids.containsAll(include) && ids.none { it in exclude } && includeNames.all { s.holdsIngredientNamed(p, it) } && excludeNames.none { s.holdsIngredientNamed(p, it) } &&
                    (themeIngredients.isEmpty() || ids.any { it in themeIngredients }) &&
                    (c.qi("product_id") == null || p.int("id") == c.qi("product_id")) && (c.q("category_code") == null || s.inCategoryPath(p.text("category_code"), c.q("category_code")!!))
            }
            val leafIds = products.map { it.int("category_id") }.toSet()
            Answer(s.all("category").filter { cat -> cat.int("id") in leafIds || children(cat.int("id")).any { it.int("id") in leafIds } }.map { it.with("code" to s.categoryPath(it)) })
        }
        b.on("ValrazoApi.getCategoryMenus") { _ ->
            Answer(tops().map { t ->
                t.with("navigation_items" to listOf(mapOf("id" to t["id"], "landing_link" to "valrazo://category-explore?category_id=${t["id"]}", "ui_type" to "header", "name" to t["name"], "image_url" to t["image_url"], "navigation_group_id" to t["id"])) +
                    children(t.int("id")).map { ch -> mapOf("id" to ch["id"], "landing_link" to "valrazo://category-explore?category_id=${ch["id"]}", "ui_type" to "plain_text", "name" to ch["name"], "image_url" to ch["image_url"], "navigation_group_id" to t["id"]) })
            })
        }
        b.on("ValrazoApi.getChildCategories") { c -> Answer(children(c.pi("category_id")).filter { c.qb("is_visible") != true || it["is_visible"] == true }) }
        /** A skin type's shown name (the app's words, as the review filter's chips in ProductRoutes name them). */
        fun skinName(t: String) = SKIN_NAMES[t] ?: t
        b.on("ValrazoApi.getCategoryAttributes") { c ->
            // attributes of a category: the skin types its products suit
            val types = productsIn(s, c.pi("category_id")).flatMap { it["skin_types"].asList().mapNotNull { x -> x.asText() } }.distinct().sorted()
            Answer(types.mapIndexed { i, t -> mapOf("id" to i + 1, "name" to skinName(t)) })
        }
        b.on("ValrazoApi.getCategoryProducts") { c ->
            var list = productsIn(s, c.pi("category_id"))
            c.qi("product_attribute_id")?.let { attr ->
                val types = productsIn(s, c.pi("category_id")).flatMap { it["skin_types"].asList().mapNotNull { x -> x.asText() } }.distinct().sorted()
                types.getOrNull(attr - 1)?.let { t -> list = list.filter { p -> t in p["skin_types"].asList() } }
            }
            val ordered = if (c.qList("sort").isEmpty()) ranked(s, list) else Generic.sort(s, list, c)
            Generic.page(ordered.mapIndexed { i, p -> p.with("rank" to i + 1) }, c)
        }
        // ---- ingredients ----
        fun similarity(a: Rec, b2: Rec): Double {
            val x = a.ints("ingredient_ids").toSet(); val y = b2.ints("ingredient_ids").toSet()
            return if (x.isEmpty() && y.isEmpty()) 0.0 else (x intersect y).size.toDouble() / (x union y).size
        }
        fun similarTo(p: Rec) = s.all("product").filter { it["id"] != p["id"] && it.int("category_id") == p.int("category_id") || it["id"] != p["id"] && s.categoryParent(it.int("category_id")) == s.categoryParent(p.int("category_id")) }
            .sortedByDescending { similarity(p, it) }
        b.on("ValrazoApi.getIngredientSimilarProducts") { c ->
            if (c.endpoint!!.path.startsWith("products/")) {
                val p = s.byId("product", c.p("product_id")) ?: return@on Answer.error(404, "product not found")
                Answer(mapOf("title_category" to s.byId("category", p["category_id"])?.get("name"), "products" to similarTo(p).take(10)))
            } else {
                val seen = s.all("ingredient_history").filter { it.int("user_id") == c.user }.map { it.int("ingredient_id") }
                val list = if (seen.isEmpty()) ranked(s, s.all("product")) else s.all("product").sortedByDescending { p -> p.ints("ingredient_ids").count { it in seen } }
                Answer(list.take(10))
            }
        }
        // type=alias: the name of the ingredient the typed text matched (the name the app sends back to the search), else its name
        fun matchedName(i: Rec, k: String) = s.ingredientNames(i).firstOrNull { k.isNotEmpty() && it.lowercase().contains(k) }
        b.on("ValrazoApi.searchIngredientAutoComplete") { c ->
            val k = c.q("keyword").orEmpty().lowercase()
            Answer(s.all("ingredient").filter { matchedName(it, k) != null }.take(c.qi("limit") ?: 10)
                .map { mapOf("ingredient_id" to it["id"], "keyword" to if (c.q("type") == "alias") matchedName(it, k) else it["name"]) })
        }
        b.on("ValrazoApi.getLegacyIngredient") { c -> Answer(s.byId("ingredient", c.p("ingredient_id")) ?: return@on Answer.error(404, "ingredient not found")) }
        b.on("ValrazoApi.getIngredientThemes") { c -> Answer(s.all("theme").filter { c.q("theme_type") == null || it["theme_type"] == c.q("theme_type") }) }
        b.on("ValrazoApi.getIngredientTheme") { c -> Answer(s.byId("theme", c.p("theme_id")) ?: return@on Answer.error(404, "theme not found")) }
        // Favourite ingredients kept by the user; a preference without folder_id is in the default folder 0.
        b.on("ValrazoApi.getFavoriteIngredients") { c ->
            val folder = c.pi("folder_id")
            Answer(s.all("ingredient_pref").filter { it.int("user_id") == c.user && it["type"] != "avoid" && it.int("folder_id") == folder }
                .mapNotNull { s.byId("ingredient", it["ingredient_id"]) }.distinctBy { it["id"] })
        }
        fun prefOf(user: Int, ingredient: Any?) = s.all("ingredient_pref").lastOrNull { it.int("user_id") == user && it.text("ingredient_id") == ingredient.asText() }?.get("type")
        // an ingredient's skin types in the app's codes (SkinCondition): g or b (helps / may trouble), then o, d or s
        fun skinCodes(i: Rec) = i["skin_types"].asList().mapNotNull { it.asText()?.let { t -> "g" + t.take(1) } } + i["caution_skin_types"].asList().mapNotNull { it.asText()?.let { t -> "b" + t.take(1) } }
        b.on("ValrazoApi.getProductIngredientSummary") { c ->
            val p = s.byId("product", c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            val ings = p.ints("ingredient_ids").mapNotNull { s.byId("ingredient", it) }
            fun groups(pairs: List<Pair<String, String>>) = pairs.groupBy { it }.map { (k, v) -> mapOf("code" to k.first, "name" to k.second, "count" to v.size) }
            Answer(listOf(mapOf(
                "sub_product_id" to null, "total_count" to ings.size, "twenty_count" to ings.count { it["is_twenty"] == true },
                "allergy_count" to ings.count { it["is_allergy"] == true },
                "user_favorite_count" to listOf("interest" to "interest", "avoid" to "avoidance").zip(listOf("관심 성분", "피할 성분")).map { (codes, name) -> mapOf("code" to codes.second, "name" to name, "count" to ings.count { prefOf(c.user, it["id"]) == codes.first }) },
                "ewg_count" to listOf("low" to "낮은 위험", "mid" to "중간 위험", "high" to "높은 위험", "unknown" to "미정").map { (code, name) -> mapOf("code" to code, "name" to name, "count" to ings.count { it.text("ewg_level").ifEmpty { "unknown" } == code }) },
                "purpose_group_count" to groups(ings.flatMap { i -> i["purpose_group_info"].asList().mapNotNull { it.asRec() }.map { it.text("group_code") to it.text("group_name") } }),
                "skin_type_recommend_count" to groups(ings.flatMap { i -> skinCodes(i).map { it to it } }),
            )))
        }
        b.on("ValrazoApi.getIngredientHistory") { c ->
            Answer(s.all("ingredient_history").filter { it.int("user_id") == c.user }.sortedByDescending { it.int("id") }
                .mapNotNull { s.byId("ingredient", it["ingredient_id"]) }.distinctBy { it["id"] })
        }
        b.on("ValrazoApi.postIngredientHistory") { c ->
            val id = c.body["ingredient_id"].asInt()
            s.byId("ingredient", id) ?: return@on Answer.error(404, "ingredient not found")
            s.insert("ingredient_history", mapOf("user_id" to c.user, "ingredient_id" to id))
            Answer(null)
        }
        b.on("ValrazoApi.getSimilarIngredientHints") { _ ->
            Answer(s.all("theme").map { t -> mapOf("title" to t["name"], "product_list" to ranked(s, s.all("product").filter { p -> p.ints("ingredient_ids").any { it in t.ints("ingredient_ids") } }).take(5)) })
        }
        b.on("ValrazoApi.getSimilarIngredient") { c ->
            val selected = s.byId("product", c.q("product_id") ?: c.q("encrypted_product_id")) ?: return@on Answer.error(404, "product not found")
            val mainIngs = { p: Rec -> p.ints("ingredient_ids").mapNotNull { s.byId("ingredient", it) }.take(5) }
            Answer(mapOf("target_category_name" to s.byId("category", selected["category_id"])?.get("name"),
                "selected_product" to selected.with("main_ingredients" to mainIngs(selected)),
                "similar_product_list" to similarTo(selected).take(10).map { p ->
                    val shared = p.ints("ingredient_ids").filter { it in selected.ints("ingredient_ids") }.mapNotNull { s.byId("ingredient", it) }
                    p.with("similarity" to similarity(selected, p), "main_ingredients" to mainIngs(p),
                        "matched_ingredients_info" to mapOf("main_ingredients" to shared, "total_count" to shared.size))
                }))
        }
        b.on("ValrazoApi.getProductIngredients") { c ->
            val p = s.byId("product", c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            val ings = p.ints("ingredient_ids").mapNotNull { s.byId("ingredient", it) }.map { i ->
                i.with("user_favorite" to when (prefOf(c.user, i["id"])) { "interest" -> "interest"; "avoid" -> "avoidance"; else -> null }, "skin_types" to skinCodes(i))
            }
            Answer(c.qi("count")?.let { ings.take(it) } ?: ings)
        }
        // ---- rankings ----
        fun rankingRows(c: Call, products: List<Rec>, order: Comparator<Rec> = Store.RANK_ORDER(s)): Answer {
            val rankedList = products.sortedWith(order)
            val byCount = products.sortedByDescending { s.reviewsOf(it.int("id")).size }.map { it["id"] }
            val rows = rankedList.mapIndexed { i, p -> rankRow(s, p, i + 1, byCount) }
            val a = Generic.page(rows, c)
            val latest = s.all("review").maxOfOrNull { it.text("created_at") } ?: Store.now()
            return Answer(a.data, a.pagination, meta = mapOf("last_updated_at" to latest))
        }
        // A category's own ranking is ranking 1000 * its id, its skin types' (its attributes, in order) the next ids: apart from
        // the rankings of ranking.json, which the app asks by the same ids (rankings/{id}/details).
        fun skinTypes(products: List<Rec>) = products.flatMap { it["skin_types"].asList().mapNotNull { x -> x.asText() } }.distinct().sorted()
        fun categoryTree(cat: Rec): Rec = cat.with("id" to cat.int("id") * 1000, "category_id" to cat["id"], "category_code" to cat["code"], "categories" to children(cat.int("id")).map { categoryTree(it) },
            "attributes" to skinTypes(productsIn(s, cat.int("id")))
                .mapIndexed { i, t -> mapOf("id" to cat.int("id") * 1000 + i + 1, "name" to skinName(t), "product_attribute_id" to i + 1, "depth" to cat.int("depth") + 1) })
        // The skin-type and age rankings' groups (ranking.json "groups", ids the app's filters name): a group ranks the
        // products its reviewers (a review's skin_type or age_group) reviewed, by those reviews alone.
        fun groups(r: Rec): List<Map<*, *>> = r["groups"].asList().filterIsInstance<Map<*, *>>()
        fun group(id: Int): Map<*, *>? = s.all("ranking").flatMap { groups(it) }.firstOrNull { it["id"].asInt() == id }
        fun groupReviews(g: Map<*, *>, p: Rec) = s.reviewsOf(p.int("id")).filter { rv -> g["skin_type"]?.let { it == rv["skin_type"] } ?: (g["age_group"] == rv["age_group"]) }
        fun groupOrder(g: Map<*, *>) = compareByDescending<Rec> { p -> groupReviews(g, p).let { rs -> s.avgRating(rs) * rs.size / (rs.size + 2.0) } }
            .thenByDescending { groupReviews(g, it).size }.thenBy { it.int("id") }
        // A category's personal-colour ranking for a skin tone (ProductRoutes.SKIN_TONES: 1 쿨톤, 2 웜톤, 3 뉴트럴) is 1000 * its id + 900 + the
        // tone's code: its products by the share of that tone among their photos (뉴트럴: the most even split), equals in the category's order.
        fun toneOrder(id: Int): Comparator<Rec>? = (id % 1000 - 900).takeIf { it in ProductRoutes.SKIN_TONES && s.byId("category", id / 1000) != null }?.let { tone ->
            compareByDescending<Rec> { p -> OtherRoutes.warmShare(s, p).let { w -> when (tone) { 1 -> 100 - w; 2 -> w; else -> 100 - Math.abs(2 * w - 100) } } }.then(Store.RANK_ORDER(s))
        }
        /** The products a ranking id ranks (a ranking of ranking.json, a group of one, a category's, a skin type's or a skin tone's of a category); null: none. */
        fun rankedProducts(id: Int): List<Rec>? {
            s.byId("ranking", id)?.let { return productsIn(s, it["category_id"].asInt()) }
            group(id)?.let { g -> return s.all("product").filter { groupReviews(g, it).isNotEmpty() } }
            val cat = s.byId("category", id / 1000) ?: return null
            val type = if (id % 1000 == 0 || toneOrder(id) != null) null else skinTypes(productsIn(s, cat.int("id"))).getOrNull(id % 1000 - 1) ?: return null
            return productsIn(s, cat.int("id")).filter { type == null || type in it["skin_types"].asList() }
        }
        // The app's type names (RankingType, RankingShortcut.ShortcutType); the overall ranking is the trending toggle's.
        fun typeName(r: Rec) = if (r["type"] == "all") "TRENDING" else r.text("type").uppercase()
        fun rankingTheme(r: Rec): Rec = r.with("depth" to 1, "max_rank" to productsIn(s, r["category_id"].asInt()).size.coerceAtMost(100),
            "ranking_type" to typeName(r), "english_name" to r["type"], "is_advertised" to false, "themes" to emptyList<Any>(), "ui_type" to if (r["type"] == "brand") "brand" else "list",
            "categories" to if (r["type"] == "brand") emptyList() else if (groups(r).isNotEmpty()) groups(r).map { g ->
                mapOf("id" to g["id"], "name" to g["name"], "depth" to 2, "categories" to emptyList<Any>(), "attributes" to emptyList<Any>(), "category_id" to 0, "category_code" to null) }
            else (r["category_id"].asInt()?.let { id -> children(id) } ?: tops()).map { categoryTree(it) })
        // The detail asks its ranking's theme by `page` (the ranking id); without one, the root of all themes.
        b.on("ValrazoApi.getRankingInfo") { c ->
            c.qi("page")?.let { s.byId("ranking", it) }?.let { return@on Answer(rankingTheme(it)) }
            Answer(mapOf("id" to 0, "name" to "랭킹", "depth" to 0, "max_rank" to 100, "ranking_type" to "root", "english_name" to "ranking", "is_advertised" to false,
                "themes" to s.all("ranking").filter { it["type"] != "brand" }.map { rankingTheme(it) }, "categories" to tops().map { categoryTree(it) }, "ui_type" to "tab"))
        }
        b.on("ValrazoApi.getRankingShortcuts") { _ ->
            Answer(s.all("ranking").map { it.with("shortcut_name" to it["name"], "english_name" to it["type"], "ranking_type" to typeName(it), "default_ranking_detail_id" to it["id"], "theme_icon_url" to "{server}/shop/images/ranking-${it["id"]}.png") })
        }
        fun brandRows(brands: List<Rec>): List<Rec> {
            fun score(br: Rec) = s.all("product").filter { it.int("brand_id") == br.int("id") }.flatMap { s.reviewsOf(it.int("id")) }.let { rs -> s.avgRating(rs) * rs.size }
            val byId = brands.sortedBy { it.int("id") }.map { it["id"] }
            return brands.sortedByDescending { score(it) }.mapIndexed { i, br -> linkedMapOf("brand" to br, "rank_delta" to (byId.indexOf(br["id"]) - i), "is_rank_new" to false) }
        }
        b.on("ValrazoApi.getRankingBrands") { c ->
            val kw = c.q("keyword").orEmpty()
            val brands = s.all("brand").filter { kw.isEmpty() || it.text("name").contains(kw) || it.text("name_en").contains(kw, true) }
            Generic.page(brandRows(brands), c)
        }
        // A brand ranking lists brands; asked with category_id (RankingBrandProductsUseCase passes a brand id there), that brand's products.
        val details = { c: Call ->
            val r = s.byId("ranking", c.p("ranking_id"))
            val list = rankedProducts(c.pi("ranking_id"))
            if (list == null) Answer.error(404, "ranking not found")
            else if (r?.get("type") == "brand" && c.qi("category_id") != null) rankingRows(c, s.all("product").filter { it.int("brand_id") == c.qi("category_id") })
            else if (r?.get("type") == "brand") Generic.page(brandRows(s.all("brand")).map { it.with("product" to null, "goods" to null) }, c).let { a ->
                Answer(a.data, a.pagination, meta = mapOf("last_updated_at" to (s.all("review").maxOfOrNull { it.text("created_at") } ?: Store.now()))) }
            else group(c.pi("ranking_id"))?.let { g -> rankingRows(c, list, groupOrder(g)) } ?: toneOrder(c.pi("ranking_id"))?.let { rankingRows(c, list, it) }
                ?: rankingRows(c, c.qi("category_id")?.let { productsIn(s, it) } ?: list)
        }
        b.on("ValrazoApi.getRankingDetails", details)
        b.on("ValrazoApi.getRankingDetailsByCategory", details)
        b.on("ValrazoApi.getRankingAdProducts") { c ->
            val list = rankedProducts(c.pi("ranking_id")) ?: return@on Answer.error(404, "ranking not found")
            val withGoods = list.filter { s.computed("product", "is_commerce", it) == true }
            val ad = withGoods.maxByOrNull { p -> s.all("goods").filter { g -> p.int("id") in g.ints("product_ids") }.sumOf { it.int("sales_count") } }
            Answer(listOfNotNull(ad?.let { rankRow(s, it, 0, emptyList()).with("ad_purchase_id" to it["id"]) }))
        }
        b.on("ValrazoApi.getRankingTheme") { c ->
            // The ranking screen's two toggles ask by key: "category" = the category rankings, one category of the theme each
            // (its id the ranking's, so the details load by it); "trending" = the ranking of every product, over the top categories.
            when (c.p("ranking_id")) {
                "category" -> {
                    val rs = s.all("ranking").filter { it["type"] == "category" }
                    val first = rs.firstOrNull() ?: return@on Answer.error(404, "ranking not found")
                    Answer(rankingTheme(first).with("name" to "카테고리 랭킹", "max_rank" to rs.maxOf { productsIn(s, it["category_id"].asInt()).size.coerceAtMost(100) },
                        "categories" to rs.mapNotNull { r -> s.byId("category", r["category_id"])?.let { categoryTree(it).with("id" to r["id"]) } }))
                }
                "trending" -> Answer(rankingTheme(s.all("ranking").firstOrNull { it["type"] == "all" } ?: return@on Answer.error(404, "ranking not found")))
                else -> Answer(rankingTheme(s.byId("ranking", c.p("ranking_id")) ?: return@on Answer.error(404, "ranking not found")))
            }
        }
        b.on("ValrazoApi.getTopKeywords") { c ->
            val a = rankingRows(c, s.all("product"))
            Answer(mapOf("meta" to mapOf("code" to 1000, "message" to "OK", "pagination" to a.pagination, "last_updated_at" to a.meta["last_updated_at"]), "details" to a.data))
        }
        // ---- shopping ----
        b.on("ValrazoApi.getSaleGoods") { c ->
            // product_attribute_id: the category's attribute (getCategoryAttributes, a skin type): goods with a product of it
            val type = c.qi("product_attribute_id")?.let { a -> s.all("category").firstOrNull { s.shopCode(it) == c.q("category_code") || s.categoryPath(it) == c.q("category_code") }?.let { skinTypes(productsIn(s, it.int("id"))).getOrNull(a - 1) } }
            val list = goodsFilter(s, c).filter { g -> type == null || g.ints("product_ids").any { p -> type in s.byId("product", p)?.get("skin_types").asList() } }
            val ordered = if (c.qList("order_type").isEmpty()) list.sortedByDescending { it.int("sales_count") } else Generic.sort(s, list.map { it }, Call(c.method, c.domain, c.path, c.pathParams, mapOf("sort" to c.qList("order_type")), c.bodyText, c.user, c.endpoint))
            val size = c.qi("page_size") ?: c.qi("limit") ?: 20
            val offset = c.qi("offset") ?: ((maxOf(c.qi("page") ?: 1, 1) - 1) * size)
            Answer(ordered.drop(offset).take(size))
        }
        b.on("ValrazoApi.getShoppingProducts") { c ->
            val list = goodsFilter(s, c)
            Generic.page(if (c.qList("sort").isEmpty()) list.sortedByDescending { it.int("sales_count") } else Generic.sort(s, list, c), c)
        }
        b.on("ValrazoApi.getMdPicks") { _ ->
            Answer(s.all("goods").filter { it["ai_pick"] == true }.mapIndexed { i, g ->
                mapOf("pick_id" to i + 1, "title" to "MD 추천 ${i + 1}", "sub_title" to "${s.byId("brand", g["brand_id"])?.text("name")} 인기 상품", "sale_goods" to g)
            })
        }
        b.on("ValrazoApi.getRollingBanners") { _ ->
            Answer(s.all("banner").filter { it["type"] == "shopping" || it["type"] == "ad" }.map { mapOf("type" to it["type"], "link" to it["link"], "imageUrl" to it["image_url"], "adPurchaseIndex" to it["ad_id"]) })
        }
        b.on("ValrazoApi.getCartCount") { c ->
            val n = s.all("cart_item").filter { it.int("user_id") == c.user }.sumOf { maxOf(it.int("quantity"), 1) }
            Answer(mapOf("cartCount" to n, "badge" to if (n > 0) "N" else null))
        }
        b.on("ValrazoApi.getSaleGoodsCategories") { _ ->
            fun node(cat: Rec): Map<String, Any?> = mapOf("index" to cat["id"], "name" to cat["name"], "code" to s.shopCode(cat),
                "sale_goods_count" to s.all("goods").count { s.inShopCategory(it, s.shopCode(cat)) }, "image_url" to cat["image_url"],
                "child" to children(cat.int("id")).map { node(it) })
            val all = tops().map { node(it) }
            // extra_categories: the shop's special categories (DailySpecialsCategory codes) that have goods: "-2" Valrazo-only
            // goods (badge ONLHH), "-3" limited-price (discounted) goods
            fun special(code: String, name: String, count: Int) = if (count == 0) null else mapOf("index" to code.toInt(), "name" to name, "code" to code, "sale_goods_count" to count, "child" to null)
            Answer(mapOf("categories" to all.filter { it.getValue("sale_goods_count") as Int > 0 }, "extra_categories" to listOfNotNull(
                special("-2", "only모아", s.all("goods").count { "ONLHH" in it["badges"].asList() }),
                special("-3", "한정특가", s.all("goods").count { it.int("discount_rate") > 0 }))))
        }
        b.on("ValrazoApi.getProductBuyable") { c ->
            val p = s.byId("product", c.p("product_id")) ?: return@on Answer.error(404, "product not found")
            val goods = s.all("goods").filter { p.int("id") in it.ints("product_ids") }
            // app.telvivex.Purchase reads max_discount_rate and sale_goods_index_list (the goods on sale for the product)
            Answer(mapOf("is_buyable" to goods.any { it.int("stock") > 0 }, "goods" to goods, "goods_list" to goods, "products" to listOf(p),
                "max_discount_rate" to (goods.maxOfOrNull { it.int("discount_rate") } ?: 0), "sale_goods_index_list" to goods.map { it["id"] }))
        }
        b.on("ValrazoApi.getProductsByIds") { c -> Answer(c.qList("ids").mapNotNull { s.byId("product", it) }) }
        // The pouch's products (TorroVexCachedDataSource): the path names a pouch category (WebService.peerVoteCategories),
        // which the app hands on as the user id.
        b.on("ValrazoApi.getPeerVoteCandidates") { c ->
            val category = s.byId("category", c.p("user_id")) ?: return@on Answer.error(404, "category not found")
            Answer(pouchProducts(s, category.int("id")))
        }
        b.on("ValrazoApi.createGiveawayRecord") { c ->
            s.insert("giveaway_record", mapOf("user_id" to c.user, "request_id" to c.body["pigment_image_review_request_id"]))
            // each entry earns the points the giveaway pages tell of (50P, as getSyroRexStats counts them)
            s.credit(c.user, 50, "메이크업 응모")
            Answer(mapOf("count" to s.all("giveaway_record").count { it.int("user_id") == c.user }))
        }
        b.on("ValrazoApi.requestPreSignedUrl") { c ->
            val names = c.body["file_name_list"].asList().mapNotNull { it.asText() }.ifEmpty { listOf(c.body["file_name"].asText() ?: "image.jpg") }
            // each file's target as PreSignedUrlUploader reads it: the post url and the form fields, whose key names the upload
            val urls = names.map { n -> "${c.body["target_resource"].asText() ?: "image"}/${System.nanoTime()}-$n" }.map { k -> mapOf("url" to "${s.baseUrl}/shop/uploads/$k", "fields" to mapOf("key" to k)) }
            val data: Any = if (c.body["file_name_list"] != null) urls else urls.first()
            Answer(null, raw = Json.write(mapOf("meta" to mapOf("code" to 1000, "message" to "OK", "pagination" to null), "data" to data, "errors" to null)))
        }
        // ---- Beauty-On (LorleZo) ----
        // Contents newest first; each names its theme (or, without one, its editor) as its collection.
        fun beautyOnContents(): List<Rec> = s.all("beauty_on").sortedByDescending { it.text("created_at") }
        b.on("ValrazoApi.getBeautyOnList") { c ->
            val page = Generic.page(beautyOnContents(), c)
            Answer(page.data.asList().mapNotNull { it.asRec() }.map { r ->
                val collection = s.byId("beauty_on_theme", r["theme_id"])?.get("name") ?: s.byId("editor", r["editor_id"])?.get("name")
                mapOf("contentId" to r["id"], "image" to r["image_url"], "title" to r["title"], "collection" to (collection ?: ""))
            }, page.pagination)
        }
        // The collection picker's themes and editors, each with the name (an editor also the image) its row shows.
        b.on("ValrazoApi.getBeautyOnCollections") { _ ->
            Answer(mapOf("themes" to s.all("beauty_on_theme").map { mapOf("id" to it["id"], "name" to it["name"]) },
                "editors" to s.all("editor").map { mapOf("id" to it["id"], "name" to it["name"], "image" to it["image_url"]) }))
        }
        // One page from offset, of one editor or one theme (both absent: all contents).
        b.on("ValrazoApi.getBeautyOnContents") { c ->
            val list = beautyOnContents().filter { r ->
                (c.qi("editor_id") == null || r.int("editor_id") == c.qi("editor_id")) && (c.qi("theme_id") == null || r.int("theme_id") == c.qi("theme_id"))
            }
            val page = Generic.page(list, c)
            Answer(page.data.asList().mapNotNull { it.asRec() }.map { r ->
                mapOf("index" to r["id"], "title" to r["title"], "editorName" to (s.byId("editor", r["editor_id"])?.get("name") ?: ""), "image" to r["image_url"])
            }, page.pagination)
        }
        // A content opened by the user: kept once per user and content (table beauty_on_read).
        b.on("ValrazoApi.readBeautyOn") { c ->
            val id = c.pi("beautyon_id")
            if (s.byId("beauty_on", id) == null) return@on Answer.error(404, "content not found")
            if (s.all("beauty_on_read").none { it.int("user_id") == c.user && it.int("beauty_on_id") == id }) {
                s.insert("beauty_on_read", mapOf("user_id" to c.user, "beauty_on_id" to id))
            }
            Answer(null)
        }
        b.on("ValrazoApi.getBeautyOnBanners") { _ ->
            Answer(s.all("banner").filter { it["type"] == "beauty_on" }.map {
                mapOf("adPurchaseIndex" to it["ad_id"], "title" to it["title"], "link" to it["link"], "subtitle" to (it["sub_title"] ?: ""), "image" to it["image_url"])
            })
        }
        fun subscribes(user: Int, editor: Int) = s.all("editor_subscription").any { it.int("user_id") == user && it.int("editor_id") == editor }
        fun editorOut(e: Rec, user: Int) = mapOf("index" to e["id"], "name" to e["name"], "image" to e["image_url"], "description" to e["description"],
            "publishInfo" to e["publish_info"], "isCompleted" to (e["is_completed"] == true), "isSubscribed" to subscribes(user, e.int("id")))
        // The editors the user asked for (user_id) subscribes to (my page's subscribed-editor list), each with its subscription;
        // subscriptions are stored per user.
        b.on("ValrazoApi.getEditors") { c ->
            val user = c.qi("user_id") ?: c.user
            Answer(s.all("editor").filter { e -> subscribes(user, e.int("id")) }.map { e -> editorOut(e, user) })
        }
        b.on("ValrazoApi.getEditorSubscribed") { c -> Answer(subscribes(c.user, c.pi("editor_id"))) }
        // No theme subscription is kept: themes are followed through their editors.
        b.on("ValrazoApi.getThemeSubscribed") { c ->
            if (s.byId("beauty_on_theme", c.p("theme_id")) == null) Answer.error(404, "theme not found") else Answer(false)
        }
        // ---- an article (LorleZoContentActivity): its detail, likes, scraps and comments ----
        fun likes(id: Int) = s.all("beauty_on_like").filter { it.int("beauty_on_id") == id }
        fun scraps(id: Int) = s.all("scrap").filter { it["target"] == "beauty_on" && it.int("target_id") == id }
        fun comments(id: Int) = s.all("comment").filter { it["target"] == "beauty_on" && it.int("target_id") == id }
        // The comment a reply's thread starts from (the one that answers no other).
        fun threadOf(cm: Rec): Rec = s.byId("comment", cm["reply_to"])?.let { threadOf(it) } ?: cm
        // A comment as CommentDto: a comment that answers none answers itself (CommentAdapter); a reply names the writer it answers.
        fun commentOut(cm: Rec): Map<String, Any?> {
            val u = s.byId("user", cm["user_id"])
            return mapOf("is_admin_id" to false, "gender" to u?.get("gender"), "user_image_url" to u?.get("image_url"), "reply_to" to (cm["reply_to"] ?: cm["id"]),
                "id" to cm["id"], "reply_nickname" to (s.byId("comment", cm["reply_to"])?.let { s.byId("user", it["user_id"])?.get("nickname") } ?: ""),
                "comment" to cm["contents"], "update_time" to cm["created_at"], "user_name" to (u?.get("nickname") ?: ""), "user_id" to cm["user_id"].asText())
        }
        b.on("ValrazoApi.getBeautyOnDetail") { c ->
            val r = s.byId("beauty_on", c.p("beautyon_id")) ?: return@on Answer.error(404, "content not found")
            val id = r.int("id")
            Answer(mapOf("isBlind" to false, "detail" to mapOf("displayType" to "image", "index" to id, "image" to r["image_url"], "title" to r["title"],
                "subTitle" to r["sub_title"], "createdAt" to r["created_at"], "editor" to s.byId("editor", r["editor_id"])?.let { editorOut(it, c.user) },
                "products" to r.ints("product_ids").mapNotNull { s.byId("product", it) }.map { p ->
                    mapOf("index" to p["id"], "encryptedProductId" to p["encrypted_product_id"], "name" to p["name"],
                        "brandName" to s.byId("brand", p["brand_id"])?.get("name"), "imageUrl" to p["image_url"], "price" to p["price"])
                },
                "likeCount" to likes(id).size, "scrapCount" to scraps(id).size, "viewCount" to (r["view_count"] ?: 0), "commentCount" to comments(id).size)))
        }
        // A like or scrap is kept once per user; taking back one not given changes nothing.
        b.on("ValrazoApi.likeBeautyOn") { c ->
            val id = c.pi("beautyon_id")
            if (s.byId("beauty_on", id) == null) return@on Answer.error(404, "content not found")
            if (likes(id).none { it.int("user_id") == c.user }) s.insert("beauty_on_like", mapOf("user_id" to c.user, "beauty_on_id" to id))
            Answer(null)
        }
        b.on("ValrazoApi.unlikeBeautyOn") { c ->
            s.remove("beauty_on_like") { it.int("user_id") == c.user && it.int("beauty_on_id") == c.pi("beautyon_id") }
            Answer(null)
        }
        b.on("ValrazoApi.scrapBeautyOn") { c ->
            val id = c.pi("beautyon_id")
            if (s.byId("beauty_on", id) == null) return@on Answer.error(404, "content not found")
            if (scraps(id).none { it.int("user_id") == c.user }) s.insert("scrap", mapOf("user_id" to c.user, "target" to "beauty_on", "target_id" to id))
            Answer(null)
        }
        b.on("ValrazoApi.unscrapBeautyOn") { c ->
            s.remove("scrap") { it["target"] == "beauty_on" && it.int("target_id") == c.pi("beautyon_id") && it.int("user_id") == c.user }
            Answer(null)
        }
        // Comments newest first, each followed by the replies of its thread, oldest first; page (from 0) of size comments.
        b.on("ValrazoApi.getBeautyOnComments") { c ->
            val id = c.pi("beautyon_id")
            if (s.byId("beauty_on", id) == null) return@on Answer.error(404, "content not found")
            val all = comments(id)
            val ordered = all.filter { it["reply_to"] == null }.sortedByDescending { it.int("id") }.flatMap { top ->
                listOf(top) + all.filter { it["reply_to"] != null && threadOf(it).int("id") == top.int("id") }.sortedBy { it.int("id") }
            }
            val size = (c.qi("size") ?: 50).coerceAtLeast(1)
            Answer(ordered.drop((c.qi("page") ?: 0).coerceAtLeast(0) * size).take(size).map { commentOut(it) })
        }
        b.on("ValrazoApi.postBeautyOnComment") { c ->
            val id = c.pi("beautyon_id")
            if (s.byId("beauty_on", id) == null) return@on Answer.error(404, "content not found")
            val text = c.body.text("comment")
            if (text.isBlank()) return@on Answer.error(400, "댓글을 입력해 주세요")
            val replyTo = c.body["reply_to"].asInt()
            if (replyTo != null && comments(id).none { it.int("id") == replyTo }) return@on Answer.error(404, "comment not found")
            Answer(commentOut(s.insert("comment", mapOf("target" to "beauty_on", "target_id" to id, "user_id" to c.user, "contents" to text, "reply_to" to replyTo))))
        }
        // One's own comment is deleted; one gone already, or answered by a reply, can no longer be deleted (409).
        b.on("ValrazoApi.deleteBeautyOnComment") { c ->
            val all = comments(c.pi("beautyon_id"))
            val cm = all.firstOrNull { it.text("id") == c.p("comment_id") } ?: return@on Answer.error(409, "이미 삭제된 댓글입니다")
            if (cm.int("user_id") != c.user) return@on Answer.error(403, "본인의 댓글이 아닙니다")
            if (all.any { it.int("reply_to") == cm.int("id") }) return@on Answer.error(409, "대댓글이 등록된 댓글은 삭제할 수 없습니다")
            s.remove("comment") { it["id"] == cm["id"] }
            Answer(null)
        }
        b.on("ValrazoApi.updateEditorSubscription") { c ->
            val editor = c.pi("editor_id")
            if (s.byId("editor", editor) == null) return@on Answer.error(404, "editor not found")
            s.remove("editor_subscription") { it.int("user_id") == c.user && it.int("editor_id") == editor }
            if (c.body["subscribe"].asBool() == true) s.insert("editor_subscription", mapOf("user_id" to c.user, "editor_id" to editor))
            Answer(mapOf("success" to true, "message" to null))
        }
    }
}
