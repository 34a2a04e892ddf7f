package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct2

/**
 * Callback for one compare product; the product is ignored entirely.
 */
object NoOpItemLambda3 : (CompareProduct2) -> Unit {
    override fun invoke(item: CompareProduct2) = Unit
}
