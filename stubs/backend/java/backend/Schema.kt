// Stand-in for the app's backend (the servers are outside code): the wire shapes of the app's DTOs
// (schema.json, made by stubs/backend/tools/schema.py from the @SerializedName fields and the Retrofit
// interfaces) and the shaper that writes a stored record in the shape a DTO reads.
package backend

/** A type as schema.json gives it: name (Int, String, List, a class or enum FQN ...), nullable, arguments. */
data class TypeRef(val name: String, val nullable: Boolean, val args: List<TypeRef>) {
    val simple: String get() = name.substringAfterLast('.')
    override fun toString(): String = name.substringAfterLast('.') + (if (args.isEmpty()) "" else args.joinToString(",", "<", ">")) + (if (nullable) "?" else "")

    companion object {
        fun of(raw: Any?): TypeRef {
            val m = raw.asRec() ?: return TypeRef("Any", true, emptyList())
            return TypeRef(m.text("t"), m["n"].asBool() ?: false, m["a"].asList().map { of(it) })
        }
    }
}

data class Field(val json: String, val kt: String, val type: TypeRef)

data class Endpoint(
    val iface: String, val function: String, val method: String, val path: String,
    val queryNames: List<String>, val pathNames: List<String>, val returns: TypeRef,
) {
    val key: String get() = iface.substringAfterLast('.') + "." + function
    val segments: List<String> = path.trim('/').split('/')
}

class Schema(text: String) {
    val classes: Map<String, List<Field>>
    val enums: Map<String, List<String>>
    val endpoints: List<Endpoint>

    init {
        val root = Json.parseObject(text)
        classes = root["classes"].asRec().orEmpty().mapValues { (_, v) ->
            v.asRec()?.get("fields").asList().mapNotNull { it.asRec() }.map { f -> Field(f.text("json"), f.text("kt"), TypeRef.of(f)) }
        }
        enums = root["enums"].asRec().orEmpty().mapValues { (_, v) ->
            val e = v.asRec().orEmpty()
            e["values"].asList().mapNotNull { it.asText() } + e["constants"].asList().mapNotNull { it.asText() }
        }
        endpoints = root["endpoints"].asList().mapNotNull { it.asRec() }.map { e ->
            val params = e["params"].asList().mapNotNull { it.asRec() }
            Endpoint(
                e.text("iface"), e.text("fun"), e.text("method"), e.text("path").trim('/'),
                params.filter { it["kind"] == "Query" }.mapNotNull { it["name"].asText() },
                params.filter { it["kind"] == "Path" }.mapNotNull { it["name"].asText() },
                TypeRef.of(e["returns"]),
            )
        }
    }

    companion object {
        fun load(): Schema = Schema(Json.resource("schema.json"))
    }
}

/**
 * Writes values in the shape of a declared type. For a class, each field is looked up in the record by
 * its JSON name, its Kotlin name, then through [Store.lookup] (ids, prefixes, joins, computed values);
 * missing non-null fields get the type's empty value, so the app's Gson models always fill.
 */
class Shaper(private val schema: Schema, private val store: Store) {

    fun shape(type: TypeRef, value: Any?, kind: String? = null, depth: Int = 0): Any? {
        val n = type.name
        if (value == null && type.nullable && n != "List") return null
        return when (n) {
            "Int" -> value.asInt() ?: if (type.nullable) null else 0
            "Long" -> value.asLong() ?: Store.epochMillis(value) ?: if (type.nullable) null else 0L
            "Double" -> value.asDouble() ?: if (type.nullable) null else 0.0
            "String" -> (if (value is Map<*, *>) value["name"].asText() else if (value is List<*>) value.mapNotNull { x -> if (x is Map<*, *>) x["name"].asText() else x.asText() }.joinToString(",") else value.asText())
                ?: if (type.nullable) null else ""
            "Boolean" -> value.asBool() ?: if (type.nullable) null else false
            "Any", "Unit", "kotlin.Any" -> clean(value)
            "Map" -> clean(value.asRec()) ?: if (type.nullable) null else emptyMap<String, Any?>()
            "List" -> {
                if (value == null) return if (type.nullable) null else emptyList<Any?>()
                val item = type.args.firstOrNull() ?: TypeRef("Any", true, emptyList())
                val list = if (value is List<*>) value else if (value is String && item.name != "String") value.asList() else listOf(value)
                if (depth > 7) emptyList<Any?>() else list.map { shape(item, it, kind, depth + 1) }
            }
            else -> when {
                schema.enums.containsKey(n) -> enumValue(n, value, type.nullable)
                schema.classes.containsKey(n) -> {
                    if (depth > 12) return if (type.nullable) null else emptyMap<String, Any?>()
                    val rec = value.asRec() ?: if (value is List<*>) value.firstOrNull().asRec() else null
                    if (rec == null && (type.nullable || depth > 7)) null
                    else shapeClass(n, rec ?: LinkedHashMap(), kind, depth, type.args)
                }
                else -> clean(value)
            }
        }
    }

    private fun enumValue(name: String, value: Any?, nullable: Boolean): Any? {
        val values = schema.enums[name].orEmpty()
        val text = value.asText()
        val hit = values.firstOrNull { it == text } ?: values.firstOrNull { it.equals(text, ignoreCase = true) }
        return hit ?: if (text != null && values.isEmpty()) text else if (nullable) null else values.firstOrNull() ?: text
    }

    /** A field type with the class's type parameters ($0, $1 ...) replaced by the declared arguments. */
    private fun bind(t: TypeRef, args: List<TypeRef>): TypeRef =
        if (t.name.startsWith("$")) args.getOrNull(t.name.drop(1).toIntOrNull() ?: -1)?.let { if (t.nullable) it.copy(nullable = true) else it } ?: TypeRef("Any", true, emptyList())
        else if (t.args.isEmpty()) t else t.copy(args = t.args.map { bind(it, args) })

    private fun clean(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.filter { (k, _) -> !(k as String).startsWith("@") }.associate { (k, x) -> k to clean(x) }
        is List<*> -> v.map { clean(it) }
        else -> v
    }

    private fun shapeClass(name: String, rec: Rec, kindHint: String?, depth: Int, args: List<TypeRef> = emptyList()): Map<String, Any?> {
        val kind = rec["@kind"].asText() ?: kindHint
        val out = LinkedHashMap<String, Any?>()
        for (f0 in schema.classes[name].orEmpty()) {
            val f = if (f0.type.name.startsWith("$") || f0.type.args.isNotEmpty()) f0.copy(type = bind(f0.type, args)) else f0
            if (out.containsKey(f.json)) continue
            val raw = if (rec.containsKey(f.json)) rec[f.json] else if (rec.containsKey(f.kt)) rec[f.kt]
                // beside a discount_price, "price" is the price before the discount
                else if (f.json == "price" && rec.containsKey("original_price") && schema.classes[name].orEmpty().any { it.json == "discount_price" }) rec["original_price"]
                else store.lookup(rec, kind, f, depth)
            val isClass = schema.classes.containsKey(f.type.name)
            val v = if (raw == null && isClass && !f.type.nullable && depth < 5) rec else raw   // a facet of the same record
            val childKind = Store.kindOfField(f.json) ?: if (v === rec) kind else null
            out[f.json] = shape(f.type, v, childKind, depth + 1)
        }
        return out
    }
}
