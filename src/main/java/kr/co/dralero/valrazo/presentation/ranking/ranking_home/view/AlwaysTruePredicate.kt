/*
 * Predicate over bottom-sheet SheetValue that accepts every value, so each state change it is
 * asked about is approved.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

// Always accepts the value: { true }
@OptIn(ExperimentalMaterial3Api::class)
object AlwaysTruePredicate : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean = true
}
