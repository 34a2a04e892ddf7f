/*
 * Helpers over colon-separated category codes: splitting a code, taking its first segment, and
 * recognising the three top-level categories by numeric code or by name.
 */
package app.category

object CategoryUtils {

    @JvmStatic
    fun resolveDisplayName(code: String, name: String): String {
        // Order matters here. Exact top-level matches are tested before the prefix cases, so 002
        // gets a whole-category label while 002:010 gets its name with a prefix.
        return when {
            isTotal(code) -> "카테고리 전체"
            isBaby(code) -> "베이비&맘 전체"
            code.startsWith("002:") || code.startsWith("베이비&맘 카테고리:") -> "베이비&맘 $name"
            isMen(code) -> "남성 전체"
            code.startsWith("003:") || code.startsWith("남성 카테고리:") -> "남성 $name"
            else -> name
        }
    }

    fun splitCode(code: String): List<String> {
        return code.split(Regex(":"))
    }

    /**
     * Returns the part before the first colon, so 001:002 gives 001, while 001 gives null.
     */
    fun getParentCode(code: String): String? {
        val i = code.indexOf(':')
        return if (i > -1) code.substring(0, i) else null
    }

    fun isMen(categoryCode: String): Boolean {
        return categoryCode == "003" || categoryCode == "남성 카테고리"
    }

    fun isBaby(categoryCode: String): Boolean {
        return categoryCode == "002" ||
            categoryCode == "베이비&맘 카테고리" ||
            categoryCode == "베이비&임산부 카테고리"
    }

    fun isTotal(categoryCode: String): Boolean {
        return categoryCode == "001" || categoryCode == "일반 카테고리"
    }
}
