/*
 * Lists fixed category codes. isTopLevelCode checks only prefixes against the three single-segment
 * codes, so both 001:005 and 0031 match.
 */
package app.category

enum class CategoryType(var defaultCode: String) {
    TotalCategory("001"),
    BabyCategory("002"),
    ManCategory("003"),
    SecondCategory("001:001"),
    ThirdCategory("001:001:001");

    companion object {
        fun isTopLevelCode(code: String): Boolean {
            return code.startsWith(TotalCategory.defaultCode)
                    || code.startsWith(BabyCategory.defaultCode)
                    || code.startsWith(ManCategory.defaultCode)
        }
    }

}
