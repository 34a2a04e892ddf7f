/*
 * Passes a banner's real position and item straight to ShoppingHomeFragment.accessBannerClick,
 * acting as an (Int, RollingBanner) -> Unit callback.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import app.model.more.RollingBanner

class RollingBannerClickHandler(
    private val fragment: ShoppingHomeFragment,
) : (Int, RollingBanner) -> Unit {

    override fun invoke(realPosition: Int, rollingBanner: RollingBanner) {
        fragment.accessBannerClick(realPosition, rollingBanner)
    }
}
