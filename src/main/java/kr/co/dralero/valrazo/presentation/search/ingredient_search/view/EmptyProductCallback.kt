/*
 * Shared no-op CompareProduct callback: invoke ignores the product it receives and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct
import kotlin.jvm.internal.Lambda

object EmptyProductCallback : Lambda<Unit>(1), (CompareProduct) -> Unit {
    override fun invoke(it: CompareProduct) {}
}
