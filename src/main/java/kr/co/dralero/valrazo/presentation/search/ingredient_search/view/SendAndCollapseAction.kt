/*
 * On each call, runs sendCollapseCompareProductView and then collapseCompareProductView; if the
 * first throws, the second is skipped.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import kotlin.jvm.internal.Lambda

class SendAndCollapseAction(
    private val sendCollapseCompareProductView: () -> Unit,
    private val collapseCompareProductView: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        sendCollapseCompareProductView()
        collapseCompareProductView()
    }
}
