/*
 * Maps each badge code string to an enum entry that carries a display label and a label style, and
 * resolves incoming codes back to entries. A code with no matching entry is logged and yields
 * null. The companion also groups some entries into two fixed lists.
 */
package app.ui.listener

import logging.Logger2
import app.res.StyleRes

enum class Badge(val value: String) {
    FREE_DELIVERY("FREDV"),
    GIFT("GIFTS"),
    COUPON("COUPN"),
    LIMITIED_PRICE("LMTSP"),
    ONLY_VALRAZO("ONLHH"),
    ONE_PLUS_ONE("OPLSO"),
    LOWEST_PRICE("LWPRC"),
    ;

    /**
     * Computed on each access. Because the when is exhaustive, a new entry will not compile until
     * it gets a label here and a style in getStyle.
     */
    val displayText: String
        get() = when (this) {
            LIMITIED_PRICE -> "한정특가"
            ONE_PLUS_ONE -> "1+1"
            FREE_DELIVERY -> "무료배송"
            GIFT -> "증정"
            ONLY_VALRAZO -> "only모아"
            COUPON -> "쿠폰"
            LOWEST_PRICE -> "최저가"
        }

    fun getStyle() = when (this) {
        LIMITIED_PRICE, FREE_DELIVERY, ONLY_VALRAZO, COUPON -> StyleRes.ComponentLabel_Squared_Tertiary
        ONE_PLUS_ONE, GIFT -> StyleRes.ComponentLabel_Rounded_Large
        LOWEST_PRICE -> StyleRes.ComponentLabel_Squared_Accent
    }

    companion object {
        /**
         * Scans all entries for an exact, case-sensitive code match. An unknown code is logged and
         * returns null instead of throwing.
         */
        fun fromValue(value: String): Badge? {
            return values().firstOrNull {
                it.value == value
            } ?: run {
                Logger2.log("Badge($value) not found.")
                null
            }
        }

        val benefits = listOf(
            ONE_PLUS_ONE,
            GIFT,
            ONLY_VALRAZO,
            COUPON
        )

        val specialInfos = listOf(
            LIMITIED_PRICE,
            LOWEST_PRICE
        )
    }
}
