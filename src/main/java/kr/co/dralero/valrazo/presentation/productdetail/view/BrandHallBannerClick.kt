/*
 * Forwards a brand hall banner tap to the product detail view model as a brand click. The source
 * is tagged "brand_hall_banner" and the captured entity is converted with toBrand.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import app.catalog.BrandDetailEntity
import kotlin.jvm.internal.Lambda

class BrandHallBannerClick(
    private val activity: ProductDetailActivity,
    private val brand: BrandDetailEntity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val viewModel = ProductDetailActivity.viewModelOf(activity)
        viewModel.onBrandClick("brand_hall_banner", brand.toBrand())
    }
}
