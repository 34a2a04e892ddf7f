package kr.co.dralero.valrazo.data.ingredient.model

import kotlin.ranges.IntRange

/**
 * Legacy ewg grade
 */
enum class EwgGrade {
    NONE,
    LOW,
    MODERATE,
    HIGH;

    val range get() = when (this) {
        NONE -> IntRange.EMPTY
        LOW -> 1..2
        MODERATE -> 3..6
        HIGH -> 7..10
    }

    companion object {
        fun fromEwgString(source: String?) = if (source.isNullOrBlank()) {
            NONE
        } else {
            val n = extractMaxNumber(source)

            when {
                n in LOW.range -> LOW
                n in MODERATE.range -> MODERATE
                n in HIGH.range -> HIGH
                else -> error("$source' isn't covered.")
            }
        }

        /**
         * @return Exception occurs if numbers is not found in [source]
         */
        fun extractMaxNumber(source: String) = "\\D+".toRegex()
            .split(source)
            .filter { it.isNotEmpty() }
            .map { it.toInt() }
            .maxOrNull() ?: error("Required value was null.")
    }
}
