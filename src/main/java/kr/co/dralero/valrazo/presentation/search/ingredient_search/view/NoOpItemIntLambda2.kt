package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct2

/**
 * Callback for a compare product and an Int; both are ignored.
 */
object NoOpItemIntLambda2 : (CompareProduct2, Int) -> Unit {
    override fun invoke(p1: CompareProduct2, p2: Int) = Unit
}
