/*
 * Five subtypes that match the intent's names and fields. HomeEvent and Event are objects carrying
 * no data, and the other three each carry one Int.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import app.bridge.UiAction

/**
 * The actions FirstPurchaseDealViewModel.handleAction runs, one per FirstPurchaseDealIntent.
 */
sealed class FirstPurchaseDealAction : UiAction {
    data class Notice(val id: Int) : FirstPurchaseDealAction()

    data class IncreaseSession(val count: Int) : FirstPurchaseDealAction()

    object HomeEvent : FirstPurchaseDealAction()

    object Event : FirstPurchaseDealAction()

    data class OtherGoods(val id: Int) : FirstPurchaseDealAction()
}
