// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar) cookie cache, which no registry serves.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : Iterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)
    fun removeAll(cookies: Collection<Cookie>)
    fun clear()
}

/** One cookie per (name, domain, path); a newer cookie replaces the stored one. */
class SetCookieCache : CookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    private fun key(cookie: Cookie) = "${cookie.name}|${cookie.domain}|${cookie.path}|${cookie.secure}|${cookie.hostOnly}"

    override fun addAll(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies[key(it)] = it }
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies.remove(key(it)) }
    }

    override fun clear() = cookies.clear()

    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()
}
