/*
 * Holds the ad product as an observable field, so bound layouts update whenever `setProduct`
 * stores a new one.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import androidx.databinding.ObservableField
import kr.co.dralero.valrazo.presentation.view.WebViewHolderBase
import app.lorlezo.LorleZoProduct

class LorleZoVideoAdViewModel : WebViewHolderBase() {
    val product = ObservableField<LorleZoProduct?>()

    fun setProduct(videoAdProduct: LorleZoProduct) {
        product.set(videoAdProduct)
    }
}
