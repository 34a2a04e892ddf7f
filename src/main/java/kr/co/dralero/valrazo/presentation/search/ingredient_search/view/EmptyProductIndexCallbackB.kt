/*
 * Second no-op product-and-index callback; invoke discards both arguments, whatever index it
 * receives.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct
import kotlin.jvm.internal.Lambda

object EmptyProductIndexCallbackB : Lambda<Unit>(2), (CompareProduct, Int) -> Unit {
    override fun invoke(product: CompareProduct, index: Int) {}
}
