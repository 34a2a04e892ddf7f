/*
 * Shared no-op product-list callback: any list passed in, including an empty one, is ignored.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct
import kotlin.jvm.internal.Lambda

object EmptyListCallback : Lambda<Unit>(1), (List<CompareProduct>) -> Unit {
    override fun invoke(it: List<CompareProduct>) {}
}
