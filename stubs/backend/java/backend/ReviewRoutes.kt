// Stand-in for the app's backend (the servers are outside code): handlers of the review endpoints of
// api.valrazo.ValrazoApi, api.service.WebServiceApi (reports) and api.service.ReviewWebService:
// lists with filters and orders, write/edit/delete, likes, comments, block/hide, summaries.
package backend

object ReviewRoutes {
    /** Reviews a user may see: not hidden or blocked by them, not written by users they blocked. */
    fun visible(s: Store, user: Int, list: List<Rec>): List<Rec> {
        val hidden = s.all("review_hide").filter { it.int("user_id") == user }.map { it.int("review_id") }.toSet()
        val blockedUsers = s.all("block").filter { it.int("user_id") == user }.map { it.int("blocked_user_id") }.toSet()
        return list.filter { it.int("id") !in hidden && it.int("user_id") !in blockedUsers && it["hidden"] != true }
    }

    /** Orders the app names: recent (default), rating_high/desc, rating_low/asc, like/helpful. */
    fun ordered(s: Store, list: List<Rec>, order: String?): List<Rec> {
        val o = order?.lowercase().orEmpty()
        return when {
            o.contains("like") || o.contains("help") || o.contains("useful") || o.contains("recommend") ->
                list.sortedWith(compareByDescending<Rec> { s.computed("review", "like_count", it).asInt() ?: 0 }.thenByDescending { it.text("created_at") })
            o.contains("rating") && (o.contains("low") || o.contains("asc")) || o == "rating_asc" -> list.sortedWith(compareBy<Rec> { it.int("rating") }.thenByDescending { it.text("created_at") })
            o.contains("rating") || o.contains("high") -> list.sortedWith(compareByDescending<Rec> { it.int("rating") }.thenByDescending { it.text("created_at") })
            o.contains("old") -> list.sortedBy { it.text("created_at") }
            else -> list.sortedWith(compareByDescending<Rec> { it.text("created_at") }.thenByDescending { it.int("id") })
        }
    }

    fun register(b: BackendServer) {
        val s = b.store
        fun product(key: String) = s.byId("product", key)
        fun filtered(c: Call, list: List<Rec>): List<Rec> = list.filter { r ->
            (c.q("skin_type") == null || r["skin_type"] == c.q("skin_type")) && (c.qi("skin_trouble") == null || r.int("skin_trouble") == c.qi("skin_trouble")) &&
                (c.q("age_group") == null || r["age_group"] == c.q("age_group")) && (c.q("gender") == null || r.text("gender").equals(c.q("gender"), true)) &&
                (c.qi("rating") == null || r.int("rating") == c.qi("rating")) && (c.qb("is_valid_review") != true || r["is_valid_review"] != false)
        }
        b.on("ValrazoApi.getProductReviews") { c ->
            val p = product(c.p("encrypted_product_id")) ?: return@on Answer.error(404, "product not found")
            Generic.page(ordered(s, filtered(c, visible(s, c.user, s.reviewsOf(p.int("id")))), c.q("order")), c)
        }
        b.on("ValrazoApi.getProductReviewSummary") { c ->
            val p = product(c.p("encrypted_product_id")) ?: return@on Answer.error(404, "product not found")
            val rs = filtered(c, s.reviewsOf(p.int("id")))
            Answer(mapOf("rating_avg" to s.avgRating(rs), "rating_count_map" to listOf("one", "two", "three", "four", "five").mapIndexed { i, k -> k to rs.count { it.int("rating") == i + 1 } }.toMap()))
        }
        b.on("ValrazoApi.getProductVersion") { c ->
            val p = product(c.p("encrypted_product_id")) ?: return@on Answer.error(404, "product not found")
            val rank = s.rankInCategory(p)
            Answer(p.with("rank_descriptions" to listOf("${s.byId("category", p["category_id"])?.text("name")} ${rank}위"), "product_type" to if (p["is_food"] == true) 2 else 1))
        }
        b.on("ValrazoApi.getReviewGuide") { c ->
            val conf = s.conf("reviews/guide")
            val p = c.q("encrypted_product_id")?.let { product(it) }
            val shopping = p != null && s.all("goods").any { g -> p.int("id") in g.ints("product_ids") }
            val event = p != null && s.all("apply").any { a -> a.int("user_id") == c.user && s.byId("event", a["event_id"])?.int("product_id") == p.int("id") }
            val guide = conf["review_guide"].asRec()?.get("contents").asList()
            Answer(conf.with("is_shopping" to shopping, "is_event" to event,
                "review_guide" to mapOf("good" to guide.getOrNull(0), "bad" to guide.getOrNull(1), "addition" to "사용 팁을 남겨 주세요")))
        }
        b.on("ValrazoApi.getReviewConfig") { _ -> Answer(s.conf("reviews/config")) }
        fun writeReview(c: Call, existing: Rec?): Answer {
            val body = c.body
            val p = product(body.text("encrypted_product_id")) ?: existing?.let { s.byId("product", it["product_id"]) } ?: return Answer.error(404, "product not found")
            val rating = body.int("rating")
            if (rating !in 1..5) return Answer.error(400, "별점을 선택해 주세요")
            val minLength = s.conf("reviews/guide").int("text_min_length")
            if (body.text("good_text").length + body.text("bad_text").length < minLength) return Answer.error(400, "리뷰를 ${minLength}자 이상 써 주세요")
            val images = body["images"].asList().mapNotNull { it.asRec() }.map { i ->
                val url = i["origin_url"] ?: i["url"] ?: i["image_url"] ?: i["key"]
                // the photo's type name (기타, 제형, 발색 ...) is its name token too, which the photo slide shows as the type
                mapOf("type" to (i["type"] ?: "기타"), "origin_url" to url, "original_url" to url, "thumbnail_url" to (i["thumbnail_url"] ?: url), "image_name_tok" to (i["type"] ?: "기타"))
            }
            val user = s.byId("user", c.user)
            val values = mapOf("product_id" to p["id"], "user_id" to c.user, "rating" to rating, "good_text" to body["good_text"], "bad_text" to body["bad_text"],
                "addition_text" to body["addition_text"], "is_recommended" to body["is_recommended"], "skin_type" to user?.get("skin_type"),
                "age_group" to user?.get("age_group"), "gender" to user?.get("gender"), "skin_trouble" to user?.ints("skin_troubles")?.firstOrNull(), "is_valid_review" to true)
            val rec = if (existing != null) {
                values.forEach { (k, v) -> if (k != "user_id") existing[k] = v }
                if (body["is_images_modified"].asBool() == true) existing["images"] = images
                existing["modified_at"] = Store.now()
                existing
            } else {
                if (s.reviewsOf(p.int("id")).any { it.int("user_id") == c.user }) return Answer.error(409, "이미 리뷰를 쓴 제품입니다")
                val r = s.insert("review", values + mapOf("images" to images, "application_id" to body["application_id"]))
                // points for a new review: text, or photo when images come with it
                val points = s.config["review-point"].asRec()
                s.credit(c.user, if (images.isEmpty()) points?.int("text") ?: 0 else points?.int("photo") ?: 0, if (images.isEmpty()) "리뷰 작성" else "사진 리뷰 작성")
                r
            }
            return Answer(mapOf("review_id" to rec["id"], "log_data" to mapOf("product_id" to p["id"], "brand_id" to p["brand_id"], "category_code" to p["category_code"])))
        }
        b.on("ValrazoApi.postReview") { c -> writeReview(c, null) }
        b.on("ValrazoApi.putReview") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            if (r.int("user_id") != c.user) return@on Answer.error(403, "내 리뷰만 고칠 수 있습니다")
            writeReview(c, r)
        }
        b.on("ValrazoApi.deleteReview") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            if (r.int("user_id") != c.user) return@on Answer.error(403, "내 리뷰만 지울 수 있습니다")
            s.remove("review") { it["id"] == r["id"] }
            Answer(mapOf("review_id" to r["id"]))
        }
        b.on("ValrazoApi.checkReviewDuplication") { c ->
            val p = product(c.body.text("encrypted_product_id")) ?: return@on Answer.error(404, "product not found")
            if (s.reviewsOf(p.int("id")).any { it.int("user_id") == c.user }) Answer.error(409, "이미 리뷰를 쓴 제품입니다") else Answer(null)
        }
        b.on("ValrazoApi.getUserReviews") { c -> Generic.page(ordered(s, visible(s, c.user, s.all("review").filter { it.int("user_id") == userOf(c, "user_id") }), null), c) }
        b.on("ValrazoApi.getReviewItems") { c -> Generic.page(ordered(s, visible(s, c.user, s.all("review")), null), c) }
        b.on("ValrazoApi.getReviewDetail") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            Answer(r.with("blind_reasons" to if (r["hidden"] == true) listOf(mapOf("title" to "숨김", "description" to "운영 정책에 따라 숨겨진 리뷰입니다")) else emptyList()))
        }
        // The app's like button (ReviewViewModel.fetchReviewLikeStatus): check likes a review it has not liked, state takes the like back.
        // The app takes an answer with data as "liked" (ReviewRepositoryImpl: data != null), so state answers none.
        b.on("ValrazoApi.getReviewCheck") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            if (s.all("review_action").none { it.int("review_id") == r.int("id") && it.int("user_id") == c.user && it.int("type") == 1 }) s.insert("review_action", mapOf("review_id" to r["id"], "user_id" to c.user, "type" to 1))
            Answer(mapOf("review_id" to r["id"], "like_count" to s.computed("review", "like_count", r), "is_liked" to true))
        }
        b.on("ValrazoApi.getReviewState") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            s.remove("review_action") { it.int("review_id") == r.int("id") && it.int("user_id") == c.user && it.int("type") == 1 }
            Answer(null)
        }
        b.on("ValrazoApi.getReviewInfo") { c ->
            val mine = s.all("review").count { it.int("user_id") == c.user }
            val need = s.conf("reviews/config").int("review_count")
            Answer(mapOf("unlock_limit" to if (mine >= need) null else need - mine))
        }
        b.on("ValrazoApi.postReviewAction") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            val type = c.qi("type") ?: 1
            val mine: (Rec) -> Boolean = { it.int("review_id") == r.int("id") && it.int("user_id") == c.user && it.int("type") == type }
            if (s.all("review_action").any(mine)) s.remove("review_action", mine)   // a second tap takes it back
            else s.insert("review_action", mapOf("review_id" to r["id"], "user_id" to c.user, "type" to type))
            Answer(mapOf("like_count" to s.computed("review", "like_count", r), "is_liked" to s.computed("review", "is_liked", r)))
        }
        /** A review comment as ReviewCommentDto (the answer of postComment, the rows of getComments); a top-level comment replies to itself (CommentAdapter). */
        fun commentOut(cm: Rec): Rec {
            val u = s.byId("user", cm["user_id"])
            return linkedMapOf("is_admin_id" to false, "gender" to u?.get("gender"), "user_image_url" to u?.get("image_url"), "reply_to" to (cm["reply_to"] ?: cm["id"]), "comment_id" to cm["id"],
                "reply_nick_name" to (s.byId("comment", cm["reply_to"])?.let { s.byId("user", it["user_id"])?.get("nickname") } ?: ""), "comment" to cm["contents"],
                "update_time" to cm["created_at"], "user_name" to (u?.get("nickname") ?: ""), "user_id" to cm["user_id"])
        }
        b.on("ValrazoApi.postComment") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            val text = c.body.text("comment")
            if (text.isBlank()) return@on Answer.error(400, "댓글을 입력해 주세요")
            val cm = s.insert("comment", mapOf("target" to "review", "target_id" to r["id"], "user_id" to c.user, "contents" to text, "reply_to" to c.body["reply_to"].asInt()))
            Answer(commentOut(cm))
        }
        b.on("ValrazoApi.getComments") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            val blockedUsers = s.all("block").filter { it.int("user_id") == c.user }.map { it.int("blocked_user_id") }.toSet()
            val list = s.all("comment").filter { it["target"] == "review" && it.int("target_id") == r.int("id") && it.int("user_id") !in blockedUsers }
                .sortedWith(compareBy<Rec> { it.text("created_at") }.thenBy { it.int("id") })
            Generic.page(list.map { commentOut(it) }, c)
        }
        b.on("ValrazoApi.deleteComment") { c ->
            val cm = s.byId("comment", c.p("comment_id"))
            if (cm == null || cm["target"] != "review" || cm.int("target_id") != c.pi("review_id")) return@on Answer.error(404, "comment not found")
            if (cm.int("user_id") != c.user) return@on Answer.error(403, "본인 댓글만 삭제할 수 있습니다")
            s.remove("comment") { it["id"] == cm["id"] }
            Answer(null)
        }
        // review scraps of the signed-in user (table "scrap", target "review"; listed by UserRoutes getMyReviews)
        b.on("ValrazoApi.hideReview") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            val mine: (Rec) -> Boolean = { it.int("user_id") == c.user && it["target"] == "review" && it.int("target_id") == r.int("id") }
            if (s.all("scrap").none(mine)) s.insert("scrap", mapOf("user_id" to c.user, "target" to "review", "target_id" to r["id"]))
            Answer(null)
        }
        b.on("ValrazoApi.blockReview") { c ->
            val r = s.byId("review", c.p("review_id")) ?: return@on Answer.error(404, "review not found")
            s.remove("scrap") { it.int("user_id") == c.user && it["target"] == "review" && it.int("target_id") == r.int("id") }
            Answer(null)
        }
        b.on("ValrazoApi.getReviewImages") { c ->
            val p = product(c.p("encrypted_product_id")) ?: return@on Answer.error(404, "product not found")
            val withImages = ordered(s, visible(s, c.user, s.reviewsOf(p.int("id"))), c.q("order")).filter { it["images"].asList().isNotEmpty() }
            Answer(withImages.take(c.qi("limit") ?: 20).map { r -> mapOf("id" to r["id"], "images" to r["images"]) })
        }
        fun topicReviews(c: Call, key: String): Answer {
            val t = s.all("topic").firstOrNull { it.text("uuid") == key || it.text("id") == key } ?: return Answer.error(404, "topic not found")
            val words = t["keywords"].asList().mapNotNull { it.asText() }
            val list = visible(s, c.user, s.all("review").filter { it.int("product_id") in t.ints("product_ids") })
                .sortedByDescending { r -> words.count { w -> r.text("good_text").contains(w) || r.text("bad_text").contains(w) } }
            return Generic.page(ordered(s, list, c.q("order") ?: c.q("ordering")), c)
        }
        b.on("ValrazoApi.getTopicReviews") { c -> topicReviews(c, c.p("product_topic_detail_id")) }
        b.on("ValrazoApi.getTopicReviewList") { c -> topicReviews(c, c.p("product_topic_uuid")) }

        // ---- reports (WebServiceApi) ----
        fun report(c: Call, target: String, id: Any?): Answer {
            val reason = c.body.text("reason")
            if (reason.isBlank()) return Answer.error(400, "신고 사유를 골라 주세요")
            if (s.all("report").any { it["target"] == target && it.text("target_id") == id.asText() && it.int("user_id") == c.user }) return Answer.error(409, "이미 신고했습니다")
            val rep = s.insert("report", mapOf("target" to target, "target_id" to id, "user_id" to c.user, "reason" to reason))
            return Answer(mapOf("id" to rep["id"], "meta" to mapOf("status" to "성공", "success" to true), "message" to "신고가 접수되었습니다"))
        }
        b.on("WebServiceApi.reportReview") { c -> if (s.byId("review", c.p("review_id")) == null) Answer.error(404, "review not found") else report(c, "review", c.pi("review_id")) }
        // The event detail's comment report (AccuseRepositoryImpl.reportComment) reads a repeat as a status other than "성공".
        b.on("WebServiceApi.reportReviewComment") { c -> if (s.byId("comment", c.p("comment_id")) == null) Answer.error(404, "comment not found")
            else if (s.all("report").any { it["target"] == "comment" && it.text("target_id") == c.p("comment_id") && it.int("user_id") == c.user }) Answer(mapOf("meta" to mapOf("status" to "이미 신고했습니다", "success" to false)))
            else report(c, "comment", c.pi("comment_id")) }
        b.on("WebServiceApi.reportEventComment") { c -> if (s.byId("comment", c.p("comment_id")) == null) Answer.error(404, "comment not found") else report(c, "comment", c.pi("comment_id")) }
        b.on("WebServiceApi.reportBeautyonComment") { c -> if (s.byId("comment", c.p("comment_id")) == null) Answer.error(404, "comment not found") else report(c, "beauty_on_comment", c.pi("comment_id")) }
    }
}
