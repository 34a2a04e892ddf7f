package kr.co.dralero.valrazo.presentation.ingredient.view

import androidx.compose.runtime.Composable

/**
 * One instance is held here, so every reference gets the same lambda.
 */
internal object ComposableSingletons {
    // Shared empty composable content for the ingredient safety screen
    val emptyContent: @Composable () -> Unit = {}
}
