/*
 * Turns a brand click into a brand-hall request on the activity's view model, tagged
 * "brand_hall_btn".
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import brand.Brand

class BrandClickHandler(
    private val activity: ProductDetailActivity,
) : (Brand) -> Unit {
    override fun invoke(
        brand: Brand,
    ) {
        this.activity.viewModel.openBrandHall("brand_hall_btn", brand)
    }
}
