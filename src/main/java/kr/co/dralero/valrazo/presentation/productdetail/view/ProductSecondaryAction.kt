/*
 * Sends the product's secondary action to the activity's view model when invoked.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import product.Product

class ProductSecondaryAction(
    private val activity: ProductDetailActivity,
    private val product: Product,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onProductSecondaryAction(product)
    }
}
