package kr.co.dralero.valrazo.presentation.activity

/**
 * A toolbar host that has a back button: the activity hands it what back does, and it logs the
 * press the way its button type calls for.
 */
interface BackPressHandler {
    var backPressedCallback: () -> Unit

    fun logBackPressed()
}
