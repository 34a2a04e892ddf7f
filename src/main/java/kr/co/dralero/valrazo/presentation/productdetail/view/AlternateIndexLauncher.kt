/*
 * Opens a list screen for the Int it receives by calling openTypedList on the activity's product
 * detail intent factory, then starts the result at once.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import kotlin.jvm.internal.Lambda

class AlternateIndexLauncher(
    private val activity: ProductDetailActivity
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(it: Int) {
        val intent = activity.createProductDetailIntent.openTypedList(activity, it)
        activity.startActivity(intent)
    }
}
