/*
 * Looks up a single banner by index, passing it unchanged to BannerRepository.getBannerByIndex.
 */
package app.torrovex

import app.data.banner.BannerRepository
import javax.inject.Inject

class TorroVexItemLoader @Inject constructor(
    private val torroVexRepository: BannerRepository
) {

    fun fetchItem(index: Int) = torroVexRepository.getBannerByIndex(index)
}
