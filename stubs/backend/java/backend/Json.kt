// Stand-in for the app's backend (the servers are outside code): JSON reading and writing helpers.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

typealias Rec = MutableMap<String, Any?>

object Json {
    private val gson = GsonBuilder()
        .serializeNulls()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .disableHtmlEscaping()
        .create()

    fun parse(text: String): Any? = if (text.isBlank()) null else gson.fromJson(text, Any::class.java)

    @Suppress("UNCHECKED_CAST")
    fun parseObject(text: String): Rec =
        (parse(text) as? Map<String, Any?>)?.let { LinkedHashMap(it) } ?: LinkedHashMap()

    fun write(value: Any?): String = gson.toJson(value)

    fun resource(name: String): String =
        Json::class.java.getResourceAsStream("/backend/$name")?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
            ?: error("backend resource $name missing from the class path")

    val listOfMaps = object : TypeToken<List<Map<String, Any?>>>() {}.type
}

fun Any?.asInt(): Int? = when (this) {
    is Number -> toInt()
    is String -> toIntOrNull() ?: toDoubleOrNull()?.toInt()
    is Boolean -> if (this) 1 else 0
    else -> null
}

fun Any?.asLong(): Long? = when (this) {
    is Number -> toLong()
    is String -> toLongOrNull() ?: toDoubleOrNull()?.toLong()
    else -> null
}

fun Any?.asDouble(): Double? = when (this) {
    is Number -> toDouble()
    is String -> toDoubleOrNull()
    else -> null
}

fun Any?.asBool(): Boolean? = when (this) {
    is Boolean -> this
    is Number -> toInt() != 0
    is String -> when (lowercase()) { "true", "y", "1", "yes" -> true; "false", "n", "0", "no" -> false; else -> null }
    else -> null
}

fun Any?.asText(): String? = when (this) {
    null -> null
    is String -> this
    is Double -> if (this == Math.floor(this) && !isInfinite()) toLong().toString() else toString()
    is Number, is Boolean -> toString()
    else -> Json.write(this)
}

@Suppress("UNCHECKED_CAST")
fun Any?.asRec(): Rec? = (this as? Map<String, Any?>)?.let { if (it is MutableMap<*, *>) it as Rec else LinkedHashMap(it) }

fun Any?.asList(): List<Any?> = when (this) {
    null -> emptyList()
    is List<*> -> this
    is String -> if (isBlank()) emptyList() else split(',').map { it.trim() }
    else -> listOf(this)
}

fun Rec.int(key: String): Int = this[key].asInt() ?: 0
fun Rec.text(key: String): String = this[key].asText() ?: ""
fun Rec.ints(key: String): List<Int> = this[key].asList().mapNotNull { it.asInt() }

/** A copy of the record with some values set (the copy keeps the record's kind). */
fun Rec.with(vararg pairs: Pair<String, Any?>): Rec = LinkedHashMap(this).also { m -> pairs.forEach { (k, v) -> m[k] = v } }

/** "me" or a number: the user a users/{id} path names. */
fun userOf(c: Call, name: String): Int = c.p(name).let { if (it == "me" || it.isEmpty()) c.user else it.toIntOrNull() ?: c.user }
