package kr.co.dralero.valrazo.presentation.view.rollingbanner

import androidx.viewpager.widget.PagerAdapter

/**
 * Adapter of a [RollingBannerPager]. Subclasses may show each banner on several pages so that
 * the pager can roll on; [updateRealCount] tells how many distinct banners there are.
 */
abstract class BannerPagerAdapter : PagerAdapter() {

    /** Distinct banners behind the pages, as last reported by the subclass. */
    protected var bannerCount: Int = 0
        private set

    fun updateRealCount(count: Int) {
        bannerCount = count
    }
}
