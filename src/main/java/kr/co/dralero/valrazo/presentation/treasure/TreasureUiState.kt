package kr.co.dralero.valrazo.presentation.treasure

/**
 * The treasure (point reward) banner of a screen: Initial shows nothing, Completed shows the fixed
 * banner because the server has a reward ready for this screen.
 */
sealed class TreasureUiState {
    data object Initial : TreasureUiState()

    data object Completed : TreasureUiState()
}
