// Stand-in for the app's backend (the servers are outside code that can't be had): one okhttp3
// MockWebServer on 127.0.0.1 and a free port. Paths: /gateway/... (main API), /commerce/... (ShopApi),
// /shop/... (the shopping web pages), as app.network4.ServerDomains names them. Each request is matched
// to an endpoint of the app's Retrofit interfaces (schema.json), answered by its handler (Routes*.kt)
// or by the generic table handler, and written in the envelope and DTO shape the endpoint declares.
package backend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder

/** One request: method, domain ("gateway", "commerce", "shop"), path params, query, body, user. */
class Call(
    val method: String,
    val domain: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, List<String>>,
    val bodyText: String,
    val user: Int,
    val endpoint: Endpoint?,
    val headers: okhttp3.Headers = okhttp3.Headers.headersOf(),
) {
    val body: Rec by lazy { Json.parseObject(bodyText) }
    val bodyValue: Any? by lazy { Json.parse(bodyText) }
    fun p(name: String): String = pathParams[name] ?: ""
    fun pi(name: String): Int = p(name).toIntOrNull() ?: (if (p(name) == "me") user else 0)
    fun q(name: String): String? = query[name]?.firstOrNull()
    fun qi(name: String): Int? = q(name)?.toIntOrNull()
    fun qb(name: String): Boolean? = q(name).asBool()
    /** A list parameter: repeated (a=1&a=2) or comma-joined (a=1,2). */
    fun qList(name: String): List<String> = query[name].orEmpty().flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    fun has(name: String): Boolean = query.containsKey(name)
}

/** What a handler answers: data (records or values), paging, extra meta, status and error. */
class Answer(
    val data: Any?,
    val pagination: Map<String, Any?>? = null,
    val meta: Map<String, Any?> = emptyMap(),
    val status: Int = 200,
    val code: Int = if (status < 400) 1000 else status * 10,
    val message: String = if (status < 400) "OK" else "error",
    val raw: String? = null,
    val contentType: String = "application/json; charset=utf-8",
) {
    companion object {
        /** An error answer; [code] is the envelope's meta.code, where the app tells errors apart by it. */
        fun error(status: Int, message: String, detail: String = message, code: Int = status * 10) =
            Answer(null, status = status, code = code, message = message, meta = mapOf("@errors" to mapOf("detail" to detail, "message" to message)))
        fun html(text: String) = Answer(null, raw = text, contentType = "text/html; charset=utf-8")
    }
}

class BackendServer {
    val schema: Schema = Schema.load()
    val store = Store()
    val shaper = Shaper(schema, store)
    private val server = MockWebServer()
    private val handlers = HashMap<String, (Call) -> Answer>()
    private val web = WebPages(store)

    /** "http://127.0.0.1:port": the value for the app's valrazo.server setting. */
    val url: String get() = "http://127.0.0.1:${server.port}"
    val gatewayUrl: String get() = "$url/gateway"
    val commerceUrl: String get() = "$url/commerce"
    val webUrl: String get() = "$url/shop"

    init {
        ShopRoutes.register(this)
        EventRoutes.register(this)
        MainRoutes.register(this)
        ReviewRoutes.register(this)
        UserRoutes.register(this)
        OtherRoutes.register(this)
        ProductRoutes.register(this)
    }

    /** Registers the handler of one endpoint, named "Interface.function" (e.g. "ShopApi.fetchGoodsTrends"). */
    fun on(key: String, handler: (Call) -> Answer) {
        handlers[key] = handler
    }

    fun hasHandler(key: String): Boolean = handlers.containsKey(key)

    fun start(): BackendServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        // answers go out at once: TCP_NODELAY on each accepted socket (else Nagle holds each body ~40 ms)
        server.serverSocketFactory = object : javax.net.ServerSocketFactory() {
            private fun socket() = object : java.net.ServerSocket() {
                override fun accept(): java.net.Socket = super.accept().also { it.tcpNoDelay = true }
            }
            override fun createServerSocket(): java.net.ServerSocket = socket()
            override fun createServerSocket(port: Int): java.net.ServerSocket = socket().also { it.bind(java.net.InetSocketAddress(port)) }
            override fun createServerSocket(port: Int, backlog: Int): java.net.ServerSocket = socket().also { it.bind(java.net.InetSocketAddress(port), backlog) }
            override fun createServerSocket(port: Int, backlog: Int, address: InetAddress?): java.net.ServerSocket =
                socket().also { it.bind(java.net.InetSocketAddress(address, port), backlog) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        store.baseUrl = url
        return this
    }

    /** Points the app at this server (app.network4.ServerDomains reads the property). */
    fun installAsAppServer(): BackendServer {
        System.setProperty(SERVER_PROPERTY, url)
        System.setProperty(REMOTE_CONFIG_PROPERTY, "$url/remote-config")
        return this
    }

    fun shutdown() {
        if (System.getProperty(SERVER_PROPERTY) == url) System.clearProperty(SERVER_PROPERTY)
        if (System.getProperty(REMOTE_CONFIG_PROPERTY) == "$url/remote-config") System.clearProperty(REMOTE_CONFIG_PROPERTY)
        // The sockets are closed first; a request the app left open only delays the queue's end.
        try {
            server.shutdown()
        } catch (e: java.io.IOException) {
        }
    }

    fun handle(request: RecordedRequest): MockResponse {
        val method = request.method ?: "GET"
        val target = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val segs = target.pathSegments.filter { it.isNotEmpty() }
        val domain = segs.firstOrNull() ?: ""
        val rest = segs.drop(1)
        val query = LinkedHashMap<String, MutableList<String>>()
        for (i in 0 until target.querySize) {
            val v = target.queryParameterValue(i) ?: continue
            query.getOrPut(target.queryParameterName(i)) { ArrayList() }.add(v)
        }
        val cookie = request.getHeader("Cookie").orEmpty().split(';').map { it.trim() }
        val appUser = request.getHeader("valrazo-user-id")
        val user = (if (appUser == "anonymous") 0 else appUser?.toIntOrNull()) ?: userOf(request.getHeader("Authorization")) ?: userOf(request.getHeader("X-Access-Token"))
            ?: target.queryParameter("valrazo_user_id")?.toIntOrNull()
            ?: cookie.firstNotNullOfOrNull { c -> c.substringAfter('=').takeIf { c.startsWith("session_id=") || c.startsWith("user_id=") }?.let { userOf(it) } }
            // a request that names no user (the app's web views send none to its own pages): the user signed in here last
            ?: store.all("session").lastOrNull()?.int("user_id") ?: 1
        val signature = request.getHeader("valrazo-signature")
        if (appUser != null && appUser != "anonymous" && signature != null &&
            signature != sign(request.getHeader("valrazo-timestamp").orEmpty(), appUser, "/" + target.pathSegments.joinToString("/"), "token-$appUser")) {
            return respond(null, Answer.error(401, "세션이 만료되었습니다", "bad signature"))
        }
        Store.setCurrentUser(user)
        return try {
            if (domain == "remote-config") {
                // the Firebase Remote Config stand-in's fetch: the parameter values of config.json's "remote-config"
                return MockResponse().setHeader("Content-Type", "application/json").setBody(Json.write(mapOf("entries" to store.conf("remote-config"))).replace("{server}", url))
            }
            // the Facebook SDK's Graph API and login dialog (graph. and m. of the domain the start gives it, sent here): /v<version>/...
            if (GRAPH_VERSION.matches(domain)) return UserRoutes.facebook(store, method, rest, query)
            if (domain == "shop" && rest.firstOrNull() == "uploads" && method != "GET") {
                // uploads to a pre-signed URL: kept (size and type) so later reads can list them
                val bytes = request.body.readByteArray()
                store.insert("upload", mapOf("path" to rest.joinToString("/"), "size" to bytes.size, "content_type" to request.getHeader("Content-Type"), "user_id" to user))
                return MockResponse().setResponseCode(200)
            }
            if (domain == "shop" || domain == "static" || domain == "ingredient" || rest.lastOrNull() == "terms" || rest.firstOrNull() == "web" || (domain == "web" && (rest.firstOrNull() == "beauty-on" || rest.firstOrNull() == "product-reviews" || rest.joinToString("/") == "mypage/points" || rest.firstOrNull() == "partnership" ||
                    rest.firstOrNull() in WEB_PAGES || rest.joinToString("/") == "mypage/item-pick/compatibility" ||
                    rest.take(2) == listOf("mypage", "reviews")))) {
                val a = web.page(rest.map { URLDecoder.decode(it, "UTF-8") }, query, method, request.body.readUtf8(), user)
                val res = MockResponse().setResponseCode(a.status).setHeader("Content-Type", a.contentType)
                return if (a.contentType.startsWith("image/")) res.setBody(okio.Buffer().write((a.raw ?: "").toByteArray(Charsets.ISO_8859_1)))
                else res.setBody((a.raw ?: "").replace("{server}", url))
            }
            val bodyText = request.body.readUtf8()
            val ep = match(method, domain, rest, query.keys)
                ?: return respond(null, Answer.error(404, "no such endpoint", "$method /${segs.joinToString("/")}"))
            val params = HashMap<String, String>()
            ep.segments.forEachIndexed { i, s -> if (s.startsWith("{")) params[s.trim('{', '}')] = rest[i] }
            val call = Call(method, domain, rest.joinToString("/"), params, query, bodyText, user, ep, request.headers)
            val handler = handlers[ep.key]
            respond(ep, handler?.invoke(call) ?: Generic.answer(this, call))
        } catch (e: Exception) {
            respond(null, Answer.error(500, "backend stand-in failed: ${e.javaClass.simpleName}", e.message ?: ""))
        } finally {
            Store.setCurrentUser(null)
        }
    }

    /** The app's request signature (AuthHeaderInterceptor): hex HMAC-SHA256 of seconds + user id + path, keyed by the session token. */
    fun sign(timestamp: String, userId: String, path: String, token: String): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(javax.crypto.spec.SecretKeySpec(token.toByteArray(), "HmacSHA256"))
        return mac.doFinal((timestamp.split(":").last() + userId + path).toByteArray()).joinToString("") { "%02x".format(it) }
    }

    private fun userOf(header: String?): Int? =
        header?.substringAfterLast(' ')?.removePrefix("token-")?.toIntOrNull()

    /** The endpoint for a request: same method, same segment count, literals equal; literal segments
     * beat {params}, the app domain's own interfaces beat the others, then the best query-name fit. */
    fun match(method: String, domain: String, segs: List<String>, queryNames: Set<String>): Endpoint? =
        schema.endpoints.filter { ep ->
            ep.method == method && ep.segments.size == segs.size &&
                ep.segments.indices.all { i -> ep.segments[i].startsWith("{") || ep.segments[i] == segs[i] }
        }.maxByOrNull { ep ->
            val literals = ep.segments.count { !it.startsWith("{") }
            val commerce = ep.iface.endsWith("ShopApi") || ep.iface.endsWith("EventAdApi")
            val own = if ((domain == "commerce") == commerce) 1 else 0
            val fit = queryNames.count { it in ep.queryNames } * 2 - ep.queryNames.count { it !in queryNames }
            literals * 10000 + own * 1000 + fit + 100
        }

    /** Writes an answer in the declared shape of the endpoint. */
    fun respond(ep: Endpoint?, a: Answer): MockResponse {
        val res = MockResponse().setResponseCode(a.status).setHeader("Content-Type", a.contentType)
        if (a.raw != null) return res.setBody(a.raw.replace("{server}", url))
        var t = ep?.returns ?: TypeRef("api.envelope.BaseResponse", false, listOf(TypeRef("Any", true, emptyList())))
        while (t.simple in WRAPPERS && t.args.isNotEmpty()) t = t.args[0]
        val errors = a.meta["@errors"]
        val body: Any? = when {
            t.simple == "Completable" || t.simple == "Unit" -> return res.setBody(if (a.status >= 400) Json.write(envelope(a, null, errors)) else "")
            t.simple == "ResponseBody" -> envelope(a, a.data, errors)
            t.simple in ENVELOPES -> {
                val dataType = t.args.firstOrNull() ?: TypeRef("Any", true, emptyList())
                val metaType = if (t.simple == "MetaResponse") t.args.getOrNull(1) else null
                val out = LinkedHashMap<String, Any?>()
                val meta = LinkedHashMap<String, Any?>()
                meta["code"] = a.code; meta["message"] = a.message; meta["pagination"] = a.pagination
                a.meta.forEach { (k, v) -> if (!k.startsWith("@")) meta[k] = v }
                if (t.simple == "BaseSeedResponse") meta.putIfAbsent("seed", "seed")
                out["meta"] = if (metaType != null && schema.classes.containsKey(metaType.name)) {
                    val m = shaper.shape(metaType, meta).asRec() ?: meta
                    m["code"] = a.code; m["message"] = a.message
                    if (a.pagination != null && m["pagination"] == null) m["pagination"] = a.pagination
                    m
                } else meta
                out["data"] = if (a.status >= 400 && a.data == null) null else shaper.shape(dataType, a.data)
                out["errors"] = errors
                out
            }
            a.status >= 400 -> envelope(a, null, errors)
            else -> shaper.shape(t, a.data)
        }
        return res.setBody(Json.write(body).replace("{server}", url))
    }

    private fun envelope(a: Answer, data: Any?, errors: Any?): Map<String, Any?> = linkedMapOf(
        "meta" to linkedMapOf("code" to a.code, "message" to a.message, "pagination" to a.pagination),
        "data" to data, "errors" to errors,
    )

    companion object {
        const val SERVER_PROPERTY = "valrazo.server"
        /** The setting the Firebase Remote Config stand-in (stubs/android) fetches from. */
        const val REMOTE_CONFIG_PROPERTY = "firebase.remoteconfig.url"
        private val GRAPH_VERSION = Regex("v\\d+\\.\\d+")
        private val WRAPPERS = setOf("Single", "Observable", "Flowable", "Maybe", "Deferred", "Call", "Response", "Flow")
        private val ENVELOPES = setOf("BaseResponse", "MetaResponse", "ErrorResponse", "BaseSeedResponse")
        /** The web screens' pages under webDomain (AppModule's URLs): starter missions, condition check, make-up giveaway. */
        private val WEB_PAGES = setOf("starter-mission", "condition-check", "makeup-giveaway")

        /** Starts a server and points the app at it. */
        @JvmStatic
        fun startForApp(): BackendServer = BackendServer().start().installAsAppServer()

        /** Runs the stand-in alone until killed: prints its address. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = BackendServer().start()
            println("backend stand-in at ${s.url} (gateway ${s.gatewayUrl}, commerce ${s.commerceUrl}, web ${s.webUrl})")
            Thread.currentThread().join()
        }
    }
}
