/*
 * Pairs each pigment tone with an optional numeric code and a label; ALL has no code and is the
 * fallback of both lookups.
 */
package pigment3

enum class PigmentTone(val type: Int?, val content: String) {
    WARM(0, "웜톤"),
    COOL(1, "쿨톤"),
    SPRING_WARM(2, "봄웜톤"),
    SUMMER_COOL(3, "여름쿨톤"),
    FALL_WARM(4, "가을웜톤"),
    WINTER_COOL(5, "겨울쿨톤"),
    ALL(null, "전체");

    companion object {
        /**
         * Matches codes 0 to 5; any other code, such as 9, yields ALL.
         */
        fun findByType(type: Int): PigmentTone {
            return when (type) {
                WARM.type -> WARM
                COOL.type -> COOL
                SPRING_WARM.type -> SPRING_WARM
                SUMMER_COOL.type -> SUMMER_COOL
                FALL_WARM.type -> FALL_WARM
                WINTER_COOL.type -> WINTER_COOL
                else -> return ALL
            }
        }

        /**
         * Matches seasonal labels only, so WARM or COOL labels also yield ALL.
         */
        fun findByContent(content: String): PigmentTone {
            return when (content) {
                SPRING_WARM.content -> SPRING_WARM
                SUMMER_COOL.content -> SUMMER_COOL
                FALL_WARM.content -> FALL_WARM
                WINTER_COOL.content -> WINTER_COOL
                else -> return ALL
            }
        }
    }
}
