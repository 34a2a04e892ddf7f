/*
 * Opens a list screen for the Int it receives through openIdList on the product detail intent
 * factory, then starts it immediately.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import kotlin.jvm.internal.Lambda

class ProductIndexLauncher(
    private val activity: ProductDetailActivity
) : Lambda<Unit>(1), Function1<Int, Unit> {

    override fun invoke(it: Int) {
        val intent = activity.createProductDetailIntent.openIdList(activity, it)
        activity.startActivity(intent)
    }
}
