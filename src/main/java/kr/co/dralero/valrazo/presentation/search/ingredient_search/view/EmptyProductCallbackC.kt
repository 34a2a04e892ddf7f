package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import app.search.CompareProduct2
import kotlin.jvm.internal.Lambda

/**
 * No-op product callback. The given product is ignored and nothing is returned.
 */
object EmptyProductCallbackC : Lambda<Unit>(1), (CompareProduct2) -> Unit {
    override fun invoke(it: CompareProduct2) {}
}
