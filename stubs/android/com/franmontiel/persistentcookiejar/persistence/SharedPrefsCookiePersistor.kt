// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar) SharedPreferences persistor, which no registry serves.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

interface CookiePersistor {
    fun loadAll(): List<Cookie>
    fun saveAll(cookies: Collection<Cookie>)
    fun removeAll(cookies: Collection<Cookie>)
    fun clear()
}

/** Keeps each cookie as its Set-Cookie text, under a key made of scheme, domain, path and name. */
class SharedPrefsCookiePersistor(context: Context) : CookiePersistor {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    private fun key(cookie: Cookie) =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    override fun loadAll(): List<Cookie> =
        preferences.all.mapNotNull { (key, value) ->
            // A value that is not a String throws ClassCastException, as the library does.
            val text = value as String
            val url = key.substringBefore('|').toHttpUrlOrNull() ?: return@mapNotNull null
            Cookie.parse(url, text)
        }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = preferences.edit()
        cookies.forEach { editor.putString(key(it), it.toString()) }
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = preferences.edit()
        cookies.forEach { editor.remove(key(it)) }
        editor.apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}
