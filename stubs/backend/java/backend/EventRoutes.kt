// Stand-in for the app's backend (the servers are outside code): handlers of the event endpoints:
// api.valrazo.EventAdApi (in-house ads and ad events), the event parts of api.ApiService, api.MainApi
// and api.valrazo.ValrazoApi (lists, detail, apply, wish, comments, winners).
package backend

import java.util.concurrent.atomic.AtomicInteger

object EventRoutes {
    private val rotation = AtomicInteger()

    fun register(b: BackendServer) {
        val s = b.store
        fun applied(e: Rec, user: Int) = s.all("apply").any { it.int("event_id") == e.int("id") && it.int("user_id") == user }
        fun open(e: Rec) = e.text("end_at") >= Store.now() && e.text("start_at") <= Store.now()
        fun topCategory(e: Rec) = s.categoryParent(e.int("category_id")) ?: e.int("category_id")

        /** Event lists: target ("all" or none = every target; the state tabs IN_PROGRESS / TERMINATED = open / ended events), category (0 = all), newest deadline first for open events. */
        fun events(c: Call): List<Rec> {
            val state = c.q("target")?.takeIf { it == "IN_PROGRESS" || it == "TERMINATED" }
            val target = c.q("target")?.takeIf { state == null }
            val cat = c.qi("category_id") ?: c.qi("brand_id")?.let { null }
            val brand = c.qi("brand_id")?.takeIf { it > 0 }
            return s.all("event").filter { e ->
                (target == null || target == "all" || target.isEmpty() || e.text("target") == target) &&
                    (state == null || if (state == "IN_PROGRESS") open(e) else e.text("end_at") < Store.now()) &&
                    (cat == null || cat == 0 || topCategory(e) == cat || e.int("category_id") == cat) &&
                    (brand == null || e.int("brand_id") == brand)
            }.sortedWith(compareBy<Rec> { !open(it) }.thenBy { it.text("end_at") })
        }

        // ---- EventAdApi ----
        b.on("EventAdApi.fetchRandomBannerAd") { c ->
            // placement 0 (home, my page: no placement of their own): any banner of the ad placements (below 100; 100 and up are carousels)
            val placement = c.qi("placement_id") ?: 0
            val ads = s.all("banner").filter { if (placement == 0) it.int("placement_id") in 1..99 else it.int("placement_id") == placement }
            if (ads.isEmpty()) return@on Answer.error(404, "no ad for this placement")
            val ad = ads[Math.floorMod(rotation.getAndIncrement(), ads.size)]
            s.insert("ad_impression", mapOf("banner_id" to ad["id"], "user_id" to c.user))
            Answer(mapOf("ad_tracking_id" to "trk-${ad["id"]}-${s.all("ad_impression").size}", "banner_image_url" to ad["image_url"],
                "ad_purchase_id" to ad["ad_id"], "landing_link" to ad["link"]))
        }
        fun adEvent(c: Call) = s.all("event").firstOrNull { it["is_ad"] == true && it.text("id") == c.p("ad_id") }
        fun prize(e: Rec): Map<String, Any?> {
            val p = s.byId("product", e["product_id"])
            return mapOf("encrypted_product_id" to p?.get("encrypted_product_id"), "product_name" to p?.get("name"), "product_image_url" to p?.get("image_url"),
                "type" to if (e["event_kind"] == "FREE_TRIAL") "original" else "sample", "amount" to "${e.int("winner_count")}명")
        }
        fun creative(e: Rec) = mapOf("id" to (e["creative_id"] ?: e["id"]), "cover_image_url" to e["image_url"])
        fun details(e: Rec) = listOf(
            mapOf("title" to "기간", "description" to "${e.text("start_at").take(10)} ~ ${e.text("end_at").take(10)}"),
            mapOf("title" to "발표", "description" to e.text("announce_at").take(10)),
            mapOf("title" to "안내", "description" to e.text("description")),
        )
        b.on("EventAdApi.fetchAdDetail") { c ->
            val e = adEvent(c) ?: return@on Answer.error(404, "ad not found")
            if (c.qi("creative_id") != null && c.qi("creative_id") != (e["creative_id"] ?: e["id"]).asInt()) return@on Answer.error(404, "creative not found")
            Answer(e.with("ad_id" to e["id"], "event_id" to e["id"], "creative" to creative(e), "details" to details(e),
                "brand" to s.byId("brand", e["brand_id"]), "prizes" to listOf(prize(e)), "detail_image_urls" to listOf(e["image_url"]),
                "notice_image_url" to e["image_url"], "start_datetime" to e["start_at"], "end_datetime" to e["end_at"]))
        }
        b.on("EventAdApi.fetchWinnerInfo") { c ->
            val e = adEvent(c) ?: return@on Answer.error(404, "ad not found")
            val app = s.all("apply").lastOrNull { it.int("event_id") == e.int("id") && it.int("user_id") == c.user }
                ?: return@on Answer.error(404, "not a winner of this event")
            val u = s.byId("user", c.user)
            val addr = u?.get("address").asRec().orEmpty()
            val encrypted = s.byId("product", e.int("product_id"))?.get("encrypted_product_id")
            val review = s.all("review").lastOrNull { it.int("user_id") == c.user && it.int("product_id") == e.int("product_id") }
            Answer(mapOf("ad_id" to e["id"], "event_id" to e["id"], "creative" to creative(e), "details" to details(e), "prize" to prize(e),
                "detail_image_urls" to listOf(e["image_url"]),
                "shipping_address_info" to mapOf("name" to (app["name"] ?: addr["name"]), "cellphone" to (app["cellphone"] ?: addr["phone"]),
                    "full_address" to listOfNotNull(addr["address"].asText(), addr["address_detail"].asText()).joinToString(" ")),
                "shipping_notice" to listOf("당첨 상품은 발표 후 7일 안에 배송됩니다"), "shipping_info" to null,
                "prize_check_point" to mapOf("title" to "받은 상품을 확인해 주세요", "contents" to listOf("구성품", "유통기한"), "notices" to listOf("교환은 어렵습니다")),
                "notice" to mapOf("title" to "당첨 안내", "contents" to listOf("${u?.text("nickname")}님, 축하합니다")),
                // The mission (the prize's review) is open for 14 days from the announcement; a written review is edited again.
                "mission" to mapOf("start_datetime" to e["announce_at"],
                    "end_datetime" to java.time.OffsetDateTime.parse(e.text("announce_at")).plusDays(14).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    "link" to (review?.let { "valrazo://valrazo_ad_event_review_modify?encrypted_product_id=$encrypted&review_id=${it.int("id")}" }
                        ?: "valrazo://valrazo_ad_event_review_write?encrypted_product_id=$encrypted"),
                    "is_completed" to (review != null)),
                "ad_type_id" to 1))
        }
        b.on("EventAdApi.fetchRandomPremiumBannerAd") { _ ->
            val ads = s.all("banner").filter { it["type"] == "premium" }
            if (ads.isEmpty()) return@on Answer(mapOf("premium_banner_ad" to null))
            val ad = ads[Math.floorMod(rotation.getAndIncrement(), ads.size)]
            val evs = s.all("event").filter { it["is_ad"] == true }.take(3)
            Answer(mapOf("premium_banner_ad" to mapOf("ad_tracking_id" to "trk-p${ad["id"]}", "title" to ad["title"], "content" to "지금 신청하세요", "cover_image_url" to ad["image_url"],
                "event_ads" to evs.map { e ->
                    val p = s.byId("product", e["product_id"])
                    mapOf("event_id" to e.text("id"), "ad_id" to e.text("id"), "ad_type" to "EVENT", "product_name" to p?.get("name"),
                        "product_description" to p?.get("description"), "product_image_url" to p?.get("image_url"))
                })))
        }
        b.on("EventAdApi.fetchSurvey") { c ->
            val e = adEvent(c) ?: return@on Answer.error(404, "ad not found")
            val mine = s.all("survey_answer").filter { it.int("ad_id") == e.int("id") && it.int("user_id") == c.user }
            Answer(mapOf("ad_id" to e["id"], "mission_end_datetime" to e["end_at"],
                "questions" to e["survey"].asList().mapNotNull { it.asRec() }.mapIndexed { i, q ->
                    mapOf("index" to i + 1, "type" to if (q["answers"].asList().isEmpty()) "subjective" else "satisfaction_six_grade",
                        "question" to mapOf("value" to q["question"], "is_not_applicable" to false))
                },
                "answers" to if (mine.isEmpty()) null else mine.map { a -> mapOf("index" to a["index"], "type" to a["type"], "answer" to (a["answer"].asRec() ?: mapOf("content" to a["content"], "point" to a["point"]))) }))
        }
        b.on("EventAdApi.submitSurveyAnswers") { c ->
            val e = adEvent(c) ?: return@on Answer.error(404, "ad not found")
            c.body["answers"].asList().mapNotNull { it.asRec() }.forEach { a ->
                s.insert("survey_answer", LinkedHashMap(a).also { it["ad_id"] = e["id"]; it["user_id"] = c.user })
            }
            Answer(null)
        }

        // ---- MainApi ----
        b.on("MainApi.fetchFreeTrials") { c -> Generic.page(events(c).filter { it["event_kind"] == "FREE_TRIAL" }, c) }
        b.on("MainApi.fetchBenefitEvents") { c -> Generic.page(events(c).filter { it["event_kind"] != "FREE_TRIAL" }, c) }
        fun byFilter(c: Call): List<Rec> = events(c).filter { e ->
            when (c.qi("filter_type") ?: 0) {
                1 -> applied(e, c.user)
                2 -> s.eventStatus(e, c.user) == 2
                else -> true
            }
        }
        b.on("MainApi.fetchEventCursorPage") { c -> Generic.page(byFilter(c), c) }
        val categories = { _: Call ->
            val ids = s.all("event").map { topCategory(it) }.toSet()
            Answer(s.all("category").filter { it.int("id") in ids })
        }
        // The event-list and free-trial tabs: "전체" (id 0, every category) first, as the sample tabs, then the events' top categories.
        val tabs = { c: Call -> Answer(listOf(mapOf("id" to 0, "name" to "전체")) + categories(c).data as List<*>) }
        b.on("MainApi.getBenefitEventCategories", tabs)
        b.on("MainApi.getWinnerEventCategories", tabs)
        b.on("MainApi.getEventCategories") { c -> categories(c) }
        // The winner target: the latest announcement day that has come; has_won is a win announced that day, has_won_history any win.
        fun targetDate() = s.all("event").map { it.text("announce_at") }.filter { it <= Store.now() }.maxOrNull()?.take(10)
        b.on("MainApi.fetchWinnerTargetStatus") { c ->
            val mine = s.all("apply").filter { it.int("user_id") == c.user }
            val won = mine.filter { it["won"] == true }
            Answer(mapOf("is_applied" to mine.isNotEmpty(), "has_won" to won.any { w -> s.byId("event", w["event_id"])?.text("announce_at")?.take(10) == targetDate() }, "has_won_history" to won.isNotEmpty()))
        }
        b.on("MainApi.fetchWinnerTargetDate") { _ -> Answer(mapOf("target_date" to targetDate())) }
        b.on("MainApi.fetchEventCount") { c -> Answer(mapOf("count" to s.all("event").count { s.eventStatus(it, c.user) == 2 && applied(it, c.user) })) }
        b.on("MainApi.fetchEventSummary") { c ->
            val openEvents = s.all("event").filter { open(it) }
            // the home's brand message card (EventRepositoryImpl.fetchEvents): the messages of the user's favourite brands, the newest one's brand image
            val brands = s.all("favorite_brand").filter { it.int("user_id") == c.user }.map { it.int("brand_id") }.toSet()
            val messages = s.all("brand_message").filter { it.int("brand_id") in brands }.sortedByDescending { it.text("created_at") }
            Answer(mapOf("meta" to mapOf("count" to messages.size, "image_url" to messages.firstOrNull()?.let { s.byId("brand", it["brand_id"]) }?.get("image_url")), "count" to openEvents.size))
        }
        b.on("MainApi.submitEventLog") { c ->
            val ids = (c.body["event_ids"] ?: c.body["event_id"] ?: c.body["ids"]).asList()
            ids.forEach { s.insert("event_view", mapOf("event_id" to it.asInt(), "user_id" to c.user)) }
            Answer(null)
        }
        b.on("MainApi.fetchBenefitPoints") { c ->
            val list = MainRoutes.benefitPoints(s, c.user)
            Generic.page(if (c.qb("is_home") == true) list.filter { it["is_completed"] == false } else list, c)
        }

        // ---- ApiService ----
        b.on("ApiService.getEvents") { c ->
            val user = userOf(c, "user_id")
            Generic.page(s.all("event").filter { applied(it, user) }, c, 20)
        }
        b.on("ApiService.getEventIds") { c -> Answer(s.all("event").filter { it["event_kind"] == "FREE_TRIAL" && open(it) && !applied(it, c.user) }) }
        b.on("ApiService.getEventDetail") { c ->
            val e = s.byId("event", c.p("event_index")) ?: return@on Answer.error(404, "event not found")
            s.insert("event_view", mapOf("event_id" to e["id"], "user_id" to c.user))
            Answer(e.with("content" to e["description"], "no_reply" to false, "option_title" to e["option_title"], "apply_button_title" to e["apply_button_title"]))
        }
        b.on("ApiService.getEventAllChecked") { c ->
            // The app sends the time (ms) its user last confirmed the event notices (0: never): all are
            // checked when no event was announced between then and now.
            val since = c.p("event_index").toLongOrNull() ?: return@on Answer.error(400, "bad confirm time")
            val sinceText = java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(since), java.time.ZoneOffset.ofHours(9))
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
            val now = Store.now()
            Answer(mapOf("all_checked" to s.all("event").none { it.text("announce_at") > sinceText && it.text("announce_at") <= now }))
        }
        b.on("ApiService.getEventWinner") { c ->
            val e = s.byId("event", c.p("event_index")) ?: return@on Answer.error(404, "event not found")
            val user = userOf(c, "user_id")
            if (e.text("announce_at") > Store.now()) return@on Answer.error(404, "not announced yet")
            val won = s.all("apply").any { it.int("event_id") == e.int("id") && it.int("user_id") == user && it["won"] == true }
            Answer(mapOf("isWon" to won, "title" to if (won) "당첨을 축하합니다" else "아쉽게도 당첨되지 않았습니다",
                "message" to if (won) "${e.text("title")} 당첨자로 선정되었습니다" else "다음 이벤트에 다시 참여해 주세요"))
        }
        fun comments(eventId: String) = s.all("comment").filter { it["target"] == "event" && it.text("target_id") == eventId }
        fun commentOut(cm: Rec): Map<String, Any?> {
            val u = s.byId("user", cm["user_id"])
            val replyTo = cm.int("reply_to")
            return mapOf("is_admin_id" to false, "gender" to u?.get("gender"), "user_image_url" to u?.get("image_url"), "reply_to" to replyTo, "id" to cm["id"],
                "reply_nickname" to (s.byId("comment", replyTo)?.let { s.byId("user", it["user_id"])?.get("nickname") } ?: ""), "comment" to cm["contents"],
                "update_time" to cm["created_at"], "user_name" to (u?.get("nickname") ?: ""), "user_id" to cm["user_id"])
        }
        b.on("ApiService.getEventComments") { c ->
            s.byId("event", c.p("event_index")) ?: return@on Answer.error(404, "event not found")
            val a = Generic.page(comments(c.p("event_index")).sortedByDescending { it.int("id") }, c)
            Answer((a.data as List<*>).map { commentOut(it.asRec()!!) }, a.pagination)
        }
        b.on("ApiService.postEventComment") { c ->
            s.byId("event", c.p("event_index")) ?: return@on Answer.error(404, "event not found")
            val text = (c.body["comment"] ?: c.body["contents"] ?: c.body["content"]).asText().orEmpty()
            if (text.isBlank()) return@on Answer.error(400, "댓글을 입력해 주세요")
            val cm = s.insert("comment", mapOf("target" to "event", "target_id" to c.pi("event_index"), "user_id" to c.user, "contents" to text,
                "reply_to" to (c.body["reply_to"] ?: c.body["parent_id"]).asInt()))
            Answer(commentOut(cm))
        }
        b.on("ApiService.deleteEventComment") { c ->
            val n = s.remove("comment") { it["target"] == "event" && it.text("id") == c.p("comment_index") && it.int("user_id") == c.user }
            if (n == 0) Answer.error(404, "comment not found") else Answer(null)
        }
        fun apply(c: Call, eventId: Int?, user: Int): Answer {
            val e = s.byId("event", eventId) ?: return Answer.error(404, "event not found")
            if (!open(e)) return Answer.error(400, "종료된 이벤트입니다")
            if (applied(e, user)) return Answer.error(409, "이미 신청한 이벤트입니다")
            val rec = LinkedHashMap<String, Any?>(c.body)
            rec["event_id"] = e["id"]; rec["user_id"] = user
            s.insert("apply", rec)
            // the form's "add the brand to my favourites" box
            if (c.body["is_agree_add_favorite_brand"].asBool() == true && s.all("favorite_brand").none { it.int("user_id") == user && it.int("brand_id") == e.int("brand_id") })
                s.insert("favorite_brand", mapOf("user_id" to user, "brand_id" to e["brand_id"]))
            return Answer(null, message = "${e.text("title")}에 응모가 완료되었습니다")
        }
        b.on("ApiService.applyEvent") { c -> apply(c, (c.body["event_index"] ?: c.body["event_id"] ?: c.body["eventIndex"] ?: c.body["index"]).asInt(), userOf(c, "user_id")) }
        b.on("ApiService.cancelEventApply") { c ->
            val user = userOf(c, "user_id")
            if (s.remove("apply") { it.text("event_id") == c.p("event_index") && it.int("user_id") == user } == 0) Answer.error(404, "no application") else Answer(null)
        }
        b.on("ApiService.getUserHistory") { c ->
            val user = userOf(c, "user_id")
            val app = s.all("apply").lastOrNull { it.text("event_id") == c.p("event_index") && it.int("user_id") == user }
                ?: s.all("apply").lastOrNull { it.int("user_id") == user } ?: return@on Answer.error(404, "no application")
            val u = s.byId("user", user)
            val addr = u?.get("address").asRec().orEmpty()
            val e = s.byId("event", app["event_id"])
            val optionId = (app["option_index"] ?: app["option_id"] ?: app["optionIndex"]).asInt()
            val sent = (app["deliveryAddress"] ?: app["delivery_address"]).let { if (it is String) Json.parse(it).asRec() else it.asRec() }
            Answer(mapOf("deliveryAddress" to (sent ?: mapOf(
                "recipientUserName" to addr["name"], "recipientCellphone" to addr["phone"], "recipientZipcode" to addr["zip_code"],
                "recipientAddress" to addr["address"], "recipientAddressDetail" to addr["address_detail"])),
                "option" to (e?.get("options").asList().mapNotNull { it.asRec() }.firstOrNull { it.int("id") == optionId }?.with("index" to optionId) ?: mapOf("index" to 0, "name" to "")),
                "snsInfo" to (app["snsInfo"] ?: app["sns_info"])))
        }
        b.on("ApiService.sendEventEntry") { c ->
            val e = s.byId("event", c.p("event_index")) ?: return@on Answer.error(404, "event not found")
            val user = userOf(c, "user_id")
            if (s.all("entry").any { it.int("event_id") == e.int("id") && it.int("user_id") == user && it.text("created_at").take(10) == Store.now().take(10) })
                return@on Answer.error(409, "오늘은 이미 참여했어요")
            s.insert("entry", mapOf("event_id" to e["id"], "user_id" to user))
            Answer(null)
        }
        b.on("ApiService.addWishEvent") { c ->
            val user = userOf(c, "user_id")
            val id = (c.body["event_index"] ?: c.body["event_id"] ?: c.body["eventIndex"] ?: c.body["index"]).asInt()
            s.byId("event", id) ?: return@on Answer.error(404, "event not found")
            if (s.all("wish_event").none { it.int("event_id") == id && it.int("user_id") == user }) s.insert("wish_event", mapOf("event_id" to id, "user_id" to user))
            Answer(null)
        }
        b.on("ApiService.unwishEvent") { c ->
            val user = userOf(c, "user_id")
            s.remove("wish_event") { it.text("event_id") == c.p("event_index") && it.int("user_id") == user }
            Answer(null)
        }

        // ---- ValrazoApi (events) ----
        // MainApi declares the same three paths (EventListPagingSource calls them there); a request matches MainApi's first.
        for (api in listOf("ValrazoApi", "MainApi")) {
        b.on("$api.getEventList") { c -> Generic.page(events(c), c) }
        b.on("$api.getWishEvents") { c ->
            val user = userOf(c, "user_id")
            Generic.page(s.all("wish_event").filter { it.int("user_id") == user }.mapNotNull { s.byId("event", it["event_id"]) }, c)
        }
        // 내 이벤트: every event the user applied to; use_filter: the won ones only (EventRepository.pagedEvents(userId, isWon) sends isWon; the My page win tab).
        b.on("$api.getAdEventApplies") { c ->
            val mine = s.all("event").filter { applied(it, c.user) }
            Generic.page(if (c.qb("use_filter") == true) mine.filter { e -> s.all("apply").any { it.int("event_id") == e.int("id") && it.int("user_id") == c.user && it["won"] == true } } else mine, c)
        }
        }
        // the first-purchase support event (first-purchase/{application_id}) and its points
        fun firstPurchaseEvent() = s.all("event").firstOrNull { it["event_kind"] == "PLANNING" && open(it) } ?: s.all("event").first()
        fun firstPurchasePoint() = (s.conf("target-sale-event")["purchase_condition"].asRec()?.int("order_min_purchase_price") ?: 0) / 10
        // the point event of a request://point-event link: the app reads a PointResult (success, message, isFirstPurchase), not an
        // envelope; the claim credits the event's points (the first-purchase event's: its support points) to the user
        b.on("ValrazoApi.applyEvent") { c ->
            val user = c.qi("user_id") ?: c.user
            val answer = apply(c, c.pi("event_index"), user)
            if (answer.status >= 400) return@on answer
            val first = firstPurchaseEvent().int("id") == c.pi("event_index")
            val point = if (first) firstPurchasePoint() else s.byId("event", c.pi("event_index"))?.int("point") ?: 0
            s.credit(user, point, s.byId("event", c.pi("event_index"))?.text("title").orEmpty())
            Answer(mapOf("success" to true, "message" to "${"%,d".format(point)}포인트가 적립되었어요.", "isFirstPurchase" to first))
        }
        b.on("ValrazoApi.getEvents") { c -> Answer(s.all("event").filter { applied(it, c.user) }) }
        b.on("ValrazoApi.getFirstPurchaseInfo") { c ->
            val e = firstPurchaseEvent()
            Answer(mapOf("event_id" to e["id"], "point" to firstPurchasePoint()))
        }
    }
}
