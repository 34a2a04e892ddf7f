package kr.co.dralero.valrazo.presentation.home.viewmodel

/**
 * Sent to the top bar on every tab switch: the top bar goes back to its first state.
 */
data object GoTop : HomeIntentBase()
