package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import app.bridge.UiIntent

/**
 * What the first-purchase deal screens ask FirstPurchaseDealViewModel for; toAction maps each to
 * the FirstPurchaseDealAction of the same name.
 */
sealed class FirstPurchaseDealIntent : UiIntent {
    /** The notice of the deal goods with this id. */
    data class Notice(val id: Int) : FirstPurchaseDealIntent()

    /** Counts one more welcome-deal session for the goods with this id. */
    data class IncreaseSession(val count: Int) : FirstPurchaseDealIntent()

    /** The event as shown on home (eligibility checked for Inventory.HOME). */
    object HomeEvent : FirstPurchaseDealIntent()

    /** The event without an inventory. */
    object Event : FirstPurchaseDealIntent()

    /** The other deal goods, leaving out the goods with this id. */
    data class OtherGoods(val id: Int) : FirstPurchaseDealIntent()
}
