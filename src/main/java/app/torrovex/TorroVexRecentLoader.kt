package app.torrovex

import app.data.banner.BannerRepository

class TorroVexRecentLoader(
    private val torroVexRepository: BannerRepository
) {

    /**
     * Recent banners come straight from the repository, with no reordering or filtering.
     */
    fun fetchRecent() = torroVexRepository.getBottomBanners()
}
