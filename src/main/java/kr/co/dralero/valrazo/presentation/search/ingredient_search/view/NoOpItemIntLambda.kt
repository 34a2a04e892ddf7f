/*
 * Callback taking a CompareProduct and an Int that does nothing.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct

object NoOpItemIntLambda : (CompareProduct, Int) -> Unit {
    override fun invoke(p1: CompareProduct, p2: Int) = Unit
}
