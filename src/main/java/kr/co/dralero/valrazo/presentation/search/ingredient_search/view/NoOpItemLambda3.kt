/*
 * Callback taking a single CompareProduct that ignores it entirely.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct

object NoOpItemLambda3 : (CompareProduct) -> Unit {
    override fun invoke(item: CompareProduct) = Unit
}
