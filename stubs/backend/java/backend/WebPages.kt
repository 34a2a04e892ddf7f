// Stand-in for the app's backend (the servers are outside code): the plain web pages the app's web
// screens load under commerceWebViewDomain (/shop/...): goods, cart, checkout, orders, events, deals,
// terms, the ingredient pages (/ingredient/...), the identity-verification page, the web screens' pages under /web
// (starter missions, condition check, item-pick compatibility, make-up giveaway) and /static (ranking rules),
// and small solid PNGs for the image URLs of the data.
package backend

import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

class WebPages(private val store: Store) {

    fun page(segs: List<String>, query: Map<String, List<String>>, method: String, body: String, user: Int): Answer {
        val q = { k: String -> query[k]?.firstOrNull() }
        val f = form(body)
        val goodsId = listOf("goods_id", "goods_no", "goods_seq", "goodsSeq", "goods_index", "id", "no").firstNotNullOfOrNull { q(it) ?: f[it] }
        // the cart items an order page is for (the settle link's cartIndexList, e.g. a buy-now's temporary item)
        val cartIds = (q("cartIndexList") ?: f["cartIndexList"]).orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
        val path = segs.joinToString("/")
        val id = segs.getOrNull(1)
        return when {
            segs.firstOrNull() == "images" || segs.firstOrNull() == "uploads" -> png(segs.lastOrNull() ?: "x")
            path == "terms/app/terms-of-use.html" -> html("이용약관", "<ol><li>이 서비스는 화장품 정보와 리뷰를 제공합니다.</li><li>회원은 직접 써 본 제품만 리뷰합니다.</li><li>쇼핑 주문은 결제 후 배송됩니다.</li></ol>")
            path == "terms/app/privacy-policy.html" -> html("개인정보 처리방침", "<p>회원 가입과 주문에 필요한 이메일, 닉네임, 배송지를 보관하며 탈퇴 시 지웁니다.</p>")
            path == "terms/app/privacy-marketing.html" -> html("마케팅 정보 수신 동의", "<p>새 제품, 할인과 이벤트 소식을 앱 알림과 이메일로 받습니다. 설정에서 언제든 끌 수 있습니다.</p>")
            path == "terms/app/event-benefit.html" -> html("이벤트·혜택 알림 수신 동의", "<p>참여한 이벤트의 결과와 혜택 소식을 앱 알림으로 받습니다. 설정에서 언제든 끌 수 있습니다.</p>")
            path == "users/sign/faq.html" || path == "faq" -> list("자주 묻는 질문", store.all("notice").filter { it["type"] == "faq" }.map { "<b>${esc(it.text("title"))}</b><br>${esc(it.text("contents"))}" })
            // the identity-verification page (remote config authentication_web_url, AuthenticationWebActivity)
            path == "authentication" -> verification(method, f, q("valrazo_user_id")?.toIntOrNull())
            segs.lastOrNull() == "terms" -> eventTerms(segs.getOrNull(segs.size - 2))
            path == "goods/view/asks" -> asks(goodsId)
            path == "goods/view/return-guide" -> info(goodsId, "교환/반품 안내", "받은 날부터 7일 안에 교환/반품을 신청할 수 있습니다.")
            path == "goods/view/information-provision-notice" -> info(goodsId, "상품 정보 제공 고시", null)
            path == "goods/view/coupons" || path == "mypage/coupons" -> coupons(user, goodsId)
            path == "coupon/applicable-goods" -> applicable(q("id"))
            path == "goods/view" -> goods(goodsId ?: "")
            segs.firstOrNull() == "goods" && id != null -> goods(id)
            path == "cart" || path == "order/cart" -> { if (method == "POST") addToCart(user, f); cart(user, q) }
            path == "order/settle" || path == "checkout" || path == "order" -> checkout(user, goodsId, cartIds)
            path == "order/complete" -> complete(user, method, goodsId, q("order_id"), cartIds)
            path == "order/delivery_tracking" && (q("order_id") ?: q("order_no")) != null -> delivery(user, q("order_id") ?: q("order_no"))
            path == "order/delivery_tracking" || path == "mypage/order_catalog" -> orders(user)
            path == "mypage/order_view" -> orderView(user, q("order_id") ?: q("order_no"))
            path == "mypage/order_cancel" -> cancel(user, method, q("order_id") ?: q("order_no") ?: f["order_id"])
            path == "mypage/order_change" || path == "mypage/order_return" -> requestPage(user, path.substringAfter('_'), q("order_id") ?: q("order_no"), method, f["reason"])
            path == "mypage/wishes" -> wishes(user)
            // the balance and each credit of the user's point history (Store.credit), newest first
            path == "mypage/points" -> list("포인트 내역", listOf("보유 포인트 ${"%,d".format(store.byId("user", user)?.int("point") ?: 0)}P") +
                store.all("point_history").filter { it.int("user_id") == user }.reversed().map { "${esc(it.text("title"))} +${"%,d".format(it.int("point"))}P ${it.text("created_at").take(10)}" })
            path == "brand-messages" -> brandMessages(user)
            // the settings' 광고/제휴문의 (partnerSuggestionUrl, webDomain + /partnership)
            path == "partnership" -> html("광고/제휴 문의", "<form method=\"post\" action=\"/web/partnership\"><input name=\"company\"><input name=\"email\"><textarea name=\"contents\"></textarea><button>문의하기</button></form>" +
                if (method == "POST" && f["contents"] != null) { store.insert("partner_inquiry", mapOf("user_id" to user, "company" to f["company"], "email" to f["email"], "contents" to f["contents"])); "<p>문의가 접수되었습니다</p>" } else "")
            // the goods' question form (AskEditActivity, query goodsIndex): the question is kept under its goods
            path == "ask/edit" -> html("문의하기", "<form method=\"post\" action=\"/shop/ask/edit\"><input type=\"hidden\" name=\"goods_id\" value=\"${q("goodsIndex") ?: goodsId ?: ""}\"><textarea name=\"contents\"></textarea><button>등록</button></form>" +
                if (method == "POST" && f["contents"] != null) { store.insert("question", mapOf("user_id" to user, "goods_id" to f["goods_id"]?.toIntOrNull(), "contents" to f["contents"])); "<p>문의가 등록되었습니다</p>" } else "")
            segs.firstOrNull() == "events" && id != null -> event(id)
            segs.firstOrNull() == "events" -> list("이벤트", store.all("event").map { "<a href=\"valrazo://valrazo-event-content?id=${it["id"]}\">${esc(it.text("title"))}</a> ~${it.text("end_at").take(10)}" })
            (segs.firstOrNull() == "deals" || segs.firstOrNull() == "deal-event") && (id ?: q("id")) != null -> deal(id ?: q("id")!!)
            segs.firstOrNull() == "coupons" -> coupons(user, null)
            segs.firstOrNull() == "brands" && id != null -> brand(id)
            segs.firstOrNull() == "beauty-on" && id != null -> beautyOn(id)
            segs.firstOrNull() == "product-reviews" && id != null -> productReviews(id, q("product_topic_filter_id"), q("is_my_information_filter_on") == "true", user)
            path == "partner" -> partner(q("no"))
            path == "delivery" -> postcodes(q("keyword"))
            // ingredientWebDomain (/ingredient/...): a comparison of products' ingredients, an ingredient, the user's folders
            segs.firstOrNull() == "ingredients" && id == "compare" -> compareIngredients(query["product_ids"].orEmpty())
            segs.firstOrNull() == "ingredients" && id != null -> ingredient(id)
            path == "folders" -> ingredientFolders(user)
            // the web screens' pages (AppModule's URLs under webDomain and staticDomain)
            path == "starter-mission" || path == "starter-mission/list" -> missions(user, path.endsWith("list"))
            path == "condition-check" -> conditionCheck(user)
            path == "mypage/item-pick/compatibility" -> compatibility(user)
            // the page the review write screen opens when it is done (myReviewUrl + /{review id}/write/complete or /edit/complete)
            segs.firstOrNull() == "mypage" && id == "reviews" && segs.lastOrNull() == "complete" -> reviewComplete(user, segs.getOrNull(2), segs.getOrNull(3) == "edit")
            // the user's own reviews (myReviewUrl, 마이 → 내 리뷰), each opening its review screen
            path == "mypage/reviews" -> myReviews(user)
            // the special-offer crew (remote config special_offer_crew_url; the app adds crew_name and the user's nickname)
            path == "special-offer-crew" -> specialOfferCrew(user, q("crew_name"))
            // MakeupGiveawayActivity loads info/ + its view type ("" or "result")
            segs.firstOrNull() == "makeup-giveaway" && id == "info" -> giveaway(user, segs.getOrNull(2) == "result")
            path == "ranking/rules" -> rankingRules()
            else -> home()
        }
    }

    /**
     * The identity-verification service: its form's answer records a verified request (name, birth, phone; the user
     * the app named, none while signing up) and the page's script hands phone and request id to the app's
     * valrazoInterface bridge (AuthenticationWebActivity.JsBridge.successAuth); cancel reports failAuth. A refused form
     * comes back with what the user typed.
     */
    private fun verification(method: String, f: Map<String, String>, user: Int?): Answer {
        val form = "<form method=\"post\">" + listOf("name" to "이름", "birth" to "생년월일 8자리", "phone" to "휴대폰 번호").joinToString("") { (name, hint) ->
            "<input name=\"$name\" placeholder=\"$hint\"" + (f[name]?.let { " value=\"${esc(it)}\"" } ?: "") + ">" } +
            "<button>인증하기</button></form><button onclick=\"valrazoInterface.failAuth()\">취소</button>"
        val phone = f["phone"]?.filter { it.isDigit() }
        if (method != "POST" || phone == null) return html("본인 인증", "<p>가입과 이벤트 응모에는 휴대폰 본인 인증이 필요해요.</p>$form")
        if (!Regex("01\\d{8,9}").matches(phone)) return html("본인 인증", "<p>휴대폰 번호를 확인해 주세요</p>$form")
        val request = store.insert("identity_verification", mapOf("user_id" to user, "phone" to phone, "name" to f["name"], "birth" to f["birth"]))
        val answer = Json.write(mapOf("phone_number" to phone, "user_identity_verification_request" to request["id"]))
        return html("본인 인증", "<p>인증되었습니다</p><script>valrazoInterface.successAuth('$answer')</script>")
    }

    /** The starter missions (the benefit missions of the user): done and open ones with their points; the list page lists them all. */
    private fun missions(user: Int, all: Boolean): Answer {
        val missions = MainRoutes.benefitPoints(store, user)
        val done = missions.filter { it["is_completed"] == true }
        val rows = (if (all) missions else missions - done.toSet()).map { m ->
            "<a href=\"${m["deep_link"]}\">${esc(m.text("title"))}</a>" + if (m["is_completed"] == true) " <b>완료</b>" else ""
        }
        if (all) return list("스타터 미션 목록", rows)
        val name = store.byId("user", user)?.text("nickname") ?: "회원"
        return html("스타터 미션", "<p>${esc(name)}님, 미션 ${missions.size}개 중 ${done.size}개를 마치고 ${done.sumOf { it.int("point") }}P를 받았어요.</p>" +
            "<h2>남은 미션</h2>" + rows.joinToString("", "<ul>", "</ul>") { "<li>$it</li>" } + "<button onclick=\"valrazo.goToStarterMissionList('{}')\">전체 미션 보기</button>")
    }

    /** The conditions of the benefit missions (as ValrazoApi.getConditionCheckNotice tells them): the user's reviews and skin profile. */
    private fun conditionCheck(user: Int): Answer {
        val need = store.conf("reviews/config").int("review_count")
        val reviews = store.all("review").count { it.int("user_id") == user }
        val u = store.byId("user", user)
        val profile = u != null && u["skin_type"] != null && u["birth_year"] != null
        return html("혜택 참여 조건 확인", "<p>" + (if (reviews >= need && profile) "조건을 모두 채웠어요. 혜택 미션에 참여할 수 있어요." else "아래 조건을 채우면 혜택 미션에 참여할 수 있어요.") + "</p><ul>" +
            "<li>리뷰 ${need}개 이상: ${if (reviews >= need) "충족" else "${need - reviews}개 더 필요"} (지금 ${reviews}개)</li>" +
            "<li>피부 정보 입력: ${if (profile) "충족" else "마이 → 회원 정보 수정에서 입력해 주세요"}</li></ul>")
    }

    /** The picked items' compatibility (my page's item pick): each item's ingredients that suit or may trouble the user's skin type, and those the items share. */
    private fun compatibility(user: Int): Answer {
        val u = store.byId("user", user) ?: return notFound("회원")
        val skin = u.text("skin_type")
        val picked = store.all("my_product").filter { it.int("user_id") == user }.mapNotNull { store.byId("product", it["product_id"]) }.distinctBy { it["id"] }
        if (picked.isEmpty()) return html("내 아이템 궁합", "<p>궁합을 볼 아이템을 먼저 골라 주세요.</p>")
        fun ingredients(p: Rec) = p.ints("ingredient_ids").mapNotNull { store.byId("ingredient", it) }
        fun names(l: List<Rec>) = if (l.isEmpty()) "없음" else l.joinToString(", ") { ingredientLink(it) }
        val rows = picked.map { p ->
            val good = ingredients(p).filter { skin in it["skin_types"].asList() }
            val caution = ingredients(p).filter { skin in it["caution_skin_types"].asList() }
            "<b>${esc(named(p))}</b> " + (if (caution.isEmpty()) "잘 맞아요" else "주의가 필요해요") + "<br>잘 맞는 성분: ${names(good)}<br>주의 성분: ${names(caution)}"
        }
        val shared = picked.flatMap { p -> ingredients(p).map { it["id"] to it } }.groupBy({ it.first }, { it.second }).values.filter { it.size > 1 }.map { it.first() }
        return html("내 아이템 궁합", "<p>${esc(MainRoutes.SKIN_NAMES[skin] ?: skin)} 피부 기준, 고른 아이템 ${picked.size}개의 궁합이에요.</p>" +
            rows.joinToString("", "<ul>", "</ul>") { "<li>$it</li>" } + "<p>함께 들어 있는 성분: ${names(shared)}</p>")
    }

    /** The make-up giveaway: how to enter (a pigment photo review is one entry) and the user's entries; the result view lists them. */
    private fun giveaway(user: Int, result: Boolean): Answer {
        val texts = store.conf("pigments/promotion-texts")
        val entries = store.all("giveaway_record").filter { it.int("user_id") == user }
        val uploads = store.all("pigment_upload").filter { it.int("user_id") == user }.sortedByDescending { it.text("created_at") }
        if (result) return html("메이크업 응모 결과", "<p>내 응모권 ${entries.size}장 · 적립 ${entries.size * 50}P</p>" +
            (if (entries.isEmpty()) "<p>아직 응모 내역이 없어요.</p>" else entries.joinToString("", "<ul>", "</ul>") { "<li>응모 ${it["id"]} ${it.text("created_at").take(10)}</li>" }) +
            "<h2>내가 올린 발색 사진</h2>" + uploads.joinToString("", "<ul>", "</ul>") { "<li>${esc(named(store.byId("product", it["product_id"])))} ${it.text("created_at").take(10)}</li>" })
        return html("메이크업 응모", "<p>${esc(texts.text("reward_point_banner_text"))}</p><ol><li>${esc(texts.text("add_new_image_text"))}</li><li>올린 사진 한 장마다 응모권 1장과 50P</li></ol>" +
            "<p>지금 내 응모권 ${entries.size}장</p><a href=\"valrazo://event-pigment-review-result?view=result\">내 응모 결과 보기</a>")
    }

    /** A written or edited review of the user: its product and rating, the points a new one earned (review-point), the user's reviews and points now. */
    private fun reviewComplete(user: Int, reviewId: String?, edited: Boolean): Answer {
        val r = store.byId("review", reviewId)?.takeIf { it.int("user_id") == user } ?: return notFound("리뷰")
        val p = store.byId("product", r["product_id"])
        val u = store.byId("user", user)
        val earned = store.config["review-point"].asRec()?.int(if (r["images"].asList().isEmpty()) "text" else "photo") ?: 0
        return html(if (edited) "리뷰 수정 완료" else "리뷰 작성 완료", "<p>${esc(named(p))} 리뷰를 ${if (edited) "고쳤어요" else "남겼어요"}. ${"★".repeat(r.int("rating"))}</p>" +
            (if (edited) "" else "<p>리뷰 포인트 ${earned}P가 쌓였어요.</p>") +
            "<p>내 리뷰 ${store.all("review").count { it.int("user_id") == user }}개 · 보유 포인트 ${"%,d".format(u?.int("point") ?: 0)}P</p>" +
            "<a href=\"valrazo://my-review\">내 리뷰 보기</a> <a href=\"valrazo://product-information?id=${r["product_id"]}\">제품 보기</a>")
    }

    /**
     * The user's reviews, newest first, each linking its review screen by the app's own link. The page reloads itself when
     * it is shown again, so a review edited or deleted on its screen is seen as it now is.
     */
    private fun myReviews(user: Int): Answer {
        val reviews = store.all("review").filter { it.int("user_id") == user }.sortedByDescending { it.text("created_at") }
        return html("내 리뷰 ${reviews.size}", reviews.joinToString("", "<ul>", "</ul>") { r ->
            "<li><a href=\"valrazo://review-comment?id=${r["id"]}\">${esc(named(store.byId("product", r["product_id"])))}</a> " +
                "${"★".repeat(r.int("rating"))} · ${r.text("created_at").take(10)}<br>${esc(r.text("good_text"))}</li>"
        } + "<script>document.addEventListener('visibilitychange', function () { if (document.visibilityState == 'visible') location.reload() })</script>")
    }

    /** The special-offer crew: the crew (the name asked, else the user's), its goods on sale (the deepest discounts first) and the user's points to spend. */
    private fun specialOfferCrew(user: Int, crewName: String?): Answer {
        val u = store.byId("user", user)
        val crew = crewName?.takeIf { it.isNotBlank() } ?: "${u?.text("nickname") ?: "발라조"} 크루"
        val offers = store.all("goods").filter { it.int("discount_rate") > 0 && store.computed("goods", "is_soldout", it) != true }
            .sortedWith(compareByDescending<Rec> { it.int("discount_rate") }.thenBy { it.int("id") })
        return html("특가 크루", "<p>${esc(crew)}의 특가 ${offers.size}개 · 내 포인트 ${"%,d".format(u?.int("point") ?: 0)}P</p>" +
            offers.joinToString("", "<ul>", "</ul>") { "<li>${goodsLine(it, "valrazo://goods-view?no=${it["id"]}")}</li>" })
    }

    /** How the rankings are ordered (Store.RANK_ORDER), with the reviews they count now. */
    private fun rankingRules(): Answer {
        val counted = store.all("review").filter { it["hidden"] != true }
        return html("랭킹 산정 기준", "<ol><li>제품 점수는 리뷰 평점의 평균에 리뷰 수 가중치(리뷰 수 ÷ (리뷰 수 + 2))를 곱한 값이에요.</li>" +
            "<li>점수가 같으면 리뷰가 많은 제품이 앞서요.</li><li>숨김 처리된 리뷰는 세지 않아요.</li></ol>" +
            "<p>지금 리뷰 ${counted.size}개, 제품 ${counted.map { it["product_id"] }.distinct().size}개가 랭킹에 반영되어 있어요.</p>")
    }

    private fun info(goodsId: String?, title: String, text: String?): Answer {
        val g = store.byId("goods", goodsId) ?: return notFound("상품")
        val rows = store.productsOfGoods(g).joinToString("") { p ->
            "<tr><th>제품명</th><td>${esc(p.text("name"))}</td></tr><tr><th>용량</th><td>${esc(p.text("volume"))}</td></tr>" +
                "<tr><th>전성분</th><td>${esc(p.ints("ingredient_ids").mapNotNull { store.byId("ingredient", it)?.text("name") }.joinToString(", "))}</td></tr>"
        }
        return html("$title - ${named(g)}", (text?.let { "<p>${esc(it)}</p>" } ?: "") + "<table>$rows</table>")
    }

    /** The goods' questions (as ask_count counts them), newest first, and the link to ask one (AskListActivity opens it natively). */
    private fun asks(goodsId: String?): Answer {
        val g = store.byId("goods", goodsId) ?: return notFound("상품")
        val asked = store.all("question").filter { it.text("goods_id") == g.text("id") }.sortedByDescending { it.int("id") }
        return html("상품 문의 - ${named(g)}", (if (asked.isEmpty()) "<p>문의가 아직 없습니다. 궁금한 점을 남겨 주세요.</p>" else asked.joinToString("", "<ul>", "</ul>") { "<li>${esc(it.text("contents"))}</li>" }) +
            "<a href=\"/shop/ask/edit?goodsIndex=${g["id"]}\">문의하기</a>")
    }

    private fun coupons(user: Int, goodsId: String?): Answer {
        val mine = store.all("user_coupon").filter { it.int("user_id") == user }.map { it.int("coupon_id") }.toSet()
        val list = store.all("coupon").filter { goodsId == null || goodsId.toIntOrNull() in it.ints("goods_ids") }
        return list("쿠폰", list.map { c ->
            "${esc(c.text("name"))} - ${won(c.int("discount_amount"))} 할인 (${won(c.int("min_order_amount"))} 이상) " +
                (if (c.int("id") in mine) "<b>받음</b>" else "<a href=\"request://coupon-download?id=${c["coupon_id"]}\">쿠폰 받기</a> <a href=\"/shop/coupon/applicable-goods?id=${c["id"]}\">적용 상품</a>")
        })
    }

    private fun applicable(couponId: String?): Answer {
        // As the coupon download: the coupon's id or its code.
        val c = store.byId("coupon", couponId) ?: store.all("coupon").firstOrNull { it.text("coupon_id") == couponId } ?: return notFound("쿠폰")
        return list("${c.text("name")} 적용 상품", c.ints("goods_ids").mapNotNull { store.byId("goods", it) }.map { goodsLine(it) })
    }

    /** The user's cart, or only the cart items [ids] names (the ordinary and the temporary cart share their ids). */
    private fun cartLines(user: Int, ids: List<Int> = emptyList()) = (if (ids.isEmpty()) store.all("cart_item") else (store.all("cart_item") + store.all("temp_cart_item")).filter { it.int("id") in ids })
        .filter { it.int("user_id") == user }.mapNotNull { c -> store.saleGoods(c["goods_id"])?.let { maxOf(c.int("quantity"), 1) to it } }

    private fun complete(user: Int, method: String, goodsId: String?, orderId: String?, cartIds: List<Int>): Answer {
        if (orderId != null && method == "GET") return orderView(user, orderId)
        val lines = if (goodsId != null) listOfNotNull(store.saleGoods(goodsId)).map { 1 to it } else cartLines(user, cartIds)
        if (lines.isEmpty()) return html("주문 완료", "<p>주문할 상품이 없습니다</p>")
        if (lines.any { (n, g) -> g.int("stock") < n }) return Answer(null, status = 409, raw = page("주문 실패", "<p>재고가 부족한 상품이 있습니다</p>"), contentType = "text/html; charset=utf-8")
        lines.forEach { (n, g) -> g["stock"] = g.int("stock") - n; g["sales_count"] = g.int("sales_count") + n }
        val goodsTotal = lines.sumOf { (n, g) -> store.salePrice(g) * n }
        val total = goodsTotal + shipping(lines, goodsTotal)
        val order = store.insert("order", mapOf("user_id" to user, "status" to "PAID", "total" to total, "shipping" to total - goodsTotal,
            "items" to lines.map { (n, g) -> mapOf("goods_id" to g["id"], "quantity" to n, "price" to store.salePrice(g)) }))
        // the ordered cart items leave their cart (the named ones, else the whole cart)
        if (goodsId == null) listOf("cart_item", "temp_cart_item").forEach { t -> store.remove(t) { it.int("user_id") == user && if (cartIds.isEmpty()) t == "cart_item" else it.int("id") in cartIds } }
        return html("주문 완료", "<p>주문번호 <b>${order["id"]}</b></p><p>결제 금액 ${won(total)}</p><a href=\"/shop/mypage/order_view?order_id=${order["id"]}\">주문 상세</a>")
    }

    private fun statusText(s: String) = when (s) { "PAID" -> "결제 완료"; "SHIPPING" -> "배송 중"; "DONE" -> "배송 완료"; "CANCELLED" -> "주문 취소"; else -> s }

    private fun orders(user: Int): Answer = list("주문 내역", store.all("order").filter { it.int("user_id") == user }.sortedByDescending { it.int("id") }.map { o ->
        "<a href=\"/shop/mypage/order_view?order_id=${o["id"]}\">주문 ${o["id"]}</a> ${o.text("created_at").take(10)} ${won(o.int("total"))} ${statusText(o.text("status"))}"
    })

    /** One order's delivery: its courier and invoice number, the steps up to its status, where it goes and what it holds. */
    private fun delivery(user: Int, orderId: String?): Answer {
        val o = store.byId("order", orderId)?.takeIf { it.int("user_id") == user } ?: return notFound("주문")
        val addr = store.byId("user", user)?.get("address").asRec().orEmpty()
        val steps = listOf("PAID", "SHIPPING", "DONE")
        val at = steps.indexOf(o.text("status"))
        return html("배송 조회 - 주문 ${o["id"]}", "<p>CJ대한통운 · 운송장 ${"6%011d".format(o.int("id"))}</p>" +
            (if (at < 0) "<p>${statusText(o.text("status"))}</p>" else steps.withIndex().joinToString("", "<ol>", "</ol>") { (i, st) -> "<li>" + (if (i == at) "<b>${statusText(st)}</b>" else statusText(st)) + "</li>" }) +
            "<p>받는 분 ${esc(addr["name"].asText().orEmpty())} · ${esc(listOfNotNull(addr["address"].asText(), addr["address_detail"].asText()).joinToString(" "))}</p>" +
            o["items"].asList().mapNotNull { it.asRec() }.joinToString("", "<ul>", "</ul>") { i -> "<li>${esc(named(store.saleGoods(i["goods_id"])))} x ${i.int("quantity")}</li>" })
    }

    private fun orderView(user: Int, orderId: String?): Answer {
        val o = store.byId("order", orderId)?.takeIf { it.int("user_id") == user } ?: return notFound("주문")
        return html("주문 ${o["id"]}", o["items"].asList().mapNotNull { it.asRec() }.joinToString("", "<ul>", "</ul>") { i ->
            "<li>${esc(named(store.saleGoods(i["goods_id"])))} x ${i.int("quantity")} ${won(i.int("price") * i.int("quantity"))}</li>"
        } + "<p>배송비 ${won(o.int("shipping"))}</p><p>합계 ${won(o.int("total"))} · ${statusText(o.text("status"))}</p>" +
            // the order's requests, each a page of its own the app opens natively (OrderViewActivity)
            listOf("mypage/order_cancel" to "주문 취소", "mypage/order_return" to "반품 신청", "mypage/order_change" to "교환 신청", "order/delivery_tracking" to "배송 조회")
                .joinToString(" ") { (page, name) -> "<a href=\"/shop/$page?order_id=${o["id"]}\">$name</a>" })
    }

    private fun cancel(user: Int, method: String, orderId: String?): Answer {
        val o = store.byId("order", orderId)?.takeIf { it.int("user_id") == user } ?: return notFound("주문")
        if (method == "POST" && o["status"] == "PAID") {
            o["status"] = "CANCELLED"
            o["items"].asList().mapNotNull { it.asRec() }.forEach { i -> store.saleGoods(i["goods_id"])?.let { g -> g["stock"] = g.int("stock") + i.int("quantity") } }
        }
        return html("주문 취소", "<p>주문 ${o["id"]}: ${statusText(o.text("status"))}</p>" +
            if (o["status"] == "PAID") "<form method=\"post\"><input type=\"hidden\" name=\"order_id\" value=\"${o["id"]}\"><button>취소하기</button></form>" else "")
    }

    private fun requestPage(user: Int, kind: String, orderId: String?, method: String, reason: String?): Answer {
        val o = store.byId("order", orderId)?.takeIf { it.int("user_id") == user } ?: return notFound("주문")
        // a posted form is kept as the order's return/exchange request
        if (method == "POST" && reason != null) store.insert("order_request", mapOf("order_id" to o["id"], "user_id" to user, "kind" to kind, "reason" to reason))
        return html(if (kind == "change") "교환 신청" else "반품 신청", "<p>주문 ${o["id"]} (${statusText(o.text("status"))})</p>" +
            store.all("order_request").filter { it.text("order_id") == o.text("id") && it["kind"] == kind }.joinToString("") { "<p>신청됨: ${esc(it.text("reason"))}</p>" } +
            "<form method=\"post\"><textarea name=\"reason\"></textarea><button>신청</button></form>")
    }

    /** The brand messages page: messages of the brands the user keeps as favourites, newest first. */
    private fun brandMessages(user: Int): Answer {
        val brands = store.all("favorite_brand").filter { it.int("user_id") == user }.map { it.int("brand_id") }.toSet()
        return list("브랜드 소식", store.all("brand_message").filter { it.int("brand_id") in brands }.sortedByDescending { it.text("created_at") }.map { m ->
            "<b>${esc(store.byId("brand", m["brand_id"])?.text("name") ?: "")}</b> ${esc(m.text("title"))}<br>${esc(m.text("contents"))} ${m.text("created_at").take(10)}"
        })
    }

    private fun wishes(user: Int): Answer = list("찜한 상품", store.all("wish").filter { it.int("user_id") == user }.mapNotNull { store.byId("goods", it["goods_id"]) }.map { goodsLine(it) })

    private fun form(body: String): Map<String, String> = body.split('&').mapNotNull {
        val kv = it.split('=', limit = 2); if (kv.size == 2) java.net.URLDecoder.decode(kv[0], "UTF-8") to java.net.URLDecoder.decode(kv[1], "UTF-8") else null
    }.toMap()

    private fun addToCart(user: Int, f: Map<String, String>) {
        val goodsId = f["goods_id"]?.toIntOrNull() ?: return
        if (store.byId("goods", goodsId) == null) return
        store.insert("cart_item", mapOf("user_id" to user, "goods_id" to goodsId, "quantity" to (f["quantity"]?.toIntOrNull() ?: 1)))
    }

    private fun home(): Answer = list("발라조 쇼핑", store.all("goods").map { goodsLine(it) })

    /** A product's or goods' name as the pages show it: its brand beside its own name (a sample's name holds its brand already). */
    private fun named(r: Rec?): String {
        val name = r?.text("name").orEmpty()
        val brand = store.byId("brand", r?.get("brand_id"))?.text("name") ?: return name
        return if (brand in name) name else "$brand $name"
    }

    private fun goodsLine(g: Rec, link: String = "valrazo://goods-view?no=${g["id"]}"): String {
        val sold = store.computed("goods", "is_soldout", g) == true
        return "<a href=\"$link\">${esc(named(g))}</a> <b>${won(store.salePrice(g))}</b>" +
            (if (g.int("discount_rate") > 0) " <s>${won(g.int("original_price"))}</s> ${g.int("discount_rate")}%" else "") + (if (sold) " (품절)" else "")
    }

    private fun goods(id: String): Answer {
        val g = store.byId("goods", id) ?: return notFound("상품")
        val products = store.productsOfGoods(g).joinToString("") { "<li>${esc(it.text("name"))} ${esc(it.text("volume"))}</li>" }
        val sold = store.computed("goods", "is_soldout", g) == true
        return html(g.text("name"), """
            <p>${esc(store.byId("brand", g["brand_id"])?.text("name").orEmpty())}</p>
            <p class="price"><b>${won(store.salePrice(g))}</b> <s>${won(g.int("original_price"))}</s> ${g.int("discount_rate")}%</p>
            <ul>$products</ul>
            <form method="post" action="/shop/order/cart"><input type="hidden" name="goods_id" value="${g["id"]}">
            <input name="quantity" value="1"><button ${if (sold) "disabled" else ""}>${if (sold) "품절" else "장바구니 담기"}</button></form>
            <a href="/shop/order/settle?goods_id=${g["id"]}">바로 구매</a>""")
    }

    private fun cart(user: Int, q: (String) -> String?): Answer {
        val items = store.all("cart_item").filter { it["user_id"].asText() == user.toString() }
        val lines = items.mapNotNull { c -> store.saleGoods(c["goods_id"])?.let { g -> c to g } }
        val total = lines.sumOf { (c, g) -> store.salePrice(g) * maxOf(c.int("quantity"), 1) }
        // the recommendation sections the app's remote config asks for (recommend_cart_deliverybundle, recommend_cart_suggestion):
        // goods that bring an order paying a delivery fee (shipping, the order's rule) to free shipping, and goods of the cart's categories, best sold first
        val others = store.all("goods").filter { g -> g.int("stock") > 0 && lines.none { it.second["id"] == g["id"] } }.sortedByDescending { it.int("sales_count") }
        fun asked(key: String) = q(key).let { it != null && it != "null" } && lines.isNotEmpty()
        val bundle = if (asked("recommend_cart_deliverybundle") && shipping(lines.map { (c, g) -> maxOf(c.int("quantity"), 1) to g }, total) > 0) others.filter { store.salePrice(it) >= 20000 - total }.take(4) else emptyList()
        val suggestion = if (asked("recommend_cart_suggestion")) others.filter { g -> lines.any { it.second["category_id"] == g["category_id"] } }.take(4) else emptyList()
        fun section(title: String, goods: List<Rec>) = if (goods.isEmpty()) "" else "<h2>$title</h2>" + goods.joinToString("", "<ul>", "</ul>") { "<li>${goodsLine(it)}</li>" }
        return html("장바구니", lines.joinToString("", "<ul>", "</ul>") { (c, g) ->
            "<li>${esc(named(g))} x ${maxOf(c.int("quantity"), 1)} = ${won(store.salePrice(g) * maxOf(c.int("quantity"), 1))}</li>"
        } + "<p>합계 <b>${won(total)}</b> (${lines.size}개 상품)</p><a href=\"/shop/order/settle\">주문하기</a>" +
            section("${won(20000 - total)} 더 담으면 무료배송", bundle) + section("함께 보면 좋은 상품", suggestion))
    }

    /** The delivery fee of an order's lines (the goods page's terms): 3,000원 unless it comes to 20,000원 or holds free-shipping goods. */
    private fun shipping(lines: List<Pair<Int, Rec>>, total: Int) = if (lines.isEmpty() || total >= 20000 || lines.any { it.second["is_free_shipping"] == true }) 0 else 3000

    private fun checkout(user: Int, goodsId: String?, cartIds: List<Int>): Answer {
        val lines = if (goodsId != null) listOfNotNull(store.saleGoods(goodsId)).map { 1 to it } else cartLines(user, cartIds)
        val total = lines.sumOf { (n, g) -> store.salePrice(g) * n }
        val shipping = shipping(lines, total)
        val u = store.byId("user", user)
        val addr = u?.get("address").asRec()
        return html("주문/결제", lines.joinToString("", "<ul>", "</ul>") { (n, g) -> "<li>${esc(named(g))} x $n ${won(store.salePrice(g) * n)}</li>" } +
            "<p>배송지: ${esc(addr?.text("address").orEmpty())} ${esc(addr?.text("address_detail").orEmpty())}</p>" +
            "<p>상품 ${won(total)} + 배송비 ${won(shipping)} = <b>${won(total + shipping)}</b></p>" +
            "<form method=\"post\" action=\"/shop/order/complete\">${goodsId?.let { "<input type=\"hidden\" name=\"goods_id\" value=\"$it\">" } ?: ""}" +
            (if (cartIds.isEmpty()) "" else "<input type=\"hidden\" name=\"cartIndexList\" value=\"${cartIds.joinToString(",")}\">") + "<button>결제하기</button></form>")
    }

    private fun event(id: String): Answer {
        val e = store.byId("event", id) ?: return notFound("이벤트")
        val p = store.byId("product", e["product_id"])
        return html(e.text("title"), "<p>${esc(e.text("description"))}</p><p>기간 ${e.text("start_at").take(10)} ~ ${e.text("end_at").take(10)}</p>" +
            "<p>제품: ${esc(named(p))}</p><p>당첨 ${e.int("winner_count")}명 · 신청 ${store.computed("event", "apply_count", e)}명</p>")
    }

    private fun eventTerms(id: String?): Answer {
        val e = store.byId("event", id) ?: return notFound("이벤트")
        return html("${e.text("title")} 유의사항", "<ol><li>기간: ${e.text("start_at").take(10)} ~ ${e.text("end_at").take(10)}</li>" +
            "<li>당첨자 발표: ${e.text("announce_at").take(10)}</li><li>당첨자 ${e.int("winner_count")}명</li><li>부정 참여 시 당첨이 취소될 수 있습니다.</li></ol>")
    }

    /**
     * A deal's goods; the page hands the deal screen's top bar the deal's share data (the bridge's setToolbar) and, once shown,
     * lowers the loading spinner the screen raised for it (dismissLoading).
     */
    private fun deal(id: String): Answer {
        val d = store.byId("deal", id) ?: return notFound("기획전", "<script>valrazo.dismissLoading('{}')</script>")
        val share = mapOf("title" to d.text("title"), "description" to "${d.text("category_title")} 기획전", "image" to d.text("image_url"))
        return html(d.text("title"), d.ints("goods_ids").mapNotNull { store.byId("goods", it) }.joinToString("", "<ul>", "</ul>") {
            "<li>${goodsLine(it, "valrazo://goods-view?no=${it["id"]}")}</li>" } + bridgeCall("setToolbar", mapOf("id" to d.int("id"), "share" to share)) +
            "<script>valrazo.dismissLoading('{}')</script>")
    }

    /**
     * A brand's goods; the page hands the brand screen's top bar the brand's link to share and its goods search link (the bridge's
     * setBrandToolbar) and, once shown, lowers the loading spinner the screen raised for it (dismissLoading).
     */
    private fun brand(id: String): Answer {
        val b = store.byId("brand", id) ?: return notFound("브랜드", "<script>valrazo.dismissLoading('{}')</script>")
        val share = mapOf("deepLink" to "valrazo.link://brand?id=${b.int("id")}", "osShareMessage" to "${b.text("name")} 브랜드관을 둘러보세요",
            "ogTitle" to b.text("name"), "ogDescription" to b.text("description"), "ogImage" to b.text("image_url"))
        return html(b.text("name"), store.all("goods").filter { it.int("brand_id") == b.int("id") }.joinToString("", "<ul>", "</ul>") { "<li>${goodsLine(it)}</li>" } +
            bridgeCall("setBrandToolbar", mapOf("brandId" to b.int("id"), "share" to share, "search" to mapOf("deepLink" to "valrazo.link://brand-search-product?brand_id=${b.int("id")}"))) +
            "<script>valrazo.dismissLoading('{}')</script>")
    }

    /** A script calling the app's bridge (window.valrazo) with [arg] as its JSON text. */
    private fun bridgeCall(method: String, arg: Any) = "<script>valrazo.$method('${Json.write(arg).replace("'", "\\u0027")}')</script>"

    /** The seller of goods (/shop/partner?no=, the goods' partner: its brand): name, introduction and the goods it sells. */
    private fun partner(id: String?): Answer {
        val b = store.byId("brand", id) ?: return notFound("판매자")
        return html("판매자 정보 - ${b.text("name")}", "<table><tr><th>상호</th><td>${esc(b.text("name"))} (${esc(b.text("name_en"))})</td></tr>" +
            "<tr><th>소개</th><td>${esc(b.text("description"))}</td></tr></table>" +
            store.all("goods").filter { it.int("brand_id") == b.int("id") }.joinToString("", "<ul>", "</ul>") { "<li>${goodsLine(it)}</li>" })
    }

    /**
     * The address search of the delivery address form (/shop/delivery?keyword=): the postcodes whose road or lot address holds the
     * keyword; a chosen address is posted to setAddress with the JSON the screen reads (contents: zonecode, address_type R = road,
     * J = lot), in a custom scheme (a web view keeps such a host's case, it lowercases an http one; it hands no POST to its client).
     */
    private fun postcodes(keyword: String?): Answer {
        val found = if (keyword.isNullOrBlank()) emptyList() else store.all("postcode").filter { it.text("address_street").contains(keyword) || it.text("address").contains(keyword) }
        fun pick(p: Rec, type: String, text: String): String {
            val json = Json.write(mapOf("contents" to mapOf("zonecode" to p.text("zonecode"), "address_type" to type,
                "address_street" to p.text("address_street"), "address" to p.text("address"))))
            return "<form method=\"post\" action=\"postcode://setAddress?address=${java.net.URLEncoder.encode(json, "UTF-8").replace("+", "%20")}\"><button>${esc(text)}</button></form>"
        }
        return html("주소 검색", "<form method=\"get\" action=\"/shop/delivery\"><input name=\"keyword\" value=\"${esc(keyword.orEmpty())}\"><button>검색</button></form>" +
            (if (keyword.isNullOrBlank()) "" else if (found.isEmpty()) "<p>검색 결과가 없습니다</p>" else found.joinToString("", "<ul>", "</ul>") { p ->
                "<li>${esc(p.text("zonecode"))}<br>도로명 ${pick(p, "R", p.text("address_street"))}<br>지번 ${pick(p, "J", p.text("address"))}</li>"
            }))
    }

    /**
     * One Beauty-On (LorleZo) content under the web domain (/web/beauty-on/{id}): title, editor, theme (linking its contents
     * by the app's lorlezo link), date and the content's text; the app lists its comments under the page.
     */
    private fun beautyOn(id: String): Answer {
        val b = store.byId("beauty_on", id) ?: return notFound("콘텐츠")
        val editor = store.byId("editor", b["editor_id"])
        val theme = store.byId("beauty_on_theme", b["theme_id"])
        return html(b.text("title"), "<img src=\"${esc(b.text("image_url"))}\" width=\"100%\">" +
            "<p>${esc(editor?.text("name") ?: "")} · <a href=\"valrazo://lorlezo?theme=${b["theme_id"]}\">${esc(theme?.text("name") ?: "")}</a> · ${b.text("created_at").take(10)}</p>" +
            "<p>${esc(b.text("sub_title"))}</p>")
    }

    /**
     * A product's reviews under the web domain (/web/product-reviews/{product id}, ProductReview2Activity): newest first; a topic
     * filter keeps the reviews with one of the topic's keywords (a product topic, "{product id}-{word}" as getProductTopics names
     * it, its word), the my-information filter those of writers of the user's skin type.
     */
    private fun productReviews(id: String, topicId: String?, myInfo: Boolean, user: Int): Answer {
        val p = store.byId("product", id) ?: return notFound("제품")
        val words = topicId?.let { t -> store.all("topic").firstOrNull { it.text("uuid") == t || it.text("id") == t }?.get("keywords")?.asList()?.mapNotNull { it.asText() } ?: listOf(t.removePrefix("$id-")) }
        val skinType = store.byId("user", user)?.text("skin_type")
        val reviews = store.reviewsOf(p.int("id")).sortedByDescending { it.text("created_at") }
            .filter { r -> words == null || words.any { w -> r.text("good_text").contains(w) || r.text("bad_text").contains(w) } }
            .filter { r -> !myInfo || r.text("skin_type") == skinType }
        return html("${named(p)} 리뷰 ${reviews.size}", reviews.joinToString("", "<ul>", "</ul>") { r ->
            "<li>${"★".repeat(r.int("rating"))} ${esc(store.byId("user", r["user_id"])?.text("nickname") ?: "")} · ${r.text("created_at").take(10)}<br>" +
                "${esc(r.text("good_text"))}<br>${esc(r.text("bad_text"))}</li>"
        })
    }

    private fun ingredientLink(i: Rec) = "<a href=\"/ingredient/ingredients/${i["id"]}?name=${esc(i.text("name"))}\">${esc(i.text("name"))}</a>"

    private fun ingredient(id: String): Answer {
        val i = store.byId("ingredient", id) ?: return notFound("성분")
        return html(i.text("name"), "<p>${esc(i.text("name_en"))}</p><p>EWG ${esc(i.text("ewg_grade"))} · ${esc(i.text("formulation_purpose"))}</p>")
    }

    /** The favourite-ingredient folders (as ValrazoApi.getNotificationSettings lists them: the default folder 0 and each kept one) with their ingredients. */
    private fun ingredientFolders(user: Int): Answer {
        val kept = store.all("ingredient_pref").filter { it.int("user_id") == user && it["type"] != "avoid" }
        return list("관심 성분", (listOf(0) + kept.map { it.int("folder_id") }).distinct().map { f ->
            "<b>${if (f == 0) "기본 폴더" else "성분 폴더 $f"}</b> " + kept.filter { it.int("folder_id") == f }
                .mapNotNull { store.byId("ingredient", it["ingredient_id"]) }.distinctBy { it["id"] }.joinToString(", ") { ingredientLink(it) }
        })
    }

    /** Each product's ingredients, then those they all hold. */
    private fun compareIngredients(ids: List<String>): Answer {
        val products = ids.mapNotNull { store.byId("product", it) }
        val common = products.map { it.ints("ingredient_ids") }.reduceOrNull { a, b -> a.filter { it in b } }.orEmpty()
        return list("성분 비교", products.map { p -> "<b>${esc(named(p))}</b> " + p.ints("ingredient_ids").mapNotNull { store.byId("ingredient", it) }.joinToString(", ") { ingredientLink(it) } } +
            ("공통 성분: " + common.mapNotNull { store.byId("ingredient", it) }.joinToString(", ") { ingredientLink(it) }))
    }

    /** A 404 page: "[what]을/를 찾을 수 없습니다" (을 after a final consonant), then [script] (a brand's or deal's lowers its screen's spinner too). */
    private fun notFound(what: String, script: String = ""): Answer {
        val particle = if ((what.last() - '가') % 28 == 0) "를" else "을"
        return Answer(null, status = 404, raw = page("$what 없음", "<p>$what$particle 찾을 수 없습니다.</p>$script"), contentType = "text/html; charset=utf-8")
    }
    private fun list(title: String, items: List<String>) = html(title, items.joinToString("", "<ul>", "</ul>") { "<li>$it</li>" })
    private fun html(title: String, body: String) = Answer.html(page(title, body))
    private fun page(title: String, body: String) =
        "<!DOCTYPE html>\n<!-- stand-in page of the app's backend -->\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>\n$body\n</body></html>\n"

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    private fun won(n: Int) = "%,d원".format(n)

    /** A 16x16 PNG in one colour that follows from the name (so each image differs). */
    private fun png(name: String): Answer {
        val h = name.hashCode()
        val rgb = byteArrayOf((0xC0 or (h and 0x3F)).toByte(), (0xA0 or ((h shr 6) and 0x3F)).toByte(), (0xA0 or ((h shr 12) and 0x3F)).toByte())
        val size = 16
        val rawRows = ByteArrayOutputStream()
        repeat(size) { rawRows.write(0); repeat(size) { rawRows.write(rgb) } }
        val def = Deflater(); def.setInput(rawRows.toByteArray()); def.finish()
        val buf = ByteArray(4096); val comp = ByteArrayOutputStream()
        while (!def.finished()) comp.write(buf, 0, def.deflate(buf))
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            out.write(int4(data.size)); val td = type.toByteArray() + data; out.write(td)
            val crc = CRC32(); crc.update(td); out.write(int4(crc.value.toInt()))
        }
        chunk("IHDR", int4(size) + int4(size) + byteArrayOf(8, 2, 0, 0, 0))
        chunk("IDAT", comp.toByteArray())
        chunk("IEND", ByteArray(0))
        return Answer(null, raw = String(out.toByteArray(), Charsets.ISO_8859_1), contentType = "image/png")
    }

    private fun int4(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())
}
