package app.server

import java.net.URI

/**
 * The server domains the network and web screens use (gatewayDomain: main API, commerceDomain:
 * ShopApi, commerceWebViewDomain: shopping web pages, staticDomain: terms and FAQ pages,
 * webDomain: the app's web pages that shared links open, ingredientWebDomain: ingredient web
 * pages). All are paths on one backend on this machine: the system property [SERVER_PROPERTY]
 * (e.g. "http://127.0.0.1:18080", set by runs and tests) names it, [DEFAULT_SERVER] otherwise.
 * Only a loopback host is taken; any other value falls back to [DEFAULT_SERVER]. No domain ends
 * in "/" (NetworkModule appends one).
 */
object ServerDomains {

    const val SERVER_PROPERTY = "valrazo.server"
    const val DEFAULT_SERVER = "http://127.0.0.1:8080"

    private val LOOPBACK_HOSTS = setOf("127.0.0.1", "localhost")

    @JvmStatic
    fun server(): String {
        val value = System.getProperty(SERVER_PROPERTY)?.trim()?.trimEnd('/')
        if (value.isNullOrEmpty()) {
            return DEFAULT_SERVER
        }
        val host = try {
            URI(value).host
        } catch (e: Exception) {
            null
        }
        return if (host in LOOPBACK_HOSTS) value else DEFAULT_SERVER
    }

    @JvmStatic
    fun gatewayDomain(): String = server() + "/gateway"

    @JvmStatic
    fun commerceDomain(): String = server() + "/commerce"

    @JvmStatic
    fun commerceWebViewDomain(): String = server() + "/shop"

    @JvmStatic
    fun staticDomain(): String = server() + "/static"

    @JvmStatic
    fun webDomain(): String = server() + "/web"

    @JvmStatic
    fun ingredientWebDomain(): String = server() + "/ingredient"
}
