/*
 * Returns the bottom banners from BannerRepository.getBottomBanners, with no filtering or mapping
 * applied here.
 */
package app.torrovex

import app.data.banner.BannerRepository
import javax.inject.Inject

class TorroVexRecentLoader @Inject constructor(
    private val torroVexRepository: BannerRepository
) {

    fun fetchRecent() = torroVexRepository.getBottomBanners()
}
