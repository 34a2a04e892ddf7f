/*
 * CompareProduct callback that ignores its argument and does nothing at all.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct

object NoOpCategoryEventConsumer : Function1<CompareProduct, Unit> {
    override fun invoke(it: CompareProduct) = Unit
}
