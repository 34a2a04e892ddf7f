package kr.co.dralero.valrazo.presentation.main.model

/**
 * The five bottom tabs of the main screen, in bar order; [position] is the index intents and the
 * bottom bar use.
 */
enum class MainTab(val position: Int) {
    CATEGORY(0),
    EVENT_BENEFIT(1),
    HOME(2),
    SHOPPING(3),
    MY(4);

    companion object {
        /** The tab at [position], or null for an index outside the bar. */
        @JvmStatic
        fun fromPosition(position: Int): MainTab? = entries.firstOrNull { it.position == position }
    }
}
