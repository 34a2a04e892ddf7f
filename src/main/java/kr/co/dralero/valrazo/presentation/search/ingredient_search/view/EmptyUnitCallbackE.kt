/*
 * Argument-less callback that does nothing when invoked.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import kotlin.jvm.internal.Lambda

object EmptyUnitCallbackE : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
