/*
 * Calls sendExpandCompareProductView before expandCompareProductView on each invoke; an exception
 * from the first stops the second.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import kotlin.jvm.internal.Lambda

class SendAndExpandAction(
    private val sendExpandCompareProductView: () -> Unit,
    private val expandCompareProductView: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        sendExpandCompareProductView()
        expandCompareProductView()
    }
}
