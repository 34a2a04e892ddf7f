// Stand-in for the app's backend (the servers are outside code): the plain web pages the app's web
// screens load under commerceWebViewDomain (/shop/...): goods, cart, checkout, orders, events, deals,
// terms, and small solid PNGs for the image URLs of the data.
package backend

import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

class WebPages(private val store: Store) {

    fun page(segs: List<String>, query: Map<String, List<String>>, method: String, body: String, user: Int): Answer {
        val q = { k: String -> query[k]?.firstOrNull() }
        val head = segs.firstOrNull() ?: ""
        val id = segs.getOrNull(1)
        return when {
            head == "images" -> png(segs.lastOrNull() ?: "x")
            segs.lastOrNull() == "terms" -> eventTerms(segs.getOrNull(segs.size - 2))
            head == "goods" && id != null -> goods(id)
            head == "cart" && method == "POST" -> { addToCart(user, form(body)); cart(user) }
            head == "cart" -> cart(user)
            head == "checkout" || head == "order" || head == "orders" && id == null -> checkout(user, q("goods_id"))
            head == "events" && id != null -> event(id)
            head == "events" -> list("이벤트", store.all("event").map { "<a href=\"/shop/events/${it["id"]}\">${esc(it.text("title"))}</a> ~${it.text("end_at").take(10)}" })
            head == "deals" && id != null -> deal(id)
            head == "coupons" -> list("쿠폰", store.all("coupon").map { "${esc(it.text("name"))} - ${won(it.int("discount_amount"))} 할인" })
            head == "brands" && id != null -> brand(id)
            else -> home()
        }
    }

    private fun form(body: String): Map<String, String> = body.split('&').mapNotNull {
        val kv = it.split('=', limit = 2); if (kv.size == 2) java.net.URLDecoder.decode(kv[0], "UTF-8") to java.net.URLDecoder.decode(kv[1], "UTF-8") else null
    }.toMap()

    private fun addToCart(user: Int, f: Map<String, String>) {
        val goodsId = f["goods_id"]?.toIntOrNull() ?: return
        if (store.byId("goods", goodsId) == null) return
        store.insert("cart_item", mapOf("user_id" to user, "goods_id" to goodsId, "quantity" to (f["quantity"]?.toIntOrNull() ?: 1)))
    }

    private fun home(): Answer = list("발라조 쇼핑", store.all("goods").map { goodsLine(it) })

    private fun goodsLine(g: Rec): String {
        val sold = store.computed("goods", "is_soldout", g) == true
        return "<a href=\"/shop/goods/${g["id"]}\">${esc(g.text("name"))}</a> <b>${won(store.salePrice(g))}</b>" +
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
            <form method="post" action="/shop/cart"><input type="hidden" name="goods_id" value="${g["id"]}">
            <input name="quantity" value="1"><button ${if (sold) "disabled" else ""}>${if (sold) "품절" else "장바구니 담기"}</button></form>
            <a href="/shop/checkout?goods_id=${g["id"]}">바로 구매</a>""")
    }

    private fun cart(user: Int): Answer {
        val items = store.all("cart_item").filter { it["user_id"].asText() == user.toString() }
        val lines = items.mapNotNull { c -> store.byId("goods", c["goods_id"])?.let { g -> c to g } }
        val total = lines.sumOf { (c, g) -> store.salePrice(g) * maxOf(c.int("quantity"), 1) }
        return html("장바구니", lines.joinToString("", "<ul>", "</ul>") { (c, g) ->
            "<li>${esc(g.text("name"))} x ${maxOf(c.int("quantity"), 1)} = ${won(store.salePrice(g) * maxOf(c.int("quantity"), 1))}</li>"
        } + "<p>합계 <b>${won(total)}</b> (${lines.size}개 상품)</p><a href=\"/shop/checkout\">주문하기</a>")
    }

    private fun checkout(user: Int, goodsId: String?): Answer {
        val lines = if (goodsId != null) listOfNotNull(store.byId("goods", goodsId)).map { 1 to it }
        else store.all("cart_item").filter { it["user_id"].asText() == user.toString() }.mapNotNull { c -> store.byId("goods", c["goods_id"])?.let { maxOf(c.int("quantity"), 1) to it } }
        val total = lines.sumOf { (n, g) -> store.salePrice(g) * n }
        val shipping = if (total >= 20000 || lines.any { it.second["is_free_shipping"] == true } || total == 0) 0 else 3000
        val u = store.byId("user", user)
        val addr = u?.get("address").asRec()
        return html("주문/결제", lines.joinToString("", "<ul>", "</ul>") { (n, g) -> "<li>${esc(g.text("name"))} x $n ${won(store.salePrice(g) * n)}</li>" } +
            "<p>배송지: ${esc(addr?.text("address").orEmpty())} ${esc(addr?.text("address_detail").orEmpty())}</p>" +
            "<p>상품 ${won(total)} + 배송비 ${won(shipping)} = <b>${won(total + shipping)}</b></p><button>결제하기</button>")
    }

    private fun event(id: String): Answer {
        val e = store.byId("event", id) ?: return notFound("이벤트")
        val p = store.byId("product", e["product_id"])
        return html(e.text("title"), "<p>${esc(e.text("description"))}</p><p>기간 ${e.text("start_at").take(10)} ~ ${e.text("end_at").take(10)}</p>" +
            "<p>제품: ${esc(p?.text("name").orEmpty())}</p><p>당첨 ${e.int("winner_count")}명 · 신청 ${store.computed("event", "apply_count", e)}명</p>")
    }

    private fun eventTerms(id: String?): Answer {
        val e = store.byId("event", id) ?: return notFound("이벤트")
        return html("${e.text("title")} 유의사항", "<ol><li>기간: ${e.text("start_at").take(10)} ~ ${e.text("end_at").take(10)}</li>" +
            "<li>당첨자 발표: ${e.text("announce_at").take(10)}</li><li>당첨자 ${e.int("winner_count")}명</li><li>부정 참여 시 당첨이 취소될 수 있습니다.</li></ol>")
    }

    private fun deal(id: String): Answer {
        val d = store.byId("deal", id) ?: return notFound("기획전")
        return list(d.text("title"), d.ints("goods_ids").mapNotNull { store.byId("goods", it) }.map { goodsLine(it) })
    }

    private fun brand(id: String): Answer {
        val b = store.byId("brand", id) ?: return notFound("브랜드")
        return list(b.text("name"), store.all("goods").filter { it.int("brand_id") == b.int("id") }.map { goodsLine(it) })
    }

    private fun notFound(what: String) = Answer(null, status = 404, raw = page("$what 없음", "<p>$what 을(를) 찾을 수 없습니다.</p>"), contentType = "text/html; charset=utf-8")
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
