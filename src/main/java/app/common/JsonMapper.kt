package app.common

import com.google.gson.Gson

/** One shared Gson for the network layer. */
object JsonMapper {
    private val gson: Gson by lazy { Gson() }

    fun gson(): Gson = gson

    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
