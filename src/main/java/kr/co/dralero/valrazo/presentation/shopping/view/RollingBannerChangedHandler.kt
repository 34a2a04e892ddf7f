/*
 * Forwards a position and banner to three ShoppingHomeFragment methods in a fixed order:
 * rolling-banner click, ad impression, then banner impression with the arguments reversed.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import app.model.more.RollingBanner

class RollingBannerChangedHandler(
    private val fragment: ShoppingHomeFragment,
) : (Int, RollingBanner) -> Unit {

    override fun invoke(position: Int, rollingBanner: RollingBanner) {
        fragment.accessRollingBannerClick(position, rollingBanner)
        fragment.accessBannerAdImpression()
        fragment.accessBannerImpression(rollingBanner, position)
    }
}
