// Stand-in for the app's backend (the servers are outside code): handlers of api.valrazo.ShopApi (the
// commerce server): goods, deals, samples, cart, wishes, coupons, points, first-purchase deal.
package backend

object ShopRoutes {
    fun register(b: BackendServer) {
        val s = b.store
        fun goods() = s.all("goods")
        fun soldOut(g: Rec) = s.computed("goods", "is_soldout", g) == true
        fun topCode(code: String) = code.take(2)

        b.on("ShopApi.fetchGoodsTrends") { _ ->
            val top = goods().filter { !soldOut(it) }.sortedByDescending { it.int("sales_count") }.take(10)
            val byRecent = goods().sortedByDescending { it.text("created_at") }.map { it["id"] }
            Answer(mapOf("updated_datetime" to Store.now(), "sale_goods_list" to top.mapIndexed { i, g ->
                g.with("rank" to mapOf("ranking" to i + 1, "ranking_change" to (byRecent.indexOf(g["id"]) - i).coerceIn(-9, 9)))
            }))
        }
        b.on("ShopApi.fetchPopularDeals") { c ->
            val code = c.q("exposure_path_code")
            val deals = s.all("deal").filter { code == null || code in it["exposure_path_codes"].asList().map { x -> x.asText() } }
            Answer(deals.sortedByDescending { d -> d.ints("goods_ids").sumOf { s.byId("goods", it)?.int("sales_count") ?: 0 } })
        }
        b.on("ShopApi.fetchGoodsProducts") { c ->
            // Samples are goods of the commerce server too: the sample list hands on the sample's id as its goods id.
            val g = s.byId("goods", c.p("goods_index")) ?: s.byId("sample", c.p("goods_index")) ?: return@on Answer.error(404, "goods not found")
            val user = c.qi("user_index") ?: c.user
            Answer(s.productsOfGoods(g).map { p ->
                mapOf("product" to p, "need_review" to s.table("review").none { it.int("product_id") == p.int("id") && it.int("user_id") == user })
            })
        }
        b.on("ShopApi.fetchOrderableGoods") { c ->
            val pid = c.qi("product_id")
            val base = c.qi("goods_id")?.let { s.byId("goods", it) }
            val pids = if (pid != null) listOf(pid) else base?.ints("product_ids").orEmpty()
            val list = goods().filter { g -> g.ints("product_ids").any { it in pids } && g["id"] != base?.get("id") || g["id"] == base?.get("id") && pid != null }
            Generic.page(list.sortedBy { soldOut(it) }, c)
        }
        b.on("ShopApi.fetchRelationGoods") { c ->
            val g = s.byId("goods", c.p("goods_id")) ?: return@on Answer.error(404, "goods not found")
            val list = goods().filter { it["id"] != g["id"] && (it.int("brand_id") == g.int("brand_id") || topCode(it.text("category_code")) == topCode(g.text("category_code"))) }
            Generic.page(list.sortedWith(compareBy<Rec> { it.int("brand_id") != g.int("brand_id") }.thenByDescending { it.int("sales_count") }), c)
        }
        b.on("ShopApi.fetchMaximumBenefits") { c ->
            val g = s.byId("goods", c.p("goods_id")) ?: return@on Answer.error(404, "goods not found")
            val price = s.salePrice(g)
            // the coupons that take off the goods' price (a delivery coupon takes off the delivery fee, not the price)
            val coupons = s.all("coupon").filter { g.int("id") in it.ints("goods_ids") && price >= it.int("min_order_amount") && it["type"] != "delivery" }
            Answer(mapOf("product_price" to price, "coupon_list" to coupons.sortedByDescending { it.int("discount_amount") },
                "point" to mapOf("accumulative" to price / 100, "basic" to price / 200)))
        }
        b.on("ShopApi.addToCart") { c ->
            val user = userOf(c, "user_index")
            val force = c.qb("force") == true
            val temp = c.qb("is_temp") == true
            val items = c.body["cart_list"].asList().mapNotNull { it.asRec() }
            val out = ArrayList<Rec>()
            for (it in items) {
                val g = s.saleGoods(it["goods_index"]) ?: return@on Answer.error(404, "goods not found")
                if (soldOut(g) && !force) return@on Answer.error(409, "품절된 상품입니다")
                val amount = maxOf(it.int("amount"), 1)
                val rec = s.insert(if (temp) "temp_cart_item" else "cart_item",
                    mapOf("user_id" to user, "goods_id" to g["id"], "option_id" to it["goods_option_index"], "quantity" to amount))
                out.add(linkedMapOf("index" to rec["id"], "user_index" to user, "goods_option_index" to it.int("goods_option_index"), "amount" to amount))
            }
            Answer(out)
        }
        b.on("ShopApi.fetchDealPlannings") { c ->
            val seed = c.q("random_seed") ?: (System.currentTimeMillis() / 1000).toString()
            val list = s.all("deal").filter { it["event_type_code"] == "PLNG" }.shuffled(java.util.Random(seed.hashCode().toLong()))
            val a = Generic.page(list, c)
            Answer(a.data, a.pagination, meta = mapOf("random_seed" to seed))
        }
        b.on("ShopApi.searchGoods") { c ->
            val term = c.q("query").orEmpty().lowercase()
            val min = c.qi("min_price"); val max = c.qi("max_price")
            val filters = c.qList("filter")
            var list = goods().filter { g ->
                term.isEmpty() || "${s.byId("brand", g["brand_id"])?.text("name").orEmpty()} ${g.text("name")}".lowercase().contains(term)
            }
            val matched = list
            list = list.filter { g -> val p = s.salePrice(g); (min == null || p >= min) && (max == null || p <= max) }
            for (f in filters) list = list.filter { g ->
                when (f.lowercase()) {
                    "free_shipping" -> g["is_free_shipping"] == true
                    "discount", "discounted" -> g.int("discount_rate") > 0
                    "in_stock" -> !soldOut(g)
                    "gift" -> g["gift_available"] == true
                    else -> f.startsWith("brand:") && g.text("brand_id") == f.removePrefix("brand:") || g.text("category_code").startsWith(f) || f.isEmpty()
                }
            }
            val sorted = when (c.q("order")?.lowercase()) {
                null, "", "popular", "recommend" -> list.sortedByDescending { it.int("sales_count") }
                else -> Generic.sort(s, list, c)
            }
            val a = Generic.page(sorted, c)
            val prices = matched.map { s.salePrice(it) }
            val brands = matched.mapNotNull { s.byId("brand", it["brand_id"]) }.distinctBy { it["id"] }
            Answer(a.data, a.pagination, meta = mapOf(
                "filters" to listOf(
                    mapOf("id" to "brand", "name" to "브랜드", "type" to "MULTI", "item" to mapOf("type" to "LIST", "items" to brands.map { mapOf("id" to "brand:${it["id"]}", "name" to it["name"]) })),
                    mapOf("id" to "benefit", "name" to "혜택", "type" to "MULTI", "item" to mapOf("type" to "LIST", "items" to listOf(
                        mapOf("id" to "free_shipping", "name" to "무료배송"), mapOf("id" to "discount", "name" to "할인"), mapOf("id" to "in_stock", "name" to "품절 제외")))),
                    mapOf("id" to "price", "name" to "가격", "type" to "RANGE", "item" to mapOf("type" to "RANGE", "min_value" to (prices.minOrNull() ?: 0), "max_value" to (prices.maxOrNull() ?: 0))),
                ),
                "orders" to listOf(
                    mapOf("id" to "popular", "name" to "인기순", "tooltip" to "판매량 순", "is_default" to true),
                    mapOf("id" to "recent", "name" to "최신순", "is_default" to false),
                    mapOf("id" to "price_low", "name" to "낮은 가격순", "is_default" to false),
                    mapOf("id" to "price_high", "name" to "높은 가격순", "is_default" to false),
                    mapOf("id" to "rating", "name" to "평점순", "is_default" to false),
                ),
            ))
        }
        b.on("ShopApi.fetchGoodsByFilter") { c ->
            val except = c.qi("except_goods_index")
            val base = goods().filter { it.int("id") != except }
            val list = when (c.q("filter_type")?.uppercase()) {
                "NEW", "NEW_PRODUCT" -> base.filter { it["is_new"] == true }.sortedByDescending { it.text("created_at") }
                "DISCOUNT", "SALE", "SPECIAL" -> base.filter { it.int("discount_rate") > 0 }.sortedByDescending { it.int("discount_rate") }
                "FREE_SHIPPING" -> base.filter { it["is_free_shipping"] == true }
                "GIFT" -> base.filter { it["gift_available"] == true }
                "AI_PICK" -> base.filter { it["ai_pick"] == true }
                else -> base.sortedByDescending { it.int("sales_count") }
            }
            Generic.page(list.map { g ->
                val orderable = goods().filter { o -> o.ints("product_ids").any { it in g.ints("product_ids") } }
                g.with("orderable_goods_stat" to mapOf("top_priority_image_url" to orderable.firstOrNull()?.get("image_url"), "total_count" to orderable.size))
            }, c)
        }
        b.on("ShopApi.fetchShoppingTabs") { _ ->
            Answer(s.all("deal").filter { it["event_type_code"] == "SPTB" }.map { it.with("category_code" to it["tab_type"]) })
        }
        fun sampleTopics() = s.all("topic").filter { it["type"] == "SAMPLE" }
        b.on("ShopApi.fetchSampleComponent") { _ ->
            Answer(mapOf("published_component" to mapOf("id" to 1, "type" to "WITPC", "topics" to sampleTopics().map { mapOf("id" to it["id"], "name" to it["name"]) })))
        }
        b.on("ShopApi.fetchSampleTopicGoods") { c ->
            val t = s.byId("topic", c.p("topicId")) ?: return@on Answer.error(404, "topic not found")
            val sample = s.byId("sample", c.p("goodsId")) ?: s.all("sample").firstOrNull { it.int("topic_id") == t.int("id") }
                ?: return@on Answer.error(404, "sample not found")
            val sale = goods().filter { it.int("brand_id") == sample.int("brand_id") || it.ints("product_ids").any { p -> p in sample.ints("product_ids") } }
            Answer(mapOf("published_component" to mapOf(
                "cover_thumbnail" to mapOf("title" to t["name"], "cover_url" to t["cover_url"], "cover_type" to "CVIMG", "keywords" to t["keywords"]),
                "contents_image_urls" to listOf(sample["image_url"]), "sample" to sample, "sale_goods_list" to sale,
            )))
        }
        b.on("ShopApi.fetchSampleTopicBrands") { c ->
            Answer(s.all("sample").filter { it.text("topic_id") == c.p("topicId") }.map { mapOf("sale_goods_id" to it["id"], "brand" to s.byId("brand", it["brand_id"])) })
        }
        b.on("ShopApi.fetchSamples") { c ->
            val code = c.q("category_code")
            var list = s.all("sample").filter { code == null || code == "ALL" || s.inCategoryPath(it.text("category_code"), code) }
            if (c.q("ordering_option") == "IN_STOCK_FIRST" || c.q("ordering_option") == "in_stock") list = list.sortedBy { s.computed("sample", "is_soldout", it) == true }
            Generic.page(Generic.sort(s, list, c), c)
        }
        b.on("ShopApi.fetchSampleTabs") { _ ->
            val codes = s.all("sample").map { it.text("category_code").take(2) }.toSet()
            val tops = s.all("category").filter { it["parent_id"] == null && it.text("code") in codes }
            Answer(listOf(mapOf("id" to 0, "type" to "DEFAULT", "name" to "전체", "category" to null)) +
                tops.map { mapOf("id" to it["id"], "type" to "CATEGORY", "name" to it["name"], "category" to it.with("code" to s.categoryPath(it))) })
        }
        b.on("ShopApi.fetchSampleCategory") { c ->
            val code = c.p("categoryCode")
            val cat = s.all("category").firstOrNull { it.text("code") == code || s.categoryPath(it) == code } ?: return@on Answer.error(404, "category not found")
            Answer(cat.with("code" to s.categoryPath(cat), "sample_count" to s.all("sample").count { s.inCategoryPath(it.text("category_code"), code) }))
        }
        b.on("ShopApi.fetchSampleTopBanners") { _ -> Answer(s.all("banner").filter { it["type"] == "sample" }) }
        b.on("ShopApi.fetchSampleSurveys") { c ->
            val sample = s.byId("sample", c.p("goodsId")) ?: return@on Answer.error(404, "sample not found")
            val answers = s.all("survey_answer").filter { it.text("sample_id") == c.p("goodsId") }
            fun ratio(list: List<Rec>) = if (list.isEmpty()) sample.int("satisfaction_ratio") else list.count { it["satisfaction_yn"] == true || it.int("score") >= 4 } * 100 / list.size
            Answer(mapOf(
                "aggregations" to mapOf("satisfaction_ratio" to ratio(answers), "reviewer_count" to answers.map { it["user_id"] }.distinct().size, "display" to true),
                "reviews" to s.productsOfGoods(sample).map { p ->
                    mapOf("product" to p, "satisfaction_ratio" to ratio(answers.filter { it.int("product_id") == p.int("id") }), "display" to true)
                },
            ))
        }
        b.on("ShopApi.submitSampleSurvey") { c ->
            s.byId("sample", c.p("goodsId")) ?: return@on Answer.error(404, "sample not found")
            for (p in c.body["by_product"].asList().mapNotNull { it.asRec() }) {
                s.insert("survey_answer", LinkedHashMap(p).also { it["sample_id"] = c.pi("goodsId"); it["user_id"] = c.user; it["product_id"] = p["id"] ?: p["product_id"] })
            }
            Answer(null)
        }
        b.on("ShopApi.fetchExtraSampleTopics") { c ->
            val withPhrase = c.qb("has_catch_phrase")
            val pages = sampleTopics().map { t ->
                val goods = s.all("sample").filter { it.int("topic_id") == t.int("id") && (withPhrase != true || it.text("catch_phrase").isNotEmpty()) }
                mapOf("cursor" to null, "next_cursor" to null, "goods" to goods)
            }.filter { (it["goods"] as List<*>).isNotEmpty() }
            val offset = c.qi("offset") ?: 0; val limit = c.qi("limit") ?: 20
            Answer(pages.drop(offset).take(limit), linkedMapOf("total_count" to pages.size, "limit" to limit, "offset" to offset, "count" to pages.drop(offset).take(limit).size))
        }
        // the first-purchase deal: the deal the target-sale event names (its deal_id), whose page its banner opens
        fun firstDeal() = s.byId("deal", s.conf("target-sale-event")["deal_id"])?.ints("goods_ids").orEmpty().mapNotNull { s.byId("goods", it) }
        fun hasOrdered(user: Int) = s.all("order").any { it.int("user_id") == user }
        fun firstDealLink() = "valrazo://deal-event?id=${s.conf("target-sale-event")["deal_id"].asInt()}"
        b.on("ShopApi.fetchTargetSale") { c ->
            val conf = s.conf("target-sale-event")
            val inv = c.q("inventory")
            if (inv != null && inv !in conf["inventories"].asList().map { it.asText() }) return@on Answer.error(404, "no target sale here")
            // the deal page of the first-purchase deal (its web_link_url below: /shop/deals/<id>); the banner logs deal-event links by id
            Answer(conf.with("app_link_url" to firstDealLink()))
        }
        b.on("ShopApi.fetchAiPickDailySales") { c ->
            val a = Generic.page(goods().filter { it["ai_pick"] == true }.map { it.with("daily_sales_component_id" to 1) }, c)
            Answer(a.data, a.pagination, meta = mapOf("abtest" to mapOf("type" to "A", "is_reference_model" to false)))
        }
        b.on("ShopApi.fetchTargetSaleGoods") { c ->
            val except = c.qList("exclude_sale_goods_id").mapNotNull { it.toIntOrNull() }.toSet()
            val list = firstDeal().filter { it.int("id") !in except }
            Answer(mapOf("link" to firstDealLink(), "goods_list" to list))
        }
        b.on("ShopApi.fetchMyPoint") { c -> Answer(mapOf("point" to (s.byId("user", c.user)?.int("point") ?: 0))) }
        b.on("ShopApi.fetchTargetSaleEligibility") { c ->
            val target = !hasOrdered(c.user)
            val conf = s.conf("target-sale-event")
            Answer(mapOf("is_target_user" to target, "link_type" to if (target) "APP" else null,
                "app_link_url" to if (target) firstDealLink() else null, "web_link_url" to if (target) "${s.baseUrl}/shop/deals/${conf["deal_id"].asInt()}" else null,
                "purchase_condition" to conf["purchase_condition"]))
        }
        b.on("ShopApi.fetchTargetSaleNotice") { c ->
            val g = s.byId("goods", c.qi("sale_goods_id")) ?: return@on Answer.error(404, "goods not found")
            Answer(mapOf("inventories" to if (firstDeal().any { it["id"] == g["id"] }) s.conf("target-sale-event")["inventories"] else emptyList<String>()))
        }
        b.on("ShopApi.fetchMyPointsStats") { c ->
            Answer(mapOf("success" to true, "message" to "보유 포인트 ${"%,d".format(s.byId("user", c.user)?.int("point") ?: 0)}P", "isFirstPurchase" to !hasOrdered(c.user)))
        }
        b.on("ShopApi.fetchMyStats") { c ->
            val u = c.user
            Answer(mapOf("in_progress_order_goods_count" to s.all("order").filter { it.int("user_id") == u && it["status"] != "DONE" }.size,
                "point_balance" to (s.byId("user", u)?.int("point") ?: 0),
                "downloaded_coupon_count" to s.all("user_coupon").count { it.int("user_id") == u },
                "wished_goods_count" to s.all("wish").count { it.int("user_id") == u }))
        }
        b.on("ShopApi.downloadCoupon") { c ->
            val cp = s.all("coupon").firstOrNull { it.text("coupon_id") == c.p("coupon_id") || it.text("id") == c.p("coupon_id") }
                ?: return@on Answer.error(404, "쿠폰이 없습니다")
            if (s.all("user_coupon").any { it.int("user_id") == c.user && it["coupon_id"] == cp["id"] }) return@on Answer.error(409, "이미 받은 쿠폰입니다")
            val uc = s.insert("user_coupon", mapOf("user_id" to c.user, "coupon_id" to cp["id"]))
            Answer(mapOf("user_coupon_id" to "UC${uc["id"]}"))
        }
        fun wishesOf(user: Int) = s.all("wish").filter { it.int("user_id") == user }
        b.on("ShopApi.fetchWishes") { c ->
            val user = userOf(c, "userId")
            val list = wishesOf(user).sortedByDescending { it.text("created_at") + it.text("id").padStart(6, '0') }
            val offset = c.qi("offset") ?: 0; val limit = c.qi("limit") ?: 20
            Answer(mapOf("count" to list.size, "results" to list.drop(offset).take(limit).mapNotNull { w ->
                val g = s.byId("goods", w["goods_id"]) ?: return@mapNotNull null
                mapOf("image" to g["image_url"], "wish_index" to w["id"], "goods_index" to g["id"], "brand_name" to s.byId("brand", g["brand_id"])?.get("name"),
                    "goods_name" to g["name"], "discount_rate" to g["discount_rate"], "price" to s.salePrice(g),
                    "sale_status" to if (soldOut(g)) "SOLD_OUT" else "ON_SALE", "created_at" to w["created_at"], "stamp" to null)
            }))
        }
        b.on("ShopApi.addWish") { c ->
            val user = userOf(c, "userId")
            val gid = c.body["sale_goods_index"].asInt() ?: return@on Answer.error(400, "sale_goods_index missing")
            s.byId("goods", gid) ?: return@on Answer.error(404, "goods not found")
            if (wishesOf(user).none { it.int("goods_id") == gid }) s.insert("wish", mapOf("user_id" to user, "goods_id" to gid))
            Answer(mapOf("count" to wishesOf(user).size))
        }
        b.on("ShopApi.deleteWish") { c ->
            val user = userOf(c, "userId")
            val n = s.remove("wish") { it.int("user_id") == user && (it.text("id") == c.p("wish_index") || it.text("goods_id") == c.p("wish_index")) }
            if (n == 0) Answer.error(404, "wish not found") else Answer(mapOf("count" to wishesOf(user).size))
        }
        b.on("ShopApi.fetchBadges") { c ->
            val u = c.user
            val codes = ArrayList<String>()
            if (s.all("cart_item").any { it.int("user_id") == u }) codes.add("CART")
            if (s.all("coupon").any { cp -> s.all("user_coupon").none { it.int("user_id") == u && it["coupon_id"] == cp["id"] } }) codes.add("COUPON")
            if (!hasOrdered(u)) codes.add("FIRST_PURCHASE")
            Answer(codes.map { mapOf("code" to it) })
        }
        b.on("ShopApi.requestAffiliateLink") { c ->
            val key = c.body["key"].asText() ?: return@on Answer.error(400, "key missing")
            Answer(mapOf("affiliate_link_history_id" to s.insert("affiliate_link", mapOf("key" to key, "user_id" to c.user))["id"].asLong()))
        }
    }
}
