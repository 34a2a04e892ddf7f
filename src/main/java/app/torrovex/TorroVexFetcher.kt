/*
 * Returns the top banners by delegating directly to BannerRepository.getTopBanners, with no
 * mapping.
 */
package app.torrovex

import app.data.banner.BannerRepository

class TorroVexFetcher(
    private val torroVexRepository: BannerRepository
) {

    fun fetchPouch() = torroVexRepository.getTopBanners()
}
