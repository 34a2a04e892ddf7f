/*
 * Declares the product detail UI intents; the only one requests reviews by encrypted product id.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import app.bridge.UiIntent

sealed class ProductDetailAction : UiIntent {
    data class FetchReviews(val encryptedProductId: String) : ProductDetailAction()
}
